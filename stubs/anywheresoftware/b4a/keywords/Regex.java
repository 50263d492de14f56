// Stand-in for B4A's Regex keyword.
package anywheresoftware.b4a.keywords;

import java.util.regex.Pattern;

public class Regex {
	/** Empty fields are kept, and an empty text gives one empty string. */
	public static String[] Split(String pattern, String text) {
		return Pattern.compile(pattern).split(text, -1);
	}
}
