// Stand-in for B4A's Colors constants (ARGB).
package anywheresoftware.b4a.keywords.constants;

public class Colors {
	public static final int Black = 0xFF000000;
	public static final int White = 0xFFFFFFFF;
	public static final int Red = 0xFFFF0000;
	public static final int Cyan = 0xFF00FFFF;
}
