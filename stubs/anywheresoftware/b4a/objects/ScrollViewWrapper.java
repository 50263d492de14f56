// Stand-in for B4A's ScrollViewWrapper: a vertical ScrollView whose one child is its panel.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	/** The inner panel (a BALayout in the layout file); its height set is the scrolled height. */
	public PanelWrapper getPanel() {
		return AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) getObject().getChildAt(0));
	}

	public void setScrollPosition(int y) {
		getObject().scrollTo(0, y);
	}
}
