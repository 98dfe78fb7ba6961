package sensorstub;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.UUID;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

/**
 * Stand-in for the fuel-level sensor, a device that is not rebuilt. It speaks the layout written
 * down in app.ble.session.BleUuids, through Robolectric's Bluetooth shadows: a GATT connection to
 * its device gets its service (the level/password check on the command characteristic, the
 * settings frame on the data characteristic, pulse-count notifications on the status
 * characteristic), and scans for its address see its advertisements carrying the pulse count.
 * The pulse count swings around the settled count, by half as much each step, until it settles; the
 * frame's impulse is the count when the connection opened or the frame was last written.
 * Its clock is the main looper's (ShadowLooper.idleFor).
 */
public final class FuelSensor {

    private static final UUID SERVICE = UUID.fromString("a0c10000-0000-4000-8000-000000000001");
    private static final UUID COMMAND = UUID.fromString("a0c10001-0000-4000-8000-000000000001");
    private static final UUID DATA = UUID.fromString("a0c10002-0000-4000-8000-000000000001");
    private static final UUID STATUS = UUID.fromString("a0c10003-0000-4000-8000-000000000001");
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final long NOTIFY_MS = 200;
    private static final long ADVERTISE_MS = 1000;

    public final BluetoothDevice device;
    private final int password;
    private final int settledPulse;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private final BluetoothGattCharacteristic command = characteristic(COMMAND,
            BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE);
    private final BluetoothGattCharacteristic data = characteristic(DATA,
            BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE);
    private final BluetoothGattCharacteristic status = characteristic(STATUS, BluetoothGattCharacteristic.PROPERTY_NOTIFY);

    private int counterTop;
    private int counterBottom;
    private int swing;
    private boolean granted;
    private boolean notifying;
    private boolean on;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;

    /** A sensor at that address with its password, stored counters, and the count its pulses settle at. */
    public FuelSensor(String address, int password, int counterTop, int counterBottom, int settledPulse) {
        BluetoothAdapter adapter = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter();
        this.device = adapter.getRemoteDevice(address);
        this.password = password;
        this.counterTop = counterTop;
        this.counterBottom = counterBottom;
        this.settledPulse = settledPulse;
        this.swing = 800;
        status.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(command);
        service.addCharacteristic(data);
        service.addCharacteristic(status);
        command.setValue(new byte[0]);
        refreshFrame();
    }

    /** Powers the sensor: it takes GATT connections and advertises. */
    public FuelSensor switchOn() {
        on = true;
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        shadowOf(scanner()).addScanResult(advertisement());
        main.postDelayed(this::advertise, ADVERTISE_MS);
        return this;
    }

    public synchronized int pulse() {
        return settledPulse + swing;
    }

    public synchronized int counterTop() {
        return counterTop;
    }

    public synchronized int counterBottom() {
        return counterBottom;
    }

    public synchronized boolean isNotifying() {
        return notifying;
    }

    /** The advertisement's bytes: flags, then manufacturer data FFFF with the pulse count. */
    public byte[] advertisementBytes() {
        return ByteBuffer.allocate(11).put(new byte[] {0x02, 0x01, 0x06, 0x07, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF})
                .putInt(pulse()).array();
    }

    private void accept(BluetoothGatt connection) {
        ShadowBluetoothGatt shadow = shadowOf(connection);
        synchronized (this) {
            gatt = connection;
            app = shadow.getGattCallback();
            granted = false;
            notifying = false;
            refreshFrame();
        }
        shadow.setGattCallback(new Link());
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(status);
        main.post(() -> shadow.notifyConnection(device.getAddress()));
    }

    /** The sensor's side of a connection: it answers writes before the app hears of them. */
    private final class Link extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int gattStatus, int newState) {
            app.onConnectionStateChange(g, gattStatus, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int gattStatus) {
            app.onServicesDiscovered(g, gattStatus);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int gattStatus) {
            app.onCharacteristicRead(g, c, value, gattStatus);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int gattStatus) {
            app.onCharacteristicWrite(g, c, written(c) ? gattStatus : BluetoothGatt.GATT_WRITE_NOT_PERMITTED);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int gattStatus) {
            boolean enable = Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            boolean start;
            synchronized (FuelSensor.this) {
                start = enable && !notifying;
                notifying = enable;
            }
            app.onDescriptorWrite(g, d, gattStatus);
            if (start) main.postDelayed(FuelSensor.this::notifyPulse, NOTIFY_MS);
        }
    }

    /** Takes a written value; false when the sensor refuses it. */
    private synchronized boolean written(BluetoothGattCharacteristic c) {
        byte[] value = c.getValue();
        if (c == command) {
            // Level request 01 PPPPPPPP; the answer 01 00 (granted) or 01 01 (refused) is read back.
            boolean match = value.length == 5 && value[0] == 0x01 && ByteBuffer.wrap(value, 1, 4).getInt() == password;
            granted = match;
            command.setValue(new byte[] {0x01, (byte) (match ? 0x00 : 0x01)});
            return true;
        }
        if (c == data) {
            boolean stored = granted && value.length == 12;
            if (stored) {
                ByteBuffer frame = ByteBuffer.wrap(value);
                counterTop = frame.getInt(0);
                counterBottom = frame.getInt(4);
            }
            refreshFrame();
            return stored;
        }
        return false;
    }

    private synchronized void refreshFrame() {
        data.setValue(ByteBuffer.allocate(12).putInt(counterTop).putInt(counterBottom).putInt(pulse()).array());
    }

    private void notifyPulse() {
        BluetoothGatt g;
        BluetoothGattCallback callback;
        byte[] count;
        synchronized (this) {
            if (!notifying || gatt == null) return;
            swing = -swing / 2;
            g = gatt;
            callback = app;
            count = ByteBuffer.allocate(4).putInt(pulse()).array();
        }
        status.setValue(count);
        callback.onCharacteristicChanged(g, status, count);
        main.postDelayed(this::notifyPulse, NOTIFY_MS);
    }

    private void advertise() {
        if (!on) return;
        ScanResult result = advertisement();
        ShadowBluetoothLeScanner shadow = shadowOf(scanner());
        for (ShadowBluetoothLeScanner.ScanParams scan : shadow.getActiveScans()) {
            boolean matches = scan.scanFilters().isEmpty();
            for (ScanFilter filter : scan.scanFilters()) matches |= filter.matches(result);
            if (matches && scan.scanCallback() != null) {
                scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }
        main.postDelayed(this::advertise, ADVERTISE_MS);
    }

    private ScanResult advertisement() {
        return new ScanResult(device, ScanRecord.parseFromBytes(advertisementBytes()), -60, SystemClock.elapsedRealtimeNanos());
    }

    private static BluetoothLeScanner scanner() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getSystemService(BluetoothManager.class).getAdapter().getBluetoothLeScanner();
    }

    private static BluetoothGattCharacteristic characteristic(UUID uuid, int properties) {
        return new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
    }
}
