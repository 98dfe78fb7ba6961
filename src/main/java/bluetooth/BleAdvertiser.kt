package bluetooth

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import app.logging.BleScanner
import app.logging.BluetoothStateReceiver
import app.permission.hasBluetoothPermissions
import app.permission.requestBluetoothPermissions

/**
 * Gets Bluetooth ready for a screen and runs its scan ("advertising": listening to the sensor's
 * advertisements): asks for the Bluetooth permissions, asks to turn Bluetooth on, starts and stops
 * the scanner (none for a screen that only needs Bluetooth on), and reports the adapter's state.
 */
class BleAdvertiser(private val activity: Activity, private val scanner: BleScanner?) {

    private var enableLauncher: ActivityResultLauncher<Intent>? = null
    private var stateReceiver: BluetoothStateReceiver? = null

    private val isBluetoothOn: Boolean
        get() = activity.getSystemService(BluetoothManager::class.java)?.adapter?.isEnabled == true

    /** Asks to turn Bluetooth on when it is off; the launcher gets the answer. */
    fun requestBluetoothEnable(launcher: ActivityResultLauncher<Intent>) {
        enableLauncher = launcher
        if (!isBluetoothOn) launcher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
    }

    /** Asks again to turn Bluetooth on, through the last launcher. */
    fun retry() {
        enableLauncher?.let(::requestBluetoothEnable)
    }

    /** Starts the scan once the permissions are held and Bluetooth is on; asks for the permissions first. */
    fun startAdvertising() {
        if (!activity.hasBluetoothPermissions()) {
            activity.requestBluetoothPermissions(PERMISSION_REQUEST)
            return
        }
        if (isBluetoothOn) scanner?.start()
    }

    fun stopAdvertising() {
        scanner?.stopScan()
    }

    /** After Bluetooth was turned off: asks to turn it on again and starts over. */
    fun restartAdvertising() {
        stopAdvertising()
        retry()
        startAdvertising()
    }

    /** Reports the adapter's state now and on each change, until release. */
    fun onBluetoothStateChanged(onChange: (Boolean) -> Unit) {
        unregisterReceiver()
        val receiver = BluetoothStateReceiver(onChange)
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            activity.registerReceiver(receiver, filter)
        }
        stateReceiver = receiver
        onChange(isBluetoothOn)
    }

    /** The answer to the permission request of startAdvertising: granted starts the scan. */
    fun handlePermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == PERMISSION_REQUEST && grantResults.isNotEmpty() &&
            grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        ) {
            startAdvertising()
        }
    }

    fun release() {
        stopAdvertising()
        unregisterReceiver()
    }

    private fun unregisterReceiver() {
        stateReceiver?.let(activity::unregisterReceiver)
        stateReceiver = null
    }

    companion object {
        private const val PERMISSION_REQUEST = 2101
    }
}
