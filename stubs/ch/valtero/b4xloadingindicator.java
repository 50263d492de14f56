// Stand-in for XUI Views' B4XLoadingIndicator: an indeterminate ProgressBar over a ring, in its designer panel.
package ch.valtero;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

@SuppressWarnings("deprecation")
public class b4xloadingindicator implements LayoutBuilder.DesignerCustomView {
	private ViewGroup base;

	public void _designercreateview(BA ba, ViewGroup base, String eventName) {
		this.base = base;
		GradientDrawable ring = new GradientDrawable();
		ring.setShape(GradientDrawable.OVAL);
		ring.setStroke((int) (3 * base.getResources().getDisplayMetrics().density), 0x8000FFFF);
		base.setBackground(ring);
		base.addView(new ProgressBar(base.getContext()),
				new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
	}

	public void _show() {
		base.setVisibility(View.VISIBLE);
	}

	public void _hide() {
		base.setVisibility(View.GONE);
	}
}
