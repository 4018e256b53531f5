/*
 * Sets the log's font size and message limit through the log settings rows with out-of-range and
 * non-numeric input. It checks that out-of-range values are stored as the nearest bound with a
 * toast naming it. Text is refused with a dialog and the previous value is kept. Each
 * Device.willType call comes before the tap on its row.
 */
package obdano.gbc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The bounds of the log's font size and message limit, and input that is not a number. */
@RunWith(RobolectricTestRunner.class)
public class SettingsBoundsTest {
    @Test
    public void fontSizeAndMessageLimitAreClampedAndTextIsRefused() throws Exception {
        main m = AppStart.start().get();
        Device.answer(Device.OK);
        Device.menu(m, "Global settings");
        ListView rows = m._view_settings._settingslist.getObject();
        // Row 3 of the global list opens the log settings in the same ListView, so from here on
        // row 0 is font size and row 4 is message limit.
        Device.tapRow(rows, 3);

        Device.willType("99", Device.OK);
        Device.tapRow(rows, 0);
        assertEquals("Max font size is 30", ShadowToast.getTextOfLatestToast());
        // 99 is above 30, so the stored size is 30, not 99.
        assertEquals(30, main._userset_logfontsize);
        Device.willType("2", Device.OK);
        Device.tapRow(rows, 0);
        assertEquals("Minimal font size is 8", ShadowToast.getTextOfLatestToast());
        // 2 is below 8, so the size is raised to 8.
        assertEquals(8, main._userset_logfontsize);
        Device.willType("big", Device.OK);
        Device.tapRow(rows, 0);
        assertEquals("Enter font size between 8 and 30.", shadowOf(Device.dialog()).getMessage().toString());
        Device.answer(Device.OK);
        // The refused text leaves the 8 stored by the step before.
        assertEquals(8, main._userset_logfontsize);

        Device.willType("99999", Device.OK);
        Device.tapRow(rows, 4);
        assertEquals("Max allowed value is 4000", ShadowToast.getTextOfLatestToast());
        assertEquals(4000, main._userset_msglimit);
        Device.willType("5", Device.OK);
        Device.tapRow(rows, 4);
        assertEquals("Minimal allowed value is 100", ShadowToast.getTextOfLatestToast());
        // 5 becomes 100, the lower bound, and "many" further down must leave this 100 in place.
        assertEquals(100, main._userset_msglimit);
        Device.willType("many", Device.OK);
        Device.tapRow(rows, 4);
        assertEquals("Enter number between 100 and 4000.", shadowOf(Device.dialog()).getMessage().toString());
        assertEquals(100, main._userset_msglimit);
    }
}
