// Stand-in for B4A's B4AActivity: an activity module that collects its menu items.
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
