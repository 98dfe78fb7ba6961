package app.logging

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Reports Bluetooth turning on (true) or off (false), from ACTION_STATE_CHANGED. */
class BluetoothStateReceiver(private val onStateChanged: (Boolean) -> Unit) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != BluetoothAdapter.ACTION_STATE_CHANGED) return
        when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
            BluetoothAdapter.STATE_ON -> onStateChanged(true)
            BluetoothAdapter.STATE_OFF -> onStateChanged(false)
        }
    }
}
