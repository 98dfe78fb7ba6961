package app.logging

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * A BLE scan whose results and errors arrive on the main thread. start() scans with the filters
 * given to setFilters (none: every device), startScanForAddress with a filter on that address.
 */
@SuppressLint("MissingPermission")
class BleScanner(
    private val context: Context,
    private val onResult: (ScanResult) -> Unit,
    private val onError: (Int) -> Unit
) {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var filters: List<ScanFilter>? = null
    private var activeScanner: BluetoothLeScanner? = null

    private val callback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            mainHandler.post { onResult(result) }
        }

        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            results.forEach { result -> mainHandler.post { onResult(result) } }
        }

        override fun onScanFailed(errorCode: Int) {
            activeScanner = null
            mainHandler.post { onError(errorCode) }
        }
    }

    fun setFilters(filters: List<ScanFilter>?) {
        this.filters = filters
    }

    fun start() = scan(filters)

    /** An address that is not a Bluetooth address ("AA:BB:CC:DD:EE:FF") scans unfiltered. */
    fun startScanForAddress(address: String?) {
        val filter = address?.takeIf { BluetoothAdapter.checkBluetoothAddress(it) }
            ?.let { listOf(ScanFilter.Builder().setDeviceAddress(it).build()) }
        scan(filter ?: filters)
    }

    fun stopScan() {
        activeScanner?.stopScan(callback)
        activeScanner = null
    }

    private fun scan(scanFilters: List<ScanFilter>?) {
        stopScan()
        val scanner = context.getSystemService(BluetoothManager::class.java)?.adapter?.bluetoothLeScanner
        if (scanner == null) {
            // Bluetooth is off or missing.
            mainHandler.post { onError(ScanCallback.SCAN_FAILED_INTERNAL_ERROR) }
            return
        }
        activeScanner = scanner
        val settings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
        scanner.startScan(scanFilters, settings, callback)
    }
}
