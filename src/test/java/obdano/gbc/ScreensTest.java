/*
 * Robolectric tests that start the main activity, drive it through menu entries, list taps and
 * dialog choices, and check that each screen's panel is shown with its key views filled. Each test
 * saves a PNG of the screen it reached. Each test gets a new process from the @Before method, then
 * calls Device.answer(Device.OK) once before any other step, so every later step starts from the
 * page the start leaves. Visibility is checked with isShown on the wrapped views reached through
 * main's fields, so a panel that exists but is hidden fails the test.
 */
package obdano.gbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** Every screen opens the way the user opens it, with its main views. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {
    @Before
    public void newProcess() throws Exception {
        // Runs before each test so no test sees state a previous test left in static fields.
        Device.newProcess();
    }

    private static void shot(main m, String name) throws Exception {
        // The window's decor view is passed so the image covers the whole activity. The path is
        // relative to the directory the tests run in.
        AppStart.screenshot(m.getWindow().getDecorView(), "target/" + name + ".png");
    }

    @Test
    public void settingsOpenFromTheMenu() throws Exception {
        main m = AppStart.start().get();
        Device.answer(Device.OK);
        Device.menu(m, "Global settings");
        assertTrue(m._pnl_settings.getObject().isShown());
        assertTrue(m._view_settings._settingslist.getSize() > 0);
        shot(m, "settings-global");
        // Both menu entries are checked against the same settings panel and list, so each entry
        // must refill that list rather than open a screen of its own.
        Device.menu(m, "This layout settings");
        assertTrue(m._pnl_settings.getObject().isShown());
        assertTrue(m._view_settings._settingslist.getSize() > 0);
        shot(m, "settings-basic");
    }

    @Test
    public void commandListAddOpensBothEditorsAndTheIconOpensTheImagePicker() throws Exception {
        main m = AppStart.start().get();
        Device.answer(Device.OK);
        cv_commandlist list = m._view_basiclayout._view_commandlist;
        // The list's last row serves as the add entry. Choice 0 here leads to the hex editor, and
        // choice 1 further down leads to the string editor.
        Device.tapRow(list._cmdlist.getObject(), list._cmdlist.getSize() - 1);
        Device.choose(0);
        assertTrue(m._pnl_addhex.getObject().isShown());
        assertTrue(m._view_editorhex._edtxt_addhexval.getObject().isShown());
        shot(m, "editor-hex");
        m._view_editorhex._imgvw_iconhex.getObject().performClick();
        AppStart.idle(500);
        assertTrue(m._pnl_imagepicker.getObject().isShown());
        // The picker counts as filled only when its scroll view's inner panel has at least one
        // child.
        assertTrue(m._view_imagepicker._scrlvw_imagselector.getPanel().getObject().getChildCount() > 0);
        shot(m, "imagepicker");
        // The back key is sent straight to onKeyDown with a null event, and the first press must
        // close only the image picker.
        m.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        AppStart.idle(500);
        assertFalse(m._pnl_imagepicker.getObject().isShown());
        // A second back press follows; nothing asserts its effect, but the next tap on the command
        // list relies on being back on the list.
        m.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        AppStart.idle(500);
        Device.tapRow(list._cmdlist.getObject(), list._cmdlist.getSize() - 1);
        Device.choose(1);
        assertTrue(m._pnl_addstring.getObject().isShown());
        // The string editor's line-ending spinner must offer exactly four entries.
        assertEquals(4, m._view_editorstring._spnr_crlfselect.getObject().getAdapter().getCount());
        shot(m, "editor-string");
    }

    @Test
    public void connectPanelBleOpensTheScanner() throws Exception {
        main m = AppStart.start().get();
        Device.answer(Device.OK);
        View panel = m._view_basiclayout._view_connectpanel._getbase().getObject();
        Device.tapText(panel, "");
        Device.tapText(panel, "");
        // Choice 1, after the two taps on the connect panel, is the one that must open the BLE
        // scanner with its device list.
        Device.choose(1);
        assertTrue(m._pnl_blescan.getObject().isShown());
        assertTrue(m._view_blescanner._lstvw_foundbledevices.getObject().isShown());
        shot(m, "blescanner");
    }

    @Test
    public void switchLayoutShowsTheGamepadAndTheColourPickerColoursItsButton() throws Exception {
        ActivityController<main> c = AppStart.start();
        Device.answer(Device.OK);
        // From here on the activity comes from the controller Device.switchLayout returns.
        main m = Device.switchLayout(c, cns._page_gamepad).get();
        cv_gamepad pad = m._view_gamepadlayout;
        assertEquals(pad, m._ptr_workinglayout);
        assertTrue(pad._pnl_titlebar.getObject().isShown());
        // The gamepad base must hold exactly ten children. A change in the button count breaks
        // this number.
        assertEquals(10, pad._pnl_gamepadbase.getObject().getChildCount());
        shot(m, "gamepad");
        // The cast proves that index 2 of _lst_allviews is a cv_buttont1. The rest of the test
        // uses that button.
        cv_buttont1 button = (cv_buttont1) pad._lst_allviews.Get(2);
        button._btn_mainbutton.getObject().performClick();
        AppStart.idle(100);
        Device.choose(0);
        // A hex command is given to the button first, through a click and choice 0, so the later
        // long click acts on a button that has a command.
        m._view_editorhex._edtxt_addhexval.setText("0A");
        m._view_editorhex._btn_addhex.getObject().performClick();
        AppStart.idle(500);
        button._btn_mainbutton.getObject().performLongClick();
        AppStart.idle(100);
        // On a long click, choice 2 must open the colour picker.
        Device.choose(2);
        assertTrue(m._pnl_colorpicker.getObject().isShown());
        assertTrue(m._view_colorpicker._scrlvw_colorselector.getPanel().getObject().getChildCount() > 0);
        shot(m, "colorpicker");
        ((android.view.ViewGroup) m._view_colorpicker._scrlvw_colorselector.getPanel().getObject()).getChildAt(4).performClick();
        AppStart.idle(500);
        // Clicking child 4 of the selector panel must close the picker and set color1 to entry 4
        // of cns._arr_buttoncolors_inside, so the order of the swatches must match the order of
        // that array.
        assertFalse(m._pnl_colorpicker.getObject().isShown());
        assertEquals(cns._arr_buttoncolors_inside[4], button._core.color1);
    }

    @Test
    public void switchLayoutShowsTheCustomPage() throws Exception {
        ActivityController<main> c = AppStart.start();
        Device.answer(Device.OK);
        main m = Device.switchLayout(c, cns._page_customportrait).get();
        cv_customlayout custom = m._view_customlayout;
        assertEquals(custom, m._ptr_workinglayout);
        assertTrue(custom._pnl_titlebar.getObject().isShown());
        // The custom page opens with its edit bar hidden and no placed views in
        // _pnl_customlayout_lv2.
        assertFalse(custom._pnl_editbar.getObject().isShown());
        assertEquals(0, custom._pnl_customlayout_lv2.getObject().getChildCount());
        shot(m, "custom");
    }
}
