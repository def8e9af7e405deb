// Stand-in for the B4A runtime: the modal dialogs of B4A (Msgbox2), which wait for the user's
// answer while the main thread's messages go on being handled.
package anywheresoftware.b4a;

import android.app.Dialog;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

public class Msgbox {
	public static boolean isDismissing = false;
	private static Dialog visible;

	/** Closes the modal dialog that is open, which ends its wait. */
	public static void dismiss(boolean addToWaitingList) {
		if (visible != null) {
			isDismissing = true;
			visible.dismiss();
		}
	}

	/** Shows the dialog and handles the main queue's messages until it is closed. */
	public static void showAndWait(Dialog dialog) {
		visible = dialog;
		dialog.show();
		try {
			while (dialog.isShowing())
				dispatch(next());
		} finally {
			visible = null;
		}
	}

	/** Handles the messages that are due now (DoEvents). */
	public static void dispatchPending() {
		while (!android.os.Looper.myQueue().isIdle())
			dispatch(next());
	}

	private static final Method NEXT = hidden(MessageQueue.class, "next");
	private static final Method RECYCLE = hidden(Message.class, "recycleUnchecked");

	private static Method hidden(Class<?> cls, String name) {
		try {
			Method m = cls.getDeclaredMethod(name);
			m.setAccessible(true);
			return m;
		} catch (NoSuchMethodException e) {
			throw new RuntimeException(e);
		}
	}

	private static Message next() {
		try {
			return (Message) NEXT.invoke(android.os.Looper.myQueue());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	private static void dispatch(Message msg) {
		msg.getTarget().dispatchMessage(msg);
		try {
			RECYCLE.invoke(msg);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
