// Stand-in for the B4A runtime (Andrew Graham's Reflection library): calls on the Target object
// through Java reflection.
package anywheresoftware.b4a.agraham.reflection;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;

public class Reflection {
	public Object Target;

	public Context GetContext(BA ba) {
		return ba.context;
	}

	public Object RunMethod(String method) throws Exception {
		return RunMethod4(method, new Object[0], new String[0]);
	}

	public Object RunMethod2(String method, String param, String type) throws Exception {
		return RunMethod4(method, new Object[] { param }, new String[] { type });
	}

	/** Calls the method whose parameter types are given by class name. */
	public Object RunMethod4(String method, Object[] params, String[] types) throws Exception {
		Method m = Target.getClass().getMethod(method, classes(types));
		m.setAccessible(true);
		return m.invoke(Target, params);
	}

	public Object CreateObject2(String type, Object[] params, String[] types) throws Exception {
		return Class.forName(type).getConstructor(classes(types)).newInstance(params);
	}

	/** A touch on the Target view raises sub(view, action, x, y, motionEvent), which returns whether it took it. */
	public void SetOnTouchListener(final BA ba, final String sub) {
		((View) Target).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				return Boolean.TRUE.equals(ba.raiseEvent2(v, false, sub, false, v, e.getAction(), e.getX(), e.getY(), e));
			}
		});
	}

	/** "java.lang.int" stands for int. */
	private static Class<?>[] classes(String[] types) throws ClassNotFoundException {
		Class<?>[] c = new Class<?>[types.length];
		for (int i = 0; i < types.length; i++)
			c[i] = types[i].equals("java.lang.int") ? int.class : Class.forName(types[i]);
		return c;
	}
}
