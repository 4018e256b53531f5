package obdano.gbc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.UUID;

/** BLE from the connect panel, with Robolectric's scanner and GATT shadows as the peripheral. */
@RunWith(RobolectricTestRunner.class)
public class BleTest {
    private static final String MAC = "AA:BB:CC:DD:EE:01";
    private static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    private static final UUID DATA = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    private static final UUID OTHER = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");
    private main m;
    private BluetoothDevice peripheral;

    @Before
    public void start() throws Exception {
        Device.newProcess();
        Device.bluetoothOn();
        peripheral = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        shadowOf(peripheral).setName("Peri");
        m = AppStart.start().get();
        Device.answer(Device.OK);
    }

    private View panel() throws Exception {
        return m._view_basiclayout._view_connectpanel._getbase().getObject();
    }

    private List<String> log() {
        return Device.log(m._view_basiclayout._view_log);
    }

    /** Taps the panel's add button, picks BLE and answers the location permission. */
    private void openScanner(boolean grant) throws Exception {
        Device.tapText(panel(), "");
        Device.choose(1);
        if (grant)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        m.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        AppStart.idle(100);
    }

    /** A device advertises; the scanner reports it when a scan starts. */
    private static void advertise(BluetoothDevice device, int rssi) {
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, rssi, 0));
    }

    private BluetoothGatt gatt() {
        return shadowOf(peripheral).getBluetoothGatts().get(0);
    }

    /** Scans, taps the peripheral and plays its side of the connection: one service, two characteristics. */
    private BluetoothGattCharacteristic connect() throws Exception {
        advertise(peripheral, -50);
        openScanner(true);
        Device.tapRow(m._view_blescanner._lstvw_foundbledevices.getObject(), 0);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        int props = BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_NOTIFY;
        BluetoothGattCharacteristic data = new BluetoothGattCharacteristic(DATA, props, BluetoothGattCharacteristic.PERMISSION_READ);
        data.setValue("hello");
        service.addCharacteristic(data);
        BluetoothGattCharacteristic other = new BluetoothGattCharacteristic(OTHER, props, BluetoothGattCharacteristic.PERMISSION_READ);
        other.setValue("x");
        service.addCharacteristic(other);
        shadowOf(gatt()).addDiscoverableService(service);
        shadowOf(gatt()).allowCharacteristicNotification(data);
        shadowOf(gatt()).notifyConnection(MAC);
        AppStart.idle(500);
        return data;
    }

    @Test
    public void scanningListsEachNamedDeviceOnce() throws Exception {
        advertise(peripheral, -50);
        advertise(peripheral, -70);
        advertise(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:02"), -60);
        openScanner(true);
        assertTrue(m._pnl_blescan.getObject().isShown());
        assertEquals("Searching for nearby devices...", m._view_blescanner._lbl_scanninglabel.getText());
        assertEquals(1, m._view_blescanner._lstvw_foundbledevices.getSize());
        m._view_blescanner._btn_blescanmanage.getObject().performClick();
        assertEquals("Scanning stopped", m._view_blescanner._lbl_scanninglabel.getText());
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty());
    }

    @Test
    public void aRefusedPermissionScansNothing() throws Exception {
        openScanner(false);
        assertTrue(m._pnl_blescan.getObject().isShown());
        assertFalse(starter._blemanager._scanning);
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty());
    }

    @Test
    public void aChosenCharacteristicSendsAndReceivesUntilDisconnected() throws Exception {
        BluetoothGattCharacteristic data = connect();
        assertTrue(m._pnl_bleread.getObject().isShown());
        assertEquals("Peri", m._view_bleconnect._lbl_bledevicename.getText());
        assertEquals(3, m._view_bleconnect._clv_blecharacteristics._getsize());

        ((View) m._view_bleconnect._clv_blecharacteristics._getpanel(1).getObject()).performClick();
        AppStart.idle(100);
        assertTrue(m._pnl_workinglayout.getObject().isShown());
        assertTrue(log().contains("Peri [" + MAC + "] connected successfully!"));
        assertEquals(1, starter._lst_masterble.getSize());
        assertTrue(Device.find(panel(), TextView.class, t -> t.getText().toString().equals("Peri")) != null);

        Device.addCommand(m, "Go", "C0FE", null, 0);
        Device.tapRow(m._view_basiclayout._view_commandlist._cmdlist.getObject(), 0);
        assertArrayEquals(new byte[]{(byte) 0xC0, (byte) 0xFE}, shadowOf(gatt()).getLatestWrittenBytes());

        data.setValue(new byte[]{0x31, 0x32});
        shadowOf(gatt()).getGattCallback().onCharacteristicChanged(gatt(), data, new byte[]{0x31, 0x32});
        AppStart.idle(100);
        assertEquals("31 32 ", log().get(log().size() - 1));

        Device.find(panel(), TextView.class, t -> t.getText().toString().equals("1")).performLongClick();
        AppStart.idle(100);
        Device.choose(2);
        assertEquals(2, ((masterblemanager) starter._lst_masterble.Get(0))._iconindex);

        Device.tapText(panel(), "1");
        assertTrue(shadowOf(Device.dialog()).getMessage().toString().contains("Type: BLE device"));
        Device.answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, starter._lst_masterble.getSize());
        assertNull(Device.find(panel(), TextView.class, t -> t.getText().toString().equals("Peri")));
    }

    @Test
    public void aFailedConnectionIsReported() throws Exception {
        advertise(peripheral, -50);
        openScanner(true);
        Device.tapRow(m._view_blescanner._lstvw_foundbledevices.getObject(), 0);
        assertEquals("Connecting...", m._view_blescanner._lbl_scanninglabel.getText());
        shadowOf(gatt()).getGattCallback().onConnectionStateChange(gatt(), 133, BluetoothProfile.STATE_DISCONNECTED);
        AppStart.idle(100);
        assertEquals("Connecting failed", ShadowToast.getTextOfLatestToast());
        assertEquals("Scanning stopped", m._view_blescanner._lbl_scanninglabel.getText());
        assertEquals(0, starter._lst_masterble.getSize());
    }

    @Test
    public void separateRxAndTxStaysInTheProVersion() throws Exception {
        connect();
        m._view_bleconnect._chckbx_rxtxselect.setChecked(false);
        AppStart.idle(100);
        assertTrue(m._view_bleconnect._chckbx_rxtxselect.getChecked());
        assertTrue(shadowOf(Device.dialog()).getMessage().toString().contains("only in PRO version"));
    }

    @Test
    public void scanningWithBluetoothOffIsRefused() throws Exception {
        openScanner(true);
        m._view_blescanner._btn_blescanmanage.getObject().performClick();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        m._view_blescanner._btn_blescanmanage.getObject().performClick();
        assertEquals("Bluetooth not powered on", ShadowToast.getTextOfLatestToast());
        assertFalse(starter._blemanager._scanning);
    }

    @Test
    public void leavingTheAppBeforeACharacteristicIsChosenDropsTheConnection() throws Exception {
        connect();
        m.onPause();
        assertTrue(log().contains("Connecting to BLE device interrupted."));
        assertFalse(starter._blemanager._connected);
    }
}
