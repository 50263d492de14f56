// Stand-in for B4A's LayoutValues: the screen variant handed to the designer scripts (which read none of it).
package anywheresoftware.b4a.keywords;

public class LayoutValues {
}
