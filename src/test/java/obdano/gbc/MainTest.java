/*
 * Each test starts a new process with Bluetooth on and a fresh main activity, whose first dialog
 * is the What's new notice; most tests close it with OK. The tests then drive the menu, the back
 * key, settings rows and lifecycle calls through Device. They check dialogs, toasts, started
 * intents and the size of starter's Bluetooth manager list.
 */
package obdano.gbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

/** main's own jobs: the menu, the back key, What's new, consent and the banner, pause and resume. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private ActivityController<main> activity;
    private main m;

    @Before
    public void start() throws Exception {
        Device.newProcess();
        Device.bluetoothOn();
        activity = AppStart.start();
        m = activity.get();
    }

    /**
     * Sends the back key straight to onKeyDown rather than through the window, then lets the
     * looper run.
     */
    private void back() {
        m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppStart.idle(100);
    }

    @Test
    public void whatsNewShowsOnceAndItsGuideButtonOpensTheGuide() throws Exception {
        assertTrue(shadowOf(Device.dialog()).getMessage().toString().startsWith("- BLE scanning process fixed"));
        // The negative button starts a view intent for the guide. The recorded version code 1
        // keeps the notice from showing after a new process.
        Device.answer(DialogInterface.BUTTON_NEGATIVE);
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(1, main._lastversioncode);
        Device.endProcess(activity);
        activity = AppStart.start();
        assertNull(Device.dialog());
    }

    @Test
    public void clearLogEmptiesTheLogAndSwitchLayoutAsksWithAConnectionAndKeepsTheCurrentPage() throws Exception {
        Device.answer(Device.OK);
        main._addstringtolog("old", cns._clr_infotext);
        Device.menu(m, "Clear log");
        assertEquals(0, Device.log(m._view_basiclayout._view_log).size());

        // Picking item 0 from Switch layout with no connection open starts no activity and leaves
        // main running.
        Device.menu(m, "Switch layout");
        Device.choose(0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(m.isFinishing());

        // With a connection open, picking item 1 asks first. The neutral button keeps the
        // activity, and OK finishes it. The restarted activity then works on the gamepad page, and
        // starter's list is back to one manager.
        Device.incoming("Remote", "00:11:22:33:44:55");
        Device.menu(m, "Switch layout");
        Device.choose(1);
        assertEquals("Active connections will be disconnected. Continue?", shadowOf(Device.dialog()).getMessage().toString());
        Device.answer(DialogInterface.BUTTON_NEUTRAL);
        assertFalse(m.isFinishing());
        Device.menu(m, "Switch layout");
        Device.choose(1);
        Device.answer(Device.OK);
        assertTrue(m.isFinishing());
        activity = Device.restartActivity(activity);
        assertEquals(activity.get()._view_gamepadlayout, activity.get()._ptr_workinglayout);
        assertEquals(1, starter._btmanagers.getSize());
    }

    @Test
    public void backClosesPickersAndScreensAndExitsOnlyOnASecondPressWithinTwoSeconds() throws Exception {
        // The first back closes Global settings and shows the working layout again; the second
        // shows the exit toast. After 2100 ms, past the two seconds, a press counts only as a
        // first one, and just the immediate press after it finishes main.
        Device.answer(Device.OK);
        Device.menu(m, "Global settings");
        back();
        assertTrue(m._pnl_workinglayout.getObject().isShown());

        back();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        AppStart.idle(2100);
        back();
        assertFalse(m.isFinishing());
        back();
        assertTrue(m.isFinishing());
    }

    @Test
    public void theBannerIsAddedAtTheBottomAndThePanelsEndAboveIt() throws Exception {
        Device.answer(Device.OK);
        // The banner's bottom equals the layout's height, and the working panel's height equals
        // the banner's top, so the panel ends where the banner begins.
        assertTrue(starter._ready);
        android.view.View banner = m.bannerAd.getObject();
        assertTrue(banner.isShown());
        assertEquals(m.layout.getHeight(), banner.getBottom());
        assertEquals(banner.getTop(), m._pnl_workinglayout.getHeight());

        Device.menu(m, "Global settings");
        // Settings row 5, answered with the negative button, gives the EEA consent toast.
        Device.tapRow(m._view_settings._settingslist.getObject(), 5);
        Device.answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Consent for ad personalization is required only in EEA (European Economic Area)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pausingReleasesTheWakeLockAndClosingDisconnectsAll() throws Exception {
        Device.answer(Device.OK);
        Device.menu(m, "Global settings");
        // Global settings row 0, item 1, takes a wake lock; pausing releases it, and resuming
        // takes it again.
        Device.tapRow(m._view_settings._settingslist.getObject(), 0);
        Device.choose(1);
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        activity.pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        activity.resume();
        AppStart.idle(100);
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        Device.incoming("Remote", "00:11:22:33:44:55");
        // Finishing and then pausing with a connection open brings starter's list back to one
        // manager.
        m.finish();
        activity.pause();
        assertEquals(1, starter._btmanagers.getSize());
    }
}
