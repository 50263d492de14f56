// Stand-in for B4A's ButtonWrapper: a Button, with the label's text members.
package anywheresoftware.b4a.objects;

public class ButtonWrapper extends LabelWrapper {
}
