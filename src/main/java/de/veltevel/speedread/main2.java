/*
 * Runs a full-screen activity that holds one label and hands the text work to the srvreader
 * service. onCreate sets up the window and posts WaitForLayout, which polls every 5 ms until the
 * layout has a size. afterFirstLayout then builds the activity's BA and raises globals,
 * activity_create and activity_resume through processBA, which reach the static subs of those
 * names further down. The static mostCurrent is shared with the posted runnables, which do nothing
 * once another instance is in front or none is. _activity_resume picks one job: start the service,
 * close, lay the overlay out again, page a new text (downloading a URL through _jobdone), show the
 * text, or hide itself. Page turns go through _receivedurltext_tocallfomtexthandler, which clamps
 * the page number and passes that page to srvreader.
 */
package de.veltevel.speedread;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main2 extends android.app.Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause, so it is null while no instance is in
	 * front; WaitForLayout and ResumeMessage check it before they touch an instance.
	 */
	public static main2 mostCurrent;
	/**
	 * Static and reset by each onCreate; set once WaitForLayout has seen a measured layout, which
	 * stops the polling.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; onCreate builds
	 * processBA only while it is true, and it reaches activity_create as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, built once in the first onCreate; every event and sub call in this file is
	 * raised through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to the layout; it stays null until afterFirstLayout runs, and onResume
	 * relies on that to tell the first resume from later ones.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing, so the next onCreate can finish
     * it; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached result of the sub lookup: null means it has not been looked up yet, so subExists runs
     * once per instance.
     */
    private Boolean onKeyDownEvent = null;
    private Boolean onKeyUpEvent = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// First creation in the process: build processBA, load the subs of this class into it, and
		// set the display density that BALayout uses to scale sizes.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "de.veltevel.speedread", "de.veltevel.speedread.main2");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main2).");
				p.finish();
			}
		}
		// Android requires requestFeature to be called before setContentView, which comes later in
		// this method.
		getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mostCurrent = this;
		// Drops the link to the old activity's BA until afterFirstLayout links the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
		// The layout has no size until Android has measured it, so afterFirstLayout is held back
		// until WaitForLayout sees a width other than 0.
		BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Reposts itself every 5 ms while the width is 0; for example, if the width is 0 on the first
	 * two runs, afterFirstLayout runs on the third, about 15 ms after onCreate.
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
				// Copies the measured pixel size into the layout params, so the layout keeps that
				// size from here on.
				mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
				mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
				afterFirstLayout = true;
				mostCurrent.afterFirstLayout();
			}
		}
	}
	/**
	 * The order matters: process globals first, then globals, which creates _lbltext, then
	 * activity_create, which initializes and adds that label, and then the resume.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current during the polling delay; this one then does
        // nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "de.veltevel.speedread", "de.veltevel.speedread.main2");
        
		// A weak reference, so processBA keeps no hold on this activity.
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "de.veltevel.speedread.main2", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Runs main's process globals through reflection; an exception there becomes a
        // RuntimeException and stops the create.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main2) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Later onCreate calls take the branch that finishes the previous instance instead of
		// rebuilding processBA.
		isFirst = false;
		// Only an instance that is still current after activity_create goes on to the resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main2) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11, so it is looked up by reflection; a failure is
        // only printed.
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
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        // With no items it returns false, and Android shows no menu.
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // setShowAsAction exists from API 11, so it is called by reflection and
				        // only for items marked addToBar.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// A click raises the lowercased event name plus "_click", with the item's title as the
			// sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
	 @Override
	 public void onWindowFocusChanged(boolean hasFocus) {
	    	super.onWindowFocusChanged(hasFocus);
       // The event is raised only when a sub of that name exists.
       if (processBA.subExists("activity_windowfocuschanged"))
	    	    processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
	/**
	 * Holds the event name for one menu item; each click returns true, so Android handles the
	 * click no further.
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
    public static Class<?> getObject() {
		return main2.class;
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
		// Stores the new intent, so getIntent returns the latest one.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main2) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // An instance that pauses without finishing is remembered, so the next onCreate finishes
        // it.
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
        // Later resumes are posted, so activity_resume runs after onResume has returned.
        if (activityBA != null) { //will happen in activity_create()
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
	}
     /**
      * Holds the activity weakly and does nothing if, by the time it runs, the activity is not
      * mostCurrent or nothing is current.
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
            BA.LogInfo("** Activity (main2) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Results from activities started through the runtime go back to processBA.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    /**
     * Runs the static initializeProcessGlobals of the main class in the app's package through
     * reflection.
     */
    public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

