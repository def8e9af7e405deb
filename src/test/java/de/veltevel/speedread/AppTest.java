/*
 * Runs Robolectric tests that drive the whole app through Device: each test builds a fresh Device,
 * launches or shares a text, and lets the main looper run. Assertions read srvreader's overlay
 * views and static fields, with the shown word written as left[middle]right by Device.word(). Time
 * passes only through Device.idle, so the word timing is fixed. One test serves a page from a
 * local HTTP server, and another answers a dialog from a second thread.
 */
package de.veltevel.speedread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The jobs of the app, each from main's start through main2 and srvreader, as Android runs them. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * The text color the overlay's middle label is expected to have before any color setting is
	 * changed.
	 */
	static final String SPRITZ = "#FFFF4C00";

	/**
	 * The intent that Device recorded last, as its string form.
	 */
	static String last(Device d) {
		return d.started.get(d.started.size() - 1).toString();
	}

	static boolean visible(Object view) {
		return ((View) view).getVisibility() == View.VISIBLE;
	}

	/**
	 * Formats the label's ARGB text color as eight hex digits, the same form as SPRITZ.
	 */
	static String color(Object label) {
		return String.format("#%08X", ((TextView) label).getCurrentTextColor());
	}

	@Test
	public void launchFromLauncherShowsHelpTextAndReturnsToLauncher() {
		Device d = new Device(Device.ENGINE).launch();
		assertEquals("Starting Speed Read...", ShadowToast.getTextOfLatestToast());
		assertTrue(d.started.toString().contains("cmp=veltevel.freePdf2Txt/.Pdf2TxtActivity"));
		assertTrue(((View) srvreader._statuspanel).isAttachedToWindow());
		assertEquals("'S[p]eed", Device.word());
		assertEquals("400 wpm", Device.text(srvreader._olblwpm));
		assertTrue(Device.text(srvreader._olblpagenum).endsWith("p. 1/1"));
		assertTrue(last(d).contains("cat=[android.intent.category.HOME]"));
		assertEquals(null, main2.mostCurrent);
		// only Speed Read's own task is listed, as on recent Android: the launcher is where it returns
		d = new Device(Device.ENGINE);
		android.app.ActivityManager am = d.app.getSystemService(android.app.ActivityManager.class);
		// Keeps only the first task, the app's own, so the launcher is not in the list, and the
		// app still returns to the home screen.
		shadowOf(am).setTasks(new java.util.ArrayList<>(am.getRunningTasks(2).subList(0, 1)));
		d.launch();
		assertEquals("'S[p]eed", Device.word());
		assertTrue(last(d).contains("cat=[android.intent.category.HOME]"));
	}

	/**
	 * Sleeps in real time, for the dialog thread and Device.await; an interrupt is rethrown
	 * unchecked.
	 */
	static void pause(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	@Test
	public void launchWithoutEngineOffersPlayStoreAndEnds() throws Exception {
		Device d = new Device();
		String[] seen = new String[3];
		// Polls up to 1000 times at 10 ms for the dialog to show, then on the main looper records
		// its title, the neutral button's text and whether both other buttons are hidden, and
		// clicks the neutral button.
		Thread user = new Thread(() -> {
			for (int i = 0; i < 1000 && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()); i++)
				pause(10);
			new Handler(Looper.getMainLooper()).post(() -> {
				AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
				seen[0] = String.valueOf(shadowOf(dialog).getTitle());
				seen[1] = dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString();
				seen[2] = String.valueOf(dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility() == View.GONE
						&& dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() == View.GONE);
				dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
			});
		});
		user.start();
		d.launch();
		user.join();
		// Runs the click that the thread posted, which may be still pending after join returns.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("'Speed Read' PDF support", seen[0]);
		assertEquals("Link to Play Store", seen[1]);
		assertEquals("true", seen[2]);
		// Index 1 is the second intent started, the one the neutral button opened.
		Intent store = d.started.get(1);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=veltevel.freePdf2Txt", store.getDataString());
		assertTrue(d.ended());
	}

	@Test
	public void sharedTextIsRead() {
		new Device(Device.ENGINE).share("Wonderful shared words");
		assertEquals("Wo[n]derful", Device.word());
	}

	@Test
	public void sharedUrlIsDownloadedAndRead() throws Exception {
		// Port 0 lets the system pick a free port, which is read back for the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/page", x -> {
			byte[] body = "<html><body><p>Downloaded <b>page</b> text</p><p>Second part</p></body></html>".getBytes(StandardCharsets.UTF_8);
			x.sendResponseHeaders(200, body.length);
			x.getResponseBody().write(body);
			x.close();
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/page";
			Device d = new Device(Device.ENGINE).share(url);
			// The download ends on another thread, so await polls until the progress bar is
			// hidden.
			d.await(() -> !visible(srvreader._oprbar));
			assertEquals("Dow[n]loaded", Device.word());
			// a paragraph's break separates words: the next paragraph's first word is read on its own
			d.click(srvreader._oicoplay);
			java.util.Set<String> read = new java.util.HashSet<>();
			// 150 steps of 10 ms each give 1.5 s of looper time, collecting every word shown.
			for (int i = 0; i < 150; i++, d.idle(10))
				read.add(Device.word());
			assertTrue(read.toString(), read.contains("p[a]ge") && read.contains("Se[c]ond"));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void playAdvancesAtWpmRateAndPauseShowsBack() {
		Device d = new Device(Device.ENGINE).share("alpha beta gamma delta");
		assertEquals(SPRITZ, color(srvreader._olabel2));
		d.click(srvreader._oicoplay);
		d.idle(140);
		assertEquals("a[l]pha", Device.word());
		d.idle(10);
		assertEquals("b[e]ta", Device.word());
		long percent = srvreader._percent;
		d.idle(150);
		assertEquals("g[a]mma", Device.word());
		assertTrue(srvreader._percent > percent);
		d.click(srvreader._oicoplay);
		assertTrue(visible(srvreader._oicoback));
		d.idle(1000);
		assertEquals("g[a]mma", Device.word());
		d.click(srvreader._oicoplay);
		d.idle(2000);
		assertFalse(srvreader._iamreading);
		assertEquals(0, srvreader._counter);
	}

	@Test
	public void backShowsThePreviousWord() {
		Device d = new Device(Device.ENGINE).share("alpha beta gamma delta");
		d.click(srvreader._oicoplay).idle(300);
		d.click(srvreader._oicoplay);
		assertEquals("g[a]mma", Device.word());
		// reading stands on the word after the one shown: one step back is the word shown
		assertEquals(3, srvreader._counter);
		d.click(srvreader._oicoback);
		assertEquals(2, srvreader._counter);
		assertEquals("g[a]mma", Device.word());
		d.click(srvreader._oicoback);
		assertEquals("b[e]ta", Device.word());
	}

	static String longText() {
		// Appends "word0 ", "word1 " and so on until the text is at least 4500 characters long,
		// which the paging test expects to fill three pages.
		StringBuilder sb = new StringBuilder();
		for (int i = 0; sb.length() < 4500; i++)
			sb.append("word").append(i).append(' ');
		return sb.toString();
	}

	@Test
	public void pagesChangeByIconsAndAtPageEnd() {
		Device d = new Device(Device.ENGINE).share(longText());
		assertTrue(Device.text(srvreader._olblpagenum).endsWith("p. 1/3"));
		d.click(srvreader._oiconext);
		assertTrue(Device.text(srvreader._olblpagenum).endsWith("p. 2/3"));
		assertEquals(srvreader._texthandle._textpages[1], srvreader._mytext);
		// After a page turn, main2 has hidden itself again.
		assertEquals(null, main2.mostCurrent);
		d.click(srvreader._oiconext);
		d.click(srvreader._oiconext);
		assertTrue(Device.text(srvreader._olblpagenum).endsWith("p. 3/3"));
		d.click(Device.prev());
		assertTrue(Device.text(srvreader._olblpagenum).endsWith("p. 2/3"));
		// the end of a page turns to the next one and reads on
		srvreader._counter = srvreader._words.length - 3;
		d.click(srvreader._oicoplay).idle(1000);
		assertTrue(Device.text(srvreader._olblpagenum).endsWith("p. 3/3"));
		assertTrue(srvreader._iamreading);
	}

	@Test
	public void windowIconBringsMain2WithTheText() {
		Device d = new Device(Device.ENGINE).share("text for the window");
		d.click(srvreader._oicowindow);
		assertTrue(d.top.get() instanceof main2);
		assertFalse(d.top.get().isFinishing());
		assertEquals(srvreader._mytext, main2.mostCurrent._lbltext.getText());
	}

	@Test
	public void closeRemovesOverlayStopsServiceAndEnds() {
		Device d = new Device(Device.ENGINE).share("text to close");
		View panel = (View) srvreader._statuspanel;
		d.click(srvreader._oicoclose);
		assertFalse(panel.isAttachedToWindow());
		assertTrue(shadowOf(d.service.get()).isStoppedBySelf());
		assertTrue(d.ended());
		assertTrue(new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "initData.dat").length() > 0);
	}

	static void touch(View v, int action, float x, float y) {
		// Sends one MotionEvent with the action at x, y to the view.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void dragMovesTheOverlayInsideTheScreen() {
		new Device(Device.ENGINE).share("drag me");
		View panel = (View) srvreader._statuspanel;
		int h = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().heightPixels;
		touch(panel, MotionEvent.ACTION_DOWN, 50, 40);
		touch(panel, MotionEvent.ACTION_MOVE, 50, 60);
		touch(panel, MotionEvent.ACTION_MOVE, 50, 60);
		assertEquals(60 - 80, ((WindowManager.LayoutParams) panel.getLayoutParams()).y);
		touch(panel, MotionEvent.ACTION_MOVE, 50, 5000);
		touch(panel, MotionEvent.ACTION_MOVE, 50, 5000);
		assertEquals(h / 2 - 60, ((WindowManager.LayoutParams) panel.getLayoutParams()).y);
	}

	@Test
	public void rotationLaysTheOverlayOutForTheNewWidth() {
		Device d = new Device(Device.ENGINE).share("turn the phone");
		int portrait = ((View) srvreader._olblpanel).getLayoutParams().width;
		RuntimeEnvironment.setQualifiers("+land");
		int width = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
		assertTrue(width != portrait);
		d.idle(1100);
		assertEquals(width, ((View) srvreader._olblpanel).getLayoutParams().width);
		assertEquals(width - 38, ((anywheresoftware.b4a.BALayout.LayoutParams) ((View) srvreader._oicoplay).getLayoutParams()).left);
		assertFalse(srvreader._restartme);
	}

	@Test
	public void settingsAndClipTextPersistAcrossStarts() throws Exception {
		Device first = new Device(Device.ENGINE).share("first start");
		srvreader._mywpm = 250;
		main2._spritzcolor = 0xFF00FF00;
		first.click(srvreader._oicoclose);
		anywheresoftware.b4a.randomaccessfile.RandomAccessFile f = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
		f.Initialize(RuntimeEnvironment.getApplication().getFilesDir().toString(), "clipText.dat", false);
		f.WriteObject("Clipped words@CRLF@", true, 0);
		f.Close();
		new Device(Device.ENGINE).launch();
		assertEquals("250 wpm", Device.text(srvreader._olblwpm));
		assertEquals("#FF00FF00", color(srvreader._olabel2));
		assertEquals("Cl[i]pped", Device.word());
	}
}
