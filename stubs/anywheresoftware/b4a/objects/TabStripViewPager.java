// Stand-in for B4A's TabStripViewPager: a row of tab titles over pages, one page shown at a time.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import java.util.ArrayList;

/** Built in its placeholder panel on the first LoadLayout. */
@SuppressWarnings("deprecation")
public class TabStripViewPager extends ViewWrapper<ViewGroup> {
	public TabStrip tabStrip;
	BA ba;
	private final ArrayList<View> pages = new ArrayList<View>();
	private int current;

	/** The title row: its tabsContainer holds one TextView per page. */
	public static class TabStrip extends HorizontalScrollView {
		private final LinearLayout tabsContainer;

		TabStrip(Context context) {
			super(context);
			setBackgroundColor(0xFF03234C);
			tabsContainer = new LinearLayout(context);
			addView(tabsContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	/** Adds a page holding the layout, and its title; tapping the title shows the page. */
	public void LoadLayout(String layout, CharSequence title) throws Exception {
		ViewGroup base = getObject();
		Context context = base.getContext();
		AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) base.getLayoutParams();
		int stripHeight = (int) (36 * context.getResources().getDisplayMetrics().density);
		if (tabStrip == null) {
			tabStrip = new TabStrip(context);
			base.addView(tabStrip, new AbsoluteLayout.LayoutParams(lp.width, stripHeight, 0, 0));
		}
		final int index = pages.size();
		TextView t = new TextView(context);
		t.setText(title);
		t.setTextSize(15);
		t.setGravity(Gravity.CENTER);
		t.setPadding(stripHeight / 2, 0, stripHeight / 2, 0);
		t.setOnClickListener(v -> ScrollTo(index, false));
		tabStrip.tabsContainer.addView(t, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		BALayout page = new BALayout(context);
		base.addView(page, new AbsoluteLayout.LayoutParams(lp.width, lp.height - stripHeight, 0, stripHeight));
		pages.add(page);
		ViewWrapper.loadLayout(layout, ba, page);
		ScrollTo(current, false);
	}

	/** Shows that page and marks its title (no animation). */
	public void ScrollTo(int index, boolean smooth) {
		current = index;
		for (int i = 0; i < pages.size(); i++) {
			pages.get(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
			TextView t = (TextView) tabStrip.tabsContainer.getChildAt(i);
			t.setTextColor(i == index ? 0xFFFFFFFF : 0xFF8FA6C2);
			t.setBackgroundColor(i == index ? 0xFF1F4E79 : 0);
		}
	}
}
