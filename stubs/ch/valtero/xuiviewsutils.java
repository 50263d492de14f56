// Stand-in for XUI Views' XUIViewsUtils module: only its process globals are run.
package ch.valtero;

public class xuiviewsutils {
	public static String _process_globals() {
		return "";
	}
}
