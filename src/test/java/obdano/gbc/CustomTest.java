package obdano.gbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.keywords.Common;

/** The Custom page: edit mode, adding, moving, resizing and removing views, and its saved layout. */
@RunWith(RobolectricTestRunner.class)
public class CustomTest {
    private ActivityController<main> activity;
    private main m;
    private cv_customlayout custom;

    @Before
    public void startOnTheCustomPage() throws Exception {
        Device.newProcess();
        activity = AppStart.start();
        Device.answer(Device.OK);
        activity = Device.switchLayout(activity, cns._page_customportrait);
        m = activity.get();
        custom = m._view_customlayout;
    }

    private void tap(String caption) throws Exception {
        Device.tapText(custom._getbase().getObject(), caption);
    }

    private void addView(int type) throws Exception {
        tap("Add");
        Device.choose(type);
    }

    /** A finger drags on the view's handle; the handle moves with the view, so the finger ends where the view lets it. */
    private static void drag(View handle, float fromX, float fromY, float toX, float toY, float upX, float upY) {
        long t = SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, upX, upY, 0));
    }

    @Test
    public void theIntroHintShowedOnceAndTheEditBarReplacesTheTitleBar() throws Exception {
        assertTrue(shadowOf(Device.dialog()).getMessage().length() > 0);
        Device.answer(Device.OK);
        tap("Edit");
        assertTrue(custom._pnl_editbar.getObject().isShown());
        assertFalse(custom._pnl_titlebar.getObject().isShown());
        tap("Done");
        assertEquals("Layout saved", ShadowToast.getTextOfLatestToast());
        assertTrue(custom._pnl_titlebar.getObject().isShown());
        Device.endProcess(activity);
        activity = AppStart.start();
        assertNull(Device.dialog());
    }

    @Test
    public void viewsAreAddedMovedResizedRemovedAndKept() throws Exception {
        Device.answer(Device.OK);
        tap("Edit");
        tap("Remove");
        assertEquals("Nothing to remove. Layout is empty", ShadowToast.getTextOfLatestToast());
        addView(2);
        Device.answer(Device.OK);
        addView(1);
        addView(3);
        addView(1);
        assertEquals("This view has reached its maximal instance count (1)", ShadowToast.getTextOfLatestToast());
        assertEquals(3, custom._lst_allviewholders.getSize());

        cv_viewholder holder = (cv_viewholder) custom._lst_allviewholders.Get(0);
        int width = holder._basepanel.getWidth(), height = holder._basepanel.getHeight();
        View handle = holder._pnl_touchhandler.getObject();
        drag(handle, width / 2f, height / 2f, width / 2f + Common.DipToCurrent(50), height / 2f + Common.DipToCurrent(30), width / 2f, height / 2f);
        assertEquals(Common.DipToCurrent(50), holder._basepanel.getLeft());
        assertEquals(Common.DipToCurrent(30), holder._basepanel.getTop());
        drag(handle, width * 0.9f, height / 2f, width * 0.9f + Common.DipToCurrent(40), height / 2f, width * 0.9f + Common.DipToCurrent(40), height / 2f);
        int newWidth = holder._basepanel.getWidth();
        assertTrue(newWidth > width);

        tap("Remove");
        Device.choose(1);
        assertEquals(2, custom._lst_allviewholders.getSize());
        tap("Done");
        cv_quicksend quick = (cv_quicksend) custom._lst_allviews.Get(1);
        quick._edtxt_data.setText("7E01");
        quick._btn_senddata.getObject().performClick();
        AppStart.idle(100);

        Device.endProcess(activity);
        activity = AppStart.start();
        custom = activity.get()._view_customlayout;
        assertEquals(2, custom._lst_viewcores.getSize());
        main._t_viewcore core = (main._t_viewcore) custom._lst_viewcores.Get(0);
        assertEquals(cns._view_type_button_t1, core.viewType);
        assertEquals(Common.DipToCurrent(50), core.left);
        assertEquals(newWidth, core.width);
        assertEquals(cns._view_type_quick_send, ((main._t_viewcore) custom._lst_viewcores.Get(1)).viewType);
        assertEquals("7E01", ((cv_quicksend) custom._lst_allviews.Get(1))._edtxt_data.getText());
    }

    @Test
    public void theFreeVersionPlacesFiveViews() throws Exception {
        Device.answer(Device.OK);
        tap("Edit");
        addView(2);
        Device.answer(Device.OK);
        for (int i = 0; i < 4; i++)
            addView(2);
        tap("Add");
        assertEquals("Only 5 views can be placed in free version.", shadowOf(Device.dialog()).getMessage().toString());
        Device.answer(android.content.DialogInterface.BUTTON_NEGATIVE);
        assertEquals(5, custom._lst_allviewholders.getSize());
    }

    @Test
    public void aButtonOnTheCustomPageIsDefinedLikeOnTheGamepad() throws Exception {
        Device.answer(Device.OK);
        tap("Edit");
        addView(2);
        Device.answer(Device.OK);
        addView(1);
        tap("Done");
        cv_buttont1 button = (cv_buttont1) custom._lst_allviews.Get(0);
        button._btn_mainbutton.getObject().performClick();
        AppStart.idle(100);
        Device.choose(1);
        Device.saveInEditor(m, "Hello", null, "hi", 0);
        assertEquals("Hello", button._core.command.name);
        assertEquals("Hello", ((main._t_command) custom._lst_commands.Get(0)).name);
        button._btn_mainbutton.getObject().performClick();
        AppStart.idle(100);
        assertTrue(Device.log(custom._ptr_log).contains("Can`t send command. No device connected."));
    }
}
