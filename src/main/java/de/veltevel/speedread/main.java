/*
 * Entry activity of the reader app: it shows a spinner, gathers the text to read and the saved
 * settings, hands them to main2 and srvreader, and then finishes itself. onCreate builds the
 * process-wide BA once and a fresh BALayout each time. WaitForLayout polls every 5 ms until the
 * layout has a width, then afterFirstLayout raises the create and resume events. _activity_resume
 * loads settings from a file, looks for one of two PDF text-engine packages and picks the text:
 * shared extra, URL, clip file or a built-in help text. It then starts main2 and, for shared text,
 * the srvreader service. State passes through static fields of main2 and srvreader and through an
 * "@CRLF@"-delimited settings file.
 */
package de.veltevel.speedread;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.jalmevik.b4a.activitymanager.ActivityManager;
import uk.co.jalmevik.b4a.activitymanager.RunningTaskInfo;

/**
 * Static fields here outlive any single instance, so an instance recreated after rotation or a
 * relaunch reuses the same processBA and first-run flags.
 */
public class main extends android.app.Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause, so null means no instance of this
	 * activity is in the foreground; the posted runnables and isAnyActivityVisible depend on this.
	 */
	public static main mostCurrent;
	/**
	 * Reset to false by every onCreate and set true once WaitForLayout sees a measured layout,
	 * which keeps afterFirstLayout from running twice for one creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create event has been raised in this process; it decides
	 * whether onCreate builds processBA.
	 */
	static boolean isFirst = true;
    /**
     * Makes initializeProcessGlobals run its body once per process, however many instances are
     * created.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing, so the next onCreate can
     * finish it; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Null until the first key press, then caches whether an activity_keypress sub exists, so the
     * lookup happens once per instance.
     */
    private Boolean onKeyDownEvent = null;
    private Boolean onKeyUpEvent = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the first creation builds processBA and records the display density; later
		// creations finish a stale paused instance instead, if one is still referenced.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "de.veltevel.speedread", "de.veltevel.speedread.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The check against this keeps an instance from finishing itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
		// Window features must be requested before content is set, so these two calls come before
		// setContentView.
		getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mostCurrent = this;
		// Drops the previous activity BA so nothing reaches a dead activity until afterFirstLayout
		// installs the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// The layout has no size until it is measured, so the rest of setup is deferred to
		// WaitForLayout, first tried 5 ms later.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
		BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Reposts itself every 5 ms while the layout width is 0. It gives up if setup has already run
	 * or if no instance is current, for example after a pause before the first layout.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
			}
			else {
				// Pins the layout params to the measured height and width before the create event
				// lays out views.
				mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
				mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
				afterFirstLayout = true;
				mostCurrent.afterFirstLayout();
			}
		}
	}
	/**
	 * Runs once per creation. It builds the activity BA and wrapper, runs process globals and then
	 * globals, raises activity_create, clears isFirst and finally raises activity_resume.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while the layout was pending; the stale one
        // then does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "de.veltevel.speedread", "de.veltevel.speedread.main");
        
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the SHELL event is raised only on the first creation, and CREATE carries
        // the objects the shell needs before the wrapper is reinitialized for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "de.veltevel.speedread.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come first and run once per process; the globals event runs on every
        // creation and resets per-activity fields such as the progress bar.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // The handler receives isFirst before the next line clears it, so it sees true only for
        // the first creation in the process.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler runs app code that can change mostCurrent, so the instance is checked
		// again before it raises resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API level 11 and later the options menu is rebuilt by a reflective call so that items
        // added during create are shown; a failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created on the first add, so a null list means no menu items, and items keep
		// the order they were added in.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        // Returning false shows no menu when no items were added.
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // Placing an item in the action bar is attempted only on API 11 and later, through
            // reflection, and a failure there is only printed.
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased, so an item with event name "mnuOpen" raises
			// "mnuopen_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
	 @Override
	 public void onWindowFocusChanged(boolean hasFocus) {
	    	super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a handler exists.
       if (processBA.subExists("activity_windowfocuschanged"))
	    	    processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
	/**
	 * Passes the clicked item's title as the sender and always reports the click as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class object that stands for this activity when other code starts it or refers
     * to it.
     */
    public static Class<?> getObject() {
		return main.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (onKeyDownEvent == null) {
            onKeyDownEvent = processBA.subExists("activity_keypress");
        }
        if (onKeyDownEvent) {
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
                
                HandleKeyDelayed hkd = new HandleKeyDelayed();
                
                hkd.kc = keyCode;
                BA.handler.post(hkd);
                return true;
            }
            else {
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
		return super.onKeyDown(keyCode, event);
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (onKeyUpEvent == null) {
            onKeyUpEvent = processBA.subExists("activity_keyup");
        }
        if (onKeyUpEvent) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }
	@Override
	public void onNewIntent(android.content.Intent intent) {
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will happen in activity_create()
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
	}
     /**
      * Holds its instance weakly and raises resume only if that instance is still current when the
      * message runs, so a pause that happens first drops the event.
      */
     private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Results from started activities are handed to processBA, which dispatches them.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

	/**
	 * True when any of the three activities has a current instance; each term checks one
	 * activity's mostCurrent.
	 */
	public static boolean isAnyActivityVisible() {
		boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (main2.mostCurrent != null);
vis = vis | (startprogress.mostCurrent != null);
		return vis;}

/**
 * runDirectly raises activity_keypress. A result of null or true counts as handled. A false result
 * still finishes the activity for BACK and reports it handled, while any other key returns false
 * so the system handles it.
 */
private class HandleKeyDelayed implements Runnable {
    int kc;
    @Override
    public void run() {
        runDirectly(kc);
    }
    
    public boolean runDirectly(int keyCode) {
        Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
        if (res == null || res == true) {
            return true;
        }
        else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
            finish();
            return true;
        }
        return false;
    }
}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Text to be read. It lives for the whole process, is reset only by _process_globals, and is
 * filled from the starting intent, the clip file or the help text.
 */