/**
 * run serves the posted back key. runDirectly treats a null or true result from activity_keypress
 * as handled; a false result for the back key finishes the activity and counts as handled, and a
 * false result for any other key returns false, so Android handles it.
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
 * Process globals: static, so they outlive each instance; _process_globals gives them their start
 * values.
 */
public static int _mywpm = 0;
public static boolean _dimmer = false;
public static int _counter = 0;
public static boolean _marker = false;
public static boolean _demomsgshown = false;
public static String _myfilepath = "";
public static String _myfilename = "";
public static int _pdfv_pagenum = 0;
public static float _zl = 0f;
public static int _pagecounter = 0;
public static int _mkepubchapternum = 0;
public static int _epubchapternum = 0;
public static long _pdelay = 0L;
public static long _inactivityperiod = 0L;
public static boolean _hideafterinact = false;
public static int _spritzcolor = 0;
public static int _spritzcoloralpha = 0;
public static int _dimvalue = 0;
public static boolean _textpagesready = false;
public static boolean _pdf2txt_checked = false;
public static boolean _pdf2txtengineisinstalled_payd = false;
public static boolean _pdf2txtengineisinstalled_free = false;
public static String _mytext = "";
public static String _fulltext = "";
public static boolean _sharedhtml = false;
public static long _percent = 0L;
public static int _numpages = 0;
public static boolean _epub = false;
/**
 * Created anew by _globals for each instance and initialized in _activity_create.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lbltext = null;
public de.veltevel.speedread.main _main = null;
public de.veltevel.speedread.afterinstallreceiver _afterinstallreceiver = null;
public de.veltevel.speedread.srvreader _srvreader = null;
public de.veltevel.speedread.brreceiver _brreceiver = null;
public de.veltevel.speedread.startprogress _startprogress = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
// the window shows the text in one label that fills the activity
mostCurrent._lbltext.Initialize(mostCurrent.activityBA,"lblText");
// Placed at 0,0 with 100 percent of the width and of the height, converted to pixels for this
// activity.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbltext.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * The checks run in order and the first that matches returns, so, for example, a pending close
 * wins over a new text; when none matches, main2 hides.
 */
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
// the reader service is not running: its Service_Start starts main2 again
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(srvreader.getObject()))) { 
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(srvreader.getObject()));
return "";
 };
// icoClose
if (srvreader._closeapp) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(srvreader.getObject()),"KillMe",(Object)(anywheresoftware.b4a.keywords.Common.True));
return "";
 };
// TimerScreenOrient saw a rotation: lay the overlay out again
if (srvreader._restartme) { 
// Cleared first, so the next resume does not lay the overlay out again.
srvreader._restartme = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,(Object)(srvreader.getObject()),"UpdateLayout2",(Object)(srvreader._oldx),(Object)(srvreader._oldy));
// Turns the orientation timer back on before main2 hides.
_lockscreenorient();
_hideme();
return "";
 };
// a new text: split it into pages, the text handler then calls receivedUrlText_toCallfomTextHandler
if (_sharedhtml || srvreader._iamrunning==anywheresoftware.b4a.keywords.Common.False) { 
_sharedhtml = anywheresoftware.b4a.keywords.Common.False;
// A new text starts at page 1 and word 0.
_pagecounter = (int) (1);
srvreader._counter = (int) (0);
srvreader._texthandle._initialize(processBA);
srvreader._texthandle._makepages(_mytext);
if (_mytext.toLowerCase().startsWith("http://") || _mytext.toLowerCase().startsWith("https://")) { 
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
// The job is named GetUrl and has main2 as its target, so its JobDone event runs _jobdone in this
// class.
_job._initialize(processBA,"GetUrl",main2.getObject());
_job._download(_mytext);
 };
return "";
 };
