package gatt

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Build
import app.logging.SelbeViaLogger
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The GATT link of one device, shared by every GattClient of that device. GATT runs one
 * operation at a time, so reads, writes and notification requests wait in a queue and the next
 * one starts when the previous one has called back. Every event goes to all registered callbacks.
 */
@SuppressLint("MissingPermission")
internal class GattLink(val device: BluetoothDevice) : BluetoothGattCallback() {

    private sealed class Op(val characteristic: BluetoothGattCharacteristic) {
        class Read(c: BluetoothGattCharacteristic) : Op(c)
        class Write(c: BluetoothGattCharacteristic, val value: ByteArray) : Op(c)
        class Notify(c: BluetoothGattCharacteristic) : Op(c)
    }

    private val callbacks = CopyOnWriteArraySet<GattCallbacks>()
    private val lock = Any()
    private val queue = ArrayDeque<Op>()
    private var current: Op? = null

    @Volatile
    private var gatt: BluetoothGatt? = null

    @Volatile
    private var ready = false

    @Volatile
    var characteristics: List<BluetoothGattCharacteristic> = emptyList()
        private set

    val isConnected: Boolean
        get() = gatt != null && ready

    fun addCallbacks(c: GattCallbacks) {
        callbacks.add(c)
    }

    fun removeCallbacks(c: GattCallbacks) {
        callbacks.remove(c)
    }

    /** Opens the link; does nothing while it is open or opening. */
    fun connect(context: Context) {
        synchronized(lock) {
            if (gatt != null) return
            val opened = device.connectGatt(context.applicationContext, false, this, BluetoothDevice.TRANSPORT_LE)
            if (gatt == null) gatt = opened
        }
    }

    fun disconnect() {
        val g = synchronized(lock) {
            queue.clear()
            current = null
            ready = false
            characteristics = emptyList()
            gatt.also { gatt = null }
        }
        g?.disconnect()
        g?.close()
    }

    fun release() {
        disconnect()
        callbacks.clear()
    }

    /** Drops the operations that have not started yet. */
    fun cancelPending() {
        synchronized(lock) { queue.clear() }
    }

    fun read(c: BluetoothGattCharacteristic) = enqueue(Op.Read(c))

    fun write(c: BluetoothGattCharacteristic, value: ByteArray) = enqueue(Op.Write(c, value))

    fun enableNotification(c: BluetoothGattCharacteristic) = enqueue(Op.Notify(c))

    private fun enqueue(op: Op) {
        synchronized(lock) { queue.addLast(op) }
        next()
    }

    private fun next() {
        val op: Op
        val g: BluetoothGatt
        synchronized(lock) {
            if (current != null || !ready) return
            g = gatt ?: return
            op = queue.removeFirstOrNull() ?: return
            current = op
        }
        if (!run(g, op)) {
            fail(op, BluetoothGatt.GATT_FAILURE)
        }
    }

    /** Starts the operation; false when GATT refused to start it. */
    @Suppress("DEPRECATION")
    private fun run(g: BluetoothGatt, op: Op): Boolean = when (op) {
        is Op.Read -> g.readCharacteristic(op.characteristic)
        is Op.Write -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            g.writeCharacteristic(op.characteristic, op.value, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT) == BluetoothGatt.GATT_SUCCESS
        } else {
            op.characteristic.value = op.value
            g.writeCharacteristic(op.characteristic)
        }
        is Op.Notify -> {
            val enabled = g.setCharacteristicNotification(op.characteristic, true)
            val descriptor = op.characteristic.getDescriptor(CLIENT_CONFIG)
            when {
                !enabled -> false
                descriptor == null -> {
                    // No configuration descriptor: the notifications need no request.
                    done(op)
                    true
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                    g.writeDescriptor(descriptor, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) == BluetoothGatt.GATT_SUCCESS
                else -> {
                    descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    g.writeDescriptor(descriptor)
                }
            }
        }
    }

    private fun fail(op: Op, status: Int) {
        when (op) {
            is Op.Read -> callbacks.forEach { it.onReadFailure(device, op.characteristic, status) }
            is Op.Write -> callbacks.forEach { it.onWriteFailure(device, op.characteristic, status) }
            is Op.Notify -> SelbeViaLogger.error("Ble: notification request failed for ${op.characteristic.uuid}, status $status")
        }
        done(op)
    }

    private fun done(op: Op) {
        synchronized(lock) { if (current === op) current = null }
        next()
    }

    private fun finish(characteristic: BluetoothGattCharacteristic?): Op? =
        synchronized(lock) { current?.takeIf { characteristic == null || it.characteristic.uuid == characteristic.uuid } }

    override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) {
        if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
            synchronized(lock) { gatt = g }
            // Discovery starts before the connected event, so callers that look for their
            // characteristic on it find it as soon as the discovery has answered.
            val discovering = g.discoverServices()
            callbacks.forEach { it.onConnected(g) }
            if (!discovering) callbacks.forEach { it.onSetupFailed(g, BluetoothGatt.GATT_FAILURE) }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // A link closed by disconnect() is no longer the current one: its end reports nothing.
            if (synchronized(lock) { gatt !== g }) return
            val pending = synchronized(lock) {
                val left = listOfNotNull(current) + queue
                queue.clear()
                current = null
                left
            }
            val wasReady = ready
            ready = false
            characteristics = emptyList()
            synchronized(lock) { gatt = null }
            g.close()
            pending.forEach { fail(it, status) }
            if (!wasReady || status != BluetoothGatt.GATT_SUCCESS) {
                callbacks.forEach { it.onSetupFailed(g, status) }
            }
        }
    }

    override fun onServicesDiscovered(g: BluetoothGatt, status: Int) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            characteristics = g.services.flatMap { it.characteristics }
            ready = true
            callbacks.forEach { it.onSetupComplete(g) }
            next()
        } else {
            callbacks.forEach { it.onSetupFailed(g, status) }
        }
    }

    override fun onCharacteristicRead(g: BluetoothGatt, c: BluetoothGattCharacteristic, value: ByteArray, status: Int) {
        val op = finish(c)
        if (status == BluetoothGatt.GATT_SUCCESS) callbacks.forEach { it.onRead(device, c, value) }
        else callbacks.forEach { it.onReadFailure(device, c, status) }
        op?.let(::done)
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onCharacteristicRead(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) =
        onCharacteristicRead(g, c, c.value ?: ByteArray(0), status)

    override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
        val op = finish(c)
        if (status == BluetoothGatt.GATT_SUCCESS) callbacks.forEach { it.onWrite(device, c) }
        else callbacks.forEach { it.onWriteFailure(device, c, status) }
        op?.let(::done)
    }

    override fun onDescriptorWrite(g: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
        if (status != BluetoothGatt.GATT_SUCCESS) {
            SelbeViaLogger.error("Ble: notification request failed for ${descriptor.characteristic.uuid}, status $status")
        }
        finish(descriptor.characteristic)?.let(::done)
    }

    override fun onCharacteristicChanged(g: BluetoothGatt, c: BluetoothGattCharacteristic, value: ByteArray) {
        callbacks.forEach { it.onNotify(device, c, value) }
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onCharacteristicChanged(g: BluetoothGatt, c: BluetoothGattCharacteristic) =
        onCharacteristicChanged(g, c, c.value ?: ByteArray(0))

    companion object {
        /** The client characteristic configuration descriptor that turns notifications on. */
        private val CLIENT_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
}
