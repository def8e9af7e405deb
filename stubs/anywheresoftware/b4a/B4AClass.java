// Stand-in for the B4A runtime: what every class module (a B4A class) is.
package anywheresoftware.b4a;

import java.lang.ref.WeakReference;

public interface B4AClass {
	public abstract static class ImplB4AClass implements B4AClass {
		protected BA ba;

		/** The BA of the activity that is in front, else the class's own. */
		public BA getActivityBA() {
			WeakReference<BA> w = ba.sharedProcessBA.activityBA;
			BA activityBA = w == null ? null : w.get();
			return activityBA == null ? ba : activityBA;
		}
	}
}
