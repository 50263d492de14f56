// Stand-in for B4A's ActivityWrapper: the activity's BALayout, layouts loaded into it, finishing.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper extends AbsObjectWrapper<BALayout> {
	private final BA ba;

	public ActivityWrapper(BA ba, String eventName) {
		this.ba = ba;
		setObject(ba.vg);
	}

	public void LoadLayout(String layout, BA ba) throws Exception {
		ViewWrapper.loadLayout(layout, ba, getObject());
	}

	public void Finish() {
		ba.activity.finish();
	}

	/** Shell mode (remote debugging) never runs here. */
	public void reinitializeForShell(BA ba, String eventName) {
	}
}
