// Stand-in for B4A's LayoutBuilder: the designer scripts' scaling of a loaded layout's views.
package anywheresoftware.b4a.keywords;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.Map;

@SuppressWarnings("deprecation")
public class LayoutBuilder {
	private static double scaleRate;

	/** A layout's view as its designer script sees it. */
	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	/** A custom view class that loading a layout creates in its placeholder panel's place. */
	public interface DesignerCustomView {
		void _designercreateview(BA ba, ViewGroup base, String eventName);
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** Scales position, size and text by 1 + rate x ((activity width + height) / 750 dip - 1). */
	public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
		for (ViewWrapperAndAnchor a : views.values()) {
			View v = a.vw.getObject();
			View content = v.getRootView().findViewById(android.R.id.content);
			float density = v.getResources().getDisplayMetrics().density;
			float f = (float) (1 + scaleRate * ((content.getWidth() + content.getHeight()) / (750 * density) - 1));
			AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) v.getLayoutParams();
			lp.x = scale(lp.x, f);
			lp.y = scale(lp.y, f);
			lp.width = scale(lp.width, f);
			lp.height = scale(lp.height, f);
			v.setLayoutParams(lp);
			if (v instanceof TextView)
				((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_PX, ((TextView) v).getTextSize() * f);
		}
	}

	/** MATCH_PARENT and WRAP_CONTENT stay as they are. */
	private static int scale(int value, float f) {
		return value < 0 ? value : Math.round(value * f);
	}
}
