package de.veltevel.speedread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts Speed Read as Android would, with the free Pdf2Txt engine installed, and prints what the
 * screen shows. -Dshare="text or URL" shares a text instead of the launcher's start; -Dplay=seconds
 * presses the overlay's play icon and lets it read that long. Not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		Device d = new Device(Device.ENGINE);
		String share = System.getProperty("share", "");
		// An empty or absent share property means a plain launch.
		if (share.isEmpty())
			d.launch();
		else
			d.share(share);
		// a shared URL: the page comes in while the overlay shows its progress bar
		d.await(() -> !((android.view.View) srvreader._oprbar).isShown() || ShadowToast.shownToastCount() > 0);
		show(d);
		// Seconds may be fractional; 0, the default, skips the reading.
		double play = Double.parseDouble(System.getProperty("play", "0"));
		if (play > 0 && srvreader._iamrunning) {
			d.click(srvreader._oicoplay);
			// One word is printed every 500 ms, so 2 seconds give 4 lines.
			for (int t = 0; t < play * 1000; t += 500) {
				d.idle(500);
				System.out.println("  " + Device.word());
			}
			show(d);
		}
	}

	/**
	 * The count of toasts already printed, so show prints a toast only when a new one came.
	 */
	private static int toasts;

	private static void show(Device d) {
		for (android.content.Intent s : d.started)
			System.out.println("started: " + s);
		// Cleared, so the next show prints only the activities started since.
		d.started.clear();
		if (ShadowToast.shownToastCount() > toasts)
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		toasts = ShadowToast.shownToastCount();
		if (srvreader._iamrunning)
			System.out.println("overlay: " + Device.word() + " | " + Device.text(srvreader._olblwpm) + " | "
					+ Device.text(srvreader._olblpagenum));
		if (d.ended())
			System.out.println("the app has ended");
	}
}
