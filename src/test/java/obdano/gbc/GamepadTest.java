/*
 * Drives the Gamepad page as a user would, through Device helpers on a Robolectric main activity,
 * and checks what reaches a connected remote socket. Each test first resets the process statics
 * and turns Bluetooth on. startOnTheGamepad then answers the first dialog with OK and switches the
 * layout, which restarts the activity. So m has to be read again after any switch or restart.
 * Buttons are reached by index in the page's list of all views, and log reads the gamepad's own
 * log view.
 */
package obdano.gbc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothSocket;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The Gamepad page: its default buttons, their commands, colours, periodic sending and its panels. */
@RunWith(RobolectricTestRunner.class)
public class GamepadTest {
    /**
     * Replaced whenever the activity restarts through Device.switchLayout or AppStart.start; m is
     * the activity it holds, read again where a test needs it.
     */
    private ActivityController<main> activity;
    private main m;

    @Before
    public void newProcess() throws Exception {
        Device.newProcess();
        Device.bluetoothOn();
    }

    /**
     * switchLayout finishes the old activity and returns a new controller, so m is taken from the
     * result and not before the switch.
     */
    private void startOnTheGamepad() throws Exception {
        activity = AppStart.start();
        Device.answer(Device.OK);
        activity = Device.switchLayout(activity, cns._page_gamepad);
        m = activity.get();
    }

    /**
     * The cast assumes the index used holds a cv_buttont1 in the page's list of all views; it
     * fails on any other view type.
     */
    private cv_buttont1 button(int view) {
        return (cv_buttont1) m._view_gamepadlayout._lst_allviews.Get(view);
    }

    /**
     * A plain tap on a button with no command opens the "Define command" list. Its first item
     * leads to the hex editor and its second to the string editor, the same editors saveInEditor
     * fills. The name is "Hex" or "Text" by kind, and the line ending index is 0.
     */
    private void define(int view, String hex, String text) {
        button(view)._btn_mainbutton.getObject().performClick();
        AppStart.idle(100);
        assertEquals("Define command", shadowOf(Device.dialog()).getTitle().toString());
        Device.choose(hex != null ? 0 : 1);
        Device.saveInEditor(m, hex != null ? "Hex" : "Text", hex, text, 0);
    }

    private List<String> log() {
        return Device.log(m._view_gamepadlayout._ptr_log);
    }

    @Test
    public void buttonsAreDefinedSentEditedAndDisabled() throws Exception {
        startOnTheGamepad();
        // The default gamepad holds ten views.
        assertEquals(10, m._view_gamepadlayout._lst_allviews.getSize());
        define(2, "0102", null);
        define(3, null, "Hi");
        assertEquals("Hex", button(2)._core.command.name);
        assertEquals("s", button(3)._core.command.cmdtype);

        // A long tap on button 4, which has no command yet, followed by the first menu item, gives
        // a toast instead of an editor.
        button(4)._btn_mainbutton.getObject().performLongClick();
        AppStart.idle(100);
        Device.choose(0);
        assertEquals("Command not yet defined", ShadowToast.getTextOfLatestToast());

        // Taps only send once a remote is connected. received empties the socket sink, so each
        // assert sees just the bytes of the tap before it: hex 0102 arrives as the bytes 1 and 2,
        // and text Hi as its UTF-8 bytes.
        BluetoothSocket remote = Device.incoming("Pad", "00:11:22:33:44:07");
        button(2)._btn_mainbutton.getObject().performClick();
        AppStart.idle(100);
        assertArrayEquals(new byte[]{1, 2}, Device.received(remote));
        button(3)._btn_mainbutton.getObject().performClick();
        AppStart.idle(100);
        assertEquals("Hi", new String(Device.received(remote), "UTF-8"));

        // The first long-tap item opens the hex editor filled with the stored value. Saving FF
        // replaces that value, so the next tap sends the single byte 0xFF.
        button(2)._btn_mainbutton.getObject().performLongClick();
        AppStart.idle(100);
        Device.choose(0);
        assertEquals("0102", m._view_editorhex._edtxt_addhexval.getText());
        m._view_editorhex._edtxt_addhexval.setText("FF");
        m._view_editorhex._btn_addhex.getObject().performClick();
        AppStart.idle(100);
        button(2)._btn_mainbutton.getObject().performClick();
        AppStart.idle(100);
        assertArrayEquals(new byte[]{(byte) 0xFF}, Device.received(remote));

        // The fourth long-tap item disables the button: enabled turns false and a tap sends
        // nothing.
        button(2)._btn_mainbutton.getObject().performLongClick();
        AppStart.idle(100);
        Device.choose(3);
        assertFalse(button(2)._core.enabled);
        button(2)._btn_mainbutton.getObject().performClick();
        AppStart.idle(100);
        assertEquals(0, Device.received(remote).length);

        // The second long-tap item removes button 3's command, leaving it null.
        button(3)._btn_mainbutton.getObject().performLongClick();
        AppStart.idle(100);
        Device.choose(1);
        assertNull(button(3)._core.command);
    }

