/*
 * Runs a floating reader that shows a text one word at a time in a full-width overlay window, as
 * an Android service. On each start it loads settings from a delimited file and brings up the
 * main2 activity. _starthotspotwindow builds the overlay, adds it to the window manager and stores
 * its views in untyped static fields, which later handlers wrap again. SpritzTimer drives reading:
 * each tick splits the current entry of _words around a pivot letter, centres that letter, draws a
 * progress line and sets the delay before the next word. The page, window and close buttons hand
 * control back to main2 by setting shared flags before starting it, and _write_data saves settings
 * in the same order _read_data parses them.
 */
package de.veltevel.speedread;

import anywheresoftware.b4a.BA;

/**
 * Almost all state is held in static fields, so the event subs, the timers and main2 all see the
 * same values for as long as the process lives. Instance-level access goes through mostCurrent.
 */
public class srvreader extends android.app.Service {
/**
 * Set in onCreate and cleared in onDestroy. The static handlers reach the main2 and main modules
 * through it, so they can only run while the service exists.
 */
static srvreader mostCurrent;
/**
 * Created by the first onCreate in a process and kept afterwards. Timers, events, activity starts
 * and reflection contexts all go through it.
 */
public static BA processBA;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * _closeapp, _nextclicked, _prevclicked and _main2vis are set just before main2 is started. Each
 * button sets its own combination, for example next sets only _nextclicked and close sets
 * _closeapp and _main2vis.
 */
public static boolean _closeapp = false;
public static boolean _nextclicked = false;
public static boolean _prevclicked = false;
public static boolean _main2vis = false;
/**
 * Gates the play, next, previous and window clicks. It is cleared while a page change is pending
 * and set true again by _updatetext, _updatelayout, _updatelayout2 and _starthotspotwindow.
 */
public static boolean _buttonsenabled = false;
public static boolean _opendbyfloatreader = false;
public static anywheresoftware.b4a.objects.IntentWrapper _toprunningappintent = null;
public static boolean _pdf2txtstarted = false;
/**
 * Last value returned by _getpivot.
 */
public static int _pivot = 0;
/**
 * _str1, _str2 and _str3 hold the current word before, at and after the pivot letter, as written
 * by _splitword.
 */
public static String _str1 = "";
public static String _str2 = "";
public static String _str3 = "";
/**
 * The current page's text split on single spaces. _counter indexes it.
 */
public static String[] _words = null;
public static String _mytext = "";
public static int _counter = 0;
/**
 * Milliseconds per word, set by _startreading as 60000 / _mywpm. For example, 400 wpm gives 150
 * ms.
 */
public static int _wordinterval = 0;
public static int _mywpm = 0;
public static int _epubchapternum = 0;
public static int _epubnumchapters = 0;
/**
 * These Object fields hold the overlay's views once _starthotspotwindow has run, and each handler
 * casts them back to the view type it needs. _ocanvas1 is different: it holds the CanvasWrapper
 * itself, so assigning it elsewhere shares one canvas object.
 */
public static Object _statuspanel = null;
/**
 * The window manager the overlay was added to. Both updateViewLayout and removeView are called on
 * it.
 */
public static Object _old_cwm = null;
public static Object _olabel1 = null;
public static Object _olabel2 = null;
public static Object _olabel3 = null;
public static Object _ocanvas1 = null;
public static Object _oicoplay = null;
public static Object _oicoback = null;
public static Object _oicowindow = null;
public static Object _oicoclose = null;
public static Object _olblpanel = null;
public static Object _olblwpm = null;
public static Object _olblpagenum = null;
public static Object _oprbar = null;
public static Object _oiconext = null;
public static boolean _statusvisible = false;
public static int _xx = 0;
public static int _yy = 0;
public static long _ti = 0L;
public static long _dblclickti = 0L;
public static boolean _iamrunning = false;
/**
 * Last signed window offsets. _oldy is persisted by _write_data and restored by the read methods,
 * so the overlay reopens at the same height.
 */
public static int _oldx = 0;
public static int _oldy = 0;
/**
 * Counts drag move events between repositions (see _panel2_ontouch).
 */
public static int _movecount = 0;
/**
 * _tidblt is a deadline 240 ms after the last touch-down. _dblt counts touch-downs that arrive
 * before that deadline.
 */
public static long _tidblt = 0L;
public static int _dblt = 0;
public static boolean _icanmove = false;
/**
 * Set once the user has dragged the overlay. It makes _starthotspotwindow clamp the saved position
 * instead of using it unchecked.
 */
public static boolean _custpos = false;
/**
 * Both timers are created per process and initialised in _service_create, and they raise
 * SpritzTimer_Tick and TimerScreenOrient_Tick.
 */
public static anywheresoftware.b4a.objects.Timer _spritztimer = null;
public static anywheresoftware.b4a.objects.Timer _timerscreenorient = null;
public static boolean _panelmoved = false;
/**
 * _iamreading is true while the word timer is meant to run. _iwasreading marks that play was
 * pressed since the last window click.
 */
public static boolean _iamreading = false;
public static boolean _iwasreading = false;
/**
 * Reading progress in whole percent, mirrored into main2.
 */
public static long _percent = 0L;
public static boolean _dimmer = false;
public static boolean _marker = false;
public static boolean _shared = false;
public static boolean _pdf2txtengineisinstalled_payd = false;
public static boolean _pdf2txtengineisinstalled_free = false;
public static boolean _pdf2txt_checked = false;
/**
 * Screen width at the last layout. TimerScreenOrient compares it with the current width to detect
 * rotation.
 */
public static float _oldwidth = 0f;
public static de.veltevel.speedread.spritzer _sp = null;
public static String _myfilename = "";
public static int _pagenum = 0;
public static int _pages = 0;
public static de.veltevel.speedread.textfilehandler _texthandle = null;
/**
 * Punctuation pause factor. A sentence end waits _wordinterval * (1 + 1.5 * _pdelay), and a comma
 * or semicolon waits _wordinterval * (1 + _pdelay).
 */
public static long _pdelay = 0L;
/**
 * _spritzcolor colours the pivot letter, and _spritzcoloralpha colours the progress line.
 */
public static int _spritzcolor = 0;
public static int _spritzcoloralpha = 0;
public static int _screenorient = 0;
public static long _systemscreentimeout = 0L;
public static int _inactivityperiod = 0;
public static boolean _restartme = false;
public static boolean _proceedread = false;
private anywheresoftware.b4a.objects.ServiceHelper _service;
public de.veltevel.speedread.main _main = null;
public de.veltevel.speedread.main2 _main2 = null;
public de.veltevel.speedread.afterinstallreceiver _afterinstallreceiver = null;
public de.veltevel.speedread.brreceiver _brreceiver = null;
public de.veltevel.speedread.startprogress _startprogress = null;

/**
 * Turns any broadcast into a start of srvreader. The received intent is nested under
 * "b4a_internal_intent" so that handleStart can hand the original to service_start.
 */
public static class srvreader_BR extends android.content.BroadcastReceiver {

	@Override
	public void onReceive(android.content.Context context, android.content.Intent intent) {
		
        android.content.Intent in = new android.content.Intent(context, srvreader.class);
        if (intent != null) 
            in.putExtra("b4a_internal_intent", intent);
        context.startService(in);
	}

}
public static Class<?> getObject() {
		return srvreader.class;
	}
	/**
	 * The first creation in a process builds processBA, runs main's initializeProcessGlobals by
	 * reflection and loads the event subs. Later creations reuse all of that. Any reflection
	 * failure is rethrown as a RuntimeException, so the service cannot start half-initialised.
	 * service_create is raised last, after processBA.service points at this instance.
	 */
	@Override
	public void onCreate() {
		mostCurrent = this;
        if (processBA == null) {
			processBA = new BA(this, null, null, "de.veltevel.speedread", "de.veltevel.speedread.srvreader");
            try {
				// Resets the static globals of every module, including this one through
				// _process_globals, before any event runs.
				Class.forName(anywheresoftware.b4a.BA.applicationContext.getPackageName()+".main").getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			processBA.loadHtSubs(this.getClass());
			anywheresoftware.b4a.objects.ServiceHelper.init();
        }
		_service = new anywheresoftware.b4a.objects.ServiceHelper(this);
		processBA.service = this;
            processBA.setActivityPaused(false);
		// Only when the runtime reports shell mode is CREATE raised here with the service helper.
		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "de.veltevel.speedread.srvreader", processBA, _service);
		}
		BA.LogInfo("** Service (srvreader) Create **");
		processBA.raiseEvent(null, "service_create");
	}
	/**
	 * Called by both onStart and onStartCommand. When service_start takes a parameter, it receives
	 * an IntentWrapper holding the nested broadcast intent if present, otherwise the start intent
	 * itself. A null intent leaves the wrapper empty. If no service_start sub exists, nothing is
	 * raised.
	 */
	private void handleStart(android.content.Intent intent) {
		BA.LogInfo("** Service (srvreader) Start **");
		java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
              if (startEvent != null) {
              
				if (startEvent.getParameterTypes().length > 0) {
					anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
					if (intent != null) {
                        if (intent.hasExtra("b4a_internal_intent"))
                            iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
                        else
                            iw.setObject(intent);
					}
                    processBA.raiseEvent(null, "service_start", iw);
				} else {
					processBA.raiseEvent(null, "service_start");
				}
              
			}
	    }
	@Override
		public void onStart(android.content.Intent intent, int startId) {
			handleStart(intent);
        }
   @Override
   	public int onStartCommand(android.content.Intent intent, int flags, int startId) {
   		handleStart(intent);
   		// The system does not recreate the service after killing it; only a new explicit start
   		// brings it back.
   		return android.app.Service.START_NOT_STICKY;
   }

	/**
	 * service_destroy is raised while processBA.service and mostCurrent are still set, so the
	 * destroy sub can still reach main2 through them.
	 */
	@Override
	public void onDestroy() {
		BA.LogInfo("** Service (srvreader) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
    }

/**
 * Binding is not supported; clients can only start the service.
 */
@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
/**
 * Stores the CanvasWrapper object itself rather than its underlying canvas, so other methods cast
 * _ocanvas1 straight back to CanvasWrapper.
 */
public static String  _canvas1object(Object _c) throws Exception{
_ocanvas1 = _c;
return "";
}
/**
 * Looks up the keyguard system service through reflection and returns its isKeyguardLocked result.
 */
public static boolean  _checklock() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _r.GetContext(processBA);
_r.Target = _r.RunMethod2("getSystemService","keyguard","java.lang.String");
return BA.ObjectToBoolean(_r.RunMethod("isKeyguardLocked"));
}
/**
 * Reads the default display's rotation value through the window service by reflection.
 */
public static int  _getorientation() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _r.GetContext(processBA);
_r.Target = _r.RunMethod2("getSystemService","window","java.lang.String");
_r.Target = _r.RunMethod("getDefaultDisplay");
return (int)(BA.ObjectToNumber(_r.RunMethod("getOrientation")));
}
/**
 * Maps word length to the pivot index and also stores it in _pivot. Lengths 0–1 give 0, 2–5 give
 * 1, 6–9 give 2 and 10–13 give 3. For example, "reading" has 7 letters, gives 2 and highlights the
 * "a".
 */
