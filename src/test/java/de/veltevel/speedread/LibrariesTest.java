/*
 * Runs, under Robolectric, the public calls of the bundled HTML, text, span, label and
 * activity-manager wrappers, plus textfilehandler's loading and paging of a text file. Before each
 * test, module() empties the shared events list and builds a BA whose subs are the static methods
 * of Module. The library calls raise events into those subs, and each sub appends a line to
 * events. The tests then assert on those lines, and on the values the calls return.
 */
package de.veltevel.speedread;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uk.co.jalmevik.b4a.activitymanager.ActivityManager;
import uk.co.jalmevik.b4a.activitymanager.RunningTaskInfo;
import uk.co.jalmevik.b4a.objects.labelextras.LabelExtras;
import uk.co.jalmevik.b4a.text.Html;
import uk.co.jalmevik.b4a.text.SpannableStringBuilder;
import uk.co.jalmevik.b4a.text.method.LinkMovementMethod;
import uk.co.jalmevik.b4a.text.style.ClickableSpan;
import uk.co.jalmevik.b4a.text.style.StyleSpan;
import uk.co.jalmevik.b4a.text.style.URLSpan;

/** The public calls of the bundled libraries, and textfilehandler. */
@RunWith(RobolectricTestRunner.class)
public class LibrariesTest {
	/**
	 * Static because Module's subs are static and have no other way to report back; module()
	 * empties it before each test so one test's events don't leak into the next.
	 */
	static final List<String> events = new ArrayList<>();
	/**
	 * One fixed drawable, so the test can check that the ImageSpan holds exactly the object the
	 * image getter returned.
	 */
	static final Drawable IMAGE = new ColorDrawable(0xFF00FF00);
	final Application app = RuntimeEnvironment.getApplication();
	BA ba;

	/** The subs of a module that uses the libraries. */
	public static class Module {
		/**
		 * loadHtSubs strips the leading underscore and lower-cases the name, so this is found as
		 * img_getdrawable, reached through the prefix Img passed to FromHtml2.
		 */
		public static Drawable _img_getdrawable(String source) {
			events.add("image " + source);
			return IMAGE;
		}

		/**
		 * Records the output length at each call; for "x<img>y<mark>z</mark>" the test expects 3
		 * on opening (x, the image's one character, y) and 4 on closing (after z).
		 */
		public static void _tag_handletag(boolean opening, String tag, SpannableStringBuilder output) {
			events.add("tag " + opening + " " + tag + " at " + output.getLength());
		}

		/**
		 * The test expects the span set up with Initialize to reach this two-argument sub.
		 */
		public static void _link_click(int start, int end) {
			events.add("click " + start + "-" + end);
		}

		/**
		 * The test expects the span set up with Initialize2 and a tag to reach this sub, with that
		 * tag as its third argument.
		 */
		public static void _link_click2(int start, int end, Object tag) {
			events.add("click2 " + start + "-" + end + " " + tag);
		}
	}

	@Before
	public void module() {
		events.clear();
		// With no processBA, this BA gets its own SharedProcessBA and sets the static
		// applicationContext.
		ba = new BA(app, null, null, "de.veltevel.speedread", "de.veltevel.speedread.module");
		ba.loadHtSubs(Module.class);
		// In the stub BA a new SharedProcessBA starts out paused, and raiseEvent2 returns null
		// without calling the sub while paused, so leaving this out would record no events.
		ba.setActivityPaused(false);
	}

	@Test
	public void htmlToTextAndBack() {
		CharSequence text = Html.FromHtml("<p>Plain and <b>bold</b></p>");
		// trim drops the line breaks that the paragraph adds around the text.
		assertEquals("Plain and bold", text.toString().trim());
		android.text.style.StyleSpan[] bold = ((Spanned) text).getSpans(0, text.length(), android.text.style.StyleSpan.class);
		assertEquals(1, bold.length);
		assertTrue(Html.ToHtml(text).toString().contains("<b>bold</b>"));
		assertEquals("a &lt;b&gt; &amp; c", Html.EscapeHtml("a <b> & c"));
	}

	@Test
	public void htmlWithImageGetterAndTagHandlerEvents() {
		CharSequence text = Html.FromHtml2(ba, "x<img src=\"pic.png\">y<mark>z</mark>", "Img", "Tag");
		assertEquals(IMAGE, ((Spanned) text).getSpans(0, text.length(), ImageSpan.class)[0].getDrawable());
		// containsAll checks only that these events happened, not their order or whether there
		// were others.
		assertTrue(events.toString(), events.containsAll(List.of("image pic.png", "tag true mark at 3", "tag false mark at 4")));
		events.clear();
		// No sub matches these prefixes, so nothing is recorded and nothing throws.
		Html.FromHtml2(ba, "<mark>z</mark>", "NoImages", "NoTags");
		assertTrue(events.isEmpty());
	}

