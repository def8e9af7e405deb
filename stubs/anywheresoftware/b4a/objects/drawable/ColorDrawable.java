// Stand-in for the B4A runtime: B4A's ColorDrawable object. The app only declares one.
package anywheresoftware.b4a.objects.drawable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ColorDrawable extends AbsObjectWrapper<android.graphics.drawable.ColorDrawable> {
}
