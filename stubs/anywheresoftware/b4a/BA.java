// Stand-in for B4A's BA: one per module (the process BA) and one per activity instance. A BA made
// with a process BA shares its subs, sender, pause flag and waiting resumable subs.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static Context applicationContext;
	public static final Locale cul = Locale.US;

	public final Context context;
	public final BALayout vg;
	public final Activity activity;
	public Service service;
	public final String className;
	public final BA processBA;
	public final SharedProcessBA sharedProcessBA;
	public HashMap<String, Method> htSubs;

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		public Object sender;
		public boolean isActivityPaused = true;
		final ArrayList<Runnable> onResume = new ArrayList<Runnable>();
		final ArrayList<Waiter> waiters = new ArrayList<Waiter>();
	}

	static class Waiter {
		final String event;
		final Object sender;
		final ResumableSub rsub;
		final BA ba;

		Waiter(String event, Object sender, ResumableSub rsub, BA ba) {
			this.event = event;
			this.sender = sender;
			this.rsub = rsub;
			this.ba = ba;
		}
	}

	/** A sub that waits (Sleep, WaitFor) is compiled into this state machine. */
	public abstract static class ResumableSub {
		public int state;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
		if (processBA == null)
			applicationContext = context.getApplicationContext();
		this.context = context;
		this.vg = vg;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.className = className;
		this.processBA = processBA == null ? this : processBA;
		this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		if (processBA != null)
			htSubs = processBA.htSubs;
	}

	/** Maps each static "_name" method of the module to "name". */
	public void loadHtSubs(Class<?> module) {
		htSubs = new HashMap<String, Method>();
		for (Method m : module.getDeclaredMethods()) {
			if (m.getName().startsWith("_") && Modifier.isStatic(m.getModifiers())) {
				m.setAccessible(true);
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
			}
		}
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
	}

	public void setActivityPaused(boolean paused) {
		sharedProcessBA.isActivityPaused = paused;
		if (!paused) {
			ArrayList<Runnable> pending = new ArrayList<Runnable>(sharedProcessBA.onResume);
			sharedProcessBA.onResume.clear();
			for (Runnable r : pending)
				handler.post(r);
		}
	}

	public boolean isActivityPaused() {
		return sharedProcessBA.isActivityPaused;
	}

	/** Runs now when the module is not paused, else when it next resumes. */
	public void runWhenResumed(Runnable r) {
		if (isActivityPaused())
			sharedProcessBA.onResume.add(r);
		else
			r.run();
	}

	/** The activity's BA while an activity of this module exists, else this BA. */
	public BA getActivityBA() {
		WeakReference<BA> ref = sharedProcessBA.activityBA;
		BA a = ref == null ? null : ref.get();
		return a == null ? this : a;
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/**
	 * Calls the sub named event with params, unless the module is paused and the event is not
	 * allowed then. A resumable sub waiting on that event and sender is resumed instead. Returns
	 * the sub's value.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
		if (isActivityPaused() && !allowDuringPause) {
			LogInfo("ignoring event: " + event);
			return null;
		}
		event = event.toLowerCase(cul);
		Object old = sharedProcessBA.sender;
		sharedProcessBA.sender = sender;
		try {
			Waiter w = takeWaiter(event, sender);
			if (w != null) {
				w.rsub.resume(w.ba, params);
				return null;
			}
			Method m = htSubs == null ? null : htSubs.get(event);
			if (m == null) {
				if (throwErrorIfMissing)
					throw new RuntimeException("Sub " + event + " was not found.");
				return null;
			}
			return m.invoke(null, params == null ? new Object[0] : params);
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			sharedProcessBA.sender = old;
		}
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent(sender, event, params);
			}
		});
	}

	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
			final boolean throwErrorIfMissing, final Object[] params) {
		// Held while paused: a permission answer arrives before the activity resumes.
		handler.post(new Runnable() {
			public void run() {
				runWhenResumed(new Runnable() {
					public void run() {
						raiseEvent2(sender, false, event, throwErrorIfMissing, params);
					}
				});
			}
		});
	}

	/** Registers a resumable sub to get the next event of that name (and sender, when given). */
	public void waitFor(String event, ResumableSub rsub, Object sender) {
		sharedProcessBA.waiters.add(new Waiter(event.toLowerCase(cul), unwrap(sender), rsub, this));
	}

	private Waiter takeWaiter(String event, Object sender) {
		for (Iterator<Waiter> it = sharedProcessBA.waiters.iterator(); it.hasNext();) {
			Waiter w = it.next();
			if (w.event.equals(event) && (w.sender == null || w.sender == unwrap(sender))) {
				it.remove();
				return w;
			}
		}
		return null;
	}

	private static Object unwrap(Object o) {
		return o instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) o).getObjectOrNull() : o;
	}

	/** No module of this app declares hooks. */
	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public static void LogInfo(String msg) {
		Log.i("B4A", msg);
	}

	public static String ObjectToString(Object o) {
		return o instanceof Number ? NumberToString(((Number) o).doubleValue()) : String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static boolean ObjectToBoolean(Object o) {
		return o instanceof Boolean ? (Boolean) o : "true".equals(String.valueOf(o));
	}

	public static double ObjectToNumber(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
	}

	/** A whole number prints without decimals: 3.0 gives "3". */
	public static String NumberToString(double d) {
		if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15)
			return String.valueOf((long) d);
		return String.valueOf(d);
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++)
			if (String.valueOf(values[i]).equals(String.valueOf(test)))
				return i;
		return -1;
	}

	public static <E extends Enum<E>> E getEnumFromString(Class<E> type, String name) {
		return Enum.valueOf(type, name);
	}
}