public static String _mytext = "";
/**
 * Set when text arrives through the starting intent's extras.
 */
public static boolean _shared = false;
public anywheresoftware.b4a.objects.ProgressBarWrapper _progress = null;
public static boolean _pdf2txtengineisinstalled_payd = false;
public static boolean _pdf2txtengineisinstalled_free = false;
/**
 * True when either PDF engine package was found by the latest resume.
 */
public static boolean _pdf2txt_checked = false;
public de.veltevel.speedread.main2 _main2 = null;
public de.veltevel.speedread.afterinstallreceiver _afterinstallreceiver = null;
public de.veltevel.speedread.srvreader _srvreader = null;
public de.veltevel.speedread.brreceiver _brreceiver = null;
public de.veltevel.speedread.startprogress _startprogress = null;
/**
 * Deadline in milliseconds used by _wait.
 */
public static long _ti = 0L;
/**
 * Shows a toast only when the activity was started without extras, as from the launcher, then adds
 * an indeterminate spinner, which _activity_resume leaves in place until it finishes the activity.
 */
public static String  _activity_create(boolean _firstTime) throws Exception{
IntentWrapper _i = null;
_i = new IntentWrapper();
if ((mostCurrent._activity.GetStartingIntent().ExtrasToString()).equals("no extras")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Starting Speed Read...",anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._progress.Initialize(mostCurrent.activityBA,"Progress");
mostCurrent._progress.setIndeterminate(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._progress.setVisible(anywheresoftware.b4a.keywords.Common.True);
// centers an 80 dip progress indicator on the screen
mostCurrent._activity.AddView((android.view.View)(mostCurrent._progress.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Does all the work on each resume. It records a return intent for srvreader, loads settings,
 * checks the PDF engines and exits if neither is present. It then decides the text, starts main2
 * (and srvreader for shared text) and finishes this activity.
 */
public static String  _activity_resume() throws Exception{
RunningTaskInfo _runningapps[] = null;
String _toprunningapp = "";
IntentWrapper _i = null;
String _s = "";
_runningapps = new RunningTaskInfo[(int) (0)];
{
int d0 = _runningapps.length;
for (int i0 = 0;i0 < d0;i0++) {
_runningapps[i0] = new RunningTaskInfo();
}
}
;
// The loop above runs over an empty array; this call replaces it with the real task list. The
// package at index 1, the task below the first one, is taken as the app to return to.
_runningapps = ActivityManager.GetRunningTasks(processBA);
_toprunningapp = "";
// with only its own task listed, as on recent platform versions, no package is found: the catch below returns to the launcher
if (_runningapps.length>1) { 
_toprunningapp = _runningapps[(int) (1)].GetPackageName();
 };
try {
// The launch intent of that package is stored for srvreader; if the lookup throws, the catch
// builds a HOME intent with NEW_TASK instead.
srvreader._toprunningappintent = ActivityManager.GetLaunchIntentForPackage(_toprunningapp);
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);srvreader._toprunningappintent.Initialize("android.intent.action.MAIN","");srvreader._toprunningappintent.AddCategory("android.intent.category.HOME");srvreader._toprunningappintent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK); };
// Marked visible here; the shared-text branches below set it back to false.
srvreader._main2vis = anywheresoftware.b4a.keywords.Common.True;
_read_data();
// The paid engine is checked first and the free one only when the paid one is missing. Either hit
// sets _pdf2txt_checked to true.
_pdf2txt_checked = anywheresoftware.b4a.keywords.Common.False;
_pdf2txtengineisinstalled_payd = _checkpdfengineisinstalled("veltevel.Pdf2Txt");
_pdf2txt_checked = _pdf2txtengineisinstalled_payd;
if (_pdf2txtengineisinstalled_payd==anywheresoftware.b4a.keywords.Common.False) { 
_pdf2txtengineisinstalled_free = _checkpdfengineisinstalled("veltevel.freePdf2Txt");
_pdf2txt_checked = _pdf2txtengineisinstalled_free;
 };
// With neither engine present, a dialog is shown whose link button sits in the cancel slot, so
// CANCEL means the link was tapped and a VIEW intent opens the store page.
if (_pdf2txt_checked==anywheresoftware.b4a.keywords.Common.False) { 
_s = "";
_s = "Pdf2Txt-engine s not installed! "+anywheresoftware.b4a.keywords.Common.CRLF;
_s = _s+"Since Versin 1.6 'Speed Read' can handle native PDF-files. ";
_s = _s+"That fore you have to install 'free Pdf2Txt-engine' from Play Store. "+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF;
_s = _s+"To install PDF-engine, tap the 'Link to Play Store'-Button..."+anywheresoftware.b4a.keywords.Common.CRLF;
_s = _s+"It's free and unlimited for 'Floating Speed Read' users!";
if (anywheresoftware.b4a.keywords.Common.Msgbox2(_s,"'Speed Read' PDF support","","Link to Play Store","",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
_i = new IntentWrapper();
_i.Initialize("android.intent.action.VIEW","https://play.google.com/store/apps/details?id=veltevel.freePdf2Txt");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
 };
// The process ends here whether or not the link was followed.
anywheresoftware.b4a.keywords.Common.ExitApplication();
 };
// Starts the found engine's activity with a "start" extra and marks srvreader._pdf2txtstarted,
// which is cleared again for non-URL text.
if (_pdf2txtengineisinstalled_payd) { 
_i = new IntentWrapper();
_i.Initialize("android.intent.action.MAIN","");
_i.SetComponent("veltevel.Pdf2Txt/.Pdf2TxtActivity");
_i.setFlags((int) (66344));
_i.PutExtra("start","true");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
srvreader._pdf2txtstarted = anywheresoftware.b4a.keywords.Common.True;
 };
if (_pdf2txtengineisinstalled_free) { 
_i = new IntentWrapper();
_i.Initialize("android.intent.action.MAIN","");
_i.SetComponent("veltevel.freePdf2Txt/.Pdf2TxtActivity");
_i.setFlags((int) (66344));
_i.PutExtra("start","true");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
srvreader._pdf2txtstarted = anywheresoftware.b4a.keywords.Common.True;
 };
// The engine results are copied to srvreader and main2 so those modules can read them without
// scanning packages again.
srvreader._pdf2txt_checked = _pdf2txt_checked;
srvreader._pdf2txtengineisinstalled_payd = _pdf2txtengineisinstalled_payd;
srvreader._pdf2txtengineisinstalled_free = _pdf2txtengineisinstalled_free;
mostCurrent._main2._pdf2txt_checked = _pdf2txt_checked;
mostCurrent._main2._pdf2txtengineisinstalled_payd = _pdf2txtengineisinstalled_payd;
mostCurrent._main2._pdf2txtengineisinstalled_free = _pdf2txtengineisinstalled_free;
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_i = new IntentWrapper();
_i = mostCurrent._activity.GetStartingIntent();
// Any extras make EXTRA_TEXT the text to read and mark the start as shared.
if ((_i.ExtrasToString()).equals("no extras") == false) { 
_mytext = BA.ObjectToString(_i.GetExtra("android.intent.extra.TEXT"));
_shared = anywheresoftware.b4a.keywords.Common.True;
 };
// Shared text that is not a URL starts srvreader, hides main2 for the reader and starts main2 with
// the text as both _mytext and _fulltext and no file name, then saves the settings.
if ((_i.ExtrasToString()).equals("no extras") == false && (_mytext.toLowerCase().startsWith("http://") == false && _mytext.toLowerCase().startsWith("https://") == false)) { 
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,srvreader.getObject());
_shared = anywheresoftware.b4a.keywords.Common.True;
srvreader._shared = _shared;
srvreader._main2vis = anywheresoftware.b4a.keywords.Common.False;
_i = new IntentWrapper();
_i.Initialize("android.intent.action.MAIN","");
_i.SetComponent("de.veltevel.speedread/.main2");
_i.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
srvreader._mytext = _mytext;
mostCurrent._main2._mytext = _mytext;
mostCurrent._main2._fulltext = _mytext;
mostCurrent._main2._myfilename = "";
mostCurrent._main2._sharedhtml = anywheresoftware.b4a.keywords.Common.True;
_write_data();
 };
// A URL, with the scheme matched case-insensitively, follows the same path except that _fulltext
// is not set.
if (_mytext.toLowerCase().startsWith("http://") || _mytext.toLowerCase().startsWith("https://")) { 
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,srvreader.getObject());
_shared = anywheresoftware.b4a.keywords.Common.True;
srvreader._shared = _shared;
srvreader._main2vis = anywheresoftware.b4a.keywords.Common.False;
_i = new IntentWrapper();
_i.Initialize("android.intent.action.MAIN","");
_i.SetComponent("de.veltevel.speedread/.main2");
_i.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
srvreader._mytext = _mytext;
mostCurrent._main2._mytext = _mytext;
mostCurrent._main2._myfilename = "";
mostCurrent._main2._sharedhtml = anywheresoftware.b4a.keywords.Common.True;
_write_data();
 };
// With no text yet, the first "@CRLF@"-delimited entry of the clip file is tried.
if (_mytext.length()==0) { 
_readcliptext();
 };
if (_mytext.length()==0) { 
// If the text is still empty and the saved file name does not end in EPUB in any letter case, the
// built-in help text is used; an EPUB file name leaves the text empty.
if (mostCurrent._main2._myfilename.toUpperCase().endsWith("EPUB")==anywheresoftware.b4a.keywords.Common.False) { 
_mytext = "'Speed Read' is a fast reading tool, like 'Spritz'! ";
_mytext = _mytext+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF;
_mytext = _mytext+"You can use 'share' any text out of any app, that"+anywheresoftware.b4a.keywords.Common.CRLF;
_mytext = _mytext+"can use android's 'share content', "+anywheresoftware.b4a.keywords.Common.CRLF;
_mytext = _mytext+"to take over text into 'speed read'. "+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF;
_mytext = _mytext+"A second option to take over text, is"+anywheresoftware.b4a.keywords.Common.CRLF;
_mytext = _mytext+"to copy text to android's clipboard"+anywheresoftware.b4a.keywords.Common.CRLF;
_mytext = _mytext+"and paste it into this textbox..."+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF;
_mytext = _mytext+"While speed reading, focus to the colored character!"+anywheresoftware.b4a.keywords.Common.CRLF;
_mytext = _mytext+"May be, you need some training for faster reading!"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF;
_mytext = _mytext+"Select 'wpm' from upper right select box,"+anywheresoftware.b4a.keywords.Common.CRLF;
_mytext = _mytext+"to control reading speed for your personal needs!"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF;
_mytext = _mytext+"from 100 words/minute (beginner)"+anywheresoftware.b4a.keywords.Common.CRLF;
_mytext = _mytext+"to 1000 words/minute (genius)"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF;
_mytext = _mytext+"'Speed Read' now supports native PDF-documents!"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF;
_mytext = _mytext+"New functions for PDF-and TXT-file support:"+anywheresoftware.b4a.keywords.Common.CRLF;
_mytext = _mytext+"-Open Button (PDF- or TXT-File)"+anywheresoftware.b4a.keywords.Common.CRLF;
_mytext = _mytext+"-Save To TXT-File Button"+anywheresoftware.b4a.keywords.Common.CRLF;
_mytext = _mytext+"-Toggle Button (Text View/PDF View)"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF;
_mytext = _mytext+"New Action on PDF-view:"+anywheresoftware.b4a.keywords.Common.CRLF;
_mytext = _mytext+"-Swipe UP   for 'next page in document'"+anywheresoftware.b4a.keywords.Common.CRLF;
_mytext = _mytext+"-Swipe DOWN for previous page in document"+anywheresoftware.b4a.keywords.Common.CRLF;
_mytext = _mytext+"-Double Tap for zoom in/out (only singe step!)"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF;
_mytext = _mytext+"Known issues (Pdf2Txt):"+anywheresoftware.b4a.keywords.Common.CRLF;
_mytext = _mytext+"-PDF-documents with much Pictures are slowly processed after open file"+anywheresoftware.b4a.keywords.Common.CRLF;
_mytext = _mytext+"-very large PDF-documents are slowly processed after open file"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF;
_mytext = _mytext+"Note: In most cases PDFs, scanned from documents, have no extractable text inside!"+anywheresoftware.b4a.keywords.Common.CRLF;
 };
 };
// A space is put before each line break, so "end." + CRLF + "Next" becomes "end. " + CRLF +
// "Next".
_mytext = _mytext.replace(anywheresoftware.b4a.keywords.Common.CRLF," "+anywheresoftware.b4a.keywords.Common.CRLF);
mostCurrent._main2._mytext = _mytext;
srvreader._mytext = _mytext;
// Non-URL text clears the engine-started flag and starts main2; URL text skips this because its
// branch above already started main2. Shared text also clears the file name.
if (_mytext.toLowerCase().startsWith("http://")==anywheresoftware.b4a.keywords.Common.False && _mytext.toLowerCase().startsWith("https://")==anywheresoftware.b4a.keywords.Common.False) { 
srvreader._pdf2txtstarted = anywheresoftware.b4a.keywords.Common.False;
_i = new IntentWrapper();
_i.Initialize("android.intent.action.MAIN","");
_i.SetComponent("de.veltevel.speedread/.main2");
_i.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
if (_shared==anywheresoftware.b4a.keywords.Common.True) { 
srvreader._shared = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._main2._myfilename = "";
 };
 };
// Finishing here ends this activity's part; main2 and srvreader carry on.
mostCurrent._activity.Finish();
return "";
}
// a package counts as installed when the "pkg=" part of its launch intent's text matches
public static boolean  _checkpdfengineisinstalled(String _myprogram) throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
anywheresoftware.b4a.objects.collections.List _pmlist = null;
int _i = 0;
IntentWrapper _anintent = null;
String _woiste = "";
String _javaobjectintentstring = "";
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_pmlist = new anywheresoftware.b4a.objects.collections.List();
_pmlist = _pm.GetInstalledPackages();
{
final int step4 = 1;
final int limit4 = (int) (_pmlist.getSize()-1);
_i = (int) (0) ;
// step4 is fixed at 1, so this is a plain count from 0 up to size-1.
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = ((int)(0 + _i + step4))  ) {
_anintent = new IntentWrapper();
_anintent = _pm.GetApplicationIntent(BA.ObjectToString(_pmlist.Get(_i)));
if (_anintent.IsInitialized()) { 
_woiste = "";
_javaobjectintentstring = "";
_javaobjectintentstring = BA.ObjectToString(_anintent);
// Takes the text from just after "pkg=" to two characters before "cmp=", so "pkg=a.b cmp=a.b/.X"
// gives "a.b" without the space. Both markers must be present and in that order.
_javaobjectintentstring = _javaobjectintentstring.substring((int) (_javaobjectintentstring.indexOf("pkg=")+4),(int) (_javaobjectintentstring.indexOf("cmp=")-1));
_woiste = _javaobjectintentstring;
if (_woiste.equals(_myprogram)) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
 };
 }
};
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Runs on every creation through the globals event, giving the new instance a fresh progress
 * wrapper and resetting the engine flags and the wait deadline.
 */
public static String  _globals() throws Exception{
mostCurrent._progress = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_pdf2txtengineisinstalled_payd = false;
_pdf2txtengineisinstalled_free = false;
_pdf2txt_checked = false;
_ti = 0L;
return "";
}
public static String  _killme() throws Exception{
return "";
}
public static String  _old_read_data() throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _f = null;
String _ss = "";
_f = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_ss = "";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"initData.dat") && anywheresoftware.b4a.keywords.Common.File.Size(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"initData.dat")>0) { 
_f.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"initData.dat",anywheresoftware.b4a.keywords.Common.False);
_ss = BA.ObjectToString(_f.ReadObject(_f.CurrentPosition));
_f.Close();
 }else {
_ss = "";
 };
