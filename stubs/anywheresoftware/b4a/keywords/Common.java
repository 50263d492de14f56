// Stand-in for B4A's Common keywords: constants, calls between modules, resumable subs, dialogs and conversions.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Process;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	/** The display density (1 = 160 dpi). */
	public static float Density = (BA.applicationContext != null ? BA.applicationContext.getResources() : Resources.getSystem())
			.getDisplayMetrics().density;
	public static final anywheresoftware.b4a.keywords.DateTime DateTime = new anywheresoftware.b4a.keywords.DateTime();

	/** The BA each waiting resumable sub (the sender of a WaitFor) was registered with. */
	private static final HashMap<Object, BA> waitingOn = new HashMap<Object, BA>();

	/** What a sub that waits returns to its caller, who waits for its "complete" event. */
	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}

	// ---- calls between modules (component: the module's class)

	private static BA processBAOf(Class<?> module) {
		try {
			return (BA) module.getField("processBA").get(null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Calls the sub now; "" when the module has not started. */
	public static Object CallSubNew(BA ba, Object component, String sub) {
		return callNow((Class<?>) component, sub);
	}

	public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) {
		return callNow((Class<?>) component, sub, arg1, arg2);
	}

	private static Object callNow(Class<?> module, String sub, Object... args) {
		BA target = processBAOf(module);
		return target == null ? "" : target.raiseEvent(null, sub, args);
	}

	public static void CallSubDelayed(BA ba, Object component, String sub) {
		callLater(ba, (Class<?>) component, sub);
	}

	public static void CallSubDelayed3(BA ba, Object component, String sub, Object arg1, Object arg2) {
		callLater(ba, (Class<?>) component, sub, arg1, arg2);
	}

	/**
	 * From the queue: a service that is not running is started and gets the call after its start
	 * (ServiceHelper.StarterHelper.onStartCommand); a paused activity gets it when it resumes.
	 */
	private static void callLater(final BA ba, final Class<?> module, final String sub, final Object... args) {
		BA.handler.post(new Runnable() {
			boolean started;

			public void run() {
				final BA target = processBAOf(module);
				if (Service.class.isAssignableFrom(module) && (target == null || target.service == null)) {
					ServiceHelper.StarterHelper.pendingCalls.add(this);
					if (!started)
						StartService(ba, module);
					started = true;
					return;
				}
				if (target != null)
					target.runWhenResumed(new Runnable() {
						public void run() {
							target.raiseEvent(null, sub, args);
						}
					});
			}
		});
	}

	// ---- resumable subs

	/** The next event of that name (and sender, when not null) resumes rsub. */
	public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object sender) {
		ba.waitFor(event, rsub, sender);
		Object s = sender instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) sender).getObjectOrNull() : sender;
		if (s instanceof BA.ResumableSub)
			waitingOn.put(s, ba);
	}

	public static void Sleep(final BA ba, final BA.ResumableSub rsub, int ms) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				resume(rsub, ba, null);
			}
		}, ms);
	}

	private static void resume(BA.ResumableSub rsub, BA ba, Object[] result) {
		try {
			rsub.resume(ba, result);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Raises "complete" (sender rsub) from the queue, so that the caller's WaitFor, which runs just
	 * after the sub returns, is in place by then.
	 */
	public static void ReturnFromResumableSub(final BA.ResumableSub rsub, final Object value) {
		BA.handler.post(new Runnable() {
			public void run() {
				BA ba = waitingOn.remove(rsub);
				if (ba != null)
					ba.raiseEvent2(rsub, true, "complete", false, value);
			}
		});
	}

	// ---- components

	/** A module class or an Intent; from a context that is not an activity the task is new. */
	public static void StartActivity(BA ba, Object activity) {
		BA a = ba.getActivityBA();
		Context c = a.activity != null ? a.activity : ba.context;
		Intent in = activity instanceof Intent ? (Intent) activity : new Intent(c, (Class<?>) activity);
		if (a.activity == null)
			in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(in);
	}

	public static void StartService(BA ba, Object service) {
		ba.context.startService(new Intent(ba.context, (Class<?>) service));
	}

	public static void StopService(BA ba, Object service) {
		ba.context.stopService(new Intent(ba.context, (Class<?>) service));
	}

	/** Ends the process. */
	public static void ExitApplication() {
		Process.killProcess(Process.myPid());
	}

	public static void ToastMessageShow(CharSequence text, boolean longDuration) {
		Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/** The object that raised the running event. */
	public static Object Sender(BA ba) {
		return ba.sharedProcessBA.sender;
	}

	// ---- sizes, numbers, lists, bitmaps

	/** A percentage of the activity's width (the display's until the layout has one). */
	public static int PerXToCurrent(float percent, BA ba) {
		int w = ba.vg == null ? 0 : ba.vg.getWidth();
		if (w == 0)
			w = ba.context.getResources().getDisplayMetrics().widthPixels;
		return (int) (percent / 100 * w);
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * Density);
	}

	/** No grouping: NumberFormat(7, 2, 0) gives "07". */
	public static String NumberFormat(double number, int minInt, int maxFrac) {
		java.text.NumberFormat f = java.text.NumberFormat.getInstance(BA.cul);
		f.setGroupingUsed(false);
		f.setMinimumIntegerDigits(minInt);
		f.setMaximumFractionDigits(maxFrac);
		return f.format(number);
	}

	public static java.util.List<Object> ArrayToList(Object[] array) {
		return new ArrayList<Object>(Arrays.asList(array));
	}

	/** From the assets (dir = File.getDirAssets()) or a folder, scaled to fit into width x height. */
	public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String file, int width, int height, boolean keepRatio) throws Exception {
		Bitmap b;
		try (InputStream in = File.open(dir, file)) {
			b = BitmapFactory.decodeStream(in);
		}
		int w = width, h = height;
		if (keepRatio) {
			float scale = Math.min((float) width / b.getWidth(), (float) height / b.getHeight());
			w = Math.round(b.getWidth() * scale);
			h = Math.round(b.getHeight() * scale);
		}
		return AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), Bitmap.createScaledBitmap(b, w, h, true));
	}

	// ---- dialogs

	/**
	 * A dialog on the current activity; a button raises msgbox_result (its DialogResponse) on ba.
	 * An empty caption means no button.
	 */
	public static void Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
			CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
		Context c = ba.getActivityBA().context;
		DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				Msgbox.openDialog = null;
				ba.raiseEvent(null, "msgbox_result", which);
			}
		};
		AlertDialog.Builder b = new AlertDialog.Builder(c).setTitle(title).setMessage(message).setCancelable(cancelable);
		if (positive.length() > 0)
			b.setPositiveButton(positive, l);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, l);
		if (negative.length() > 0)
			b.setNegativeButton(negative, l);
		if (icon.getObjectOrNull() != null)
			b.setIcon(new BitmapDrawable(c.getResources(), icon.getObject()));
		b.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface d) {
				Msgbox.openDialog = null;
				ba.raiseEvent(null, "msgbox_result", DialogInterface.BUTTON_NEUTRAL);
			}
		});
		Msgbox.openDialog = b.show();
	}
}
