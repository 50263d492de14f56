/*
 * Checks a plain launch: 196 station tiles, the Radios and Favoris tabs, genres from Toutes to
 * Alternatif, volume 5 of a 15 maximum, the alarm-off notification and the status bar color.
 */
package ch.valtero;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import anywheresoftware.b4a.objects.collections.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startShowsStationsTabsAndNotification() throws Exception {
		Host h = Host.start();
		main m = h.main();
		assertEquals(196, m._scrollview1.getPanel().getSize());
		List tabs = main._getalltablabels(m._tabstrip1);
		assertEquals("Radios", ((TextView) tabs.Get(0)).getText().toString());
		assertEquals("Favoris", ((TextView) tabs.Get(1)).getText().toString());
		assertEquals("Toutes", m._b4xcombobox1._getitem(0));
		assertEquals("Alternatif", m._b4xcombobox1._getitem(10));
		// The maximum comes from the music stream, 15 by default here; other tests lower it with
		// setStreamMaxVolume.
		assertEquals(15, main._volumemax);
		assertEquals(5, m._b4xseekbar1._getvalue());
		assertEquals("Radios Françaises / Radio Réveil Désactivé", Host.notification());
		assertEquals(0xFF03234C, m.getWindow().getStatusBarColor());
	}
}
