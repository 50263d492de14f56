/*
 * Exercises playback through the real activity and service. Each test starts a fresh process with
 * Host, taps tiles or buttons, advances the main looper, and checks visibility, servradio's
 * notification and private player fields. Stream tests run inside an IcyServer, whose threads need
 * real time, so the wait helper mixes sleeps with looper idling. Alarm and interlude tests rely
 * only on the looper's simulated clock.
 */
package ch.valtero;

import static ch.valtero.ScreenJobsTest.music;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "anywheresoftware.b4a.keywords")
public class PlayerJobsTest {
	Host h;
	main m;

	void start() throws Exception {
		h = Host.start();
		m = h.main();
	}

	/**
	 * Reads a field declared on the object's own runtime class. A field inherited from a
	 * superclass throws NoSuchFieldException.
	 */
	static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** Runs the main looper until c holds, at most about 5 s of real time. */
	void until(BooleanSupplier c) throws Exception {
		for (int i = 0; !c.getAsBoolean(); i++) {
			// Fails at the 500th unmet check, so the looper also moves at most 5 s of simulated
			// time.
			assertTrue(i < 500);
			Thread.sleep(10);
			h.idle(10);
		}
	}

	View tile(int i) {
		return m._scrollview1.getPanel().getObject().getChildAt(i);
	}

	static boolean shown(Object v) {
		return ((View) v).getVisibility() == View.VISIBLE;
	}

	/** Taps t; checks what shows until the stream answers. */
	void playsFrom(View t, String name) throws Exception {
		t.performClick();
		// These hold right after the tap, before any idle: the selection drawable, the progress
		// bar and the station's name in the notification are set by the click itself.
		assertSame(m._cd2.getObject(), t.getBackground());
		assertTrue(shown(m.findViewById(R.id.progressbar1)));
		assertTrue(Host.notification().startsWith(name + " / "));
		until(() -> shown(m._bplay.getObject()));
		assertFalse(shown(m.findViewById(R.id.progressbar1)));
	}

	@Test
	public void tapStationPlaysItOrShowsInaccessible() throws Exception {
		start();
		try (IcyServer s = new IcyServer()) {
			playsFrom(tile(0), "France Inter");
			// Closing the listening socket also ends the write loop in serve, so the second tile
			// finds no server and the notification turns to the inaccessible text.
			s.ss.close();
			h.click(tile(1));
			until(() -> Host.notification().equals("RTL / ( Inaccessible )"));
		}
	}

	@Test
	public void playAndPauseSwap() throws Exception {
		start();
		try (IcyServer s = new IcyServer()) {
			playsFrom(tile(0), "France Inter");
			h.click(m._bplay.getObject());
			assertFalse(shown(m._bplay.getObject()));
			assertTrue(shown(m._bpause.getObject()));
			// Tapping the shown bplay clears the player's playing flag and shows bpause, and
			// tapping bpause sets it again.
			assertEquals(false, field(main._playerradio, "playing"));
			h.click(m._bpause.getObject());
			assertTrue(shown(m._bplay.getObject()));
			assertFalse(shown(m._bpause.getObject()));
			assertEquals(true, field(main._playerradio, "playing"));
		}
	}

	@Test
	public void tapFavouritePlaysItsStation() throws Exception {
		start();
		try (IcyServer s = new IcyServer()) {
			h.click(tile(1));
			h.click(m._bajoutfav.getObject());
			// Tile 0 is then current, so the favourite tap must switch to RTL.
			h.click(tile(0));
			playsFrom(m._scrollview2.getPanel().getObject().getChildAt(0), "RTL");
		}
	}

	/** Sets the alarm at the current minute on station 0 and switches it on. */
	ListView alarmNow() throws Exception {
		start();
		// Queued before the tap that opens the time dialog, so the dialog's own loop runs it and
		// accepts the current time it starts on.
		Host.answerDialog(AlertDialog.BUTTON_POSITIVE);
		h.click(m._labelheurereveil.getObject());
		ListView l = m._listviewradios.getObject();
		// A null view is enough for performItemClick here; it selects station 0.
		l.performItemClick(null, 0, 0);
		((ViewGroup) m.findViewById(R.id.b4xswitchreveil)).getChildAt(0).performClick();
		return l;
	}

