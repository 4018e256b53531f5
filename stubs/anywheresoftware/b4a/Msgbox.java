// Stand-in for the B4A runtime's Msgbox helper: keeps the open dialogs so that pausing can close them.
package anywheresoftware.b4a;

import android.app.Dialog;

import java.util.ArrayList;

public class Msgbox {
    public static boolean isDismissing;
    public static final ArrayList<Dialog> open = new ArrayList<Dialog>();

    public static void dismiss(boolean onlyIfFinishing) {
        isDismissing = true;
        for (Dialog d : new ArrayList<Dialog>(open)) {
            if (!onlyIfFinishing || d.getOwnerActivity() == null || d.getOwnerActivity().isFinishing()) {
                d.dismiss();
                open.remove(d);
            }
        }
        isDismissing = false;
    }
}
