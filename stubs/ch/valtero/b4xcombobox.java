// Stand-in for XUI Views' B4XComboBox: an Android Spinner built into its designer panel.
package ch.valtero;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.collections.List;

import java.util.ArrayList;

/** Raises event_selectedindexchanged(index) when the user picks another item; _setitems raises nothing. */
@SuppressWarnings("deprecation")
public class b4xcombobox implements LayoutBuilder.DesignerCustomView {
	private Spinner spinner;
	private final ArrayList<String> items = new ArrayList<String>();
	/** The index shown: the spinner's own report of it (after _setitems) is no pick. */
	private int shown;

	public void _designercreateview(final BA ba, final ViewGroup base, final String eventName) {
		spinner = new Spinner(base.getContext());
		base.addView(spinner, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position == shown)
					return;
				shown = position;
				ba.raiseEvent(base, eventName + "_selectedindexchanged", position);
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	public void _setitems(List list) {
		items.clear();
		for (int i = 0; i < list.getSize(); i++)
			items.add(String.valueOf(list.Get(i)));
		shown = 0;
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(spinner.getContext(), android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
	}

	public String _getitem(int index) {
		return items.get(index);
	}
}
