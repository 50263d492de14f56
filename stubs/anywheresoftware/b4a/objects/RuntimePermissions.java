// Stand-in for B4A's RuntimePermissions: the answer comes as activity_permissionresult(permission, granted).
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;
import android.os.Process;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	/** Granted: the event is raised from the queue. Else the system asks the user (see main.onRequestPermissionsResult). */
	public void CheckAndRequest(BA ba, String permission) {
		if (BA.applicationContext.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED)
			ba.raiseEventFromUI(null, "activity_permissionresult", permission, true);
		else
			ba.getActivityBA().activity.requestPermissions(new String[] { permission }, 1);
	}
}
