// Stand-in for the B4A runtime (HttpUtils2 library): HttpJob, one download. It reads the page over
// HTTP on a thread of its own, then raises JobDone(job) in the target module on the main thread.
package anywheresoftware.b4a.samples.httputils2;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class httpjob {
	public boolean _success = false;
	public String _errormessage = "";
	private BA ba;
	private Object target;
	private byte[] body;

	/**
	 * The name is ignored here; B4A's HttpJob keeps it as JobName.
	 */
	public String _initialize(BA ba, String name, Object target) {
		this.ba = ba;
		this.target = target;
		return "";
	}

	public String _download(final String link) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection c = (HttpURLConnection) new URL(link).openConnection();
					try {
						if (c.getResponseCode() >= 300)
							throw new java.io.IOException(c.getResponseCode() + " " + c.getResponseMessage());
						try (InputStream in = c.getInputStream()) {
							body = in.readAllBytes();
						}
						_success = true;
					} finally {
						c.disconnect();
					}
				} catch (Exception e) {
					_errormessage = e.toString();
				}
				BA.handler.post(new Runnable() {
					@Override
					public void run() {
						Common.CallSubNew2(ba, target, "JobDone", httpjob.this);
					}
				});
			}
		}).start();
		return "";
	}

	public String _getstring() {
		return new String(body, StandardCharsets.UTF_8);
	}

	public String _release() {
		body = null;
		return "";
	}
}
