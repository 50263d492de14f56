package ch.valtero;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Does the host's part for the tests: a new process, main launched, servradio created from main's intent. */
class Host {
	ActivityController<main> activity;

	/** Robolectric keeps static fields between tests: the modules start again as in a new process. */
	static void newProcess() throws Exception {
		BA.handler.removeCallbacksAndMessages(null);
		main.processBA = null;
		main.mostCurrent = null;
		main.isFirst = true;
		main.afterFirstLayout = false;
		main.previousOne = null;
		Field f = main.class.getDeclaredField("processGlobalsRun");
		f.setAccessible(true);
		f.setBoolean(null, false);
		servradio.processBA = null;
		servradio.mostCurrent = null;
		ServiceHelper.StarterHelper.pendingCalls.clear();
	}

	static Host start() throws Exception {
		newProcess();
		Host h = new Host();
		h.activity = Robolectric.buildActivity(main.class).setup();
		h.idle(100);
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		Robolectric.buildService(servradio.class, service).create().startCommand(0, 0);
		h.idle(100);
		return h;
	}

	main main() {
		return activity.get();
	}

	void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** A user's tap, then the messages it posted. */
	void click(View v) {
		v.performClick();
		idle(10);
	}

	/** Presses a button of the dialog shown next, from the main looper (modal dialogs run it). */
	static void answerDialog(int which) {
		BA.handler.post(() -> ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick());
	}

	/** servradio's notification (id 1): its title and text. */
	static String notification() {
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(nm).getNotification(1);
		return n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT);
	}
}