if (_ss.length()>0) { 
try {main2._mywpm = (int) (Double.parseDouble(_ss.substring((int) (0),_ss.indexOf("@CRLF@"))));srvreader._mywpm = (int) (Double.parseDouble(_ss.substring((int) (0),_ss.indexOf("@CRLF@"))));_ss = _ss.substring(_ss.indexOf("@CRLF@")+6,(int) (_ss.length()));} 
       catch (Exception e19) {
			processBA.setLastException(e19);main2._mywpm = 400;srvreader._mywpm = 400; };
try {main2._dimmer = BA.ObjectToBoolean(_ss.substring((int) (0),_ss.indexOf("@CRLF@")));srvreader._dimmer = BA.ObjectToBoolean(_ss.substring((int) (0),_ss.indexOf("@CRLF@")));_ss = _ss.substring(_ss.indexOf("@CRLF@")+6,(int) (_ss.length()));} 
       catch (Exception e24) {
			processBA.setLastException(e24);};
try {main2._counter = (int) (Double.parseDouble(_ss.substring((int) (0),_ss.indexOf("@CRLF@"))));srvreader._counter = (int) (Double.parseDouble(_ss.substring((int) (0),_ss.indexOf("@CRLF@"))));_ss = _ss.substring(_ss.indexOf("@CRLF@")+6,(int) (_ss.length()));} 
       catch (Exception e29) {
			processBA.setLastException(e29);};
try {srvreader._oldy = (int) (Double.parseDouble(_ss.substring((int) (0),_ss.indexOf("@CRLF@"))));_ss = _ss.substring(_ss.indexOf("@CRLF@")+6,(int) (_ss.length()));} 
       catch (Exception e33) {
			processBA.setLastException(e33);srvreader._oldy = (int) (0); };
try {main2._marker = BA.ObjectToBoolean(_ss.substring((int) (0),_ss.indexOf("@CRLF@")));_ss = _ss.substring(_ss.indexOf("@CRLF@")+6,(int) (_ss.length()));} 
       catch (Exception e38) {
			processBA.setLastException(e38);main2._marker = anywheresoftware.b4a.keywords.Common.True;};
try {main2._demomsgshown = BA.ObjectToBoolean(_ss.substring((int) (0),_ss.indexOf("@CRLF@")));_ss = _ss.substring(_ss.indexOf("@CRLF@")+6,(int) (_ss.length()));} 
       catch (Exception e43) {
			processBA.setLastException(e43);main2._demomsgshown = anywheresoftware.b4a.keywords.Common.False;};
try {main2._myfilepath = _ss.substring((int) (0),_ss.indexOf("@CRLF@"));_ss = _ss.substring(_ss.indexOf("@CRLF@")+6,(int) (_ss.length()));} 
       catch (Exception e48) {
			processBA.setLastException(e48);main2._myfilepath = "";};
try {main2._myfilename = _ss.substring((int) (0),_ss.indexOf("@CRLF@"));_ss = _ss.substring(_ss.indexOf("@CRLF@")+6,(int) (_ss.length()));} 
       catch (Exception e53) {
			processBA.setLastException(e53);main2._myfilename = "";};
try {main2._pdfv_pagenum = (int) (Double.parseDouble(_ss.substring((int) (0),_ss.indexOf("@CRLF@"))));_ss = _ss.substring(_ss.indexOf("@CRLF@")+6,(int) (_ss.length()));} 
       catch (Exception e58) {
			processBA.setLastException(e58);main2._pdfv_pagenum = (int) (0);};
try {main2._zl = (float) (Double.parseDouble(_ss.substring((int) (0),_ss.indexOf("@CRLF@"))));_ss = _ss.substring(_ss.indexOf("@CRLF@")+6,(int) (_ss.length()));} 
       catch (Exception e63) {
			processBA.setLastException(e63);main2._zl = 0f;};
try {main2._pagecounter = (int) (Double.parseDouble(_ss.substring((int) (0),_ss.indexOf("@CRLF@"))));_ss = _ss.substring(_ss.indexOf("@CRLF@")+6,(int) (_ss.length()));} 
       catch (Exception e68) {
			processBA.setLastException(e68);main2._pagecounter = (int) (1);};
try {main2._mkepubchapternum = (int) (Double.parseDouble(_ss.substring((int) (0),_ss.indexOf("@CRLF@"))));_ss = _ss.substring(_ss.indexOf("@CRLF@")+6,(int) (_ss.length()));} 
       catch (Exception e73) {
			processBA.setLastException(e73);main2._mkepubchapternum = (int) (1);};
 }else {
main2._marker = anywheresoftware.b4a.keywords.Common.True;
main2._demomsgshown = anywheresoftware.b4a.keywords.Common.False;
main2._myfilepath = "";
main2._myfilename = "";
main2._zl = (float) (0);
main2._mywpm = (int) (400);
srvreader._mywpm = (int) (400);
srvreader._oldy = (int) (0);
main2._pagecounter = (int) (1);
main2._mkepubchapternum = (int) (1);
 };
