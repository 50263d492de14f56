// Stand-in for B4A's Timer: while enabled, raises <event>_tick every interval from the main looper.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
	private BA ba;
	private String event;
	private long interval;
	private boolean enabled;
	private final Runnable tick = new Runnable() {
		public void run() {
			if (!enabled)
				return;
			BA.handler.postDelayed(this, interval);
			ba.raiseEvent(Timer.this, event + "_tick");
		}
	};

	public void Initialize(BA ba, String eventName, long interval) {
		this.ba = ba;
		this.event = eventName.toLowerCase(BA.cul);
		this.interval = interval;
	}

	/** Enabling an enabled timer changes nothing; enabling a stopped one starts a full interval. */
	public void setEnabled(boolean on) {
		if (on == enabled)
			return;
		enabled = on;
		BA.handler.removeCallbacks(tick);
		if (on)
			BA.handler.postDelayed(tick, interval);
	}
}
