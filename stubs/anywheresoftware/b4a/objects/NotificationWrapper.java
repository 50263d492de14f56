// Stand-in for B4A's NotificationWrapper: builds a Notification on a channel and posts it.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class NotificationWrapper extends AbsObjectWrapper<Notification> {
	private int importance;
	private int icon;
	private boolean sound, vibrate;

	public void Initialize2(int importance) {
		this.importance = importance;
		sound = vibrate = true;
	}

	/** A drawable of the app, by name. */
	public void setIcon(String name) {
		Context c = BA.applicationContext;
		icon = c.getResources().getIdentifier(name, "drawable", c.getPackageName());
	}

	public void setSound(boolean on) {
		sound = on;
	}

	public void setVibrate(boolean on) {
		vibrate = on;
	}

	/** Tapping the notification starts the activity (a module class). */
	public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) {
		Context c = ba.context;
		Intent in = new Intent(c, (Class<?>) activity);
		PendingIntent pi = PendingIntent.getActivity(c, 0, in, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		Notification.Builder b;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			String id = "channel_" + importance;
			NotificationChannel ch = new NotificationChannel(id, c.getApplicationInfo().loadLabel(c.getPackageManager()), importance);
			if (!sound)
				ch.setSound(null, null);
			ch.enableVibration(vibrate);
			manager().createNotificationChannel(ch);
			b = new Notification.Builder(c, id);
		} else {
			b = new Notification.Builder(c);
			b.setDefaults((sound ? Notification.DEFAULT_SOUND : 0) | (vibrate ? Notification.DEFAULT_VIBRATE : 0));
		}
		b.setSmallIcon(icon).setContentTitle(title).setContentText(body).setContentIntent(pi);
		setObject(b.build());
	}

	public void Notify(int id) {
		manager().notify(id, getObject());
	}

	private static NotificationManager manager() {
		return (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
	}
}
