/*
 * Checks what the main screen does with taps, keys and saved files, using Host for each fresh
 * launch. Static helpers reach the Android widget inside each designer-built custom view, read and
 * write files in the app's internal folder, and read text colors, the music volume and started
 * activities. Several tests save a setting and then call Host.start again, checking that it
 * survives a new process.
 */
package ch.valtero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreenJobsTest {
	/** The Android view a custom view (seek bar, combo box, switch) built in its designer panel. */
	static View inner(main m, int id) {
		// Looking up the id gives the custom view's base panel; its first child is the widget
		// itself.
		return ((ViewGroup) m.findViewById(id)).getChildAt(0);
	}

	static String read(String f) throws Exception {
		return File.ReadString(File.getDirInternal(), f);
	}

	static void write(String f, String s) throws Exception {
		// Takes the folder from the application directly, so a file can be put in place before
		// Host.start builds the modules. The tests read back through File.getDirInternal from the
		// same folder.
		File.WriteString(RuntimeEnvironment.getApplication().getFilesDir().toString(), f, s);
	}

	static View tile(anywheresoftware.b4a.objects.ScrollViewWrapper s, int i) {
		// Tiles carry their station as tag: an Integer on the Radios grid and a String on Favoris,
		// as the assertions below compare.
		return s.getPanel().Get(i);
	}

	static String text(anywheresoftware.b4a.objects.ViewWrapper<? extends View> v) {
		return ((TextView) v.getObject()).getText().toString();
	}

	static int color(anywheresoftware.b4a.objects.ViewWrapper<? extends View> v) {
		return ((TextView) v.getObject()).getCurrentTextColor();
	}

	static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static int music() {
		AudioManager am = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
		return am.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	static boolean key(main m, int code) {
		// Calls onKeyDown directly, without dispatch, and returns whether main consumed the key.
		return m.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
	}

	@Test
	public void volumeBarKeysAndBack() throws Exception {
		Host h = Host.start();
		main m = h.main();
		View bar = inner(m, R.id.b4xseekbar1);
		long t = SystemClock.uptimeMillis();
		// Touching at x equal to the full width drags the bar to its end. The width is positive
		// only once layout has run.
		float x = bar.getWidth(), y = bar.getHeight() / 2f;
		assertTrue(x > 0);
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
		h.idle(10);
		// The far-right touch sets the maximum, 15, on the music stream.
		assertEquals(15, music());
		assertTrue(key(m, KeyEvent.KEYCODE_VOLUME_UP));
		// Volume up at 15 is consumed but stays at 15. Each volume down lowers bar and stream by
		// one, and the fifteen extra presses clamp at 0 rather than going negative.
		assertEquals(15, m._b4xseekbar1._getvalue());
		assertTrue(key(m, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(14, m._b4xseekbar1._getvalue());
		assertEquals(14, music());
		for (int i = 0; i < 15; i++)
			key(m, KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(0, m._b4xseekbar1._getvalue());
		assertEquals(0, music());
		// Back is consumed, and after the looper runs main is not finishing.
		assertTrue(key(m, KeyEvent.KEYCODE_BACK));
		h.idle(10);
		assertFalse(m.isFinishing());
	}

	@Test
	public void genrePickRebuildsGridOnFirstTab() throws Exception {
		Host h = Host.start();
		main m = h.main();
		// Starting on the Favoris tab shows that a genre pick switches back to the first tab.
		h.click((View) main._getalltablabels(m._tabstrip1).Get(1));
		assertFalse(m._scrollview1.getObject().isShown());
		((Spinner) inner(m, R.id.b4xcombobox1)).setSelection(3);
		h.idle(10);
		// Selection 3 gives 10 tiles, as genreSlotRanges also expects.
		assertEquals(10, m._scrollview1.getPanel().getSize());
		assertTrue(m._scrollview1.getObject().isShown());
		assertFalse(m._scrollview2.getObject().isShown());
	}

	@Test
	public void genreSlotRanges() throws Exception {
		Host h = Host.start();
		main m = h.main();
		Spinner s = (Spinner) inner(m, R.id.b4xcombobox1);
		// g runs 1 to 11 with selection g % 11, so selections 1 to 10 come first and selection 0,
		// all 196 stations from 0, comes last. Each genre is a run of station numbers from first;
		// selection 7, for example, holds 5 stations from 600.
		int[] first = { 0, 100, 200, 300, 400, 500, 600, 650, 700, 750, 0 };
		int[] count = { 63, 67, 10, 10, 13, 8, 5, 6, 7, 7, 196 };
		for (int g = 1; g <= 11; g++) {
			s.setSelection(g % 11);
			h.idle(10);
			// The genre's name is the failure message, so a wrong count names its genre.
			assertEquals(m._b4xcombobox1._getitem(g % 11), count[g - 1], m._scrollview1.getPanel().getSize());
			assertEquals(first[g - 1], tile(m._scrollview1, 0).getTag());
		}
	}

	@Test
	public void addFavouriteOnceKeptAcrossStart() throws Exception {
		Host h = Host.start();
		main m = h.main();
		h.click(m._bajoutfav.getObject());
		// Before any station is picked, the add button writes no file and shows no toast.
		assertFalse(new java.io.File(File.getDirInternal(), "Favoris2.txt").exists());
		assertNull(ShadowToast.getTextOfLatestToast());
		h.click(tile(m._scrollview1, 2));
		h.click(m._bajoutfav.getObject());
		// Favoris2.txt holds one station number per line.
		assertEquals("2\n", read("Favoris2.txt"));
		assertEquals(1, m._scrollview2.getPanel().getSize());
		assertEquals("2", tile(m._scrollview2, 0).getTag());
		// The add button takes this color while the current station is a favourite, and again
		// after a restart.
		assertEquals(0xFFECBC2E, color(m._bajoutfav));
		assertEquals("Ajouté aux Favoris", ShadowToast.getTextOfLatestToast());
		h.click(m._bajoutfav.getObject());
		assertEquals("Déjà dans les Favoris", ShadowToast.getTextOfLatestToast());
		// The new launch resets the modules but keeps the file. The favourite reloads, and a
		// second add reports it without writing a duplicate line.
		h = Host.start();
		m = h.main();
		assertEquals(1, m._scrollview2.getPanel().getSize());
		h.click(tile(m._scrollview1, 2));
		assertEquals(0xFFECBC2E, color(m._bajoutfav));
		h.click(m._bajoutfav.getObject());
		assertEquals("Déjà dans les Favoris", ShadowToast.getTextOfLatestToast());
		assertEquals("2\n", read("Favoris2.txt"));
	}

	@Test
	public void longPressRemovesFavouriteOnYesOnly() throws Exception {
		// Stations 0 and 200 are saved; each long press targets the second tile.
		write("Favoris2.txt", "0\n200\n");
		Host h = Host.start();
		main m = h.main();
		tile(m._scrollview2, 1).performLongClick();
		h.idle(10);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		Host.answerDialog(AlertDialog.BUTTON_NEGATIVE);
		h.idle(10);
		// The negative answer leaves file and grid as they were; only the positive one removes the
		// line and the tile.
		assertEquals("0\n200\n", read("Favoris2.txt"));
		assertEquals(2, m._scrollview2.getPanel().getSize());
		tile(m._scrollview2, 1).performLongClick();
		h.idle(10);
		Host.answerDialog(AlertDialog.BUTTON_POSITIVE);
		h.idle(10);
		assertEquals("0\n", read("Favoris2.txt"));
		assertEquals(1, m._scrollview2.getPanel().getSize());
		assertEquals("0", tile(m._scrollview2, 0).getTag());
		assertEquals("Favoris supprimé", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void favouritesSwitchOpensOnFavouritesTab() throws Exception {
		Host h = Host.start();
		View sw = inner(h.main(), R.id.b4xswitchfavoris);
		h.click(sw);
		// Each tap saves the switch state as the text true or false, so three taps leave it true.
		assertEquals("true", read("PageFavoris.txt"));
		h.click(sw);
		assertEquals("false", read("PageFavoris.txt"));
		h.click(sw);
		write("Favoris2.txt", "0\n");
		// With a favourite saved and the switch on, a new launch opens on the Favoris tab.
		main m = Host.start().main();
		assertTrue(m._scrollview2.getObject().isShown());
		assertFalse(m._scrollview1.getObject().isShown());
		assertTrue(m._b4xswitchfavoris._getvalue());
	}

	@Test
	public void alarmSettingsSavedAndReloaded() throws Exception {
		Host h = Host.start();
		main m = h.main();
		h.click(m._breveil.getObject());
		assertTrue(m._panelreveil.getObject().isShown());
		assertFalse(m._panelradio.getObject().isShown());
		// Runs inside the time dialog's modal loop: sets 7:05 on the picker and accepts.
		BA.handler.post(() -> {
			AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
			TimePicker p = (TimePicker) shadowOf(d).getView();
			p.setHour(7);
			p.setMinute(5);
			d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		});
		h.click(m._labelheurereveil.getObject());
		assertEquals("07:05", text(m._labelheurereveil));
		ListView lv = m._listviewradios.getObject();
		lv.performItemClick(null, 0, 0);
		h.idle(10);
		assertEquals("100% Radio", text(m._labelnomradioreveil));
		h.click(inner(m, R.id.b4xswitchreveil));
		assertEquals("Activé", text(m._labelreveilactif));
		assertEquals(Color.RED, color(m._breveil));
		assertEquals("Radios Françaises / Radio Réveil Activé", Host.notification());
		// Hour, minute, station name, stream URL and enabled flag are joined with §. Hour and
		// minute are saved unpadded, while the label pads them to 07:05.
		assertEquals("7§5§100% Radio§http://100radio-hit.ice.infomaniak.ch/100radio-hit-128.mp3§true", read("DonneesReveil.txt"));
		m = Host.start().main();
		assertEquals("07:05", text(m._labelheurereveil));
		assertEquals("100% Radio", text(m._labelnomradioreveil));
		assertTrue(m._b4xswitchreveil._getvalue());
		assertEquals("Activé", text(m._labelreveilactif));
	}

	@Test
	public void alarmFileFieldsLoadedAtStart() throws Exception {
		// An empty name field leaves the prompt to choose a station, yet the URL is still loaded.
		// The flag false keeps the switch off and the alarm button black.
		write("DonneesReveil.txt", "6§9§§http://x/a.mp3§false");
		main m = Host.start().main();
		assertEquals("06:09", text(m._labelheurereveil));
		assertEquals("Choisir la Radio dans la liste", text(m._labelnomradioreveil));
		assertFalse(m._b4xswitchreveil._getvalue());
		assertEquals("Désactivé", text(m._labelreveilactif));
		assertEquals(Color.BLACK, color(m._breveil));
		assertEquals("http://x/a.mp3", main._urlradioreveil);
	}

	@Test
	public void rateAppPanel() throws Exception {
		Host h = Host.start();
		main m = h.main();
		h.click(m._bnoter.getObject());
		assertTrue(m._panelnoter.getObject().isShown());
		assertFalse(m._panelradio.getObject().isShown());
		h.click(m._bnoterappli.getObject());
		Intent in = started();
		assertEquals(Intent.ACTION_VIEW, in.getAction());
		assertEquals("market://details?id=ch.valtero", in.getDataString());
		h.click(m._bannulernoter.getObject());
		assertFalse(m._panelnoter.getObject().isShown());
		assertTrue(m._panelradio.getObject().isShown());
	}

	@Test
	public void shareAppChooser() throws Exception {
		Host h = Host.start();
		h.click(h.main()._bpartagerappli.getObject());
		Intent in = started();
		assertEquals(Intent.ACTION_CHOOSER, in.getAction());
		// The chooser wraps a plain-text send whose text holds the store link.
		assertEquals("Partager via", in.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent send = in.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=ch.valtero"));
	}

	@Test
	public void myAppsOpensDeveloperPage() throws Exception {
		Host h = Host.start();
		h.click(h.main()._bmesapplis.getObject());
		Intent in = started();
		assertEquals(Intent.ACTION_VIEW, in.getAction());
		assertTrue(in.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
	}
}
