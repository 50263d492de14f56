// Stand-in for XUI Views' B4XSeekBar: an Android SeekBar (0.._maxvalue) built into its designer panel.
package ch.valtero;

import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.SeekBar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

/** Raises event_valuechanged(value) when the user drags it; _setvalue raises nothing. */
@SuppressWarnings("deprecation")
public class b4xseekbar implements LayoutBuilder.DesignerCustomView {
	/** Applies from the next _setvalue. */
	public int _maxvalue = 100;
	private SeekBar bar;

	public void _designercreateview(final BA ba, final ViewGroup base, final String eventName) {
		bar = new SeekBar(base.getContext());
		bar.setMax(_maxvalue);
		base.addView(bar, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
		bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (fromUser)
					ba.raiseEvent(base, eventName + "_valuechanged", progress);
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
	}

	public int _getvalue() {
		return bar.getProgress();
	}

	public void _setvalue(int value) {
		bar.setMax(_maxvalue);
		bar.setProgress(value);
	}
}
