package obdano.gbc;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import static org.robolectric.Shadows.shadowOf;

import anywheresoftware.b4a.objects.Serial;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.Predicate;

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
        shadowOf(dialog()).clickOnItem(item);
        AppStart.idle(100);
    }

    /** The answer the user will type into the next modal input dialog, and the button they will tap. */
    public static void willType(String text, int button) {
        anywheresoftware.b4a.BA.handler.post(() -> {
            AlertDialog d = dialog();
            find(d.getWindow().getDecorView(), android.widget.EditText.class, e -> true).setText(text);
            d.getButton(button).performClick();
        });
    }

    /** Taps a row of a list. */
    public static void tapRow(ListView list, int position) {
        list.performItemClick(list, position, position);
        AppStart.idle(100);
    }

    public static final int OK = DialogInterface.BUTTON_POSITIVE;

    /** Opens the options menu and taps the item with the given title. */
    public static void menu(main activity, String title) {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++)
            if (menu.getItem(i).getTitle().toString().equals(title))
                ((RoboMenuItem) menu.getItem(i)).click();
        AppStart.idle(100);
    }

    /** Switch layout from the menu to the given page (no connection open), and the restarted activity. */
    public static ActivityController<main> switchLayout(ActivityController<main> activity, int page) {
        menu(activity.get(), "Switch layout");
        choose(page);
        return restartActivity(activity);
    }

    /** The activity finished itself and started main again: Android's part of that, returning the new one. */
    public static ActivityController<main> restartActivity(ActivityController<main> old) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        old.pause();
        ActivityController<main> next = Robolectric.buildActivity(main.class, intent).setup();
        old.stop().destroy();
        AppStart.idle(500);
        turnAsRequested(next);
        return next;
    }

    /** Android turns the screen to the orientation the activity asked for, and recreates the activity. */
    public static void turnAsRequested(ActivityController<main> activity) {
        int requested = activity.get().getRequestedOrientation();
        String turn = requested == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? "+land"
                : requested == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? "+port" : null;
        if (turn == null || RuntimeEnvironment.getQualifiers().contains(turn.substring(1)))
            return;
        RuntimeEnvironment.setQualifiers(turn);
        activity.configurationChange().visible();
        AppStart.idle(500);
    }

    /** Adds a command through the Basic page's list and editor: hex, or text with a line ending (spinner index). */
    public static void addCommand(main m, String name, String hexValue, String text, int lineEnding) {
        ListView rows = m._view_basiclayout._view_commandlist._cmdlist.getObject();
        tapRow(rows, rows.getAdapter().getCount() - 1);
        choose(hexValue != null ? 0 : 1);
        saveInEditor(m, name, hexValue, text, lineEnding);
    }

    /** Fills the open hex editor (hexValue given) or string editor and taps its Add button. */
    public static void saveInEditor(main m, String name, String hexValue, String text, int lineEnding) {
        if (hexValue != null) {
            m._view_editorhex._edtxt_addhexname.setText(name);
            m._view_editorhex._edtxt_addhexval.setText(hexValue);
            m._view_editorhex._btn_addhex.getObject().performClick();
        } else {
            m._view_editorstring._edtxt_addstringname.setText(name);
            m._view_editorstring._edtxt_addstringval.setText(text);
            m._view_editorstring._spnr_crlfselect.setSelectedIndex(lineEnding);
            m._view_editorstring._btn_addstring.getObject().performClick();
        }
        AppStart.idle(100);
    }

    /** The phone's Bluetooth is on. */
    public static void bluetoothOn() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** A remote device connects to the serial port the app listens on; returns the socket the two share. */
    public static BluetoothSocket incoming(String name, String mac) throws Exception {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(device).setName(name);
        int managers = starter._btmanagers.getSize();
        masterbtmanager listening = (masterbtmanager) starter._btmanagers.Get(managers - 1);
        BluetoothServerSocket server = (BluetoothServerSocket) field(Serial.class, "server").get(listening._serial);
        BluetoothSocket socket = shadowOf(server).deviceConnected(device);
        waitFor(() -> starter._btmanagers.getSize() > managers);
        return socket;
    }

    /** Runs the main looper until the condition holds, as background threads post to it. */
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            AppStart.idle(10);
        }
        AppStart.idle(100);
    }

    /** The bytes the app has written to the remote device since the last call; reading them empties the sink. */
    public static byte[] received(BluetoothSocket socket) throws Exception {
        java.io.InputStream in = shadowOf(socket).getOutputStreamSink();
        byte[] b = new byte[in.available()];
        in.read(b);
        return b;
    }

    /** The lines of a log view, oldest first. */
    public static List<String> log(cv_log log) {
        List<String> lines = new java.util.ArrayList<String>();
        for (int i = 0; i < log._clv_log._getsize(); i++)
            lines.add(((TextView) ((ViewGroup) log._clv_log._getpanel(i).getObject()).getChildAt(0)).getText().toString());
        return lines;
    }

    /** The first view under root, depth first, that is of the given type and passes the test. */
    public static <T extends View> T find(View root, Class<T> type, Predicate<T> test) {
        if (type.isInstance(root) && test.test(type.cast(root)))
            return type.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, test);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Taps the first shown text view under root whose text is the given one. */
    public static void tapText(View root, String text) {
        find(root, TextView.class, t -> t.isShown() && t.getText().toString().equals(text)).performClick();
        AppStart.idle(100);
    }

    /** Closes the app and ends its process: the next start begins as in a new process. */
    public static void endProcess(ActivityController<main> activity) throws Exception {
        activity.pause().stop().destroy();
        AppStart.service.destroy();
        AppStart.idle(100);
        newProcess();
    }

    /** Sets the statics back to what a new process starts with. */
    public static void newProcess() throws Exception {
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