	@Test
	public void alarmStartsItsStationAndRampsVolumeToAboveAThird() throws Exception {
		ListView l = alarmNow();
		// The expected volumes trace the ramp: 0 at 1 s, 1 at 11 s, 6 at 61 s and still 6 at 91 s.
		// That is just above a third of the maximum of 15.
		h.idle(1000);
		assertTrue(Host.notification().startsWith(l.getItemAtPosition(0) + " / "));
		assertEquals(true, field(main._playerreveil, "playing"));
		assertEquals(0, music());
		h.idle(10000);
		assertEquals(1, music());
		h.idle(50000);
		assertEquals(6, music());
		h.idle(30000);
		assertEquals(6, music());
	}

	@Test
	public void alarmWhoseRampEndsWithinItsMinuteIsNotStartedAgain() throws Exception {
		// With a maximum of 3 the ramp ends early. The volume still reads 2 after 25 s, so the
		// alarm was not begun again from 0 within its minute.
		shadowOf((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).setStreamMaxVolume(3);
		alarmNow();
		h.idle(25000);
		assertEquals(2, music());
	}

	@Test
	public void interludeCountsThenBringsMainBackWhichRestoresRadio() throws Exception {
		start();
		h.click(tile(0));
		h.click(m._buttonpub30s.getObject());
		// The interlude mutes the radio at once. Volume 5 returns only after main is resumed with
		// the intent the service started at the 30 s end.
		assertEquals(0f, field(main._playerradio, "volume"));
		h.idle(1000);
		assertEquals("France Inter / \nVeuillez patienter 30s (1s)", Host.notification());
		h.idle(29000);
		assertEquals("France Inter / ", Host.notification());
		Intent in = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(main.class.getName(), in.getComponent().getClassName());
		// Pause, onNewIntent and resume, as the system does when an intent reaches an already
		// running main.
		h.activity.pause().newIntent(in).resume();
		h.idle(100);
		assertEquals(5f, field(main._playerradio, "volume"));
		assertEquals(Color.WHITE, m._buttonpub30s.getObject().getCurrentTextColor());
		assertTrue(m._bminuterie.getObject().isEnabled());
	}

	@Test
	public void interludeEndsAt30sAnd60sEvenAfterAFavouriteTapAndSwitchStartsOneOnTap() throws Exception {
		start();
		h.click(tile(0));
		h.click(m._bajoutfav.getObject());
		h.click(m._buttonpub60s.getObject());
		h.idle(5000);
		h.click(m._scrollview2.getPanel().getObject().getChildAt(0));
		// The favourite tap at 5 s does not restart the count: 59 s in it still shows 59s, and at
		// 60 s the plain title is back.
		h.idle(54000);
		assertTrue(Host.notification().endsWith("60s (59s)"));
		h.idle(1000);
		assertEquals("France Inter / ", Host.notification());
		((ViewGroup) m.findViewById(R.id.b4xswitchpub)).getChildAt(0).performClick();
		h.click(tile(1));
		h.idle(29000);
		assertTrue(Host.notification().endsWith("30s (29s)"));
		h.idle(1000);
		assertEquals("RTL / ", Host.notification());
	}

	@Test
	public void songTitleShowsInNotificationAndLabel() throws Exception {
		start();
		// The second title is empty, so the no-information text follows. After both, the server
		// sends empty metadata blocks.
		try (IcyServer s = new IcyServer("Daft Punk - One More Time", "")) {
			h.click(tile(0));
			until(() -> Host.notification().equals("France Inter / Daft Punk - One More Time"));
			assertTrue(m._labelradio.getObject().getText().toString().endsWith("Daft Punk - One More Time"));
			until(() -> Host.notification().equals("France Inter / Pas d'information"));
		}
	}
}
