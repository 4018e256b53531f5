package obdano.gbc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothSocket;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The Basic page's command jobs, from the user's taps. */
@RunWith(RobolectricTestRunner.class)
public class CommandsTest {
    private main m;
    private cv_commandlist list;

    @Before
    public void start() throws Exception {
        Device.newProcess();
        Device.bluetoothOn();
        m = AppStart.start().get();
        Device.answer(Device.OK);
        list = m._view_basiclayout._view_commandlist;
    }

    private ListView rows() {
        return list._cmdlist.getObject();
    }

    private void addHex(String name, String value) {
        Device.addCommand(m, name, value, null, 0);
    }

    private void addString(String name, String value, int lineEnding) {
        Device.addCommand(m, name, null, value, lineEnding);
    }

    private void longPress(int row, int choice) {
        rows().getOnItemLongClickListener().onItemLongClick(rows(), null, row, row);
        AppStart.idle(100);
        Device.choose(choice);
    }

    private List<String> log() throws Exception {
        return Device.log(m._view_basiclayout._view_log);
    }

    @Test
    public void commandListAddsEditsCopiesRemovesAndSendsCommands() throws Exception {
        BluetoothSocket remote = Device.incoming("Remote", "00:11:22:33:44:55");
        addHex("Lamp", "0a0b");
        addString("Hello", "Hi", 3);
        assertEquals(3, list._cmdlist.getSize());
        assertTrue(m._pnl_workinglayout.getObject().isShown());

        Device.tapRow(rows(), 0);
        assertArrayEquals(new byte[]{0x0A, 0x0B}, Device.received(remote));
        assertTrue(log().contains("0A 0B "));
        Device.tapRow(rows(), 1);
        assertEquals("Hi\r\n", new String(Device.received(remote), "UTF-8"));
        assertTrue(log().contains("Hi"));

        longPress(0, 0);
        assertTrue(m._pnl_addhex.getObject().isShown());
        assertEquals("0A0B", m._view_editorhex._edtxt_addhexval.getText());
        m._view_editorhex._edtxt_addhexval.setText("ff");
        m._view_editorhex._btn_addhex.getObject().performClick();
        AppStart.idle(100);
        assertEquals("FF", ((main._t_command) list._lst_commands.Get(0)).value);

        longPress(1, 2);
        assertEquals(3, list._lst_commands.getSize());
        longPress(0, 1);
        assertEquals(2, list._lst_commands.getSize());
        assertEquals("Hello", ((main._t_command) list._lst_commands.Get(0)).name);
        assertEquals(3, list._cmdlist.getSize());
    }

    @Test
    public void aCommandIsRefusedWithoutADeviceAndPastTheLimit() throws Exception {
        addHex("One", "01");
        Device.tapRow(rows(), 0);
        assertTrue(log().contains("Can`t send command. No device connected."));
        for (int i = 1; i < starter._timercount; i++)
            list._lst_commands.Add(list._lst_commands.Get(0));
        list._refreshlist();
        Device.tapRow(rows(), list._cmdlist.getSize() - 1);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You have reached the maximum amount of commands (32)"));
        assertEquals(null, Device.dialog());
    }

    @Test
    public void hexEditorRefusesBadInputAndKeepsByteOrderIconAndPeriod() throws Exception {
        Device.tapRow(rows(), list._cmdlist.getSize() - 1);
        Device.choose(0);
        cv_editorhex hex = m._view_editorhex;
        hex._btn_addhex.getObject().performClick();
        assertEquals("Value field can`t be empty!", shadowOf(Device.dialog()).getMessage().toString());
        Device.answer(Device.OK);
        hex._edtxt_addhexval.setText("0G");
        hex._btn_addhex.getObject().performClick();
        assertEquals("Invalid Hexadecimal value!", shadowOf(Device.dialog()).getMessage().toString());
        Device.answer(Device.OK);
        hex._edtxt_addhexval.setText("0102");
        hex._edtxt_addhexperiod.setText("abc");
        hex._btn_addhex.getObject().performClick();
        assertTrue(shadowOf(Device.dialog()).getMessage().toString().startsWith("Invalid time period."));
        Device.answer(Device.OK);

        Device.tapText(hex._base.getObject(), "Copy");
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("0x0102", clip.getPrimaryClip().getItemAt(0).getText().toString());

        hex._imgvw_iconhex.getObject().performClick();
        AppStart.idle(100);
        m._view_imagepicker._btn_renderimgs_2.getObject().performClick();
        ((ViewGroup) m._view_imagepicker._scrlvw_imagselector.getPanel().getObject()).getChildAt(1).performClick();
        AppStart.idle(500);
        assertFalse(m._pnl_imagepicker.getObject().isShown());

        hex._edtxt_addhexperiod.setText("250");
        hex._chckbx_lsbf.setChecked(true);
        hex._btn_addhex.getObject().performClick();
        AppStart.idle(100);
        main._t_command cmd = (main._t_command) list._lst_commands.Get(0);
        assertEquals("x", cmd.cmdtype);
        assertEquals("l", cmd.parameter);
        assertEquals("250", cmd.sendPeriod);
        assertEquals(2, cmd.imgIdent.imgType);
        assertEquals(0xf0da, cmd.imgIdent.id);
    }

