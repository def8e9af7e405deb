// Stand-in for the B4A runtime: an activity module takes the items of its options menu.
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