return "";
}
/**
 * Called once per process from initializeProcessGlobals, so _mytext and _shared are reset only
 * when the process starts.
 */
public static String  _process_globals() throws Exception{
_mytext = "";
_shared = false;
return "";
}
// settings are stored as one string, fields separated by "@CRLF@"
public static String  _read_data() throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _f = null;
String _ss = "";
_f = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_ss = "";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"initData.dat") && anywheresoftware.b4a.keywords.Common.File.Size(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"initData.dat")>0) { 
_f.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"initData.dat",anywheresoftware.b4a.keywords.Common.False);
_ss = BA.ObjectToString(_f.ReadObject(_f.CurrentPosition));
_f.Close();
 }else {
_ss = "";
 };
if (_ss.length()>0) { 
// Each field takes the text before the next "@CRLF@" and then drops it plus the 6-character
// delimiter; "400@CRLF@true@CRLF@..." gives 400 and leaves "true@CRLF@...". Numbers are parsed as
// double and then cast.
try {main2._mywpm = (int) (Double.parseDouble(_ss.substring((int) (0),_ss.indexOf("@CRLF@"))));srvreader._mywpm = (int) (Double.parseDouble(_ss.substring((int) (0),_ss.indexOf("@CRLF@"))));_ss = _ss.substring(_ss.indexOf("@CRLF@")+6,(int) (_ss.length()));} 
       catch (Exception e19) {
			processBA.setLastException(e19);main2._mywpm = 400;srvreader._mywpm = 400; };
try {main2._dimmer = BA.ObjectToBoolean(_ss.substring((int) (0),_ss.indexOf("@CRLF@")));srvreader._dimmer = BA.ObjectToBoolean(_ss.substring((int) (0),_ss.indexOf("@CRLF@")));_ss = _ss.substring(_ss.indexOf("@CRLF@")+6,(int) (_ss.length()));} 
       catch (Exception e24) {
			processBA.setLastException(e24);main2._dimmer = anywheresoftware.b4a.keywords.Common.True;srvreader._dimmer = anywheresoftware.b4a.keywords.Common.True;};
// _counter keeps its current value when parsing fails and has no default when the file is missing.
try {main2._counter = (int) (Double.parseDouble(_ss.substring((int) (0),_ss.indexOf("@CRLF@"))));srvreader._counter = (int) (Double.parseDouble(_ss.substring((int) (0),_ss.indexOf("@CRLF@"))));_ss = _ss.substring(_ss.indexOf("@CRLF@")+6,(int) (_ss.length()));} 
       catch (Exception e29) {
			processBA.setLastException(e29);};
try {srvreader._oldy = (int) (Double.parseDouble(_ss.substring((int) (0),_ss.indexOf("@CRLF@"))));_ss = _ss.substring(_ss.indexOf("@CRLF@")+6,(int) (_ss.length()));} 
       catch (Exception e33) {
			processBA.setLastException(e33);srvreader._oldy = (int) (0); };
try {main2._marker = BA.ObjectToBoolean(_ss.substring((int) (0),_ss.indexOf("@CRLF@")));_ss = _ss.substring(_ss.indexOf("@CRLF@")+6,(int) (_ss.length()));} 
       catch (Exception e38) {
			processBA.setLastException(e38);main2._marker = anywheresoftware.b4a.keywords.Common.True;};
try {main2._demomsgshown = BA.ObjectToBoolean(_ss.substring((int) (0),_ss.indexOf("@CRLF@")));_ss = _ss.substring(_ss.indexOf("@CRLF@")+6,(int) (_ss.length()));} 
       catch (Exception e43) {
			processBA.setLastException(e43);main2._demomsgshown = anywheresoftware.b4a.keywords.Common.False;};
try {main2._myfilepath = _ss.substring((int) (0),_ss.indexOf("@CRLF@"));_ss = _ss.substring(_ss.indexOf("@CRLF@")+6,(int) (_ss.length()));} 
       catch (Exception e48) {
			processBA.setLastException(e48);main2._myfilepath = "";};
try {main2._myfilename = _ss.substring((int) (0),_ss.indexOf("@CRLF@"));srvreader._myfilename = _ss.substring((int) (0),_ss.indexOf("@CRLF@"));_ss = _ss.substring(_ss.indexOf("@CRLF@")+6,(int) (_ss.length()));} 
       catch (Exception e53) {
			processBA.setLastException(e53);main2._myfilename = "";srvreader._myfilename = "";};
try {main2._pdfv_pagenum = (int) (Double.parseDouble(_ss.substring((int) (0),_ss.indexOf("@CRLF@"))));_ss = _ss.substring(_ss.indexOf("@CRLF@")+6,(int) (_ss.length()));} 
       catch (Exception e58) {
			processBA.setLastException(e58);main2._pdfv_pagenum = (int) (0);};
try {main2._zl = (float) (Double.parseDouble(_ss.substring((int) (0),_ss.indexOf("@CRLF@"))));_ss = _ss.substring(_ss.indexOf("@CRLF@")+6,(int) (_ss.length()));} 
       catch (Exception e63) {
			processBA.setLastException(e63);main2._zl = 0f;};
try {main2._pagecounter = (int) (Double.parseDouble(_ss.substring((int) (0),_ss.indexOf("@CRLF@"))));_ss = _ss.substring(_ss.indexOf("@CRLF@")+6,(int) (_ss.length()));} 
       catch (Exception e68) {
			processBA.setLastException(e68);main2._pagecounter = (int) (1);};
try {main2._mkepubchapternum = (int) (Double.parseDouble(_ss.substring((int) (0),_ss.indexOf("@CRLF@"))));_ss = _ss.substring(_ss.indexOf("@CRLF@")+6,(int) (_ss.length()));} 
       catch (Exception e73) {
			processBA.setLastException(e73);main2._mkepubchapternum = (int) (1);};
try {main2._pdelay = (long) (Double.parseDouble(_ss.substring((int) (0),_ss.indexOf("@CRLF@"))));srvreader._pdelay = (long) (Double.parseDouble(_ss.substring((int) (0),_ss.indexOf("@CRLF@"))));_ss = _ss.substring(_ss.indexOf("@CRLF@")+6,(int) (_ss.length()));} 
       catch (Exception e78) {
			processBA.setLastException(e78);main2._pdelay = (long) (1);srvreader._pdelay = (long) (1);};
// The same value goes to main2 as a long and to srvreader as an int; the default is 60000.
try {main2._inactivityperiod = (long) (Double.parseDouble(_ss.substring((int) (0),_ss.indexOf("@CRLF@"))));srvreader._inactivityperiod = (int) (Double.parseDouble(_ss.substring((int) (0),_ss.indexOf("@CRLF@"))));_ss = _ss.substring(_ss.indexOf("@CRLF@")+6,(int) (_ss.length()));} 
       catch (Exception e83) {
			processBA.setLastException(e83);main2._inactivityperiod = (long) (60000);srvreader._inactivityperiod = (int) (60000);};
try {main2._hideafterinact = BA.ObjectToBoolean(_ss.substring((int) (0),_ss.indexOf("@CRLF@")));_ss = _ss.substring(_ss.indexOf("@CRLF@")+6,(int) (_ss.length()));} 
       catch (Exception e88) {
			processBA.setLastException(e88);main2._hideafterinact = anywheresoftware.b4a.keywords.Common.False;};
try {main2._spritzcolor = (int) (Double.parseDouble(_ss.substring((int) (0),_ss.indexOf("@CRLF@"))));srvreader._spritzcolor = (int) (Double.parseDouble(_ss.substring((int) (0),_ss.indexOf("@CRLF@"))));_ss = _ss.substring(_ss.indexOf("@CRLF@")+6,(int) (_ss.length()));} 
       catch (Exception e93) {
			processBA.setLastException(e93);main2._spritzcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (76),(int) (0));srvreader._spritzcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (76),(int) (0));};