public static int  _getpivot(String _s) throws Exception{
_pivot = (int) (0);
// index of the highlighted letter, depending on the word length
switch (BA.switchObjectToInt(_s.length(),(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6),(int) (7),(int) (8),(int) (9),(int) (10),(int) (11),(int) (12),(int) (13))) {
// An empty word gets pivot 0. _splitword then asks for substring(0, 1), which throws, and its
// catch clears all three parts.
case 0: {
_pivot = (int) (0);
 break; }
case 1: {
_pivot = (int) (0);
 break; }
case 2: {
_pivot = (int) (1);
 break; }
case 3: {
_pivot = (int) (1);
 break; }
case 4: {
_pivot = (int) (1);
 break; }
case 5: {
_pivot = (int) (1);
 break; }
case 6: {
_pivot = (int) (2);
 break; }
case 7: {
_pivot = (int) (2);
 break; }
case 8: {
_pivot = (int) (2);
 break; }
case 9: {
_pivot = (int) (2);
 break; }
case 10: {
_pivot = (int) (3);
 break; }
case 11: {
_pivot = (int) (3);
 break; }
case 12: {
_pivot = (int) (3);
 break; }
case 13: {
_pivot = (int) (3);
 break; }
// Any length of 14 or more gets index 4.
default: {
_pivot = (int) (4);
 break; }
}
;
return _pivot;
}
/**
 * Only hides the overlay panel; it stays attached to the window manager. _show_hotspot makes it
 * visible again.
 */
public static String  _hide_hotspot() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _in_panel = null;
_in_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_in_panel.setObject((android.view.ViewGroup)(_statuspanel));
_in_panel.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Steps back one word while paused and redraws the three labels and the progress line. At _counter
 * 0 it does nothing. It does not check _buttonsenabled.
 */
public static String  _icoback_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _mylabel1 = null;
anywheresoftware.b4a.objects.LabelWrapper _mylabel2 = null;
anywheresoftware.b4a.objects.LabelWrapper _mylabel3 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cnv1 = null;
anywheresoftware.b4a.keywords.constants.TypefaceWrapper _myfont = null;
float _l2len = 0f;
anywheresoftware.b4a.objects.PanelWrapper _p2 = null;
long _px = 0L;
// The guard keeps _words[_counter - 1] in range, and main2's copy of the counter is kept in step.
if (_counter>0) { 
_counter = (int) (_counter-1);
mostCurrent._main2._counter = _counter;
_splitword(_words[_counter]);
_mylabel1 = new anywheresoftware.b4a.objects.LabelWrapper();
_mylabel2 = new anywheresoftware.b4a.objects.LabelWrapper();
_mylabel3 = new anywheresoftware.b4a.objects.LabelWrapper();
_cnv1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_mylabel1.setObject((android.widget.TextView)(_olabel1));
_mylabel2.setObject((android.widget.TextView)(_olabel2));
_mylabel3.setObject((android.widget.TextView)(_olabel3));
_cnv1 = (anywheresoftware.b4a.objects.drawable.CanvasWrapper)(_ocanvas1);
_mylabel1.setText(_str1.trim());
_myfont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_myfont.setObject(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets("Roboto-Regular.ttf"));
_l2len = 0f;
// Measures the pivot letter in Roboto at size 33. The pivot label is then given exactly that width
// and centred on x = 91 dip, so its left is 91 dip minus half the width. For example, a 20 px
// letter at density 1 gets left 81.
_l2len = (float) (_cnv1.MeasureStringWidth(_str2.trim(),(android.graphics.Typeface)(_myfont.getObject()),(float) (33)));
_mylabel2.SetLayout((int) ((anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (91))-_l2len/(double)2)),_mylabel1.getTop(),(int) (_l2len),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
_mylabel2.setText(_str2.trim());
_mylabel2.Invalidate();
// Label 1 is right-aligned, so moving its left edge to pivot.left − width makes its text end where
// the pivot starts. Label 3 starts where the pivot ends.
_mylabel1.setLeft((int) (_mylabel2.getLeft()-_mylabel1.getWidth()));
_mylabel1.Invalidate();
_mylabel3.setLeft((int) (_mylabel2.getLeft()+_mylabel2.getWidth()));
_mylabel3.setText(_str3.trim());
_mylabel3.Invalidate();
_p2 = new anywheresoftware.b4a.objects.PanelWrapper();
_p2.setObject((android.view.ViewGroup)(_olblpanel));
// Progress here counts the words before the current one. For example, _counter 50 of 200 words
// gives 25, so the line is drawn across a quarter of the width.
_percent = (long) ((_counter*100)/(double)_words.length);
mostCurrent._main2._percent = _percent;
// length of the progress bar
_px = (long) (_percent*anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width/(double)100);
// A full-width white line at 70 dip first erases the previous progress line. The coloured line
// drawn next then covers only 0 to _px.
_cnv1.DrawLine((float) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)),anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_p2.Invalidate();
_cnv1.DrawLine((float) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)),_px*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)),_spritzcoloralpha,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_p2.Invalidate();
 };
return "";
}
public static String  _icobackobject(Object _c) throws Exception{
_oicoback = _c;
return "";
}
/**
 * Runs even while _buttonsenabled is false. It stops reading, saves settings, then starts main2 by
 * explicit component. FLAG_ACTIVITY_NEW_TASK is needed because the start comes from a service
 * context, not an activity. The spinner is shown first so the overlay gives feedback while main2
 * opens.
 */
public static String  _icoclose_click() throws Exception{
anywheresoftware.b4a.objects.ProgressBarWrapper _prb = null;
anywheresoftware.b4a.objects.IntentWrapper _inix = null;
_prb = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_prb.setObject((android.widget.ProgressBar)(_oprbar));
_prb.setVisible(anywheresoftware.b4a.keywords.Common.True);
_stopreading();
_write_data();
_closeapp = anywheresoftware.b4a.keywords.Common.True;
_nextclicked = anywheresoftware.b4a.keywords.Common.False;
_prevclicked = anywheresoftware.b4a.keywords.Common.False;
_main2vis = anywheresoftware.b4a.keywords.Common.True;
_inix = new anywheresoftware.b4a.objects.IntentWrapper();
_inix.Initialize("android.intent.action.MAIN","");
_inix.SetComponent("de.veltevel.speedread/.main2");
_inix.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_inix.getObject()));
return "";
}
public static String  _icocloseobject(Object _c) throws Exception{
_oicoclose = _c;
return "";
}
/**
 * Moves to the next page by handing over to main2. It disables the buttons until _updatetext
 * enables them again, and resets the play icon and timer. It then starts main2 and calls its
 * icoNext_Click. When buttons are disabled it returns the string form of False. On the last page
 * only _shared is cleared.
 */
public static String  _iconext_click() throws Exception{
anywheresoftware.b4a.objects.ProgressBarWrapper _prb = null;
anywheresoftware.b4a.objects.ImageViewWrapper _btnplay = null;
anywheresoftware.b4a.objects.ImageViewWrapper _btnback = null;
if (_buttonsenabled==anywheresoftware.b4a.keywords.Common.False) { 
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False);};
_shared = anywheresoftware.b4a.keywords.Common.False;
if (_pagenum<_pages) { 
_prb = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_prb.setObject((android.widget.ProgressBar)(_oprbar));
_prb.setVisible(anywheresoftware.b4a.keywords.Common.True);
_buttonsenabled = anywheresoftware.b4a.keywords.Common.False;
_btnplay = new anywheresoftware.b4a.objects.ImageViewWrapper();
_btnback = new anywheresoftware.b4a.objects.ImageViewWrapper();
_btnplay.setObject((android.widget.ImageView)(_oicoplay));
_btnback.setObject((android.widget.ImageView)(_oicoback));
_btnback.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btnplay.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"kitkat_play.png",(int) (34),(int) (34)).getObject()));
_spritztimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// main2 receives the page this overlay is showing, so it can work out the next one from the same
// number.
mostCurrent._main2._pagecounter = _pagenum;
_closeapp = anywheresoftware.b4a.keywords.Common.False;
_main2vis = anywheresoftware.b4a.keywords.Common.False;
_nextclicked = anywheresoftware.b4a.keywords.Common.True;
_prevclicked = anywheresoftware.b4a.keywords.Common.False;
_opendbyfloatreader = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._main2._sharedhtml = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main2.getObject()));
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main2.getObject()),"icoNext_Click");
 };
return "";
}
public static String  _iconextobject(Object _c) throws Exception{
_oiconext = _c;
return "";
}
/**
 * Toggles reading. Starting computes the interval, enables the timer and keeps the screen awake,
 * then hides the back button and shows the pause icon. Stopping releases the wake state and
 * restores the back button and play icon. The bitmaps are loaded from assets at 34×34 on every
 * click.
 */
public static String  _icoplay_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _btnplay = null;
anywheresoftware.b4a.objects.ImageViewWrapper _btnback = null;
if (_buttonsenabled==anywheresoftware.b4a.keywords.Common.False) { 
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False);};
_btnplay = new anywheresoftware.b4a.objects.ImageViewWrapper();
_btnplay.setObject((android.widget.ImageView)(_oicoplay));
_btnback = new anywheresoftware.b4a.objects.ImageViewWrapper();
_btnback.setObject((android.widget.ImageView)(_oicoback));
if (_iamreading==anywheresoftware.b4a.keywords.Common.False) { 
_startreading();
// Tells _icowindow_click that a word has been advanced, so it hands main2 the index of the word
// last shown.
_iwasreading = anywheresoftware.b4a.keywords.Common.True;
_btnback.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._main2._counter = _counter;
_btnplay.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"kitkat_pause.png",(int) (34),(int) (34)).getObject()));
 }else {
_stopreading();
_btnback.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btnplay.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"kitkat_play.png",(int) (34),(int) (34)).getObject()));
 };
return "";
}
public static String  _icoplayobject(Object _c) throws Exception{
_oicoplay = _c;
return "";
}
/**
 * Mirror of _iconext_click for the previous page. It needs _pagenum > 1, sets _prevclicked instead
 * of _nextclicked and calls main2's icoPrev_Click.
 */
