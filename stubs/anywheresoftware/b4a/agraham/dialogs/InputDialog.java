// Stand-in for the Dialogs library: only its modal TimeDialog is used.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.widget.TimePicker;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;

/**
 * Keeps hour, minute and the 24-hour flag between calls; Show seeds a TimePicker from them and,
 * since every DialogInterface button value is nonzero, dispatches main-looper messages while the
 * answer is 0, saving the picked time only on positive.
 */
public class InputDialog {
	public static class TimeDialog {
		private int hour, minute;
		private boolean is24Hours;

		public void setHour(int hour) {
			this.hour = hour;
		}

		public int getHour() {
			return hour;
		}

		public void setMinute(int minute) {
			this.minute = minute;
		}

		public int getMinute() {
			return minute;
		}

		public void setIs24Hours(boolean is24Hours) {
			this.is24Hours = is24Hours;
		}

		/**
		 * Shows a time picker on ba's activity and runs the main looper's messages until a button is
		 * pressed: returns its DialogResponse. An empty caption means no button.
		 */
		@SuppressWarnings("deprecation")
		public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) throws Exception {
			final TimePicker picker = new TimePicker(ba.context);
			picker.setIs24HourView(is24Hours);
			picker.setCurrentHour(hour);
			picker.setCurrentMinute(minute);
			final int[] answer = { 0 };
			DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface d, int which) {
					answer[0] = which;
				}
			};
			AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message).setView(picker)
					.setCancelable(false);
			if (positive.length() > 0)
				b.setPositiveButton(positive, l);
			if (cancel.length() > 0)
				b.setNeutralButton(cancel, l);
			if (negative.length() > 0)
				b.setNegativeButton(negative, l);
			if (icon != null)
				b.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
			b.show();
			MessageQueue queue = Looper.myQueue();
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			Method recycle = Message.class.getDeclaredMethod("recycleUnchecked");
			recycle.setAccessible(true);
			while (answer[0] == 0) {
				Message msg = (Message) next.invoke(queue);
				msg.getTarget().dispatchMessage(msg);
				recycle.invoke(msg);
			}
			if (answer[0] == DialogInterface.BUTTON_POSITIVE) {
				hour = picker.getCurrentHour();
				minute = picker.getCurrentMinute();
			}
			return answer[0];
		}
	}
}
