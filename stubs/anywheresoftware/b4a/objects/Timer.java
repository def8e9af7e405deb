// Stand-in for the B4A runtime: B4A's Timer, which raises eventName_tick on the main looper
// every Interval ms while it is enabled.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
	private BA ba;
	private String eventName;
	private long interval;
	private boolean enabled;
	private final Runnable ticker = new Runnable() {
		@Override
		public void run() {
			if (!enabled)
				return;
			BA.handler.postDelayed(this, interval);
			ba.raiseEvent2(Timer.this, false, eventName, false);
		}
	};

	public void Initialize(BA ba, String eventName, long interval) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul) + "_tick";
		this.interval = interval;
	}

	public void setEnabled(boolean enabled) {
		if (this.enabled == enabled)
			return;
		this.enabled = enabled;
		restart();
	}

	public void setInterval(long interval) {
		if (this.interval == interval)
			return;
		this.interval = interval;
		restart();
	}

	private void restart() {
		BA.handler.removeCallbacks(ticker);
		if (enabled)
			BA.handler.postDelayed(ticker, interval);
	}
}
