// Stand-in for the B4A runtime's RuntimePermissions: checks a permission, and asks the activity for
// it; the answer arrives as activity_permissionresult(Permission, Result).
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    public boolean Check(String permission) {
        return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void CheckAndRequest(BA ba, String permission) {
        if (Check(permission))
            ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", false, new Object[]{permission, true});
        else
            ba.activityBA().activity.requestPermissions(new String[]{permission}, 1);
    }
}
