/*
 * Tests the service side: the sleep timer, quitting, service teardown, the notification permission
 * request, servradio's broadcast receiver and how a paused main treats events. Helpers read
 * private fields on a named class by reflection, including the list of resumable subs still
 * waiting in main's shared process state. Sleep-timer tests set the timer through dialog answers
 * queued before the tap that opens the dialog.
 */
package ch.valtero;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.SimpleExoPlayerWrapper;
import anywheresoftware.b4a.phone.Phone;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "anywheresoftware.b4a.keywords")
public class ServiceJobsTest {
	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static Object field(Class<?> c, Object o, String name) throws Exception {
		// Unlike PlayerJobsTest.field, the declaring class is given, so static and inherited
		// fields can be read; pass null for a static one.
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** Resumable subs of main still waiting for an event. */
	static int waiting() throws Exception {
		return ((List<?>) field(BA.SharedProcessBA.class, main.processBA.sharedProcessBA, "waiters")).size();
	}

	static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	/** Taps station 0, then sets the sleep timer at the current minute with that dialog button. */
	static String timer(Host h, int button) {
		// Set at the current minute, the timer is already due, which the 1 s idles below rely on.
		h.click(h.main()._panels[0].getObject());
		Host.answerDialog(button);
		h.click(h.main()._bminuterie.getObject());
		// %tR formats as HH:MM, the text expected in the minute label and the notification.
		return String.format("Arrêt à %tR", DateTime.getNow());
	}

	@Test
	public void sleepTimerStopsRadioAtSecondOneOfItsMinute() throws Exception {
		Host h = Host.start();
		main m = h.main();
		assertFalse(m._bminuterie.getObject().isEnabled());
		String at = timer(h, AlertDialog.BUTTON_POSITIVE);
		assertEquals(at, text(m._labelminut.getObject()));
		assertEquals(Color.RED, m._bminuterie.getObject().getCurrentTextColor());
		// The player's current item is set before the idle and cleared after it, so the timer
		// stopped the radio.
		assertNotNull(field(SimpleExoPlayerWrapper.class, main._playerradio, "current"));
		h.idle(1000);
		assertNull(field(SimpleExoPlayerWrapper.class, main._playerradio, "current"));
		assertTrue(Host.notification().endsWith(" / " + at));
		timer(h, AlertDialog.BUTTON_NEGATIVE);
		// A negative answer clears the label.
		assertEquals("", text(m._labelminut.getObject()));
	}

	@Test
	public void sleepTimerFiresOnceAndNotWhenCancelled() throws Exception {
		Host h = Host.start();
		timer(h, AlertDialog.BUTTON_POSITIVE);
		// The dialog opened by this tap is answered negative, which cancels the timer, so a full
		// simulated minute passes without the stop text.
		Host.answerDialog(AlertDialog.BUTTON_NEGATIVE);
		h.click(h.main()._bminuterie.getObject());
		h.idle(60000);
		assertFalse(Host.notification().contains("Arrêt"));
		String at = timer(h, AlertDialog.BUTTON_POSITIVE);
		h.idle(1000);
		assertTrue(Host.notification().endsWith(at));
		// A title change after the stop replaces the notification text. It still shows Song 58 s
		// later, so the timer did not fire again in its minute.
		main._streammeta.RunMethod("NotificarTituloCambiado", new Object[] { "Song" });
		h.idle(58000);
		assertTrue(Host.notification().endsWith(" / Song"));
	}

	@Test
	public void quitReleasesLocksStopsServiceAndEndsProcess() throws Exception {
		Host h = Host.start();
		// The partial wake lock is a static field, read with a null instance.
		PowerManager.WakeLock lock = (PowerManager.WakeLock) field(Phone.PhoneWakeState.class, null, "partial");
		assertTrue(lock.isHeld());
		h.click(h.main()._barret.getObject());
		assertFalse(lock.isHeld());
		assertEquals(servradio.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
		assertTrue(h.main().isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void destroyedServiceReleasesItsLockAndStopsItsTimers() throws Exception {
		Host h = Host.start();
		PowerManager.WakeLock lock = (PowerManager.WakeLock) field(Phone.PhoneWakeState.class, null, "partial");
		servradio.mostCurrent.onDestroy();
		assertFalse(lock.isHeld());
		h.idle(1000);
		// ZERO here means nothing is left scheduled on the main looper after a second.
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}

	@Test
	public void notificationPermissionIsAskedAndTheAnswerResumesTheStart() throws Exception {
		shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
		Host h = Host.start();
		main m = h.main();
		assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(m).getLastRequestedPermission().requestedPermissions[0]);
		// With notifications off, main asks for POST_NOTIFICATIONS and two resumable subs wait.
		// The answer arrives between pause and resume, as when the system dialog covers the
		// activity, and then none wait.
		assertEquals(2, waiting());
		h.activity.pause();
		m.onRequestPermissionsResult(1, new String[] { Manifest.permission.POST_NOTIFICATIONS }, new int[] { PackageManager.PERMISSION_GRANTED });
		h.activity.resume();
		h.idle(10);
		assertEquals(0, waiting());
	}

	@Test
	public void serviceBroadcastStartsServradio() throws Exception {
		Host.start();
		// Even an intent with an unrelated action makes the receiver start servradio.
		new servradio.servradio_BR().onReceive(app(), new Intent("x"));
		assertEquals(servradio.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void startCompletesWhenThePermissionCheckReturnsBeforeTheWait() throws Exception {
		Host.start();
		// Notifications are enabled by default, so after start no sub is left waiting.
		assertEquals(0, waiting());
	}

	@Test
	public void pausedMainIgnoresEventsButAllowedOnesAndDelayedCallsRunOnResume() throws Exception {
		Host h = Host.start();
		main m = h.main();
		AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
		h.activity.pause();
		// While paused, the bnoter tap is ignored. The volume event, raised with its
		// allow-during-pause flag true, still sets the stream to 2. The title change shows only
		// after resume.
		h.click(m._bnoter.getObject());
		assertEquals(View.GONE, m._panelnoter.getObject().getVisibility());
		main._streammeta.RunMethod("NotificarTituloCambiado", new Object[] { "Song" });
		main.processBA.raiseEvent2(null, true, "b4xseekbar1_valuechanged", false, 2);
		h.idle(10);
		assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertFalse(text(m._labelradio.getObject()).contains("Song"));
		h.activity.resume();
		h.idle(10);
		assertTrue(text(m._labelradio.getObject()).contains("Song"));
		h.click(m._bnoter.getObject());
		assertEquals(View.VISIBLE, m._panelnoter.getObject().getVisibility());
	}
}
