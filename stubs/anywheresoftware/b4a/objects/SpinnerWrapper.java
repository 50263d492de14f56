// Stand-in for B4A's SpinnerWrapper: a Spinner with a text size for its items.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.Spinner;

public class SpinnerWrapper extends ViewWrapper<SpinnerWrapper.B4ASpinner> {
	public static class B4ASpinner extends Spinner {
		float textSize = 16;

		public B4ASpinner(Context context) {
			super(context);
		}
	}

	public float getTextSize() {
		return getObject().textSize;
	}

	public void setTextSize(float size) {
		getObject().textSize = size;
	}
}
