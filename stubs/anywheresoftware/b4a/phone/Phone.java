// Stand-in for B4A's Phone library: stream volume, SDK level and wake locks.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.PowerManager;

import anywheresoftware.b4a.BA;

public class Phone {
	public static final int STREAM_MUSIC = AudioManager.STREAM_MUSIC;

	private static AudioManager audio() {
		return (AudioManager) BA.applicationContext.getSystemService(Context.AUDIO_SERVICE);
	}

	public static int GetMaxVolume(int stream) {
		return audio().getStreamMaxVolume(stream);
	}

	public static void SetVolume(int stream, int volume, boolean showUI) {
		audio().setStreamVolume(stream, volume, showUI ? AudioManager.FLAG_SHOW_UI : 0);
	}

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	/** Wake locks held until released, one of each kind per process. */
	public static class PhoneWakeState {
		private static PowerManager.WakeLock partial, keepAlive;

		private static PowerManager.WakeLock lock(BA ba, int flags, String tag) {
			PowerManager pm = (PowerManager) ba.context.getSystemService(Context.POWER_SERVICE);
			PowerManager.WakeLock l = pm.newWakeLock(flags, tag);
			l.setReferenceCounted(false);
			l.acquire();
			return l;
		}

		public void PartialLock(BA ba) {
			if (partial == null)
				partial = lock(ba, PowerManager.PARTIAL_WAKE_LOCK, "B4A:partial");
			else
				partial.acquire();
		}

		/** Keeps the screen on (bright or dim) and turns it on. */
		@SuppressWarnings("deprecation")
		public void KeepAlive(BA ba, boolean bright) {
			ReleaseKeepAlive();
			keepAlive = lock(ba, (bright ? PowerManager.SCREEN_BRIGHT_WAKE_LOCK : PowerManager.SCREEN_DIM_WAKE_LOCK)
					| PowerManager.ACQUIRE_CAUSES_WAKEUP, "B4A:keepalive");
		}

		public static void ReleaseKeepAlive() {
			if (keepAlive != null)
				keepAlive.release();
			keepAlive = null;
		}

		public static void ReleasePartialLock() {
			if (partial != null)
				partial.release();
			partial = null;
		}
	}
}