public static String  _icoprev_click() throws Exception{
anywheresoftware.b4a.objects.ProgressBarWrapper _prb = null;
anywheresoftware.b4a.objects.ImageViewWrapper _btnplay = null;
anywheresoftware.b4a.objects.ImageViewWrapper _btnback = null;
if (_buttonsenabled==anywheresoftware.b4a.keywords.Common.False) { 
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False);};
_shared = anywheresoftware.b4a.keywords.Common.False;
if (_pagenum>1) { 
_prb = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_prb.setObject((android.widget.ProgressBar)(_oprbar));
_prb.setVisible(anywheresoftware.b4a.keywords.Common.True);
_buttonsenabled = anywheresoftware.b4a.keywords.Common.False;
_btnplay = new anywheresoftware.b4a.objects.ImageViewWrapper();
_btnback = new anywheresoftware.b4a.objects.ImageViewWrapper();
_btnplay.setObject((android.widget.ImageView)(_oicoplay));
_btnback.setObject((android.widget.ImageView)(_oicoback));
_btnback.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btnplay.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"kitkat_play.png",(int) (34),(int) (34)).getObject()));
_spritztimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._main2._pagecounter = _pagenum;
_closeapp = anywheresoftware.b4a.keywords.Common.False;
_main2vis = anywheresoftware.b4a.keywords.Common.False;
_nextclicked = anywheresoftware.b4a.keywords.Common.False;
_prevclicked = anywheresoftware.b4a.keywords.Common.True;
_opendbyfloatreader = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._main2._sharedhtml = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main2.getObject()));
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main2.getObject()),"icoPrev_Click");
 };
return "";
}
/**
 * Leaves the overlay for main2's full window. It stops reading, copies the page state and the
 * pdf2txt detection flags into main2 and starts it with _main2vis set.
 */
public static String  _icowindow_click() throws Exception{
anywheresoftware.b4a.objects.ProgressBarWrapper _prb = null;
if (_buttonsenabled==anywheresoftware.b4a.keywords.Common.False) { 
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False);};
_prb = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_prb.setObject((android.widget.ProgressBar)(_oprbar));
_prb.setVisible(anywheresoftware.b4a.keywords.Common.True);
_closeapp = anywheresoftware.b4a.keywords.Common.False;
_spritztimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_stopreading();
mostCurrent._main2._pagecounter = _pagenum;
_texthandle._numpages = _pages;
mostCurrent._main2._numpages = _pages;
// A tick shows _words[_counter] and then increments _counter, so after reading the word on screen
// is _counter − 1. For example, with _counter 42 main2 gets 41. At 0 main2 keeps its own counter.
if (_iwasreading==anywheresoftware.b4a.keywords.Common.True) { 
if (_counter>0) { 
mostCurrent._main2._counter = (int) (_counter-1);
 };
_iwasreading = anywheresoftware.b4a.keywords.Common.False;
 };
_nextclicked = anywheresoftware.b4a.keywords.Common.False;
_prevclicked = anywheresoftware.b4a.keywords.Common.False;
_main2vis = anywheresoftware.b4a.keywords.Common.True;
_opendbyfloatreader = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main2.getObject()));
// Text that arrived by sharing is marked non-epub in main2 before the share flag is cleared.
if (_shared==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._main2._epub = anywheresoftware.b4a.keywords.Common.False;
_shared = anywheresoftware.b4a.keywords.Common.False;
 };
mostCurrent._main2._pdf2txt_checked = _pdf2txt_checked;
mostCurrent._main2._pdf2txtengineisinstalled_payd = _pdf2txtengineisinstalled_payd;
mostCurrent._main2._pdf2txtengineisinstalled_free = _pdf2txtengineisinstalled_free;
return "";
}
public static String  _icowindowobject(Object _c) throws Exception{
_oicowindow = _c;
return "";
}
/**
 * Order matters. Settings are saved before the overlay is removed, and the overlay is removed
 * before the service is stopped. A removeView failure, for example when the panel was never added,
 * is only recorded, so the service is still stopped. With _exitapp true the whole application is
 * closed as well.
 */
public static String  _killme(boolean _exitapp) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_iamrunning = anywheresoftware.b4a.keywords.Common.False;
_mytext = "";
_shared = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._main._mytext = "";
_write_data();
_r.Target = _old_cwm;
try {
_r.RunMethod4("removeView",new Object[]{_statuspanel},new String[]{"android.view.View"});
 } 
       catch (Exception e) {
			processBA.setLastException(e);};
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
if (_exitapp) { 
anywheresoftware.b4a.keywords.Common.ExitApplication();};
return "";
}
public static String  _label1object(Object _c) throws Exception{
_olabel1 = _c;
return "";
}
public static String  _label2object(Object _c) throws Exception{
_olabel2 = _c;
return "";
}
public static String  _label3object(Object _c) throws Exception{
_olabel3 = _c;
return "";
}
public static String  _lblpagenumobject(Object _c) throws Exception{
_olblpagenum = _c;
return "";
}
public static String  _lblpanelobject(Object _c) throws Exception{
_olblpanel = _c;
return "";
}
public static String  _lblwpmobject(Object _c) throws Exception{
_olblwpm = _c;
return "";
}
public static String  _old_read_data() throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _raf = null;
String _s = "";
_raf = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_s = "";
// A missing or zero-length file leaves _s empty, which selects the defaults branch.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"initData.dat")==anywheresoftware.b4a.keywords.Common.False || anywheresoftware.b4a.keywords.Common.File.Size(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"initData.dat")<=0) { 
 }else {
_raf.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"initData.dat",anywheresoftware.b4a.keywords.Common.False);
// The file holds one serialised string object, read from the start position after Initialize.
_s = BA.ObjectToString(_raf.ReadObject(_raf.CurrentPosition));
_raf.Close();
 };
// settings are stored as values separated by "@CRLF@"
if (_s.length()>0) { 
try {
// Numbers are parsed as double and then cast, so both "400" and "400.0" give 400. A missing
// delimiter makes indexOf −1, the substring throws and the catch applies the default.
mostCurrent._main2._mywpm = (int) (Double.parseDouble(_s.substring((int) (0),_s.indexOf("@CRLF@"))));
_mywpm = (int) (Double.parseDouble(_s.substring((int) (0),_s.indexOf("@CRLF@"))));
_s = _s.substring((int) (_s.indexOf("@CRLF@")+6),_s.length());
 } 
       catch (Exception e) {
			// A failed field does not shorten _s, so the next field is parsed from the same
			// segment.
			processBA.setLastException(e);mostCurrent._main2._mywpm = (int) (400);
_mywpm = (int) (400);
 };
try {
mostCurrent._main2._dimmer = BA.ObjectToBoolean(_s.substring((int) (0),_s.indexOf("@CRLF@")));
_dimmer = BA.ObjectToBoolean(_s.substring((int) (0),_s.indexOf("@CRLF@")));
_s = _s.substring((int) (_s.indexOf("@CRLF@")+6),_s.length());
 } 
       catch (Exception e) {
			// Unlike most fields, a bad dimmer or counter value keeps the value already in memory.
			processBA.setLastException(e);};
try {
mostCurrent._main2._counter = (int) (Double.parseDouble(_s.substring((int) (0),_s.indexOf("@CRLF@"))));
_counter = (int) (Double.parseDouble(_s.substring((int) (0),_s.indexOf("@CRLF@"))));
_s = _s.substring((int) (_s.indexOf("@CRLF@")+6),_s.length());
 } 
       catch (Exception e) {
			processBA.setLastException(e);};
try {
_oldy = (int) (Double.parseDouble(_s.substring((int) (0),_s.indexOf("@CRLF@"))));
_s = _s.substring((int) (_s.indexOf("@CRLF@")+6),_s.length());
 } 
       catch (Exception e) {
			processBA.setLastException(e);_oldy = (int) (0);
 };
try {
mostCurrent._main2._marker = BA.ObjectToBoolean(_s.substring((int) (0),_s.indexOf("@CRLF@")));
_s = _s.substring((int) (_s.indexOf("@CRLF@")+6),_s.length());
 } 
       catch (Exception e) {
			processBA.setLastException(e);mostCurrent._main2._marker = anywheresoftware.b4a.keywords.Common.True;
 };
try {
mostCurrent._main2._demomsgshown = BA.ObjectToBoolean(_s.substring((int) (0),_s.indexOf("@CRLF@")));
_s = _s.substring((int) (_s.indexOf("@CRLF@")+6),_s.length());
 } 
       catch (Exception e) {
			processBA.setLastException(e);mostCurrent._main2._demomsgshown = anywheresoftware.b4a.keywords.Common.False;
 };
try {
mostCurrent._main2._myfilepath = _s.substring((int) (0),_s.indexOf("@CRLF@"));
_s = _s.substring((int) (_s.indexOf("@CRLF@")+6),_s.length());
 } 
       catch (Exception e) {
			processBA.setLastException(e);mostCurrent._main2._myfilepath = "";
 };
try {
mostCurrent._main2._myfilename = _s.substring((int) (0),_s.indexOf("@CRLF@"));
_s = _s.substring((int) (_s.indexOf("@CRLF@")+6),_s.length());
 } 
       catch (Exception e) {
			processBA.setLastException(e);mostCurrent._main2._myfilename = "";
 };
try {
mostCurrent._main2._pdfv_pagenum = (int) (Double.parseDouble(_s.substring((int) (0),_s.indexOf("@CRLF@"))));
_s = _s.substring((int) (_s.indexOf("@CRLF@")+6),_s.length());
 } 
       catch (Exception e) {
			processBA.setLastException(e);mostCurrent._main2._pdfv_pagenum = (int) (0);
 };
try {
mostCurrent._main2._zl = (float) (Double.parseDouble(_s.substring((int) (0),_s.indexOf("@CRLF@"))));
_s = _s.substring((int) (_s.indexOf("@CRLF@")+6),_s.length());
 } 
       catch (Exception e) {
			processBA.setLastException(e);mostCurrent._main2._zl = 0f;
 };
try {
mostCurrent._main2._pagecounter = (int) (Double.parseDouble(_s.substring((int) (0),_s.indexOf("@CRLF@"))));
_s = _s.substring((int) (_s.indexOf("@CRLF@")+6),_s.length());
 } 
       catch (Exception e) {
			processBA.setLastException(e);mostCurrent._main2._pagecounter = (int) (1);
 };
try {
mostCurrent._main2._mkepubchapternum = (int) (Double.parseDouble(_s.substring((int) (0),_s.indexOf("@CRLF@"))));
_s = _s.substring((int) (_s.indexOf("@CRLF@")+6),_s.length());
 } 
       catch (Exception e) {
			processBA.setLastException(e);mostCurrent._main2._mkepubchapternum = (int) (1);
 };
 }else {
mostCurrent._main2._marker = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._main2._demomsgshown = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._main2._myfilepath = "";
mostCurrent._main2._myfilename = "";
mostCurrent._main2._zl = 0f;
mostCurrent._main2._mywpm = (int) (400);
_mywpm = (int) (400);
_oldy = (int) (0);
mostCurrent._main2._pagecounter = (int) (1);
mostCurrent._main2._mkepubchapternum = (int) (1);
 };
return "";
}
/**
 * Handles touches on the overlay panel and always returns true, so the panel consumes every touch.
 * _dx and _dy are coordinates inside the panel. Touching down on the word strip arms dragging.
 * Release disarms it only left of 70% of the screen width, and moves reposition the window.
 */
