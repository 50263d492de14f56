// Stand-in for B4A's ViewWrapper: a wrapped Android view, plus loading a layout into a ViewGroup.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ListView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings("deprecation")
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;

	/** Holds the new view and wires its events to the module's subs named after eventName. */
	void innerInitialize(BA ba, String eventName, T view) {
		setObject(view);
		wireEvents(ba, view, eventName.toLowerCase(BA.cul));
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setBackground(Drawable drawable) {
		getObject().setBackground(drawable);
	}

	public void setLeft(int left) {
		AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) getObject().getLayoutParams();
		lp.x = left;
		getObject().setLayoutParams(lp);
	}

	public int getWidth() {
		return getObject().getLayoutParams().width;
	}

	public void setWidth(int width) {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		lp.width = width;
		getObject().setLayoutParams(lp);
	}

	public void setHeight(int height) {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		lp.height = height;
		getObject().setLayoutParams(lp);
	}

	/** Raises event_click, event_longclick and (lists) event_itemclick when the module has those subs. */
	static void wireEvents(final BA ba, View view, final String event) {
		if (event.length() == 0)
			return;
		if (ba.subExists(event + "_click"))
			view.setOnClickListener(v -> ba.raiseEvent(v, event + "_click"));
		if (ba.subExists(event + "_longclick"))
			view.setOnLongClickListener(v -> {
				ba.raiseEvent(v, event + "_longclick");
				return true;
			});
		if (view instanceof ListView && ba.subExists(event + "_itemclick"))
			((ListView) view).setOnItemClickListener(
					(list, v, position, id) -> ba.raiseEvent(list, event + "_itemclick", position, list.getItemAtPosition(position)));
	}

	/**
	 * Inflates res/layout/<name>.xml into parent, binds each named view to the module's field _name
	 * (custom view classes are built in their placeholder panel), wires its events, then runs the
	 * layout's designer script.
	 */
	static void loadLayout(String name, BA ba, ViewGroup parent) throws Exception {
		Context context = ba.context;
		Resources res = context.getResources();
		String lower = name.toLowerCase(BA.cul);
		// This inflates an Android XML layout from res/layout, whereas B4A itself loads designer
		// layouts from .bal files in the app's assets.
		ViewGroup root = (ViewGroup) LayoutInflater.from(context)
				.inflate(res.getIdentifier(lower, "layout", context.getPackageName()), null);
		ArrayList<View> named = new ArrayList<View>();
		while (root.getChildCount() > 0) {
			View v = root.getChildAt(0);
			root.removeViewAt(0);
			parent.addView(v);
			collectNamed(v, named);
		}
		Class<?> module = Class.forName(ba.className);
		Map<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor>();
		for (View v : named) {
			String n = res.getResourceEntryName(v.getId());
			wireEvents(ba, v, n);
			bind(ba, module, n, v);
			views.put(n, new LayoutBuilder.ViewWrapperAndAnchor(AbsObjectWrapper.ConvertToWrapper(new ViewWrapper<View>(), v)));
		}
		ViewGroup.LayoutParams lp = parent.getLayoutParams();
		String scripts = ba.className.substring(0, ba.className.lastIndexOf('.')) + ".designerscripts.LS_";
		Class.forName(scripts + lower).getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class, Map.class,
				int.class, int.class, float.class).invoke(null, ba, parent, new LayoutValues(), new HashMap<Object, Object>(), views,
				lp.width, lp.height, BALayout.getDeviceScale());
	}

	private static void collectNamed(View v, ArrayList<View> named) {
		if (v.getId() != View.NO_ID)
			named.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collectNamed(((ViewGroup) v).getChildAt(i), named);
	}

	/** Sets the module's field _name (on the activity when not static) to a new object of its type. */
	private static void bind(BA ba, Class<?> module, String name, View v) throws Exception {
		Field f;
		try {
			f = module.getField("_" + name);
		} catch (NoSuchFieldException e) {
			return;
		}
		Object o = f.getType().getDeclaredConstructor().newInstance();
		if (o instanceof LayoutBuilder.DesignerCustomView)
			((LayoutBuilder.DesignerCustomView) o)._designercreateview(ba, (ViewGroup) v, name);
		else
			AbsObjectWrapper.ConvertToWrapper((AbsObjectWrapper<?>) o, v);
		if (o instanceof TabStripViewPager)
			((TabStripViewPager) o).ba = ba;
		f.set(Modifier.isStatic(f.getModifiers()) ? null : ba.activity, o);
	}
}
