// Stand-in for the B4A BLE2 library's BleManager2: scans with BluetoothLeScanner, connects with
// BluetoothGatt, reads, writes and is notified. Events, raised on the main looper under the given
// name: StateChanged(State), DeviceFound(Name, Id, AdvertisingData, RSSI), Connected(Services),
// DataAvailable(ServiceId, Characteristics) and Disconnected.
package anywheresoftware.b4a.objects;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.UUID;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class BleManager2 {
    public static final int STATE_UNSUPPORTED = 0;
    public static final int STATE_POWERED_OFF = BluetoothAdapter.STATE_OFF;
    public static final int STATE_POWERED_ON = BluetoothAdapter.STATE_ON;
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private BA ba;
    private String eventName;
    private BluetoothGatt gatt;
    private final LinkedList<BluetoothGattService> pendingReads = new LinkedList<BluetoothGattService>();
    private final LinkedList<BluetoothGattCharacteristic> readQueue = new LinkedList<BluetoothGattCharacteristic>();
    private BluetoothGattService reading;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            String name = result.getDevice().getName();
            if (name == null && result.getScanRecord() != null)
                name = result.getScanRecord().getDeviceName();
            // AdvertisingData is always an empty map in this stub; BLE2 fills it with the fields
            // of the advertisement.
            Map advertising = new Map();
            advertising.Initialize();
            raise("_devicefound", name == null ? "" : name, result.getDevice().getAddress(), advertising, (double) result.getRssi());
        }
    };

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED)
                g.discoverServices();
            else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                g.close();
                if (gatt == g)
                    gatt = null;
                raise("_disconnected");
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            ArrayList<Object> ids = new ArrayList<Object>();
            for (BluetoothGattService s : g.getServices())
                ids.add(s.getUuid().toString());
            List services = new List();
            services.setObject(ids);
            raise("_connected", services);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            BA.handler.post(new Runnable() {
                public void run() {
                    readNext();
                }
            });
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            Map m = new Map();
            m.Initialize();
            m.Put(c.getUuid().toString(), c.getValue());
            raise("_dataavailable", c.getService().getUuid().toString(), m);
        }
    };

    private void raise(String event, Object... params) {
        ba.raiseEventFromDifferentThread(this, null, 0, eventName + event, false, params);
    }

    private static BluetoothAdapter adapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * StateChanged is raised only here, with the state at that moment; this stub never raises it
     * again when the adapter is turned on or off, unlike BLE2, which reports later changes.
     */
    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        raise("_statechanged", getState());
    }

    public int getState() {
        if (adapter() == null)
            return STATE_UNSUPPORTED;
        return adapter().isEnabled() ? STATE_POWERED_ON : STATE_POWERED_OFF;
    }

    /**
     * Both arguments are ignored, so every device is reported each time the scanner sees it; BLE2
     * limits the scan to the listed services and drops repeats unless allowDuplicates is true.
     */
    public void Scan2(List serviceUuids, boolean allowDuplicates) {
        adapter().getBluetoothLeScanner().startScan(scanCallback);
    }

    public void StopScan() {
        if (adapter() != null && adapter().getBluetoothLeScanner() != null)
            adapter().getBluetoothLeScanner().stopScan(scanCallback);
    }

    public void Connect2(String id, boolean autoConnect) {
        gatt = adapter().getRemoteDevice(id).connectGatt(ba.context, autoConnect, gattCallback);
    }

    public void Disconnect() {
        if (gatt != null)
            gatt.disconnect();
    }

    /** Reads every readable characteristic of the service, then raises DataAvailable with all of them. */
    public void ReadData(String serviceId) {
        BluetoothGattService s = gatt.getService(UUID.fromString(serviceId));
        if (s == null)
            return;
        pendingReads.add(s);
        if (reading == null)
            readNext();
    }

    private void readNext() {
        while (!readQueue.isEmpty()) {
            BluetoothGattCharacteristic c = readQueue.poll();
            if (gatt != null && gatt.readCharacteristic(c))
                return;
        }
        if (reading != null) {
            Map m = new Map();
            m.Initialize();
            for (BluetoothGattCharacteristic c : reading.getCharacteristics())
                m.Put(c.getUuid().toString(), c.getValue() == null ? new byte[0] : c.getValue());
            raise("_dataavailable", reading.getUuid().toString(), m);
        }
        reading = pendingReads.poll();
        if (reading == null)
            return;
        for (BluetoothGattCharacteristic c : reading.getCharacteristics())
            if ((c.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) != 0)
                readQueue.add(c);
        readNext();
    }

    private BluetoothGattCharacteristic characteristic(String service, String characteristic) {
        return gatt.getService(UUID.fromString(service)).getCharacteristic(UUID.fromString(characteristic));
    }

    public boolean SetNotify(String service, String characteristic, boolean notify) {
        BluetoothGattCharacteristic c = characteristic(service, characteristic);
        if (!gatt.setCharacteristicNotification(c, notify))
            return false;
        BluetoothGattDescriptor d = c.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        if (d != null)
            gatt.writeDescriptor(d, notify ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        return true;
    }

    public void WriteData(String service, String characteristic, byte[] data) {
        gatt.writeCharacteristic(characteristic(service, characteristic), data, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
    }
}
