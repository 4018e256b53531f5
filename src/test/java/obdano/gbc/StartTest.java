/*
 * Starts the app twice in one process-reset sequence. On the first start the test checks the basic
 * page's layout, the four menu titles in order and a showing what's-new dialog. After
 * Device.endProcess a second start must show the same basic page.
 */
package obdano.gbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Each of the five parts must be shown and have a width and height above zero, which fails if
     * layout never ran or gave a part no room.
     */
    private static void assertBasicPage(main m) throws Exception {
        cv_basiclayout page = m._view_basiclayout;
        assertEquals(page, m._ptr_workinglayout);
        assertEquals("BT Commander 1.0", page._lbl_apptitle.getText());
        for (View v : new View[]{page._pnl_titlebar.getObject(), page._view_connectpanel._getbase().getObject(),
                page._view_commandlist._getbase().getObject(), page._view_quicksend._getbase().getObject(),
                page._view_log._getbase().getObject()})
            assertTrue(v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
    }

    @Test
    public void firstStartShowsTheBasicPageTheMenuAndWhatsNewAndTheSecondStartReadsTheSavedSettings() throws Exception {
        ActivityController<main> first = AppStart.start();
        assertBasicPage(first.get());
        RoboMenu menu = new RoboMenu(first.get());
        // The titles are read by calling onCreateOptionsMenu on a RoboMenu, so they come from what
        // the activity adds, in that order.
        first.get().onCreateOptionsMenu(menu);
        ArrayList<String> titles = new ArrayList<String>();
        for (int i = 0; i < menu.size(); i++)
            titles.add(menu.getItem(i).getTitle().toString());
        assertEquals(Arrays.asList("Global settings", "This layout settings", "Clear log", "Switch layout"), titles);
        // Nothing answers a dialog in this test, so the latest alert is the what's-new dialog and
        // must still be showing.
        AlertDialog whatsNew = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(whatsNew.isShowing());
        assertTrue(shadowOf(whatsNew).getMessage().toString().contains("BLE scanning process fixed"));

        Device.endProcess(first);
        assertBasicPage(AppStart.start().get());
    }
}