public static boolean  _panel2_ontouch(Object _view,int _action,float _dx,float _dy,Object _motionevent) throws Exception{
switch (_action) {
case android.view.MotionEvent.ACTION_DOWN: {
// touch down on the word strip enables dragging
if ((_dx<(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width*0.80) && _dy>anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)) && _dy<anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)))) { 
// Two touch-downs less than 240 ms apart increment _dblt. For example, downs at t and t + 200 ms
// give 1, while a third at t + 500 ms resets it to 0.
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()<_tidblt) { 
_dblt = (int) (_dblt+1);
 }else {
_dblt = (int) (0);
 };
_icanmove = anywheresoftware.b4a.keywords.Common.True;
_tidblt = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()+240);
 };
 break; }
case android.view.MotionEvent.ACTION_UP: {
// A release right of 70% of the width, where the play and back buttons sit, leaves _icanmove as it
// was.
if ((_dx<(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width/(double)100)*70)) { 
_icanmove = anywheresoftware.b4a.keywords.Common.False;
 };
 break; }
case android.view.MotionEvent.ACTION_MOVE: {
if (_icanmove==anywheresoftware.b4a.keywords.Common.True) { 
_panelmoved = anywheresoftware.b4a.keywords.Common.True;
_movecount = (int) (_movecount+1);
// only every second move event repositions the window
if (_movecount==2) { 
_custpos = anywheresoftware.b4a.keywords.Common.True;
_updatelayout((int) (anywheresoftware.b4a.keywords.Common.Round(_dx)),(int) (anywheresoftware.b4a.keywords.Common.Round(_dy)));
_movecount = (int) (0);
 };
 };
 break; }
}
;
return anywheresoftware.b4a.keywords.Common.True;
}
public static String  _panel2object(Object _c) throws Exception{
_statuspanel = _c;
return "";
}
public static String  _prbarobject(Object _c) throws Exception{
_oprbar = _c;
return "";
}
/**
 * Resets every static for a new process. _words becomes an empty array, so indexing it before
 * _splittext runs throws. The timers, text handler and spritzer objects are created here but not
 * initialised.
 */
public static String  _process_globals() throws Exception{
_closeapp = false;
_nextclicked = false;
_prevclicked = false;
_main2vis = false;
_buttonsenabled = false;
_opendbyfloatreader = false;
_toprunningappintent = new anywheresoftware.b4a.objects.IntentWrapper();
_pdf2txtstarted = false;
_pivot = 0;
_str1 = "";
_str2 = "";
_str3 = "";
_words = new String[(int) (0)];
java.util.Arrays.fill(_words,"");
_mytext = "";
_counter = 0;
_wordinterval = 0;
_mywpm = 0;
_epubchapternum = 0;
_epubnumchapters = 0;
_statuspanel = new Object();
_old_cwm = new Object();
_olabel1 = new Object();
_olabel2 = new Object();
_olabel3 = new Object();
_ocanvas1 = new Object();
_oicoplay = new Object();
_oicoback = new Object();
_oicowindow = new Object();
_oicoclose = new Object();
_olblpanel = new Object();
_olblwpm = new Object();
_olblpagenum = new Object();
_oprbar = new Object();
_oiconext = new Object();
_statusvisible = anywheresoftware.b4a.keywords.Common.True;
_xx = 0;
_yy = 0;
_ti = 0L;
_dblclickti = 0L;
_iamrunning = false;
_oldx = 0;
_oldy = 0;
_movecount = 0;
_tidblt = 0L;
_dblt = 0;
_icanmove = false;
_custpos = false;
_spritztimer = new anywheresoftware.b4a.objects.Timer();
_timerscreenorient = new anywheresoftware.b4a.objects.Timer();
_panelmoved = false;
_iamreading = false;
_iwasreading = false;
_percent = 0L;
_dimmer = anywheresoftware.b4a.keywords.Common.True;
_marker = anywheresoftware.b4a.keywords.Common.False;
_shared = false;
_pdf2txtengineisinstalled_payd = false;
_pdf2txtengineisinstalled_free = false;
_pdf2txt_checked = false;
_oldwidth = 0f;
_sp = new de.veltevel.speedread.spritzer();
_myfilename = "";
_pagenum = 0;
_pages = 0;
_texthandle = new de.veltevel.speedread.textfilehandler();
_pdelay = 0L;
_spritzcolor = 0;
_spritzcoloralpha = 0;
_screenorient = 0;
_systemscreentimeout = 0L;
_inactivityperiod = 0;
_restartme = false;
_proceedread = false;
return "";
}
/**
 * Parses the 18 fields that _write_data writes, in the same order, so a field added to one must be
 * added to the other at the same position. Some values go only to this service, some only to main2
 * and some to both. Missing or empty data selects the defaults branch.
 */
public static String  _read_data() throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _raf = null;
String _s = "";
_raf = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_s = "";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"initData.dat")==anywheresoftware.b4a.keywords.Common.False || anywheresoftware.b4a.keywords.Common.File.Size(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"initData.dat")<=0) { 
 }else {
_raf.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"initData.dat",anywheresoftware.b4a.keywords.Common.False);
_s = BA.ObjectToString(_raf.ReadObject(_raf.CurrentPosition));
_raf.Close();
 };
// settings are stored as values separated by "@CRLF@"
if (_s.length()>0) { 
try {
// A valid speed is stored only here, while a bad one resets both copies to 400.
_mywpm = (int) (Double.parseDouble(_s.substring((int) (0),_s.indexOf("@CRLF@"))));
_s = _s.substring((int) (_s.indexOf("@CRLF@")+6),_s.length());
 } 
       catch (Exception e) {
			processBA.setLastException(e);mostCurrent._main2._mywpm = (int) (400);
_mywpm = (int) (400);
 };
try {
mostCurrent._main2._dimmer = BA.ObjectToBoolean(_s.substring((int) (0),_s.indexOf("@CRLF@")));
_dimmer = BA.ObjectToBoolean(_s.substring((int) (0),_s.indexOf("@CRLF@")));
_s = _s.substring((int) (_s.indexOf("@CRLF@")+6),_s.length());
 } 
       catch (Exception e) {
			processBA.setLastException(e);mostCurrent._main2._dimmer = anywheresoftware.b4a.keywords.Common.True;
_dimmer = anywheresoftware.b4a.keywords.Common.True;
 };
try {
// No fallback: a bad counter keeps the in-memory value and leaves _s unconsumed.
_counter = (int) (Double.parseDouble(_s.substring((int) (0),_s.indexOf("@CRLF@"))));
_s = _s.substring((int) (_s.indexOf("@CRLF@")+6),_s.length());
 } 
       catch (Exception e) {
			processBA.setLastException(e);};
try {
_oldy = (int) (Double.parseDouble(_s.substring((int) (0),_s.indexOf("@CRLF@"))));
_s = _s.substring((int) (_s.indexOf("@CRLF@")+6),_s.length());
 } 
       catch (Exception e) {
			processBA.setLastException(e);_oldy = (int) (0);
 };
try {
_marker = BA.ObjectToBoolean(_s.substring((int) (0),_s.indexOf("@CRLF@")));
_s = _s.substring((int) (_s.indexOf("@CRLF@")+6),_s.length());
 } 
       catch (Exception e) {
			processBA.setLastException(e);_marker = anywheresoftware.b4a.keywords.Common.True;
 };
try {
mostCurrent._main2._demomsgshown = BA.ObjectToBoolean(_s.substring((int) (0),_s.indexOf("@CRLF@")));
_s = _s.substring((int) (_s.indexOf("@CRLF@")+6),_s.length());
 } 
       catch (Exception e) {
			processBA.setLastException(e);mostCurrent._main2._demomsgshown = anywheresoftware.b4a.keywords.Common.False;
 };
try {
mostCurrent._main2._myfilepath = _s.substring((int) (0),_s.indexOf("@CRLF@"));
_s = _s.substring((int) (_s.indexOf("@CRLF@")+6),_s.length());
 } 
       catch (Exception e) {
			processBA.setLastException(e);mostCurrent._main2._myfilepath = "";
 };
try {
mostCurrent._main2._myfilename = _s.substring((int) (0),_s.indexOf("@CRLF@"));
// The filename is kept locally as well, since the page label in the overlay is built from
// _myfilename.
_myfilename = _s.substring((int) (0),_s.indexOf("@CRLF@"));
_s = _s.substring((int) (_s.indexOf("@CRLF@")+6),_s.length());
 } 
       catch (Exception e) {
			processBA.setLastException(e);mostCurrent._main2._myfilename = "";
_myfilename = "";
 };
try {
mostCurrent._main2._pdfv_pagenum = (int) (Double.parseDouble(_s.substring((int) (0),_s.indexOf("@CRLF@"))));
_s = _s.substring((int) (_s.indexOf("@CRLF@")+6),_s.length());
 } 
       catch (Exception e) {
			processBA.setLastException(e);mostCurrent._main2._pdfv_pagenum = (int) (0);
 };
try {
mostCurrent._main2._zl = (float) (Double.parseDouble(_s.substring((int) (0),_s.indexOf("@CRLF@"))));
_s = _s.substring((int) (_s.indexOf("@CRLF@")+6),_s.length());
 } 
       catch (Exception e) {
			processBA.setLastException(e);mostCurrent._main2._zl = 0f;
 };
try {
mostCurrent._main2._pagecounter = (int) (Double.parseDouble(_s.substring((int) (0),_s.indexOf("@CRLF@"))));
_s = _s.substring((int) (_s.indexOf("@CRLF@")+6),_s.length());
 } 
       catch (Exception e) {
			processBA.setLastException(e);mostCurrent._main2._pagecounter = (int) (1);
 };
try {
mostCurrent._main2._mkepubchapternum = (int) (Double.parseDouble(_s.substring((int) (0),_s.indexOf("@CRLF@"))));
_s = _s.substring((int) (_s.indexOf("@CRLF@")+6),_s.length());
 } 
       catch (Exception e) {
			processBA.setLastException(e);mostCurrent._main2._mkepubchapternum = (int) (1);
 };
try {
// Both copies default to a pause factor of 1. At 400 wpm that makes a comma wait 300 ms and a
// sentence end 375 ms.
mostCurrent._main2._pdelay = (long) (Double.parseDouble(_s.substring((int) (0),_s.indexOf("@CRLF@"))));
_pdelay = (long) (Double.parseDouble(_s.substring((int) (0),_s.indexOf("@CRLF@"))));
_s = _s.substring((int) (_s.indexOf("@CRLF@")+6),_s.length());
 } 
       catch (Exception e) {
			processBA.setLastException(e);mostCurrent._main2._pdelay = (long) (1);
_pdelay = (long) (1);
 };
try {
// Inactivity period in milliseconds. It defaults to 60000, and main2's copy is a long.
_inactivityperiod = (int) (Double.parseDouble(_s.substring((int) (0),_s.indexOf("@CRLF@"))));
_s = _s.substring((int) (_s.indexOf("@CRLF@")+6),_s.length());
 } 
       catch (Exception e) {
			processBA.setLastException(e);_inactivityperiod = (int) (60000);
mostCurrent._main2._inactivityperiod = (long) (60000);
 };
try {
mostCurrent._main2._hideafterinact = BA.ObjectToBoolean(_s.substring((int) (0),_s.indexOf("@CRLF@")));
_s = _s.substring((int) (_s.indexOf("@CRLF@")+6),_s.length());
 } 
       catch (Exception e) {
			processBA.setLastException(e);mostCurrent._main2._hideafterinact = anywheresoftware.b4a.keywords.Common.False;
 };
try {
mostCurrent._main2._spritzcolor = (int) (Double.parseDouble(_s.substring((int) (0),_s.indexOf("@CRLF@"))));
_spritzcolor = (int) (Double.parseDouble(_s.substring((int) (0),_s.indexOf("@CRLF@"))));
_s = _s.substring((int) (_s.indexOf("@CRLF@")+6),_s.length());
 } 
       catch (Exception e) {
			// Pivot and progress colours share the same default, RGB(255, 76, 0).
			processBA.setLastException(e);mostCurrent._main2._spritzcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (76),(int) (0));
_spritzcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (76),(int) (0));
 };
