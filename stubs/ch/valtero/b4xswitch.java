// Stand-in for XUI Views' B4XSwitch: an Android Switch built into its designer panel.
package ch.valtero;

import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.Switch;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

/** Raises event_valuechanged(value) when the user taps it; _setvalue raises nothing. */
@SuppressWarnings("deprecation")
public class b4xswitch implements LayoutBuilder.DesignerCustomView {
	private Switch sw;

	public void _designercreateview(final BA ba, final ViewGroup base, final String eventName) {
		sw = new Switch(base.getContext());
		base.addView(sw, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
		sw.setOnClickListener(v -> ba.raiseEvent(base, eventName + "_valuechanged", sw.isChecked()));
	}

	public boolean _getvalue() {
		return sw.isChecked();
	}

	public void _setvalue(boolean value) {
		sw.setChecked(value);
	}
}