try {main2._spritzcoloralpha = (int) (Double.parseDouble(_ss.substring((int) (0),_ss.indexOf("@CRLF@"))));srvreader._spritzcoloralpha = (int) (Double.parseDouble(_ss.substring((int) (0),_ss.indexOf("@CRLF@"))));_ss = _ss.substring(_ss.indexOf("@CRLF@")+6,(int) (_ss.length()));} 
       catch (Exception e98) {
			processBA.setLastException(e98);main2._spritzcoloralpha = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (76),(int) (0));srvreader._spritzcoloralpha = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (76),(int) (0));};
try {main2._dimvalue = (int) (Double.parseDouble(_ss.substring((int) (0),_ss.indexOf("@CRLF@"))));_ss = _ss.substring(_ss.indexOf("@CRLF@")+6,(int) (_ss.length()));} 
       catch (Exception e103) {
			processBA.setLastException(e103);main2._dimvalue = (int) (110);};
 }else {
main2._marker = anywheresoftware.b4a.keywords.Common.True;
main2._demomsgshown = anywheresoftware.b4a.keywords.Common.False;
main2._myfilepath = "";
main2._myfilename = "";
srvreader._myfilename = "";
main2._zl = (float) (0);
main2._mywpm = (int) (400);
srvreader._mywpm = (int) (400);
main2._dimmer = anywheresoftware.b4a.keywords.Common.True;
srvreader._dimmer = anywheresoftware.b4a.keywords.Common.True;
srvreader._oldy = (int) (0);
main2._pagecounter = (int) (1);
main2._mkepubchapternum = (int) (1);
main2._pdelay = (long) (1);
srvreader._pdelay = (long) (1);
main2._inactivityperiod = (long) (60000);
srvreader._inactivityperiod = (int) (60000);
main2._hideafterinact = anywheresoftware.b4a.keywords.Common.False;
main2._spritzcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (76),(int) (0));
srvreader._spritzcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (76),(int) (0));
main2._spritzcoloralpha = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (76),(int) (0));
srvreader._spritzcoloralpha = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (76),(int) (0));
main2._dimvalue = (int) (110);
 };
