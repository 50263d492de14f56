/*
 * Designer script for its layout that scales the views in map v with a scale rate of 0.3.
 */
package ch.valtero.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_layoutnoter {


	public static void LS_general(BA ba, View vg, LayoutValues lv, Map extra,
			Map<String, LayoutBuilder.ViewWrapperAndAnchor> v, int w, int h,
			float sc) throws Exception {
		// The rate goes in before scaleAll because scaleAll uses it for every view.
		LayoutBuilder.setScaleRate(0.3d);
		LayoutBuilder.scaleAll(v);
	}
}
