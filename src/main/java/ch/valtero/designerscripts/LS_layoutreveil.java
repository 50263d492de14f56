package ch.valtero.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_layoutreveil {


	public static void LS_general(BA ba, View vg, LayoutValues lv, Map extra,
			Map<String, LayoutBuilder.ViewWrapperAndAnchor> v, int w, int h,
			float sc) throws Exception {
		LayoutBuilder.setScaleRate(0.3d);
		// Scaling runs first, so the positions set below use the already scaled widths.
		LayoutBuilder.scaleAll(v);
		// Place the label and the switch on either side of the panel's centre, 5 scaled units apart
		v.get("labelreveilactif").vw.setLeft((int)(v.get("panelreveil").vw.getWidth()/2.0-5.0*sc-v.get("labelreveilactif").vw.getWidth()));
		// For example, a 400-wide panel, sc 2 and a 100-wide label give lefts of 90 and 210, a 20
		// gap.
		v.get("b4xswitchreveil").vw.setLeft((int)(v.get("panelreveil").vw.getWidth()/2.0+5.0*sc));
	}
}