return "";
}
public static String  _readcliptext() throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _f = null;
String _ss = "";
_f = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_ss = "";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"clipText.dat") && anywheresoftware.b4a.keywords.Common.File.Size(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"clipText.dat")>0) { 
_f.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"clipText.dat",anywheresoftware.b4a.keywords.Common.False);
_ss = BA.ObjectToString(_f.ReadObject(_f.CurrentPosition));
_f.Close();
 }else {
_ss = "";
 };
if (_ss.length()>0) { 
try {_mytext = _ss.substring((int) (0),_ss.indexOf("@CRLF@"));srvreader._mytext = _ss.substring((int) (0),_ss.indexOf("@CRLF@"));_ss = _ss.substring(_ss.indexOf("@CRLF@")+6,(int) (_ss.length()));} 
       catch (Exception e8) {
			processBA.setLastException(e8); };
 };
return "";
}
/**
 * Sets a deadline of now plus the given milliseconds and keeps calling DoEvents until it passes,
 * so queued UI messages are still processed; _wait(500) at time 1000 returns at or after 1500.
 */
public static String  _wait(int _millsecs) throws Exception{
_ti = anywheresoftware.b4a.keywords.Common.DateTime.getNow()+_millsecs;
while (anywheresoftware.b4a.keywords.Common.DateTime.getNow()<_ti) {
anywheresoftware.b4a.keywords.Common.DoEvents();
 }
;
return "";
}
public static String  _write_data() throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _f = null;
String _ss = "";
_f = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_ss = "";
_ss = BA.NumberToString(srvreader._mywpm)+"@CRLF@";
_ss = _ss+BA.ObjectToString(srvreader._dimmer)+"@CRLF@";
_ss = _ss+BA.NumberToString(srvreader._counter)+"@CRLF@";
_ss = _ss+BA.NumberToString(srvreader._oldy)+"@CRLF@";
_ss = _ss+BA.ObjectToString(main2._marker)+"@CRLF@";
_ss = _ss+BA.ObjectToString(main2._demomsgshown)+"@CRLF@";
_ss = _ss+main2._myfilepath+"@CRLF@";
_ss = _ss+main2._myfilename+"@CRLF@";
_ss = _ss+BA.NumberToString(main2._pdfv_pagenum)+"@CRLF@";
_ss = _ss+BA.NumberToString(main2._zl)+"@CRLF@";
_ss = _ss+BA.NumberToString(main2._pagecounter)+"@CRLF@";
_ss = _ss+BA.NumberToString(main2._mkepubchapternum)+"@CRLF@";
_ss = _ss+BA.NumberToString(main2._pdelay)+"@CRLF@";
_ss = _ss+BA.NumberToString(srvreader._inactivityperiod)+"@CRLF@";
_ss = _ss+BA.ObjectToString(main2._hideafterinact)+"@CRLF@";
_ss = _ss+BA.NumberToString(main2._spritzcolor)+"@CRLF@";
_ss = _ss+BA.NumberToString(main2._spritzcoloralpha)+"@CRLF@";
_ss = _ss+BA.NumberToString(main2._dimvalue)+"@CRLF@";
_f.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"initData.dat",anywheresoftware.b4a.keywords.Common.False);
// The whole string is written as one object at the file's current position, the position
// _read_data also reads from.
_f.WriteObject((Object)(_ss),anywheresoftware.b4a.keywords.Common.True,_f.CurrentPosition);
_f.Close();
return "";
}
    /**
     * Runs the process-globals routine of each of the six modules once. The flag is set before the
     * calls, so a failure is not retried, and a checked exception is rethrown wrapped in a
     * RuntimeException.
     */
    public static void initializeProcessGlobals() {
        if (processGlobalsRun == false) {
            processGlobalsRun = true;
            try {
                main._process_globals();
                main2._process_globals();
                afterinstallreceiver._process_globals();
                srvreader._process_globals();
                brreceiver._process_globals();
                startprogress._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
