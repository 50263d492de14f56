// Stand-in for B4A's CSBuilder: builds a styled CharSequence; each style runs until its Pop.
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;

public class CSBuilder {
	private SpannableStringBuilder text;
	private final ArrayList<Object> spans = new ArrayList<Object>();
	private final ArrayList<Integer> starts = new ArrayList<Integer>();

	public CSBuilder Initialize() {
		text = new SpannableStringBuilder();
		spans.clear();
		starts.clear();
		return this;
	}

	public CSBuilder Color(int color) {
		return open(new ForegroundColorSpan(color));
	}

	public CSBuilder Alignment(Layout.Alignment alignment) {
		return open(new AlignmentSpan.Standard(alignment));
	}

	private CSBuilder open(Object span) {
		spans.add(span);
		starts.add(text.length());
		return this;
	}

	public CSBuilder Append(CharSequence s) {
		text.append(s);
		return this;
	}

	/** Ends the latest style at the current end (an empty stretch gets no span). */
	public CSBuilder Pop() {
		Object span = spans.remove(spans.size() - 1);
		int start = starts.remove(starts.size() - 1);
		if (start < text.length())
			text.setSpan(span, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return this;
	}

	public CSBuilder PopAll() {
		while (!spans.isEmpty())
			Pop();
		return this;
	}

	public SpannableStringBuilder getObject() {
		return text;
	}
}
