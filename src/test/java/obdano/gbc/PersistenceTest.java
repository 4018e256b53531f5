/*
 * Ends and restarts the process between steps to show what the app reads back from its files
 * directory: settings values, shown flags, Basic and Gamepad commands, custom layout cores, and
 * legacy text files written before the first start. start turns the screen to whatever orientation
 * the activity asked for. restart is Device.endProcess followed by start, so m and activity must
 * be taken from their results each time.
 */
package obdano.gbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import anywheresoftware.b4a.objects.collections.List;

/** What the app keeps on its files: settings, shown flags, the data store and the legacy files. */
@RunWith(RobolectricTestRunner.class)
public class PersistenceTest {
    private ActivityController<main> activity;

    @Before
    public void newProcess() throws Exception {
        Device.newProcess();
    }

    /**
     * turnAsRequested recreates the activity when it asked for another orientation, so
     * activity.get() is read only after it.
     */
    private main start() {
        activity = AppStart.start();
        Device.turnAsRequested(activity);
        return activity.get();
    }

    private main restart() throws Exception {
        Device.endProcess(activity);
        return start();
    }

    /**
     * Writes straight into the app's files directory, where the legacy import in these tests finds
     * its files.
     */
    private static void write(String file, String text) throws Exception {
        Files.writeString(new File(RuntimeEnvironment.getApplication().getFilesDir(), file).toPath(), text);
    }

    @Test
    public void settingsAndShownFlagsAreReadBackOnTheNextStart() throws Exception {
        main m = start();
        Device.answer(Device.OK);
        Device.menu(m, "Global settings");
        // Global settings row 2 item 1, and row 1 item 0, must read back as recmsgformat 1 and
        // recmsgshow 0.
        Device.tapRow(m._view_settings._settingslist.getObject(), 2);
        Device.choose(1);
        Device.tapRow(m._view_settings._settingslist.getObject(), 1);
        Device.choose(0);
        // checkandmarkshown reports whether a flag was already marked and then marks it: false the
        // first time, true after. Flag 2 stays marked across the restart, while flag 3, never
        // asked for, is still false.
        assertFalse(functions._checkandmarkshown(m.activityBA, 2));
        assertTrue(functions._checkandmarkshown(m.activityBA, 2));

        m = restart();
        assertEquals(1, main._userset_recmsgformat);
        assertEquals(0, main._userset_recmsgshow);
        assertTrue(functions._checkandmarkshown(m.activityBA, 2));
        assertFalse(functions._checkandmarkshown(m.activityBA, 3));
    }

    @Test
    public void basicCommandsAreRestoredOnTheNextStart() throws Exception {
        main m = start();
        Device.answer(Device.OK);
        // A text command with line ending index 2 comes back with type s, parameter n, period 0,
        // image type 0 and image id 1.
        Device.addCommand(m, "Greeting", null, "Hello", 2);

        cv_commandlist list = restart()._view_basiclayout._view_commandlist;
        assertEquals(1, list._lst_commands.getSize());
        main._t_command cmd = (main._t_command) list._lst_commands.Get(0);
        assertEquals(Arrays.asList("Greeting", "Hello", "s", "n", "0", 0, 1),
                Arrays.asList(cmd.name, cmd.value, cmd.cmdtype, cmd.parameter, cmd.sendPeriod, cmd.imgIdent.imgType, cmd.imgIdent.id));
        // The list view has one row more than the command list: the last row, the one addCommand
        // taps to add.
        assertEquals(2, list._cmdlist.getSize());
    }

