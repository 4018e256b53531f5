/*
 * Drives each group of settings rows as a user would and checks the effect on the field, view,
 * intent or system service the app reads. Most tests then restart through Device.endProcess and
 * AppStart.start and check that the values come back from storage. The @Before method gives each
 * test a fresh process, a started activity and one Device.answer(Device.OK). restart and
 * Device.switchLayout replace both activity and m, and every helper reads through m, so helpers
 * called after a swap see the new activity.
 */
package obdano.gbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.PowerManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.List;

/** Each group of settings rows, changed as the user does, takes effect where the code reads it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private ActivityController<main> activity;
    private main m;

    @Before
    public void start() throws Exception {
        Device.newProcess();
        activity = AppStart.start();
        m = activity.get();
        Device.answer(Device.OK);
    }

    private ListView rows() {
        // This is read on every call instead of being cached, so it follows m after a restart or
        // layout switch.
        return m._view_settings._settingslist.getObject();
    }

    private void pick(int row, int choice) {
        // The choice is made right after the tap; pick fits only rows that open a list of choices.
        Device.tapRow(rows(), row);
        Device.choose(choice);
    }

    private List<String> log() {
        return Device.log(m._view_basiclayout._view_log);
    }

    private void restart() throws Exception {
        Device.endProcess(activity);
        activity = AppStart.start();
        m = activity.get();
    }

    @Test
    public void globalRowsSetTheWakeLockTheIncomingDataAndItsFormatAndOpenTheGuideAndAbout() throws Exception {
        Device.menu(m, "Global settings");
        pick(0, 1);
        // Row 0, choice 1 must leave the latest wake lock held.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        pick(1, 0);
        pick(2, 1);
        // Builds row 2's view from the adapter and reads its second child, the value text. It must
        // read "Decimal" after choice 1.
        assertEquals("Decimal", ((TextView) ((android.view.ViewGroup) rows().getAdapter().getView(2, null, rows())).getChildAt(1)).getText().toString());
        Device.tapRow(rows(), 4);
        assertEquals("Short instructions", shadowOf(Device.dialog()).getTitle().toString());
        Device.answer(android.content.DialogInterface.BUTTON_NEGATIVE);
        // The negative button of the instructions dialog must start an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        Device.tapRow(rows(), 5);
        assertEquals("Bluetooth Commander v 1.0", shadowOf(Device.dialog()).getTitle().toString());
        Device.answer(Device.OK);
        Device.tapText(m._view_settings._getbase().getObject(), "Back");
        assertTrue(m._pnl_workinglayout.getObject().isShown());

        restart();
        // After a restart the wake lock is held again, and rows 1 and 2 come back as choices 0 and
        // 1. This shows they were saved and are read at start.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals(0, main._userset_recmsgshow);
        assertEquals(1, main._userset_recmsgformat);
    }

    @Test
    public void logRowsSetTheFontSizeIdentifierColoursAndLimit() throws Exception {
        Device.menu(m, "Global settings");
        Device.tapRow(rows(), 3);
        // Row 3 opens the log settings inside the same settings panel, so the title changes but
        // the list object does not.
        assertEquals("Log settings", m._view_settings._lbl_settingstitle.getText());
        Device.willType("20", Device.OK);
        Device.tapRow(rows(), 0);
        assertEquals(20, main._userset_logfontsize);
        // The new size is also reported as the log's last line.
        assertEquals("Font size set to 20", log().get(log().size() - 1));
        pick(1, 1);
        pick(2, 2);
        pick(3, 1);
        // Row 3, choice 1 sets the info text colour to white. The check after the restart expects
        // white for _clr_thisdevice too.
        assertEquals(anywheresoftware.b4a.keywords.Common.Colors.White, cns._clr_infotext);
        Device.willType("150", Device.OK);
        Device.tapRow(rows(), 4);
        assertEquals(150, main._userset_msglimit);
        for (int i = 0; i < 200; i++)
            main._addstringtolog("line " + i, cns._clr_infotext);
        AppStart.idle(100);
        // With a limit of 150, adding 200 lines must leave at most 151 entries, so the check
        // allows one line over the limit.
        assertTrue(log().size() <= 151);
        Device.tapText(m._view_settings._getbase().getObject(), "Back");
        // Back from the log settings returns to the global list, not to the working layout.
        assertEquals("Global settings", m._view_settings._lbl_settingstitle.getText());

        restart();
        assertEquals(20, main._userset_logfontsize);
        assertEquals(1, main._userset_msgidtype);
        assertEquals(2, main._userset_msgsendershow);
        assertEquals(150, main._userset_msglimit);
        assertEquals(anywheresoftware.b4a.keywords.Common.Colors.White, cns._clr_thisdevice);
    }

    @Test
    public void basicRowsResizeTheLogTurnTheScreenHideQuickSendAndRemoveCommands() throws Exception {
        // A command is added first so that removing all commands has something to remove.
        Device.addCommand(m, "One", "01", null, 0);
        cv_basiclayout page = m._view_basiclayout;
        // The log height is read before any setting changes, as the baseline for the resize check.
        int logHeight = page._view_log._getheight();
        Device.menu(m, "This layout settings");
        pick(0, 2);
        // Choice 2 of row 0 must make the log taller than before.
        assertTrue(page._view_log._getheight() > logHeight);
        pick(2, 0);
        // Choice 0 of row 2 collapses quick send to zero height.
        assertEquals(0, page._view_quicksend._getheight());
        Device.tapRow(rows(), 3);
        Device.answer(Device.OK);
        // Row 3 asks for confirmation, and OK must empty the command list.
        assertEquals(0, page._view_commandlist._lst_commands.getSize());
        pick(1, 0);
        // The orientation row is tested last.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, m.getRequestedOrientation());
    }

    @Test
    public void gamepadAndCustomRowsSetSendingButtonDesignAndBackground() throws Exception {
        activity = Device.switchLayout(activity, cns._page_gamepad);
        m = activity.get();
        Device.menu(m, "This layout settings");
        assertEquals("Gamepad layout settings", m._view_settings._lbl_settingstitle.getText());
        pick(0, 1);
        Device.answer(Device.OK);
        // Choice 1 of row 0 brings up a dialog. Only after OK must the send-when-pressed value be
        // 1.
        assertEquals(1, main._userset_sendwhenpressed);
        Device.tapRow(rows(), 2);
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        pick(1, 0);
        Device.tapText(m._view_settings._getbase().getObject(), "Back");
        // After choice 0 of row 1 and Back, the button at index 2 of the gamepad must show
        // "Empty".
        assertEquals("Empty", ((cv_buttont1) m._view_gamepadlayout._lst_allviews.Get(2))._btn_mainbutton.getText());

        activity = Device.switchLayout(activity, cns._page_customportrait);
        m = activity.get();
        Device.menu(m, "This layout settings");
        assertEquals("Custom layout settings", m._view_settings._lbl_settingstitle.getText());
        pick(1, 0);
        // The custom background choice is checked in the loadsave settings map under
        // background_customLayout, converted through BA.ObjectToNumber, and on the panel itself.
        assertEquals(0, (int) anywheresoftware.b4a.BA.ObjectToNumber(loadsave._settings.Get("background_customLayout")));
        assertTrue(m._view_customlayout._pnl_customlayout_lv2.getObject().getBackground() != null);
    }
}
