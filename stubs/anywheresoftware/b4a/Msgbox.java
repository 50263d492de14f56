// Stand-in for B4A's Msgbox: closes the dialog that Common.Msgbox2Async left open when the activity pauses.
package anywheresoftware.b4a;

import android.app.Dialog;

public class Msgbox {
	public static boolean isDismissing;
	/** The dialog of Common.Msgbox2Async while it is open. */
	public static Dialog openDialog;

	public static void dismiss(boolean pausing) {
		if (openDialog != null) {
			isDismissing = true;
			openDialog.dismiss();
			openDialog = null;
		}
	}
}