// icoWindow
if (srvreader._opendbyfloatreader && srvreader._main2vis) { 
// Cleared, so the next resume without a new request hides main2 again.
srvreader._opendbyfloatreader = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lbltext.setText(srvreader._mytext);
return "";
 };
// No case matched: go back to the app that was in front before.
_hideme();
return "";
}
public static String  _globals() throws Exception{
mostCurrent._lbltext = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Starts the intent of the app that srvreader saw on top, then finishes main2; the tests see the
 * launcher come back this way.
 */
public static String  _hideme() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(srvreader._toprunningappintent.getObject()));
mostCurrent._activity.Finish();
return "";
}
/**
 * The page number may go past the last page here; the handler clamps it, so "next" on the last
 * page stays on that page.
 */
public static String  _iconext_click() throws Exception{
_pagecounter = (int) (_pagecounter+1);
_receivedurltext_tocallfomtexthandler();
return "";
}
public static String  _icoprev_click() throws Exception{
_pagecounter = (int) (_pagecounter-1);
_receivedurltext_tocallfomtexthandler();
return "";
}
/**
 * On success the HTML becomes plain text, and each CRLF gets a space before it so a paragraph
 * break also splits words; on failure the error is shown as a long toast. The job is released in
 * both cases.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
if (_job._success) { 
srvreader._texthandle._makepages(BA.ObjectToString(uk.co.jalmevik.b4a.text.Html.FromHtml(_job._getstring())).replace(anywheresoftware.b4a.keywords.Common.CRLF," "+anywheresoftware.b4a.keywords.Common.CRLF));
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(_job._errormessage,anywheresoftware.b4a.keywords.Common.True);
 };
_job._release();
return "";
}
public static String  _lockscreenorient() throws Exception{
// Turns on srvreader's orientation timer, which sets _restartme when the screen turns.
srvreader._timerscreenorient.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Start values, run when the process globals are initialized.
 */
public static String  _process_globals() throws Exception{
_mywpm = 0;
_dimmer = false;
_counter = 0;
_marker = false;
_demomsgshown = false;
_myfilepath = "";
_myfilename = "";
_pdfv_pagenum = 0;
_zl = 0f;
_pagecounter = 0;
_mkepubchapternum = 0;
_epubchapternum = 0;
_pdelay = 0L;
_inactivityperiod = 0L;
_hideafterinact = false;
_spritzcolor = 0;
_spritzcoloralpha = 0;
_dimvalue = 0;
_textpagesready = false;
_pdf2txt_checked = false;
_pdf2txtengineisinstalled_payd = false;
_pdf2txtengineisinstalled_free = false;
_mytext = "";
_fulltext = "";
_sharedhtml = false;
_percent = 0L;
_numpages = 0;
_epub = false;
return "";
}
// the pages are ready, or icoNext / icoPrev changed the page: show page _pagecounter in the overlay
public static String  _receivedurltext_tocallfomtexthandler() throws Exception{
// Example: with 3 pages, a page counter of 4 becomes 3 and a counter of 0 becomes 1.
_numpages = srvreader._texthandle._numpages;
srvreader._pages = _numpages;
if (_pagecounter>_numpages) { 
_pagecounter = _numpages;};
if (_pagecounter<1) { 
_pagecounter = (int) (1);};
srvreader._pagenum = _pagecounter;
// The page counter starts at 1 and the page array at 0, so page 2 is _textpages[1].
srvreader._mytext = srvreader._texthandle._textpages[(int) (_pagecounter-1)];
// A running service only swaps in the new page; otherwise the page is split and the overlay window
// is started.
if (srvreader._iamrunning) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(srvreader.getObject()),"UpdateText");
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(srvreader.getObject()),"SplitText",(Object)(srvreader._mytext));
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(srvreader.getObject()),"StartHotspotWindow",(Object)(""));
 };
return "";
}
}
