package de.veltevel.speedread;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part under Robolectric: the device with the launcher below Speed Read and, when asked,
 * the free Pdf2Txt engine installed; Android starting in turn each activity and service that the app
 * starts, and ending the activities that finish.
 */
class Device {
	/**
	 * Installed on every Device, as the app the tests return to.
	 */
	static final String LAUNCHER = "com.android.launcher3";
	static final String ENGINE = "veltevel.freePdf2Txt";
	final Application app = RuntimeEnvironment.getApplication();
	final List<Intent> started = new ArrayList<>();
	final List<ActivityController<? extends Activity>> live = new ArrayList<>();
	ActivityController<? extends Activity> top;
	ServiceController<srvreader> service;
	private final List<Intent> activities = new ArrayList<>();
	private int startId;

	/**
	 * Each engine named is installed with a .Pdf2TxtActivity launcher activity. With no engine
	 * named, none is installed.
	 */
	Device(String... engines) {
		// the app's process globals live on between the tests of one sandbox: a new process each time
		for (Class<?> c : Arrays.asList(main.class, main2.class)) {
			ReflectionHelpers.setStaticField(c, "isFirst", true);
			ReflectionHelpers.setStaticField(c, "processBA", null);
			ReflectionHelpers.setStaticField(c, "mostCurrent", null);
			ReflectionHelpers.setStaticField(c, "previousOne", null);
		}
		ReflectionHelpers.setStaticField(main.class, "processGlobalsRun", false);
		ReflectionHelpers.setStaticField(srvreader.class, "processBA", null);
		ReflectionHelpers.setStaticField(srvreader.class, "mostCurrent", null);
		// Drops posts left by the previous test so they don't run in this one.
		anywheresoftware.b4a.BA.handler.removeCallbacksAndMessages(null);
		ShadowProcess.clearKilledProcesses();
		install(LAUNCHER, null);
		for (String engine : engines)
			install(engine, ".Pdf2TxtActivity");
		// The app's task is on top, with the launcher below it.
		shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Arrays.asList(task(app.getPackageName()), task(LAUNCHER)));
	}

	private static ActivityManager.RunningTaskInfo task(String pkg) {
		ActivityManager.RunningTaskInfo t = new ActivityManager.RunningTaskInfo();
		t.topActivity = new ComponentName(pkg, pkg + ".Main");
		return t;
	}

	/** Another app; with a launcher activity when one is named. */
	void install(String pkg, String launcherActivity) {
		PackageInfo p = new PackageInfo();
		p.packageName = pkg;
		p.applicationInfo = new ApplicationInfo();
		p.applicationInfo.packageName = pkg;
		p.applicationInfo.nonLocalizedLabel = LAUNCHER.equals(pkg) ? "Launcher" : pkg;
		shadowOf(app.getPackageManager()).installPackage(p);
		if (launcherActivity != null) {
			ComponentName cn = new ComponentName(pkg, pkg + launcherActivity);
			shadowOf(app.getPackageManager()).addActivityIfNotPresent(cn);
			IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
			f.addCategory(Intent.CATEGORY_LAUNCHER);
			shadowOf(app.getPackageManager()).addIntentFilterForActivity(cn, f);
		}
	}

	/** Starts main with the intent, then all that it starts. */
	Device launch(Intent intent) {
		intent.setComponent(new ComponentName(app, main.class));
		startActivity(intent);
		return run();
	}

	Device launch() {
		return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
	}

	Device share(String text) {
		return launch(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text));
	}

	boolean ended() {
		return ShadowProcess.wasKilled(android.os.Process.myPid());
	}

	/** Runs the main looper and starts what the app starts, until nothing is pending. */
	Device run() {
		// Each pass idles the looper, then starts one thing, services before activities. It stops
		// when nothing is pending or the process was killed.
		while (!ended()) {
			shadowOf(Looper.getMainLooper()).idle();
			for (ActivityController<? extends Activity> c : new ArrayList<>(live)) {
				if (c.get().isFinishing()) {
					// The activity in front is paused first. Every finishing activity is then
					// stopped and destroyed.
					if (c == top) {
						c.pause();
						top = null;
					}
					c.stop().destroy();
					live.remove(c);
				}
			}
			if (service != null && shadowOf(service.get()).isStoppedBySelf()) {
				service.destroy();
				service = null;
			}
			takeStartedActivities();
			Intent s = shadowOf(app).getNextStartedService();
			Intent a = s == null && !activities.isEmpty() ? activities.remove(0) : null;
			if (s != null) {
				started.add(s);
				if (service == null)
					service = Robolectric.buildService(srvreader.class, s).create();
				service.withIntent(s).startCommand(0, ++startId);
			} else if (a != null)
				startActivity(a);
			else
				break;
		}
		if (ended()) {
			// what the app started before its process ended
			takeStartedActivities();
			started.addAll(activities);
			activities.clear();
		}
		return this;
	}

	private void takeStartedActivities() {
		// Robolectric hands them back newest first
		List<Intent> newest = new ArrayList<>();
		for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null;)
			newest.add(0, i);
		activities.addAll(newest);
	}

	@SuppressWarnings("unchecked")
	private void startActivity(Intent a) {
		started.add(a);
		ComponentName cn = a.getComponent();
		// An intent for another app, or one with no component, only pauses the activity in front.
		if (cn == null || !cn.getPackageName().equals(app.getPackageName())) {
			if (top != null)
				top.pause();
			top = null;
			return;
		}
		Class<? extends Activity> cls = (Class<? extends Activity>) ReflectionHelpers.loadClass(getClass().getClassLoader(), cn.getClassName());
		if (top != null && top.get().getClass() == cls) {
			// singleTop: the activity in front takes the intent
			top.pause().newIntent(a).resume();
			return;
		}
		if (top != null)
			top.pause();
		top = Robolectric.buildActivity(cls, a).setup();
		live.add(top);
		// a B4A activity raises Activity_Create and Activity_Resume once it is laid out, 5 ms on
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
	}

	/** The main looper's clock goes on by ms, with all that the app starts meanwhile. */
	Device idle(long ms) {
		// Time advances in 10 ms steps, with a shorter last step: idle(25) runs 10, 10, then 5.
		for (long t = 0; t < ms && !ended(); t += 10) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(10, ms - t)));
			run();
		}
		return this;
	}

	/** Runs the app until the condition holds (at most 5 s), as what comes from another thread does. */
	Device await(BooleanSupplier condition) {
		// At most 250 × 20 ms = 5 s.
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
			AppTest.pause(20);
			run();
		}
		return this;
	}

	/** A click on one of the overlay's views. */
	Device click(Object view) {
		((View) view).performClick();
		return run();
	}

	/** The overlay's icoPrev, which srvreader keeps no reference to: Panel2's view at 10dp, 89dp. */
	static View prev() {
		android.view.ViewGroup panel = (android.view.ViewGroup) srvreader._statuspanel;
		for (int i = 0; i < panel.getChildCount(); i++) {
			anywheresoftware.b4a.BALayout.LayoutParams lp = (anywheresoftware.b4a.BALayout.LayoutParams) panel.getChildAt(i).getLayoutParams();
			if (lp.left == 10 && lp.top == 89)
				return panel.getChildAt(i);
		}
		return null;
	}

	static String text(Object label) {
		return ((TextView) label).getText().toString();
	}

	/** The overlay's word (Label1, Label2, Label3). */
	static String word() {
		return text(srvreader._olabel1) + "[" + text(srvreader._olabel2) + "]" + text(srvreader._olabel3);
	}
}