    @Test
    public void stringEditorStoresTheLineEndingAndLoadsItForEditing() throws Exception {
        addString("Cmd", "AT", 1);
        main._t_command cmd = (main._t_command) list._lst_commands.Get(0);
        assertEquals("s", cmd.cmdtype);
        assertEquals("r", cmd.parameter);
        assertEquals(1, cmd.imgIdent.id);
        longPress(0, 0);
        assertTrue(m._pnl_addstring.getObject().isShown());
        assertEquals("AT", m._view_editorstring._edtxt_addstringval.getText());
        assertEquals(1, m._view_editorstring._spnr_crlfselect.getSelectedIndex());
    }

    @Test
    public void periodicCommandRepeatsUntilTappedAgain() throws Exception {
        BluetoothSocket remote = Device.incoming("Remote", "00:11:22:33:44:55");
        addHex("One", "01");
        Device.tapRow(rows(), list._cmdlist.getSize() - 1);
        Device.choose(0);
        m._view_editorhex._edtxt_addhexval.setText("AA");
        m._view_editorhex._edtxt_addhexperiod.setText("100");
        m._view_editorhex._btn_addhex.getObject().performClick();
        AppStart.idle(100);
        Device.tapRow(rows(), 1);
        AppStart.idle(1000);
        assertTrue(Device.received(remote).length >= 10);
        longPress(0, 2);
        Device.tapRow(rows(), 2);
        Device.received(remote);
        AppStart.idle(1000);
        assertEquals(0, Device.received(remote).length);
    }

    @Test
    public void quickSendSendsHexAndTextAndRefusesInvalidHex() throws Exception {
        BluetoothSocket remote = Device.incoming("Remote", "00:11:22:33:44:55");
        cv_quicksend quick = m._view_basiclayout._view_quicksend;
        quick._edtxt_data.setText("zz");
        quick._btn_senddata.getObject().performClick();
        assertEquals("Ivalid hexadecimal value", ShadowToast.getTextOfLatestToast());
        quick._edtxt_data.setText("c0de");
        quick._btn_senddata.getObject().performClick();
        assertArrayEquals(new byte[]{(byte) 0xC0, (byte) 0xDE}, Device.received(remote));
        quick._btn_datatypeselect.getObject().performClick();
        assertEquals("txt", quick._btn_datatypeselect.getText());
        quick._edtxt_data.setText("ok");
        quick._edtxt_data.getObject().onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        assertEquals("ok", quick._core.command.value);
        assertEquals(0, Device.received(remote).length);
        quick._btn_senddata.getObject().performClick();
        assertEquals("ok", new String(Device.received(remote), "UTF-8"));
        assertTrue(log().contains("ok"));
    }

    @Test
    public void sendToAllEchoesTheCommandWithNoDeviceConnected() throws Exception {
        main._t_command cmd = new main._t_command();
        cmd.Initialize();
        cmd.name = "Ping";
        cmd.cmdtype = "x";
        cmd.parameter = "m";
        cmd.value = "ABC";
        starter._sendtoall(cmd);
        AppStart.idle(100);
        List<String> lines = log();
        assertTrue(lines.get(lines.size() - 2).startsWith("Ping"));
        assertEquals("A BC ", lines.get(lines.size() - 1));
    }
}
