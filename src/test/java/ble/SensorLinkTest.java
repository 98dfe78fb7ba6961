package ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import app.ble.session.BleUuids;
import app.ble.session.CallbackCharacteristicListener;
import app.ble.session.PulseDeviceSession;
import app.ble.util.BleDeviceHelper;
import app.logging.BleScanner;
import ble.base.PasswordCallbacks;
import ble.base.PasswordFailure;
import ble.base.PasswordSuccess;
import ble.notify.LevelReader;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sensor.frame.FrameBuffer;
import sensorstub.FuelSensor;
import stubserver.SensorPacket;
import util.BleUtils;

/** The BLE layer against the fuel sensor's stand-in: the password check, the settling pulse count, the advertisement relay. */
@RunWith(RobolectricTestRunner.class)
public class SensorLinkTest {

    private static final String ADDRESS = "C0:FF:EE:00:00:01";

    private Context context;
    private CoroutineScope scope;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BleDeviceHelper.INSTANCE.init();
        scope = CoroutineScopeKt.MainScope();
    }

    @After
    public void tearDown() {
        CoroutineScopeKt.cancel(scope, null);
        BleDeviceHelper.INSTANCE.init();
    }

    @Test
    public void levelCheckGrantsTheSensorsPasswordAndRefusesAnother() throws InterruptedException {
        FuelSensor sensor = new FuelSensor(ADDRESS, 4321, 100, 200, 5000).switchOn();

        assertEquals(PasswordSuccess.WRITE_ACCESS_SUCCESS, levelCheck(sensor, 4321));
        BleDeviceHelper.INSTANCE.releaseDevice(sensor.device);
        assertEquals(PasswordFailure.WRITE_ACCESS_FAILURE, levelCheck(sensor, 1234));
    }

    @Test
    public void secondCheckWritesTheSettledPulseCountAsCounterBottom() throws InterruptedException {
        FuelSensor sensor = new FuelSensor(ADDRESS, 100000, 100, 200, 5000).switchOn();
        AtomicReference<FrameBuffer> frame = new AtomicReference<>();
        AtomicReference<PasswordFailure> failure = new AtomicReference<>();
        CallbackCharacteristicListener listener = new CallbackCharacteristicListener();
        listener.setCallback(f -> {
            frame.set(f);
            return Unit.INSTANCE;
        });
        listener.setFailureCallback(f -> {
            failure.set(f);
            return Unit.INSTANCE;
        });
        PulseDeviceSession session = new PulseDeviceSession(context, sensor.device, scope, false, 100000, 10, 10);
        session.setListener(listener);

        session.start();
        waitFor("the frame read back after the write", () -> frame.get() != null || failure.get() != null);

        assertNull(failure.get());
        // The counts swing around 5000 by half as much each time: the first ten within 10 end at 5000.
        assertEquals(5000, frame.get().getCounterBottom());
        assertEquals(100, frame.get().getCounterTop());
        assertEquals(5000, sensor.counterBottom());
    }

    @Test
    public void relayedAdvertisementDecodesToTheSensorsPulseCount() throws InterruptedException {
        FuelSensor sensor = new FuelSensor(ADDRESS, 4321, 100, 200, 5000).switchOn();
        List<String> packets = new CopyOnWriteArrayList<>();
        BleScanner scanner = new BleScanner(context, result -> {
            packets.add(BleUtils.packetToString(result.getScanRecord().getBytes()));
            return Unit.INSTANCE;
        }, error -> Unit.INSTANCE);

        scanner.startScanForAddress(ADDRESS);
        // The sensor is seen when the scan starts, then at each advertisement.
        waitFor("two advertisements", () -> packets.size() >= 2);
        scanner.stopScan();

        assertEquals(Long.valueOf(sensor.pulse()), SensorPacket.reading(packets.get(1)));
    }

    private Object levelCheck(FuelSensor sensor, int password) throws InterruptedException {
        AtomicReference<Object> answer = new AtomicReference<>();
        LevelReader reader = new LevelReader(context, sensor.device, BleUuids.commandUuid, password, scope);
        PasswordCallbacks callbacks = new PasswordCallbacks();
        callbacks.setResultCallback((success, value, uuid) -> {
            answer.set(success);
            return Unit.INSTANCE;
        });
        callbacks.setErrorCallback(failure -> {
            answer.set(failure);
            return Unit.INSTANCE;
        });
        reader.setListener(callbacks);
        reader.connect();
        waitFor("the level answer", () -> answer.get() != null);
        return answer.get();
    }

    /** Runs the main looper's clock 100 ms at a time (the sensor's and the code's waits) until the condition holds. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("Timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
    }
}