try {
mostCurrent._main2._spritzcoloralpha = (int) (Double.parseDouble(_s.substring((int) (0),_s.indexOf("@CRLF@"))));
_spritzcoloralpha = (int) (Double.parseDouble(_s.substring((int) (0),_s.indexOf("@CRLF@"))));
_s = _s.substring((int) (_s.indexOf("@CRLF@")+6),_s.length());
 } 
       catch (Exception e) {
			processBA.setLastException(e);mostCurrent._main2._spritzcoloralpha = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (76),(int) (0));
_spritzcoloralpha = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (76),(int) (0));
 };
try {
mostCurrent._main2._dimvalue = (int) (Double.parseDouble(_s.substring((int) (0),_s.indexOf("@CRLF@"))));
_s = _s.substring((int) (_s.indexOf("@CRLF@")+6),_s.length());
 } 
       catch (Exception e) {
			processBA.setLastException(e);mostCurrent._main2._dimvalue = (int) (110);
 };
 }else {
_marker = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._main2._demomsgshown = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._main2._myfilepath = "";
mostCurrent._main2._myfilename = "";
mostCurrent._main2._dimmer = anywheresoftware.b4a.keywords.Common.True;
_dimmer = anywheresoftware.b4a.keywords.Common.True;
_myfilename = "";
mostCurrent._main2._zl = 0f;
mostCurrent._main2._mywpm = (int) (400);
_mywpm = (int) (400);
_oldy = (int) (0);
mostCurrent._main2._pagecounter = (int) (1);
mostCurrent._main2._mkepubchapternum = (int) (1);
mostCurrent._main2._pdelay = (long) (1);
_pdelay = (long) (1);
mostCurrent._main2._inactivityperiod = (long) (60000);
_inactivityperiod = (int) (60000);
mostCurrent._main2._hideafterinact = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._main2._spritzcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (76),(int) (0));
_spritzcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (76),(int) (0));
mostCurrent._main2._spritzcoloralpha = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (76),(int) (0));
_spritzcoloralpha = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (76),(int) (0));
mostCurrent._main2._dimvalue = (int) (110);
 };
return "";
}
/**
 * Binds the timers to their tick subs. SpritzTimer's interval is taken from _wordinterval at this
 * moment and is set again on every tick. TimerScreenOrient checks the width once per second while
 * it is enabled.
 */
public static String  _service_create() throws Exception{
_spritztimer.Initialize(processBA,"SpritzTimer",(long) (_wordinterval));
_timerscreenorient.Initialize(processBA,"TimerScreenOrient",(long) (1000));
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * The start intent is not used; each start reloads the settings and brings main2 to the front.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
_read_data();
_main2vis = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main2.getObject()));
return "";
}
public static String  _show_hotspot() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _in_panel = null;
_in_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_in_panel.setObject((android.view.ViewGroup)(_statuspanel));
_in_panel.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Splits on single spaces only, so runs of spaces leave empty entries. For example, "a  b" becomes
 * ["a", "", "b"], and the tick skips the empty entry.
 */
public static String  _splittext(String _txt) throws Exception{
_words = anywheresoftware.b4a.keywords.Common.Regex.Split(" ",_txt);
return "";
}
/**
 * Splits the trimmed word around the pivot. For example, "reading" with pivot 2 gives "re", "a"
 * and "ding", and "Hi." with pivot 1 gives "H", "i" and ".". Any out-of-range substring, as with
 * an empty word, clears all three parts instead of throwing.
 */
public static String  _splitword(String _str) throws Exception{
_str = _str.trim();
try {
_str1 = _str.substring((int) (0),_getpivot(_str)).trim();
_str2 = _str.substring((int) (_getpivot(_str)),(int) (_getpivot(_str)+1)).trim();
_str3 = _str.substring((int) (_getpivot(_str)+1)).trim();
 } 
       catch (Exception e) {
			processBA.setLastException(e);_str1 = "";
_str2 = "";
_str3 = "";
 };
return "";
}
/**
 * Shows _words[_counter], schedules the next tick and advances the counter. At the end of the
 * text, or on any error, it resets to the first word with the play icon and stops. When the last
 * index is reached and another page exists, it asks for the next page with _proceedread set, so
 * reading resumes there.
 */
public static String  _spritztimer_tick() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cnvlbl1 = null;
anywheresoftware.b4a.objects.ImageViewWrapper _btnplay = null;
anywheresoftware.b4a.objects.LabelWrapper _mylabel1 = null;
anywheresoftware.b4a.objects.LabelWrapper _mylabel2 = null;
anywheresoftware.b4a.objects.LabelWrapper _mylabel3 = null;
anywheresoftware.b4a.keywords.constants.TypefaceWrapper _myfont = null;
float _l2len = 0f;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cnv1 = null;
anywheresoftware.b4a.objects.PanelWrapper _p2 = null;
long _px = 0L;
// Progress includes the word about to be shown. For example, _counter 49 of 200 words gives 25.
_percent = (long) (((_counter+1)*100)/(double)_words.length);
mostCurrent._main2._percent = _percent;
// landscape uses the height as reference for the progress bar
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width>anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Height) { 
_px = (long) (_percent*anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Height/(double)100);
 }else {
_px = (long) (_percent*anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width/(double)100);
 };
// With _counter past the last index the text is finished, and the else branch ends reading.
if (_counter<=_words.length-1) { 
// Only one blank or newline entry is skipped per tick. A skip at the last index moves _counter
// past the end, the lookup below throws and the catch ends reading.
if (_words[_counter].trim().length()==0 || _words[_counter].trim().equals("\n") || _words[_counter].trim().contains("\n \n")|| _words[_counter].equals("\\n")) { 
_counter = (int) (_counter+1);
 };
try {
_splitword(_words[_counter]);
// An empty pivot part means the entry had no visible letters. It is not drawn and is passed after
// 1 ms.
if (_str2.length()>0) { 
_cnvlbl1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cnvlbl1 = (anywheresoftware.b4a.objects.drawable.CanvasWrapper)(_ocanvas1);
_btnplay = new anywheresoftware.b4a.objects.ImageViewWrapper();
_btnplay.setObject((android.widget.ImageView)(_oicoplay));
_mylabel1 = new anywheresoftware.b4a.objects.LabelWrapper();
_mylabel2 = new anywheresoftware.b4a.objects.LabelWrapper();
_mylabel3 = new anywheresoftware.b4a.objects.LabelWrapper();
_mylabel1.setObject((android.widget.TextView)(_olabel1));
_mylabel2.setObject((android.widget.TextView)(_olabel2));
_mylabel3.setObject((android.widget.TextView)(_olabel3));
_mylabel1.setText(_str1.trim());
_myfont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_myfont.setObject(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets("Roboto-Regular.ttf"));
_l2len = 0f;
_l2len = _cnvlbl1.MeasureStringWidth(_str2.trim(),(android.graphics.Typeface)(_myfont.getObject()),(float) (33));
_mylabel2.setTextColor(_spritzcolor);
_mylabel2.SetLayout((int) ((anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (91))-_l2len/(double)2)),_mylabel1.getTop(),(int) (_l2len),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
_mylabel2.setText(_str2.trim());
_mylabel2.Invalidate();
_mylabel1.setLeft((int) (_mylabel2.getLeft()-_mylabel1.getWidth()));
_mylabel1.Invalidate();
_mylabel3.setLeft((int) (_mylabel2.getLeft()+_mylabel2.getWidth()));
_mylabel3.setText(_str3.trim());
_mylabel3.Invalidate();
_cnv1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cnv1 = (anywheresoftware.b4a.objects.drawable.CanvasWrapper)(_ocanvas1);
_p2 = new anywheresoftware.b4a.objects.PanelWrapper();
_p2.setObject((android.view.ViewGroup)(_olblpanel));
// _cnv1 is the same wrapper stored in _ocanvas1, so binding it to the label panel here also
// affects the canvas that _icoback_click uses.
_cnv1.Initialize((android.view.View)(_p2.getObject()));
_cnv1.DrawLine((float) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)),anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_cnv1.DrawLine((float) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)),_px*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)),_spritzcoloralpha,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_p2.Invalidate();
// The pause is chosen from the text after the pivot. At 150 ms per word with _pdelay 1, a word
// ending in "." waits 375 ms and one ending in "," waits 300 ms. A two-letter word such as "a."
// has its period in the pivot, so it gets no extra pause.
_spritztimer.setInterval(_wordinterval);
// longer pause after the end of a sentence
if (_mylabel3.getText().endsWith(".") || _mylabel3.getText().endsWith("!") || _mylabel3.getText().endsWith("?") || _mylabel3.getText().endsWith(":")) { 
_spritztimer.setInterval((long) (_wordinterval+_wordinterval*(_pdelay*1.5)));
 };
// shorter pause after a comma or semicolon
if (_mylabel3.getText().endsWith(",") || _mylabel3.getText().endsWith(";")) { 
_spritztimer.setInterval((long) (_wordinterval+_wordinterval*_pdelay));
 };
 }else {
_spritztimer.setInterval((long) (1));
 };
_counter = (int) (_counter+1);
mostCurrent._main2._counter = _counter;
// When the index reaches the last entry and more pages exist, _proceedread makes _updatetext press
// play after the next page loads.
if (_counter==_words.length-1 && _pagenum<_pages) { 
_proceedread = anywheresoftware.b4a.keywords.Common.True;
_iamreading = anywheresoftware.b4a.keywords.Common.False;
_iconext_click();
 };
_spritztimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e) {
			processBA.setLastException(e);_spritztimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_iamreading = anywheresoftware.b4a.keywords.Common.False;
_counter = (int) (0);
mostCurrent._main2._counter = _counter;
_btnplay = new anywheresoftware.b4a.objects.ImageViewWrapper();
_btnplay.setObject((android.widget.ImageView)(_oicoplay));
_btnplay.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"kitkat_play.png",(int) (34),(int) (34)).getObject()));
_cnv1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cnv1 = (anywheresoftware.b4a.objects.drawable.CanvasWrapper)(_ocanvas1);
_p2 = new anywheresoftware.b4a.objects.PanelWrapper();
_p2.setObject((android.view.ViewGroup)(_olblpanel));
_cnv1.DrawLine((float) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)),anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)),_spritzcoloralpha,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_p2.Invalidate();
_stopreading();
 };
 }else {
_spritztimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_iamreading = anywheresoftware.b4a.keywords.Common.False;
_counter = (int) (0);
mostCurrent._main2._counter = _counter;
_btnplay = new anywheresoftware.b4a.objects.ImageViewWrapper();
_btnplay.setObject((android.widget.ImageView)(_oicoplay));
_btnplay.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"kitkat_play.png",(int) (34),(int) (34)).getObject()));
_cnv1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cnv1 = (anywheresoftware.b4a.objects.drawable.CanvasWrapper)(_ocanvas1);
_p2 = new anywheresoftware.b4a.objects.PanelWrapper();
_p2.setObject((android.view.ViewGroup)(_olblpanel));
_cnv1.DrawLine((float) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)),anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)),_spritzcoloralpha,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_p2.Invalidate();
_stopreading();
 };
return "";
}
/**
 * Builds the overlay and adds it to the window manager, then publishes its views to the static
 * fields and shows the current word. Panel2 is the dark translucent window, 110 dip high. It holds
 * a white strip 70 dip high at y = 20 dip with the three word labels and the play and back icons,
 * plus the speed label, page label, close, window, next and previous icons and a spinner. Each
 * Initialize event name routes clicks to the matching _Click sub. It returns false if any step
 * throws.
 */
public static boolean  _starthotspotwindow(String _xanchor) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
Object _wm = null;
Object _param = null;
anywheresoftware.b4a.objects.PanelWrapper _p2 = null;
anywheresoftware.b4a.objects.PanelWrapper _p2lbl = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cnvlbl1 = null;
anywheresoftware.b4a.objects.LabelWrapper _mylabel1 = null;
anywheresoftware.b4a.objects.LabelWrapper _mylabel2 = null;
anywheresoftware.b4a.objects.LabelWrapper _mylabel3 = null;
anywheresoftware.b4a.objects.LabelWrapper _lblwpm = null;
anywheresoftware.b4a.objects.LabelWrapper _lblpagenum = null;
anywheresoftware.b4a.objects.ImageViewWrapper _btnplay = null;
anywheresoftware.b4a.objects.ImageViewWrapper _btnback = null;
anywheresoftware.b4a.objects.ImageViewWrapper _close = null;
anywheresoftware.b4a.objects.ImageViewWrapper _win = null;
anywheresoftware.b4a.objects.ImageViewWrapper _tmp = null;
anywheresoftware.b4a.objects.ImageViewWrapper _icoNext = null;
anywheresoftware.b4a.objects.ImageViewWrapper _icoPrev = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.keywords.constants.TypefaceWrapper _myfont = null;
anywheresoftware.b4a.objects.ProgressBarWrapper _prb = null;
float _l2len = 0f;
String _epubstrhelper = "";
int _oldyy = 0;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_wm = new Object();
_param = new Object();
_p2 = new anywheresoftware.b4a.objects.PanelWrapper();
_p2lbl = new anywheresoftware.b4a.objects.PanelWrapper();
_cnvlbl1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_mylabel1 = new anywheresoftware.b4a.objects.LabelWrapper();
_mylabel2 = new anywheresoftware.b4a.objects.LabelWrapper();
_mylabel3 = new anywheresoftware.b4a.objects.LabelWrapper();
_lblwpm = new anywheresoftware.b4a.objects.LabelWrapper();
_lblpagenum = new anywheresoftware.b4a.objects.LabelWrapper();
_btnplay = new anywheresoftware.b4a.objects.ImageViewWrapper();
_btnback = new anywheresoftware.b4a.objects.ImageViewWrapper();
_close = new anywheresoftware.b4a.objects.ImageViewWrapper();
_win = new anywheresoftware.b4a.objects.ImageViewWrapper();
_tmp = new anywheresoftware.b4a.objects.ImageViewWrapper();
_icoNext = new anywheresoftware.b4a.objects.ImageViewWrapper();
_icoPrev = new anywheresoftware.b4a.objects.ImageViewWrapper();
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_myfont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_prb = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_prb.Initialize(processBA,"prBar");
_prb.setIndeterminate(anywheresoftware.b4a.keywords.Common.True);
_prb.setVisible(anywheresoftware.b4a.keywords.Common.False);
_buttonsenabled = anywheresoftware.b4a.keywords.Common.True;
try {
_myfont.setObject(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets("Roboto-Regular.ttf"));
_p2lbl.Initialize(processBA,"lblPanel");
_p2lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_p2.Initialize(processBA,"Panel2");
_mylabel1.Initialize(processBA,"Label1");
_mylabel2.Initialize(processBA,"Label2");
_mylabel3.Initialize(processBA,"Label3");
// Placeholder text lets the pivot be measured and the labels positioned before the real word is
// set further down.
_mylabel1.setText("T");
_mylabel1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_mylabel1.setTextSize((float) (33));
_mylabel1.setTypeface((android.graphics.Typeface)(_myfont.getObject()));
// Fully transparent label backgrounds let the white strip and its frame lines show through.
_mylabel1.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (255),(int) (255),(int) (255)));
_mylabel1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_mylabel2.setText("e");
_mylabel2.setTextColor(_spritzcolor);
_mylabel2.setTextSize((float) (33));
_mylabel2.setTypeface((android.graphics.Typeface)(_myfont.getObject()));
_mylabel2.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (255),(int) (255),(int) (255)));
_mylabel2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
_mylabel3.setText("st");
_mylabel3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_mylabel3.setTextSize((float) (33));
_mylabel3.setTypeface((android.graphics.Typeface)(_myfont.getObject()));
_mylabel3.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (255),(int) (255),(int) (255)));
_mylabel3.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_p2.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (218),(int) (66),(int) (66),(int) (66)));
_p2.setTag((Object)("Panel2"));
_p2.AddView((android.view.View)(_p2lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
_lblwpm.Initialize(processBA,"lblWPM");
_lblwpm.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_lblwpm.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_lblwpm.setText(BA.NumberToString(_mywpm)+" wpm");
_p2.AddView((android.view.View)(_lblwpm.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18)));
_lblpagenum.Initialize(processBA,"lblPagenum");
_lblpagenum.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_lblpagenum.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// With no file open in main2 the local name is cleared, so the page label shows only "p. n/m".
if ((mostCurrent._main2._myfilename).equals("")) { 
_myfilename = "";};
_epubstrhelper = "";
// Epub chapters are shown one lower than stored. For example, chapter 3 of 10 appears as "ch. 2/9
// ch.p. ".
if (_myfilename.toLowerCase().endsWith(".epub")) { 
_epubstrhelper = "ch. "+BA.NumberToString(_epubchapternum-1)+"/"+BA.NumberToString(_epubnumchapters-1)+"  ch.p. ";};
// Other extensions keep an empty prefix, so only the page numbers follow the name.
if (_myfilename.toLowerCase().endsWith(".pdf") || _myfilename.toLowerCase().endsWith(".txt") || _myfilename.equals("")) { 
_epubstrhelper = "p. ";};
// Names over 30 characters keep their first 29 plus "...". For example, a 40-character name
// becomes 29 characters, then "...  p. 3/12".
if (_myfilename.length()>30) { 
_lblpagenum.setText(_myfilename.substring((int) (0),(int) (29))+"...  "+_epubstrhelper+BA.NumberToString(_pagenum)+"/"+BA.NumberToString(_pages));
 }else {
_lblpagenum.setText(_myfilename+"  "+_epubstrhelper+BA.NumberToString(_pagenum)+"/"+BA.NumberToString(_pages));
 };
_p2.AddView((android.view.View)(_lblpagenum.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)),anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18)));
_p2lbl.AddView((android.view.View)(_mylabel1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
_p2lbl.AddView((android.view.View)(_mylabel2.getObject()),(int) (_mylabel1.getLeft()+_mylabel1.getWidth()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
_p2lbl.AddView((android.view.View)(_mylabel3.getObject()),(int) (_mylabel2.getLeft()+_mylabel2.getLeft()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
_btnplay.Initialize(processBA,"icoPlay");
_btnplay.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"kitkat_play.png",(int) (34),(int) (34)).getObject()));
// The play icon sits 38 dip from the right edge and the back icon 83 dip. _updatelayout2 repeats
// these offsets after rotation.
_p2lbl.AddView((android.view.View)(_btnplay.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (38)))),(int) ((_p2lbl.getHeight()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (17)))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (34)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (34)));
_btnback.Initialize(processBA,"icoBack");
_btnback.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"kitkat_back_play.png",(int) (34),(int) (34)).getObject()));
_p2lbl.AddView((android.view.View)(_btnback.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (83)))),(int) ((_p2lbl.getHeight()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (17)))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (34)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (34)));
_btnback.setVisible(anywheresoftware.b4a.keywords.Common.False);
_cnvlbl1.Initialize((android.view.View)(_p2lbl.getObject()));
_l2len = 0f;
// The measured pivot width sets the pivot label width, and centring on 91 dip lines the letter up
// with the tick marks drawn at x = 90 dip below.
_l2len = (float) (_cnvlbl1.MeasureStringWidth(_mylabel2.getText(),(android.graphics.Typeface)(_myfont.getObject()),(float) (33))*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_mylabel2.SetLayout((int) ((anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (91))-_l2len/(double)2)),_mylabel1.getTop(),(int) (_l2len),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
_mylabel2.Invalidate();
_mylabel1.SetLayout((int) (_mylabel2.getLeft()-_mylabel1.getWidth()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_mylabel1.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
_mylabel3.SetLayout((int) (_mylabel2.getLeft()+_mylabel2.getWidth()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width-_mylabel1.getWidth()-_mylabel2.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
_mylabel1.Invalidate();
_mylabel2.Invalidate();
_mylabel3.Invalidate();
// Black lines at 4 and 66 dip frame the word. Short vertical ticks at 90 dip mark the pivot column
// from above and below.
_cnvlbl1.DrawLine((float) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_cnvlbl1.DrawLine((float) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (66)),anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (66)),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_cnvlbl1.DrawLine((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (11))),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_cnvlbl1.DrawLine((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (59))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (66))),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_p2lbl.Invalidate();
_close.Initialize(processBA,"icoClose");
_close.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icowindowclose_180x90.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))).getObject()));
_p2.AddView((android.view.View)(_close.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (22)));
_win.Initialize(processBA,"icoWindow");
_win.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icowindow_180x90.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))).getObject()));
_p2.AddView((android.view.View)(_win.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (22)));
// The close icon (W − 45 dip) and the window icon (W − 90 dip, 48 dip wide) overlap by 3 dip.
// Bringing close to the front gives it that strip.
_close.BringToFront();
_r.Target = (Object)(_p2.getObject());
_r.SetOnTouchListener(processBA,"Panel2_OnTouch");
_icoNext.Initialize(processBA,"icoNext");
_icoNext.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"kitkat_page_next_bright2.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))).getObject()));
_p2.AddView((android.view.View)(_icoNext.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (89)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (22)));
_icoPrev.Initialize(processBA,"icoPrev");
_icoPrev.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"kitkat_page_prev_bright2.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))).getObject()));
_p2.AddView((android.view.View)(_icoPrev.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (89)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (22)));
_p2.AddView((android.view.View)(_prb.getObject()),(int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
// main2 is asked to hide before the overlay is added, so the two are not shown together.
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main2.getObject()),"HideMe");
_r.Target = _r.GetContext(processBA);
_wm = _r.RunMethod2("getSystemService","window","java.lang.String");
_oldyy = 0;
_oldyy = _oldy;
// keep a custom position inside the screen bounds
if (_custpos==anywheresoftware.b4a.keywords.Common.True) { 
// Clamps the saved drag offset to the screen. x stays within ±(W/2 − 64 dip) on the left and W/2 −
// 70 dip on the right, and y likewise with the height. For example, a height of 1920 px at 3×
// density limits y to −768 through 750.
if (_oldx>anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))) { 
_oldx = (int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));};
if (_oldx<(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64)))*-1) { 
_oldx = (int) ((anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64)))*-1);};
if (_oldy<(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Height/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64)))*-1) { 
_oldy = (int) ((anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Height/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64)))*-1);};
if (_oldy>anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Height/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))) { 
_oldy = (int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Height/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));};
_oldyy = _oldy;
 };
