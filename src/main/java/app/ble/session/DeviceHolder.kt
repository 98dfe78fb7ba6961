package app.ble.session

import android.bluetooth.BluetoothDevice

/** The sensor found by the last scan, shared by the screens of the fuel-sensor flow. */
object DeviceHolder {

    val instance: DeviceHolder get() = this

    @Volatile
    var device: BluetoothDevice? = null
}
