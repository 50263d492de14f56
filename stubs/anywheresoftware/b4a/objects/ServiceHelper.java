// Stand-in for B4A's ServiceHelper: foreground mode of a service module, and the starter's start-up rules.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
	private final Service service;
	public int AutomaticForegroundMode;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	public static void init() {
		// Nothing to prepare: channels are made by NotificationWrapper.
	}

	public void StartForeground(int id, Notification n) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
			service.startForeground(id, n, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
		else
			service.startForeground(id, n);
	}

	/** The starter module holds no service: activities and services start at once. */
	public static class StarterHelper {
		/** Calls (Common.CallSubDelayed) waiting for a service to start; run after each service start. */
		public static final ArrayList<Runnable> pendingCalls = new ArrayList<Runnable>();

		public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean b) {
			return true;
		}

		public static boolean startFromServiceCreate(BA processBA, boolean b) {
			return true;
		}

		/** Runs the service's start now, then the calls waiting for a service. */
		public static boolean onStartCommand(BA processBA, Runnable handleStart) {
			handleStart.run();
			ArrayList<Runnable> calls = new ArrayList<Runnable>(pendingCalls);
			pendingCalls.clear();
			for (Runnable r : calls)
				r.run();
			return true;
		}

		public static void addWaitForLayout(Runnable r) {
			BA.handler.post(r);
		}

		public static void removeWaitForLayout() {
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean b, Class<?> c) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
				context.startForegroundService(intent);
			else
				context.startService(intent);
		}

		/** The intent that started the service, or the one a receiver forwarded in it. */
		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper service, BA ba) {
			if (intent != null && intent.hasExtra("b4a_internal_intent"))
				intent = intent.getParcelableExtra("b4a_internal_intent");
			return AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), intent);
		}
	}
}
