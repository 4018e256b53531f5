package obdano.gbc;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

/** What the tests do as the user and as Android beyond the start: answer dialogs, end the process. */
public class Device {
    /** The newest dialog that is still on screen. */
    public static AlertDialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i).isShowing())
                return (AlertDialog) shown.get(i);
        return null;
    }

    /** Taps a button of the newest dialog and lets the app handle it. */
    public static void answer(int button) {
        dialog().getButton(button).performClick();
        AppStart.idle(100);
    }

    /** Picks an item of the newest list dialog. */
    public static void choose(int item) {
        AlertDialog d = dialog();
        d.getListView().performItemClick(d.getListView(), item, item);
        AppStart.idle(100);
    }

    public static final int OK = DialogInterface.BUTTON_POSITIVE;

    /** Closes the app and ends its process: the next start begins with the statics a new process has. */
    public static void endProcess(ActivityController<main> activity) throws Exception {
        activity.pause().stop().destroy();
        AppStart.service.destroy();
        AppStart.idle(100);
        set(main.class, "processBA", null);
        set(main.class, "mostCurrent", null);
        set(main.class, "isFirst", true);
        set(main.class, "processGlobalsRun", false);
        set(main.class, "afterFirstLayout", false);
        set(main.class, "previousOne", null);
        set(starter.class, "processBA", null);
        set(starter.class, "mostCurrent", null);
        ((List<?>) field(anywheresoftware.b4a.BA.class, "waiters").get(null)).clear();
    }

    private static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static void set(Class<?> c, String name, Object value) throws Exception {
        field(c, name).set(null, value);
    }
}
