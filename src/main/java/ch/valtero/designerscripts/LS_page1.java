/*
 * Designer script for its layout that applies automatic scaling at rate 0.3 to the views in map v.
 */
package ch.valtero.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_page1 {


	public static void LS_general(BA ba, View vg, LayoutValues lv, Map extra,
			Map<String, LayoutBuilder.ViewWrapperAndAnchor> v, int w, int h,
			float sc) throws Exception {
		// The rate must be set before scaleAll, which uses it.
		LayoutBuilder.setScaleRate(0.3d);
		LayoutBuilder.scaleAll(v);
	}
}