_oldx = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width;
_oldy = _oldyy;
// full-width overlay window
_param = (Object)(_r.CreateObject2("android.view.WindowManager$LayoutParams",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width),(Object)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110))),(Object)(0),(Object)(_oldyy),(Object)(android.view.WindowManager.LayoutParams.TYPE_SYSTEM_ALERT),(Object)(328520),(Object)(android.graphics.PixelFormat.TRANSLUCENT)},new String[]{"java.lang.int","java.lang.int","java.lang.int","java.lang.int","java.lang.int","java.lang.int","java.lang.int"}));
_r.Target = _wm;
// addView runs after all children exist, so the window is shown complete.
_r.RunMethod4("addView",new Object[]{_p2.getObject(),_param},new String[]{"android.view.View","android.view.ViewGroup$LayoutParams"});
_r.Target = (Object)(_p2.getObject());
_r.SetOnTouchListener(processBA,"Panel2_OnTouch");
// Kept for _updatelayout, _updatelayout2 and _killme, which must address the same window manager
// that added the panel.
_old_cwm = _wm;
// Publishing the views must follow their creation: the tick, click and layout subs cast these
// fields back to views and fail on placeholder Objects.
_panel2object(_p2.getObject());
_lblpanelobject(_p2lbl.getObject());
_label1object(_mylabel1.getObject());
_label2object(_mylabel2.getObject());
_label3object(_mylabel3.getObject());
_canvas1object(_cnvlbl1);
_icoplayobject(_btnplay.getObject());
_icobackobject(_btnback.getObject());
_icowindowobject(_win.getObject());
_icocloseobject(_close.getObject());
_lblwpmobject(_lblwpm.getObject());
_lblpagenumobject(_lblpagenum.getObject());
_prbarobject(_prb.getObject());
_iconextobject(_icoNext.getObject());
_iamrunning = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._main2._counter = _counter;
// If _counter is outside _words, for example with the empty array from process start, this throws
// and the method returns false.
_splitword(_words[_counter]);
_mylabel1.setText(_str1.trim());
_l2len = _cnvlbl1.MeasureStringWidth(_str2.trim(),(android.graphics.Typeface)(_myfont.getObject()),(float) (33));
_mylabel2.SetLayout((int) ((anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (91))-_l2len/(double)2)),_mylabel1.getTop(),(int) (_l2len),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
_mylabel2.setText(_str2.trim());
_mylabel2.Invalidate();
_mylabel1.setLeft((int) (_mylabel2.getLeft()-_mylabel1.getWidth()));
_mylabel1.Invalidate();
_mylabel3.setLeft((int) (_mylabel2.getLeft()+_mylabel2.getWidth()));
_mylabel3.setText(_str3.trim());
_mylabel3.Invalidate();
_p2 = new anywheresoftware.b4a.objects.PanelWrapper();
_p2.setObject((android.view.ViewGroup)(_olblpanel));
_p2.Invalidate();
// Baseline for TimerScreenOrient. A later width change is treated as a rotation.
_oldwidth = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width;
// a URL is still being loaded: show the progress bar instead of the word
if (_mytext.toLowerCase().startsWith("http://") || _mytext.toLowerCase().startsWith("https://")) { 
_mylabel1.setVisible(anywheresoftware.b4a.keywords.Common.False);
_mylabel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
_mylabel3.setVisible(anywheresoftware.b4a.keywords.Common.False);
_prb.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
_prb.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// main2's LockScreenOrient runs once the overlay is up.
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main2.getObject()),"LockScreenOrient");
return anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e) {
			processBA.setLastException(e);
return false;
 }
}
/**
 * Computes the per-word delay and enables the word timer. The timer's interval is not changed
 * here; the tick resets it from _wordinterval after each word. For example, 250 wpm gives 240 ms.
 * KeepAlive(true) keeps the screen on and bright until _stopreading releases it.
 */
public static String  _startreading() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneWakeState _wl = null;
_wordinterval = (int) (60000/(double)_mywpm);
_spritztimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_iamreading = anywheresoftware.b4a.keywords.Common.True;
_wl = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
_wl.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Releases the keep-alive taken by _startreading and stops the word timer. It is safe to call when
 * not reading.
 */
public static String  _stopreading() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneWakeState _wl = null;
_spritztimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_iamreading = anywheresoftware.b4a.keywords.Common.False;
_wl = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
_wl.ReleaseKeepAlive();
return "";
}
public static String  _timerscreenorient_tick() throws Exception{
anywheresoftware.b4a.objects.ProgressBarWrapper _prb = null;
// screen width changed: the orientation was rotated
if (_oldwidth!=anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width) { 
_timerscreenorient.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_stopreading();
_prb = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_prb.setObject((android.widget.ProgressBar)(_oprbar));
_prb.setVisible(anywheresoftware.b4a.keywords.Common.True);
_restartme = anywheresoftware.b4a.keywords.Common.True;
_closeapp = anywheresoftware.b4a.keywords.Common.False;
_main2vis = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._main2._sharedhtml = anywheresoftware.b4a.keywords.Common.False;
_opendbyfloatreader = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main2.getObject()));
// The activity start is asynchronous, so the spinner is hidden again as soon as the request is
// made.
_prb.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Moves the overlay vertically. After a drag the touch position is turned into an offset by adding
 * the last offset and subtracting 80 px. For example, a touch at y = 100 with _oldy 200 gives 220.
 * Both axes are clamped, but only y reaches the window parameters; x is kept in _oldx. The new
 * offsets are stored only when the window was updated.
 */
public static String  _updatelayout(int _x,int _y) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
Object _param = null;
_buttonsenabled = anywheresoftware.b4a.keywords.Common.True;
if (_panelmoved==anywheresoftware.b4a.keywords.Common.True) { 
_panelmoved = anywheresoftware.b4a.keywords.Common.False;
_x = (int) (_x+_oldx);
_y = (int) (_y+_oldy-80);
 };
if (_x>anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))) { 
_x = (int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));};
if (_x<(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64)))*-1) { 
_x = (int) ((anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64)))*-1);};
// The vertical limit here is ±(H/2 − 60 dip), slightly looser than the 64 and 70 dip limits used
// when the window is created.
if (_y>anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Height/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))) { 
_y = (int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Height/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));};
if (_y<-((anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Height/(double)2))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))) { 
_y = (int) (-anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Height/(double)2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));};
// An x or y of exactly −1 skips the window update and leaves the stored offsets unchanged.
if (_x!=-1 && _y!=-1) { 
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_param = new Object();
_param = (Object)(_r.CreateObject2("android.view.WindowManager$LayoutParams",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width),(Object)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110))),(Object)(0),(Object)(_y),(Object)(android.view.WindowManager.LayoutParams.TYPE_SYSTEM_ALERT),(Object)(328520),(Object)(android.graphics.PixelFormat.TRANSLUCENT)},new String[]{"java.lang.int","java.lang.int","java.lang.int","java.lang.int","java.lang.int","java.lang.int","java.lang.int"}));
_r.Target = _old_cwm;
_r.RunMethod4("updateViewLayout",new Object[]{_statuspanel,_param},new String[]{"android.view.View","android.view.ViewGroup$LayoutParams"});
_oldx = _x;
_oldy = _y;
 };
return "";
}
/**
 * Does the same move as _updatelayout, then rebuilds everything that depends on the screen width.
 * It resizes the panel, repaints it white, widens the after-pivot label and re-anchors the icons
 * to the new right edge. It redraws the frame lines with the pivot ticks at the pivot label's
 * centre and records the width so TimerScreenOrient does not fire again.
 */
public static String  _updatelayout2(int _x,int _y) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
Object _param = null;
anywheresoftware.b4a.objects.ImageViewWrapper _btnback = null;
anywheresoftware.b4a.objects.ImageViewWrapper _btnplay = null;
anywheresoftware.b4a.objects.ImageViewWrapper _close = null;
anywheresoftware.b4a.objects.ImageViewWrapper _win = null;
anywheresoftware.b4a.objects.ImageViewWrapper _icoNext = null;
anywheresoftware.b4a.objects.LabelWrapper _mylabel3 = null;
anywheresoftware.b4a.objects.LabelWrapper _mylabel2 = null;
anywheresoftware.b4a.objects.LabelWrapper _lblpagenum = null;
anywheresoftware.b4a.objects.PanelWrapper _p2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cnv1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _prog = null;
_buttonsenabled = anywheresoftware.b4a.keywords.Common.True;
if (_panelmoved==anywheresoftware.b4a.keywords.Common.True) { 
_panelmoved = anywheresoftware.b4a.keywords.Common.False;
_x = (int) (_x+_oldx);
_y = (int) (_y+_oldy-80);
 };
if (_x>anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))) { 
_x = (int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));};
if (_x<(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64)))*-1) { 
_x = (int) ((anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64)))*-1);};
if (_y>anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Height/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))) { 
_y = (int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Height/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));};
if (_y<-((anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Height/(double)2))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))) { 
_y = (int) (-anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Height/(double)2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));};
if (_x!=-1 && _y!=-1) { 
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_param = new Object();
_param = (Object)(_r.CreateObject2("android.view.WindowManager$LayoutParams",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width),(Object)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110))),(Object)(0),(Object)(_y),(Object)(android.view.WindowManager.LayoutParams.TYPE_SYSTEM_ALERT),(Object)(328520),(Object)(android.graphics.PixelFormat.TRANSLUCENT)},new String[]{"java.lang.int","java.lang.int","java.lang.int","java.lang.int","java.lang.int","java.lang.int","java.lang.int"}));
_r.Target = _old_cwm;
_r.RunMethod4("updateViewLayout",new Object[]{_statuspanel,_param},new String[]{"android.view.View","android.view.ViewGroup$LayoutParams"});
_oldx = _x;
_oldy = _y;
 };
