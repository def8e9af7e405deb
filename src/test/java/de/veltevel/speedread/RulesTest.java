/*
 * Checks, under Robolectric, the rules the reader depends on. These cover where the pivot letter
 * falls in a word, the longer pause after a full stop or comma, the settings file and its
 * defaults, which engine is found, how far the status panel can be dragged, going back from the
 * first word, and how an HTTP error is reported. Most tests start the app through Device with the
 * free engine installed and share a text. Each test then drives the overlay and reads the state
 * that srvreader, main and main2 keep in static fields.
 */
package de.veltevel.speedread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules and error paths that the app's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	/**
	 * _splitword leaves its result in three static fields (before the pivot, the pivot, after it);
	 * this joins them as before[pivot]after.
	 */
	static String split(String word) throws Exception {
		srvreader._splitword(word);
		return srvreader._str1 + "[" + srvreader._str2 + "]" + srvreader._str3;
	}

	@Test
	public void pivotLetterDependsOnWordLength() throws Exception {
		// The pivot moves right as words grow: index 0 for 1 letter, 1 for 2, 2 for 6, 3 for 10, 4
		// for 16; an empty word gives three empty parts.
		assertEquals("[a]", split("a"));
		assertEquals("a[b]", split("ab"));
		assertEquals("ab[c]def", split("abcdef"));
		assertEquals("abc[d]efghij", split("abcdefghij"));
		assertEquals("abcd[e]fghijklmnop", split("abcdefghijklmnop"));
		assertEquals("[]", split(""));
	}

	@Test
	public void longerPauseAfterSentenceEndAndComma() {
		Device d = new Device(Device.ENGINE).share("one. two, three four");
		d.click(srvreader._oicoplay);
		// 150 ms a word at 400 wpm; after "." 150 + 150 * 1.5, after "," 150 + 150 (pdelay 1)
		d.idle(374);
		assertEquals("o[n]e.", Device.word());
		d.idle(1);
		assertEquals("t[w]o,", Device.word());
		// "two," is held for 300 ms: still shown at 299 ms, replaced at 300 ms.
		d.idle(299);
		assertEquals("t[w]o,", Device.word());
		d.idle(1);
		assertEquals("t[h]ree", Device.word());
	}

	@Test
	public void writtenSettingsAreReadBack() throws Exception {
		new Device(Device.ENGINE).share("settings");
		srvreader._mywpm = 300;
		srvreader._dimmer = false;
		srvreader._counter = 7;
		// The colours are set on main2 but read back into srvreader, so _write_data must take them
		// from main2.
		main2._spritzcolor = 0xFF112233;
		main2._spritzcoloralpha = 0x80112233;
		srvreader._write_data();
		// Zeroing everything first proves that _read_data really loads the values rather than
		// leaving the old ones.
		srvreader._mywpm = srvreader._counter = srvreader._spritzcolor = srvreader._spritzcoloralpha = 0;
		srvreader._dimmer = true;
		main._read_data();
		assertEquals(300, srvreader._mywpm);
		// _read_data also copies the speed into main2.
		assertEquals(300, main2._mywpm);
		assertFalse(srvreader._dimmer);
		assertEquals(7, srvreader._counter);
		assertEquals(0xFF112233, srvreader._spritzcolor);
		assertEquals(0x80112233, srvreader._spritzcoloralpha);
	}

	@Test
	public void missingOrEmptySettingsGiveDefaults() throws Exception {
		new Device(Device.ENGINE).share("defaults");
		File data = new File(RuntimeEnvironment.getApplication().getFilesDir(), "initData.dat");
		// Runs twice: once with initData.dat deleted and once with it present but empty; both must
		// give the same defaults.
		for (boolean empty : new boolean[] { false, true }) {
			data.delete();
			if (empty)
				data.createNewFile();
			srvreader._mywpm = 0;
			srvreader._dimmer = false;
			srvreader._pdelay = srvreader._spritzcolor = srvreader._inactivityperiod = 0;
			main._read_data();
			assertEquals(400, srvreader._mywpm);
			assertTrue(srvreader._dimmer);
			assertEquals(1, srvreader._pdelay);
			assertEquals(0xFFFF4C00, srvreader._spritzcolor);
			assertEquals(60000, srvreader._inactivityperiod);
		}
	}

	@Test
	public void paidEngineIsFoundBeforeTheFreeOne() {
		// With both the paid and the free engine installed, only the paid one is flagged and
		// started.
		Device d = new Device("veltevel.Pdf2Txt", Device.ENGINE).launch();
		assertTrue(srvreader._pdf2txtengineisinstalled_payd);
		assertFalse(srvreader._pdf2txtengineisinstalled_free);
		assertTrue(d.started.toString().contains("cmp=veltevel.Pdf2Txt/.Pdf2TxtActivity"));
		assertFalse(d.started.toString().contains("cmp=veltevel.freePdf2Txt/"));
	}

	@Test
	public void dragStopsAtTheTopAndLeftEdges() {
		new Device(Device.ENGINE).share("drag me");
		View panel = (View) srvreader._statuspanel;
		int w = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
		int h = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().heightPixels;
		AppTest.touch(panel, MotionEvent.ACTION_DOWN, 50, 40);
		// Moves far past the top left of the screen, so the panel should stop at the edge rather
		// than follow the finger.
		AppTest.touch(panel, MotionEvent.ACTION_MOVE, -5000, -5000);
		AppTest.touch(panel, MotionEvent.ACTION_MOVE, -5000, -5000);
		// The panel's y is clamped to 60 below half the screen height, and the stored x to 64
		// inside half the width.
		assertEquals(-(h / 2) + 60, ((WindowManager.LayoutParams) panel.getLayoutParams()).y);
		assertEquals(-(w / 2 - 64), srvreader._oldx);
	}

	@Test
	public void backAtTheFirstWordStaysThere() {
		Device d = new Device(Device.ENGINE).share("first second");
		// Pressing back at word 0 leaves the counter at 0 and the first word showing.
		d.click(srvreader._oicoback);
		assertEquals(0, srvreader._counter);
		assertEquals("f[i]rst", Device.word());
	}

	@Test
	public void pageThatCannotBeLoadedSaysWhy() throws Exception {
		// Port 0 lets the system pick a free port; each request is answered 404 with no body
		// (length -1).
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", x -> {
			x.sendResponseHeaders(404, -1);
			x.close();
		});
		server.start();
		try {
			Device d = new Device(Device.ENGINE).share("http://127.0.0.1:" + server.getAddress().getPort() + "/gone");
			// The page loads on another thread, so the test waits until a toast mentioning 404
			// appears.
			d.await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("404"));
			assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("404 Not Found"));
			// The progress bar is expected to stay visible after the failed load.
			assertTrue(AppTest.visible(srvreader._oprbar));
		} finally {
			// Stopping in finally frees the port even when an assert fails.
			server.stop(0);
		}
	}
}
