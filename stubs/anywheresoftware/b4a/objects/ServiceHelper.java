// Stand-in for the B4A runtime: B4A's helper of service modules. Nothing here runs a service
// in the foreground, so it has nothing to do.
package anywheresoftware.b4a.objects;

import android.app.Service;

public class ServiceHelper {
	public ServiceHelper(Service service) {
	}

	public static void init() {
	}
}