	@Test
	public void spannableStringBuilderAndSpans() {
		SpannableStringBuilder sb = new SpannableStringBuilder();
		sb.Initialize("Hello");
		// Each Append returns the builder, so the calls chain: "Hello" + " world" + '!' gives
		// "Hello world!".
		sb = sb.Append(" world").Append3('!');
		sb.SetSpan(new android.text.style.URLSpan("http://example.org"), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		sb.SetSpan(new android.text.style.StyleSpan(android.graphics.Typeface.ITALIC), 6, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		assertEquals("Hello world!", sb.getObject().toString());
		URLSpan[] urls = sb.GetURLSpans(0, sb.getLength());
		assertEquals("http://example.org", urls[0].GetURL());
		StyleSpan[] styles = sb.GetStyleSpans(0, sb.getLength());
		assertEquals(android.graphics.Typeface.ITALIC, styles[0].GetStyle());
		assertEquals(6, sb.GetSpanStart(styles[0].getObject()));
		assertEquals(0, sb.GetUnderlineSpans(0, sb.getLength()).length);
		// Searching from 7 up to 12, the next style boundary is the end of the italic span at
		// 6..11, so 11.
		assertEquals(11, sb.NextStyleSpanTransition(7, 12));
		// Replace swaps five letters for five, so the length stays 12; Delete(5, 11) then removes
		// " world", leaving "Howdy!".
		sb.Replace(0, 5, "Howdy").Delete(5, 11);
		assertEquals("Howdy!", sb.getObject().toString());
	}

	@Test
	public void clickableSpanRaisesItsEventsOnTheSelection() {
		TextView label = new TextView(app);
		LabelExtras.SetMovementMethod(label, LinkMovementMethod.GetInstance());
		ClickableSpan plain = new ClickableSpan();
		// With -1 as the colour, the paint keeps its own colour, as the asserts at the end show.
		plain.Initialize(ba, "Link", -1, true);
		ClickableSpan tagged = new ClickableSpan();
		tagged.Initialize2(ba, "Link", 0xFF0000FF, false, "tag1");
		android.text.SpannableStringBuilder text = new android.text.SpannableStringBuilder("one two");
		text.setSpan(plain.getObject(), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		text.setSpan(tagged.getObject(), 4, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		label.setText(text);
		assertTrue(label.getMovementMethod() instanceof android.text.method.LinkMovementMethod);
		// The click reports the label's current selection, so a selection is set before each
		// onClick; after removeSelection the third onClick adds no event, leaving only two.
		Selection.setSelection((Spannable) label.getText(), 0, 3);
		plain.getObject().onClick(label);
		Selection.setSelection((Spannable) label.getText(), 4, 7);
		tagged.getObject().onClick(label);
		Selection.removeSelection((Spannable) label.getText());
		plain.getObject().onClick(label);
		assertEquals("[click 0-3, click2 4-7 tag1]", events.toString());
		android.text.TextPaint paint = new android.text.TextPaint();
		paint.setColor(0xFF123456);
		plain.getObject().updateDrawState(paint);
		assertEquals(0xFF123456, paint.getColor());
		assertTrue(paint.isUnderlineText());
		tagged.getObject().updateDrawState(paint);
		assertEquals(0xFF0000FF, paint.getColor());
	}

	@Test
	public void drawableBounds() {
		Drawable d = new ColorDrawable(0);
		LabelExtras.SetDrawableBounds(d, 1, 2, 30, 40);
		assertEquals(new Rect(1, 2, 30, 40), d.getBounds());
	}

	@Test
	public void activityManagerIntentsTasksAndKilling() {
		new Device(Device.ENGINE);
		Intent home = ActivityManager.GetLaunchIntentForLauncher().getObject();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		// The engine's launch intent must name its activity and carry NEW_TASK together with
		// CLEAR_TOP, and no other flags.
		Intent engine = ActivityManager.GetLaunchIntentForPackage(Device.ENGINE).getObject();
		assertEquals("veltevel.freePdf2Txt/.Pdf2TxtActivity", engine.getComponent().flattenToShortString());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, engine.getFlags());
		// the launcher here has no launcher activity: no intent to start, said as such
		assertThrows(android.content.ActivityNotFoundException.class, () -> ActivityManager.GetLaunchIntentForPackage(Device.LAUNCHER));
		RunningTaskInfo[] tasks = ActivityManager.GetRunningTasks(ba);
		// Index 1 of the running tasks is expected to be the launcher, and its application label
		// is looked up through ba.
		assertEquals(Device.LAUNCHER, tasks[1].GetPackageName());
		assertEquals("Launcher", tasks[1].GetApplicationName(ba));
		ActivityManager.KillBackgroundProcesses(ba, Device.ENGINE);
		// The shadow ActivityManager keeps the last package passed to killBackgroundProcesses,
		// which is how the call is checked.
		assertEquals(Device.ENGINE, shadowOf(app.getSystemService(android.app.ActivityManager.class)).getBackgroundPackage());
	}

	@Test
	public void textFileIsLoadedAndSplitIntoPages() throws Exception {
		// "abcdefghi " is 10 characters, so 450 copies give exactly 4500 characters and a space at
		// every tenth position.
		StringBuilder sb = new StringBuilder();
		while (sb.length() < 4500)
			sb.append("abcdefghi ");
		String text = sb.toString();
		File file = new File(app.getFilesDir(), "book.txt");
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		textfilehandler t = new textfilehandler();
		t._initialize(ba);
		// The method name is used as it stands.
		t._laodtextfile(app.getFilesDir().toString(), "book.txt");
		assertEquals(text, t._thetext);
		t._makepages(t._thetext);
		// 4500 / 2011 is 2.2: three pages, each cut at the next space
		assertEquals(3, t._numpages);
		// Joining the pages gives the text back unchanged, so no character is lost or repeated at
		// a cut.
		assertEquals(text, t._textpages[0] + t._textpages[1] + t._textpages[2]);
		// The cut falls just before a space, and that space opens the next page.
		assertTrue(t._textpages[0].endsWith("abcdefghi"));
		assertTrue(t._textpages[1].startsWith(" abcdefghi"));
		assertTrue(main2._textpagesready);
		// A text of exactly 2011 characters fits on one page.
		t._makepages(text.substring(0, 2011));
		assertEquals(1, t._numpages);
		assertArrayEquals(new String[] { text.substring(0, 2011) }, new String[] { t._textpages[0] });
	}
}