_btnback = new anywheresoftware.b4a.objects.ImageViewWrapper();
_btnplay = new anywheresoftware.b4a.objects.ImageViewWrapper();
_close = new anywheresoftware.b4a.objects.ImageViewWrapper();
_win = new anywheresoftware.b4a.objects.ImageViewWrapper();
_icoNext = new anywheresoftware.b4a.objects.ImageViewWrapper();
_mylabel3 = new anywheresoftware.b4a.objects.LabelWrapper();
_mylabel2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lblpagenum = new anywheresoftware.b4a.objects.LabelWrapper();
_p2 = new anywheresoftware.b4a.objects.PanelWrapper();
_cnv1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_p2.setObject((android.view.ViewGroup)(_olblpanel));
_cnv1 = (anywheresoftware.b4a.objects.drawable.CanvasWrapper)(_ocanvas1);
_btnback.setObject((android.widget.ImageView)(_oicoback));
_btnplay.setObject((android.widget.ImageView)(_oicoplay));
_close.setObject((android.widget.ImageView)(_oicoclose));
_win.setObject((android.widget.ImageView)(_oicowindow));
_icoNext.setObject((android.widget.ImageView)(_oiconext));
_mylabel3.setObject((android.widget.TextView)(_olabel3));
_mylabel2.setObject((android.widget.TextView)(_olabel2));
_lblpagenum.setObject((android.widget.TextView)(_olblpagenum));
_prog = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_p2.setWidth(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width);
_p2.Invalidate();
_cnv1.Initialize((android.view.View)(_p2.getObject()));
_prog.Initialize((int) (0),(int) (0),_p2.getWidth(),_p2.getHeight());
// A filled white rectangle over the whole panel erases the old frame and progress line before they
// are redrawn at the new width.
_cnv1.DrawRect(_prog.getObject(),anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.True,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
_mylabel3.setWidth((int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width-_mylabel3.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
_btnplay.setLeft((int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (38))));
_btnback.setLeft((int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (83))));
_close.setLeft((int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45))));
_win.setLeft((int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90))));
// After rotation the next icon is placed 10 dip left of the close icon, not at the fixed W − 55
// dip used on creation.
_icoNext.setLeft((int) (_close.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_lblpagenum.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)),(int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18)));
_cnv1.DrawLine((float) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),_p2.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_cnv1.DrawLine((float) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (66)),_p2.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (66)),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
// The ticks follow the pivot label's centre (left + width / 2) rather than the fixed 90 dip used
// on creation.
_cnv1.DrawLine((float) (_mylabel2.getLeft()+_mylabel2.getWidth()/(double)2),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(float) (_mylabel2.getLeft()+_mylabel2.getWidth()/(double)2),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (11))),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_cnv1.DrawLine((float) (_mylabel2.getLeft()+_mylabel2.getWidth()/(double)2),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (59))),(float) (_mylabel2.getLeft()+_mylabel2.getWidth()/(double)2),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (66))),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_oldwidth = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width;
return "";
}
/**
 * Loads the text in _mytext into the overlay. It splits it into _words, shows the first word,
 * clears the progress line and rebuilds the page label. It enables the buttons again after a page
 * change. A URL is treated as text still loading: the spinner stays up and the labels keep their
 * visibility.
 */
public static String  _updatetext() throws Exception{
anywheresoftware.b4a.objects.ProgressBarWrapper _prb = null;
anywheresoftware.b4a.objects.LabelWrapper _mylabel1 = null;
anywheresoftware.b4a.objects.LabelWrapper _mylabel2 = null;
anywheresoftware.b4a.objects.LabelWrapper _mylabel3 = null;
anywheresoftware.b4a.objects.LabelWrapper _lblpagenum = null;
anywheresoftware.b4a.objects.PanelWrapper _p2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cnvlbl1 = null;
anywheresoftware.b4a.keywords.constants.TypefaceWrapper _myfont = null;
float _l2len = 0f;
String _epubstrhelper = "";
_counter = (int) (0);
_percent = (long) (((_counter+1)*100)/(double)_words.length);
mostCurrent._main2._percent = _percent;
_iamreading = anywheresoftware.b4a.keywords.Common.False;
// Splitting must come before _words[_counter] is read below, since _words then belongs to the new
// page.
_splittext(_mytext);
_prb = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_mylabel1 = new anywheresoftware.b4a.objects.LabelWrapper();
_mylabel2 = new anywheresoftware.b4a.objects.LabelWrapper();
_mylabel3 = new anywheresoftware.b4a.objects.LabelWrapper();
_lblpagenum = new anywheresoftware.b4a.objects.LabelWrapper();
_p2 = new anywheresoftware.b4a.objects.PanelWrapper();
_p2.setObject((android.view.ViewGroup)(_olblpanel));
_cnvlbl1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
// The canvas is bound to the label panel again so the white line at 70 dip clears the previous
// page's progress.
_cnvlbl1.Initialize((android.view.View)(_p2.getObject()));
_cnvlbl1.DrawLine((float) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)),anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_mylabel1.setObject((android.widget.TextView)(_olabel1));
_mylabel2.setObject((android.widget.TextView)(_olabel2));
_mylabel3.setObject((android.widget.TextView)(_olabel3));
_lblpagenum.setObject((android.widget.TextView)(_olblpagenum));
_splitword(_words[_counter]);
_prb.setObject((android.widget.ProgressBar)(_oprbar));
_prb.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (_mytext.toLowerCase().startsWith("http://") || _mytext.toLowerCase().startsWith("https://")) { 
_prb.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
_mylabel1.setVisible(anywheresoftware.b4a.keywords.Common.True);
_mylabel2.setVisible(anywheresoftware.b4a.keywords.Common.True);
_mylabel3.setVisible(anywheresoftware.b4a.keywords.Common.True);
_prb.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
_mylabel1.setText(_str1.trim());
_myfont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_myfont.setObject(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets("Roboto-Regular.ttf"));
_l2len = 0f;
_l2len = _cnvlbl1.MeasureStringWidth(_str2.trim(),(android.graphics.Typeface)(_myfont.getObject()),(float) (33));
_mylabel2.SetLayout((int) ((anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (91))-_l2len/(double)2)),_mylabel1.getTop(),(int) (_l2len),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
_mylabel2.setText(_str2.trim());
_mylabel2.Invalidate();
_mylabel1.setLeft((int) (_mylabel2.getLeft()-_mylabel1.getWidth()));
_mylabel1.Invalidate();
_mylabel3.setLeft((int) (_mylabel2.getLeft()+_mylabel2.getWidth()));
_mylabel3.setText(_str3.trim());
_mylabel3.Invalidate();
_p2.Invalidate();
if ((mostCurrent._main2._myfilename).equals("")) { 
_myfilename = "";};
_epubstrhelper = "";
if (_myfilename.toLowerCase().endsWith(".epub")) { 
_epubstrhelper = "ch. "+BA.NumberToString(_epubchapternum-1)+"/"+BA.NumberToString(_epubnumchapters-1)+"  ch.p. ";};
if (_myfilename.toLowerCase().endsWith(".pdf") || _myfilename.toLowerCase().endsWith(".txt") || _myfilename.equals("")) { 
_epubstrhelper = "p. ";};
if (_myfilename.length()>30) { 
_lblpagenum.setText(_myfilename.substring((int) (0),(int) (29))+"...  "+_epubstrhelper+BA.NumberToString(_pagenum)+"/"+BA.NumberToString(_pages));
 }else {
_lblpagenum.setText(_myfilename+"  "+_epubstrhelper+BA.NumberToString(_pagenum)+"/"+BA.NumberToString(_pages));
 };
_oldwidth = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA).Width;
_nextclicked = anywheresoftware.b4a.keywords.Common.False;
_prevclicked = anywheresoftware.b4a.keywords.Common.False;
// End of a page change started by next or previous: the flags are reset and the buttons work
// again.
_buttonsenabled = anywheresoftware.b4a.keywords.Common.True;
// continue reading automatically after a page change
if (_proceedread==anywheresoftware.b4a.keywords.Common.True) { 
_proceedread = anywheresoftware.b4a.keywords.Common.False;
// After the 800 ms pause, play is pressed. _iamreading was set false above, so the click starts
// reading instead of toggling it off.
_wait((int) (800));
_icoplay_click();
 };
return "";
}
/**
 * Stores the deadline in _ti and loops on the clock without sleeping. The calling thread does
 * nothing else until that many milliseconds have passed.
 */
public static String  _wait(int _millis) throws Exception{
// busy wait
_ti = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()+_millis);
while (!(anywheresoftware.b4a.keywords.Common.DateTime.getNow()>=_ti)) {
 }
;
return "";
}
public static String  _write_data() throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _raf = null;
String _s = "";
_raf = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
// settings are stored as values separated by "@CRLF@"
_s = "";
_s = BA.NumberToString(_mywpm)+"@CRLF@";
_s = _s+BA.ObjectToString(_dimmer)+"@CRLF@";
_s = _s+BA.NumberToString(_counter)+"@CRLF@";
_s = _s+BA.NumberToString(_oldy)+"@CRLF@";
_s = _s+BA.ObjectToString(mostCurrent._main2._marker)+"@CRLF@";
_s = _s+BA.ObjectToString(mostCurrent._main2._demomsgshown)+"@CRLF@";
_s = _s+mostCurrent._main2._myfilepath+"@CRLF@";
_s = _s+mostCurrent._main2._myfilename+"@CRLF@";
_s = _s+BA.NumberToString(mostCurrent._main2._pdfv_pagenum)+"@CRLF@";
_s = _s+BA.NumberToString(mostCurrent._main2._zl)+"@CRLF@";
_s = _s+BA.NumberToString(mostCurrent._main2._pagecounter)+"@CRLF@";
_s = _s+BA.NumberToString(mostCurrent._main2._mkepubchapternum)+"@CRLF@";
_s = _s+BA.NumberToString(mostCurrent._main2._pdelay)+"@CRLF@";
_s = _s+BA.NumberToString(_inactivityperiod)+"@CRLF@";
_s = _s+BA.ObjectToString(mostCurrent._main2._hideafterinact)+"@CRLF@";
_s = _s+BA.NumberToString(mostCurrent._main2._spritzcolor)+"@CRLF@";
_s = _s+BA.NumberToString(mostCurrent._main2._spritzcoloralpha)+"@CRLF@";
_s = _s+BA.NumberToString(mostCurrent._main2._dimvalue)+"@CRLF@";
// Opened for writing and written at the start position, so each save replaces the string that
// _read_data reads from that same position.
_raf.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"initData.dat",anywheresoftware.b4a.keywords.Common.False);
_raf.WriteObject((Object)(_s),anywheresoftware.b4a.keywords.Common.True,_raf.CurrentPosition);
_raf.Close();
return "";
}
}
