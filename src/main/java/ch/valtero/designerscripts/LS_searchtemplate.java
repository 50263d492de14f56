/*
 * Designer script for its layout that sets the scale rate to 0.3 and then scales the views in map
 * v.
 */
package ch.valtero.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_searchtemplate {


	public static void LS_general(BA ba, View vg, LayoutValues lv, Map extra,
			Map<String, LayoutBuilder.ViewWrapperAndAnchor> v, int w, int h,
			float sc) throws Exception {
		// scaleAll depends on this rate, so this call has to come first.
		LayoutBuilder.setScaleRate(0.3d);
		LayoutBuilder.scaleAll(v);
	}
}
