// Stand-in for B4A's ListViewWrapper: a ListView of single-line text rows.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.util.ArrayList;

public class ListViewWrapper extends ViewWrapper<ListView> {
	/** The rows' style: its Label's height, text size and text colour. */
	public static class SingleLineLayout {
		/**
		 * Row height here is taken from this Label's layout height; B4A's SingleLineLayout also
		 * has an ItemHeight field for that, which this stub lacks.
		 */
		public LabelWrapper Label;
	}

	public SingleLineLayout getSingleLineLayout() {
		return rows().layout;
	}

	public void AddSingleLine(CharSequence text) {
		Rows r = rows();
		r.items.add(text);
		r.notifyDataSetChanged();
	}

	/** The list's adapter, set on first use. */
	private Rows rows() {
		ListView lv = getObject();
		if (lv.getAdapter() == null)
			lv.setAdapter(new Rows(lv.getContext()));
		return (Rows) lv.getAdapter();
	}

	private static class Rows extends BaseAdapter {
		final ArrayList<CharSequence> items = new ArrayList<CharSequence>();
		final SingleLineLayout layout = new SingleLineLayout();

		Rows(Context context) {
			TextView t = new TextView(context);
			t.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					(int) (40 * context.getResources().getDisplayMetrics().density)));
			layout.Label = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), t);
		}

		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			TextView t = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
			TextView style = layout.Label.getObject();
			t.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, style.getLayoutParams().height));
			t.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTextSize());
			t.setTextColor(style.getTextColors());
			t.setGravity(Gravity.CENTER_VERTICAL);
			t.setPadding(style.getLayoutParams().height / 4, 0, 0, 0);
			t.setText(items.get(position));
			return t;
		}
	}
}
