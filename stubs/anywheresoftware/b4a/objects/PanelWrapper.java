// Stand-in for B4A's PanelWrapper: a ViewGroup whose children sit at absolute positions.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

@SuppressWarnings("deprecation")
public class PanelWrapper extends ViewWrapper<ViewGroup> {
	public void Initialize(BA ba, String eventName) {
		innerInitialize(ba, eventName, new BALayout(ba.context));
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
	}

	/**
	 * Returns nothing here, while B4A's Panel.LoadLayout returns the LayoutValues of the layout
	 * variant it loaded.
	 */
	public void LoadLayout(String layout, BA ba) throws Exception {
		loadLayout(layout, ba, getObject());
	}

	public int getSize() {
		return getObject().getChildCount();
	}

	public View Get(int index) {
		return getObject().getChildAt(index);
	}

	public void RemoveAllViews() {
		getObject().removeAllViews();
	}
}
