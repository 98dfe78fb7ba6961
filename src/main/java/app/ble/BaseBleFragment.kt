/*
 * Links a BLE scanner and advertiser to the fragment lifecycle and forwards scan packets from one
 * chosen device to the view model. beginAdvertising stores the target address, which narrows the
 * scanner filter and marks the view model active. Results from that address are then submitted
 * while isAdvertisingActive is true. The advertiser is built from the scanner, so touching either
 * one for the first time creates the scanner.
 */
package app.ble

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import androidx.activity.result.ActivityResult
import androidx.databinding.ViewDataBinding
import app.base.BaseBindingFragment
import app.logging.BleScanner
import app.logging.SelbeViaLogger
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import bluetooth.BleAdvertiser
import selbevia.viewmodel.BaseVehicleActivity
import util.BleUtils
import ui.feedback.ToastUtil

abstract class BaseBleFragment<VB : ViewDataBinding, ViewModel : BaseVehicleActivity> :
    BaseBindingFragment<VB, ViewModel>() {

    /**
     * Counts down once per declined enable-Bluetooth request. The post-decrement allows three
     * retries, and after that further declines are not retried.
     */
    private var retryCount = 3
    /**
     * Set only by beginAdvertising. While it is null, no packet is submitted and no filter is
     * built.
     */
    private var deviceAddress: String? = null

    open fun isAutoStartEnabled(): Boolean = false

    open fun onDeviceFound(device: BluetoothDevice) {}

    open fun requiresBluetooth(): Boolean = false

    open fun isAdvertisingActive(): Boolean = false

    /**
     * A null address returns before anything changes.
     */
    fun beginAdvertising(address: String?) {
        if (address == null) return
        // The first call also creates the scanner, and its initializer reads the address stored
        // just before.
        updateDeviceAddress(address)
        viewModel.setActive(true)
    }


    /**
     * The view model is marked inactive even when requiresBluetooth is false.
     */
    fun stopAdvertising() {
        viewModel.setActive(false)
        if (requiresBluetooth())
            advertiser?.stopAdvertising()
    }

    /**
     * Created on first access and then kept. The filter list is built at that point and rebuilt
     * whenever the address is updated. If there is no context at that
     * moment, this stays null for the life of the fragment.
     */
    protected val scanner: BleScanner? by lazy {
        context?.let { ctx ->
            BleScanner(
                ctx,
                { scanResult ->
                    onDeviceFound(scanResult.device)
                    handleScanResult(scanResult)
                },
                { errorCode ->
                    ToastUtil.instance.showLong(context, "Scanning [Error Code: $errorCode]")
                }
            ).apply {
                setFilters(buildScanFilters())
            }
        }
    }


    private val advertiser: BleAdvertiser? by lazy {
        // Lazy also caches null, so if the activity or scanner is missing at first access, there
        // is no advertiser for the fragment's whole life.
        if (activity != null && scanner != null)
            BleAdvertiser(requireActivity(), scanner!!)
        else null
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is created.
     */
    private val enableBluetoothLauncher =
        registerForActivityResult(StartActivityForResult()) { result ->
            onEnableBluetoothResult(result)
        }

    override fun onDestroy() {
        super.onDestroy()
        if (requiresBluetooth())
            advertiser?.release()
    }

    /**
     * Stop advertising when pausing
     */
    override fun onPause() {
        super.onPause()
        // Unlike stopAdvertising, this leaves the view model's active flag as it is.
        if (requiresBluetooth())
            advertiser?.stopAdvertising()
    }

    /**
     * Restart advertising when resuming
     */
    override fun onResume() {
        super.onResume()
        // Both this flag and requiresBluetooth, which startAdvertising checks, must be true for
        // anything to start.
        if (isAutoStartEnabled())
            advertiser?.onBluetoothStateChanged { isEnable ->
                if (isEnable)
                    startAdvertising()
            }
    }

    private fun onEnableBluetoothResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            if (requiresBluetooth())
                viewModel.runOnIo { scanner?.start() }
        } else {
            // The count is not reset after a later success, so the three retries span the
            // fragment's whole life.
            if (retryCount-- > 0) advertiser?.retry()
        }
    }

    private fun handleScanResult(result: ScanResult) {
        if (isAdvertisingActive() && deviceAddress == result.device.address) {
            val packetData = BleUtils.packetToString(result.scanRecord?.bytes)

            SelbeViaLogger.instance.debug("BaseBLEFragment:: advertisePacket(): Sending advertisement packet for ${result.device.address}, data: $packetData")

            viewModel.submitPacket(packetData)
        }
    }


    private fun buildScanFilters(): List<ScanFilter>? {
        if (deviceAddress != null) {
            val filter = ScanFilter.Builder()
                .setDeviceAddress(deviceAddress)
                .build()
            return listOf(filter)
        }
        return null
    }

    private fun startAdvertising() {
        if (requiresBluetooth()) {
            // Only the launcher is handed over here. An accepted request comes back through
            // onEnableBluetoothResult, which starts the scanner.
            advertiser?.requestBluetoothEnable(enableBluetoothLauncher)
            advertiser?.startAdvertising()
        }
    }

    private fun updateDeviceAddress(address: String) {
        deviceAddress = address
        // Passes the filter list rebuilt from the new address to the scanner, if a scanner exists.
        scanner?.setFilters(buildScanFilters())
    }


}
