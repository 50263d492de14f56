/*
 * Launches the app once and prints what results. main is built and set up, and the main looper is
 * advanced so its posted work runs. servradio is then created from the service intent main queued
 * and given its start command. After a second idle, the tab and tile counts, the visible view tree
 * and each posted notification go to standard output. Finally the decor view is drawn into a PNG.
 */
package ch.valtero;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric, the Android host here (README: the start command). It does the
 * host's part only: launches main, runs the main looper, creates servradio from the intent that main
 * started, then prints what the screen shows and the notification, and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		main activity = Robolectric.buildActivity(main.class).setup().get();
		// Runs the messages main posted during setup, so its service start is recorded before the
		// next line fetches it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// Robolectric starts no service by itself, so servradio is created and sent onStartCommand
		// here. The idle after it lets the work this posts run before the screen is read.
		Robolectric.buildService(servradio.class, service).create().startCommand(0, 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

		System.out.println("== Screen ==");
		System.out.println("tabs: " + main._getalltablabels(activity._tabstrip1).getSize() + " titles");
		System.out.println("Radios tiles: " + activity._scrollview1.getPanel().getSize());
		System.out.println("Favoris tiles: " + activity._scrollview2.getPanel().getSize());
		// The walk starts at the decor view, so the window's own frame views are visited too, but
		// only visible ones print.
		print(activity.getWindow().getDecorView(), "");
		System.out.println("== Notification ==");
		NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// Lists every notification posted so far, not only servradio's, each as title / text.
		for (Notification n : shadowOf(nm).getAllNotifications())
			System.out.println(n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT));

		View root = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size. NATIVE graphics mode makes draw paint
		// real pixels into it.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		// FileOutputStream does not create the target folder. try-with-resources closes the stream
		// even if compress throws.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/screen.png");
	}

	/** Prints the shown text views, lists and bars, by their view names where they have one. */
	private static void print(View v, String indent) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		// Only ids whose top byte is 0x7f, the app's own resources, get an entry name. NO_ID is
		// -1, whose top byte is 0xff, so it gets no name and getResourceEntryName is never asked
		// about it.
		String name = v.getId() >>> 24 == 0x7f ? v.getResources().getResourceEntryName(v.getId()) + " " : "";
		// The three checks exclude each other, so a view prints at most one line, and empty text
		// views print none.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			System.out.println(indent + name + "\"" + ((TextView) v).getText() + "\"");
		else if (v instanceof Spinner)
			System.out.println(indent + name + "list of " + ((Spinner) v).getCount() + ": " + ((Spinner) v).getSelectedItem());
		else if (v instanceof SeekBar)
			System.out.println(indent + name + "bar " + ((SeekBar) v).getProgress() + "/" + ((SeekBar) v).getMax());
		// A Spinner is a ViewGroup, but its children are adapter item views, so they are not
		// walked after its count and selection print.
		if (v instanceof ViewGroup && !(v instanceof Spinner))
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i), indent + " ");
	}
}
