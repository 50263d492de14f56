// Stand-in for B4A's B4XViewWrapper: only its XUI object is created (and never used).
package anywheresoftware.b4a.objects;

public class B4XViewWrapper {
	public static class XUI {
	}
}