    @Test
    public void gamepadAndCustomCoresAreRestoredOnTheNextStart() throws Exception {
        main m = start();
        Device.answer(Device.OK);
        activity = Device.switchLayout(activity, cns._page_gamepad);
        // Button 5 gets hex F1 named Fire; after the restart it keeps that command, and button 4
        // still has none.
        cv_buttont1 button = (cv_buttont1) activity.get()._view_gamepadlayout._lst_allviews.Get(5);
        button._btn_mainbutton.getObject().performClick();
        AppStart.idle(100);
        Device.choose(0);
        Device.saveInEditor(activity.get(), "Fire", "F1", null, 0);

        cv_gamepad pad = restart()._view_gamepadlayout;
        assertEquals("Fire", ((cv_buttont1) pad._lst_allviews.Get(5))._core.command.name);
        assertNull(((cv_buttont1) pad._lst_allviews.Get(4))._core.command);

        // The restarted app opens on the gamepad page, so switching to the custom portrait page
        // restarts the activity again. Edit, Add, the third choice, OK and Done then place one
        // view and save the layout.
        activity = Device.switchLayout(activity, cns._page_customportrait);
        cv_customlayout custom = activity.get()._view_customlayout;
        Device.tapText(custom._base.getObject(), "Edit");
        Device.tapText(custom._base.getObject(), "Add");
        Device.choose(2);
        Device.answer(Device.OK);
        Device.tapText(custom._base.getObject(), "Done");
        assertEquals("Layout saved", ShadowToast.getTextOfLatestToast());

        custom = restart()._view_customlayout;
        // After the restart, the custom page holds one core, of button type t1, and one child view
        // in its inner panel.
        assertEquals(1, custom._lst_viewcores.getSize());
        assertEquals(cns._view_type_button_t1, ((main._t_viewcore) custom._lst_viewcores.Get(0)).viewType);
        assertEquals(1, custom._pnl_customlayout_lv2.getObject().getChildCount());
    }

    @Test
    public void legacyFilesAreImportedOnce() throws Exception {
        // After the two header lines, each commands.txt line gives a name, a type and a parameter,
        // with an underscore in the name read as a space. Line n of val.dat, p1.dat and p2.dat
        // gives the value, send period and image id of command n, so Say gets hi, 500 and 3.
        write("commands.txt", "2\n2\nLamp_on x m\nSay s b\n");
        write("val.dat", "0A0B\nhi\n");
        write("p1.dat", "0\n500\n");
        write("p2.dat", "2\n3\n");
        main m = start();
        List commands = m._view_basiclayout._view_commandlist._lst_commands;
        assertEquals(2, commands.getSize());
        main._t_command lamp = (main._t_command) commands.Get(0), say = (main._t_command) commands.Get(1);
        assertEquals(Arrays.asList("Lamp on", "x", "m", "0A0B", "0", 2), Arrays.asList(lamp.name, lamp.cmdtype, lamp.parameter, lamp.value, lamp.sendPeriod, lamp.imgIdent.id));
        assertEquals(Arrays.asList("Say", "s", "b", "hi", "500", 3), Arrays.asList(say.name, say.cmdtype, say.parameter, say.value, say.sendPeriod, say.imgIdent.id));
        // Changing commands.txt after the import leaves the list as it was on the next start,
        // because the import runs once.
        write("commands.txt", "2\n1\nOther x m\n");
        assertEquals(2, restart()._view_basiclayout._view_commandlist._lst_commands.getSize());
    }

    @Test
    public void aMissingLegacyValueFileGivesAnEmptyList() throws Exception {
        // A commands.txt with no val.dat next to it imports nothing and shows the damaged-database
        // toast.
        write("commands.txt", "2\n1\nLamp x m\n");
        main m = start();
        assertEquals(0, m._view_basiclayout._view_commandlist._lst_commands.getSize());
        assertTrue(ShadowToast.showedToast("Internal database structure is damaged and needs to be reinitialized"));
    }

    @Test
    public void theLogAndTheQuickSendValueSurviveARotation() throws Exception {
        main m = start();
        Device.answer(Device.OK);
        Device.menu(m, "This layout settings");
        Device.tapRow(m._view_settings._settingslist.getObject(), 1);
        Device.choose(2);
        Device.tapText(m._view_settings._getbase().getObject(), "Back");
        // Adds a log line and commits beef in the quick send field with the Done action, then
        // rotates to landscape. The recreated activity must show both.
        main._addstringtolog("kept line", cns._clr_infotext);
        AppStart.idle(100);
        cv_quicksend quick = m._view_basiclayout._view_quicksend;
        quick._edtxt_data.setText("beef");
        quick._edtxt_data.getObject().onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);

        RuntimeEnvironment.setQualifiers("+land");
        activity.configurationChange().visible();
        AppStart.idle(500);
        m = activity.get();
        assertTrue(Device.log(m._view_basiclayout._view_log).contains("kept line"));
        assertEquals("beef", m._view_basiclayout._view_quicksend._edtxt_data.getText());
    }
}
