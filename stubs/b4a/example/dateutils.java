// Stand-in for the DateUtils module: only its process globals are run.
package b4a.example;

public class dateutils {
	public static String _process_globals() {
		return "";
	}
}