    @Test
    public void holdingAButtonSendsPeriodicallyWhenThatSettingIsOn() throws Exception {
        startOnTheGamepad();
        // Sets this layout's settings row 0 to its second item and confirms with OK, then leaves
        // the settings with Back.
        Device.menu(m, "This layout settings");
        Device.tapRow(m._view_settings._settingslist.getObject(), 0);
        Device.choose(1);
        Device.answer(Device.OK);
        Device.tapText(m._view_settings._getbase().getObject(), "Back");
        // Defines button 2 as hex AB with a send period of 100 before the remote connects.
        button(2)._btn_mainbutton.getObject().performClick();
        AppStart.idle(100);
        Device.choose(0);
        m._view_editorhex._edtxt_addhexval.setText("AB");
        m._view_editorhex._edtxt_addhexperiod.setText("100");
        m._view_editorhex._btn_addhex.getObject().performClick();
        AppStart.idle(100);
        BluetoothSocket remote = Device.incoming("Pad", "00:11:22:33:44:07");

        View b = button(2)._btn_mainbutton.getObject();
        long t = SystemClock.uptimeMillis();
        // The sending label is checked straight after ACTION_DOWN with no idle, so the app must
        // show it while handling the touch itself.
        b.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertTrue(button(2)._lbl_sendingactive.getObject().isShown());
        AppStart.idle(500);
        b.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 5, 5, 0));
        assertFalse(button(2)._lbl_sendingactive.getObject().isShown());
        // Held for 500 ms with a 100 ms period, the one-byte command goes out about five times;
        // the test asks for at least 4 to allow for timing. After ACTION_UP, another 500 ms must
        // add nothing.
        assertTrue(Device.received(remote).length >= 4);
        AppStart.idle(500);
        assertEquals(0, Device.received(remote).length);

        // ACTION_CANCEL must stop the sending just as ACTION_UP does.
        b.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_DOWN, 5, 5, 0));
        b.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_CANCEL, 5, 5, 0));
        assertFalse(button(2)._lbl_sendingactive.getObject().isShown());
        // Drains the bytes sent between the down and the cancel, so the next check covers only the
        // time after the cancel.
        Device.received(remote);
        AppStart.idle(500);
        assertEquals(0, Device.received(remote).length);
    }

    @Test
    public void theTitleBarHidesTheConnectPanelAndShowsTheLogAndBothAreKept() throws Exception {
        startOnTheGamepad();
        cv_gamepad pad = m._view_gamepadlayout;
        assertTrue(pad._ptr_connectpanel._getbase().getObject().isShown());
        assertFalse(pad._ptr_log._getbase().getObject().isShown());
        // Tapping Dev and then Log in the title bar hides the connect panel and shows the log.
        // After the process ends, the app starts straight onto the gamepad page and both states
        // hold.
        Device.tapText(pad._pnl_titlebar.getObject(), "Dev");
        Device.tapText(pad._pnl_titlebar.getObject(), "Log");
        assertFalse(pad._ptr_connectpanel._getbase().getObject().isShown());
        assertTrue(pad._ptr_log._getbase().getObject().isShown());

        Device.endProcess(activity);
        activity = AppStart.start();
        pad = activity.get()._view_gamepadlayout;
        assertFalse(pad._ptr_connectpanel._getbase().getObject().isShown());
        assertTrue(pad._ptr_log._getbase().getObject().isShown());
    }

    @Test
    public void theGuideHintShowsOnTheFirstGamepadPageOnly() throws Exception {
        activity = AppStart.start();
        Device.answer(Device.OK);
        // Sets this layout's settings row 1 to its third item and turns the screen to landscape by
        // hand, then switches to the gamepad page, whose first visit must show the guide dialog.
        Device.menu(activity.get(), "This layout settings");
        Device.tapRow(activity.get()._view_settings._settingslist.getObject(), 1);
        Device.choose(2);
        Device.tapText(activity.get()._view_settings._getbase().getObject(), "Back");
        RuntimeEnvironment.setQualifiers("+land");
        activity.configurationChange().visible();
        AppStart.idle(500);
        activity = Device.switchLayout(activity, cns._page_gamepad);
        assertTrue(shadowOf(Device.dialog()).getMessage().toString().startsWith("Create commands by clicking on buttons."));
        Device.answer(Device.OK);

        Device.endProcess(activity);
        activity = AppStart.start();
        // After a new process, the app opens on the gamepad page again and shows no guide dialog
        // the second time.
        assertEquals(activity.get()._view_gamepadlayout, activity.get()._ptr_workinglayout);
        assertNull(Device.dialog());
    }

    @Test
    public void aNewerStoredVersionGetsTheDefaultButtons() throws Exception {
        startOnTheGamepad();
        define(2, "01", null);
        Device.endProcess(activity);
        // Stored data version 2 is written while the process is down, so the next start drops the
        // saved buttons: it gives ten default cores, and button 2 lacks the command defined above.
        starter._kvs_data._put(starter._kvskey_gamepad_savedataversion, 2);
        activity = AppStart.start();
        m = activity.get();
        assertEquals(10, m._view_gamepadlayout._lst_viewcores.getSize());
        assertNull(button(2)._core.command);
    }
}
