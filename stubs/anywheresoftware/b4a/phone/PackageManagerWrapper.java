// Stand-in for the B4A runtime (Phone library): B4A's PackageManager.
package anywheresoftware.b4a.phone;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.List;

import java.util.ArrayList;

public class PackageManagerWrapper {
	/** The names of the installed packages. */
	public List GetInstalledPackages() {
		ArrayList<Object> names = new ArrayList<Object>();
		for (PackageInfo p : BA.applicationContext.getPackageManager().getInstalledPackages(0))
			names.add(p.packageName);
		List l = new List();
		l.setObject(names);
		return l;
	}

	/** The package's launch intent; not initialized when it has none. */
	public IntentWrapper GetApplicationIntent(String packageName) {
		PackageManager pm = BA.applicationContext.getPackageManager();
		IntentWrapper i = new IntentWrapper();
		i.setObject(pm.getLaunchIntentForPackage(packageName));
		return i;
	}
}
