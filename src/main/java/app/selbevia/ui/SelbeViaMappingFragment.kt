/*
 * Maps a Bluetooth sensor to an order draft. The screen loads the draft and sensor details, takes
 * a MAC address from a QR scan or from typed text, scans for that address, then connects with a
 * password held by the view model; a granted write calls mapSensor. Nearly all screen state
 * arrives through view-model observers, and the choice of bottom sheet follows viewModel.title.
 * Results from the two-CTA sheets go through handleBottomSheetResult and handleBottomSheetDismiss.
 * The singleton DeviceHolder device, retryCount and activeBottomSheet are shared across these
 * paths, and sendContinueResult hands viewModel.unitId to the parent fragment manager.
 */
package app.selbevia.ui

import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.ble.BaseBleFragment
import app.ble.session.BleUuids
import app.ble.session.DeviceHolder
import app.databinding.ProgressOverlayBinding
import app.di2.DaggerSensorMembersComponent
import app.di2.SelbeViaFragmentModule
import app.installer.AppUtils
import app.logging.AppConstants
import app.logging.SelbeViaLogger
import app.sensor.helper.TankCapacityHelper
import ble.base.PasswordCallbacks
import ble.notify.LevelReader
import app.ble.util.BleDeviceHelper
import app.mirefen.SelbeViaSessionCache
import com.dorlevex.R
import com.dorlevex.feature.selbeViaFulfilment.common.bottomsheet.configurable.ConfigurableTwoCtaBottomSheetData
import com.dorlevex.feature.selbeViaFulfilment.draft.OrderDraftResponseData
import com.dorlevex.feature.multipleFeature.scanner.ui.activity.QrAndBarCodeScanner
import safeclick.setSafeClickListener
import selbevia.bottomsheet.BottomSheetFactory
import selbevia.bottomsheet.ConfigurableTwoCtaBottomSheet
import selbevia.viewmodel2.SensorPasswordViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.feedback.ToastUtil
import kotlin.math.min

/**
 * Serves as the scanner UI's callback target, so onScan, onConnect, onRescan and
 * onMacAddressChanged all arrive from SelbeViaMappingUi.
 */
class SelbeViaMappingFragment :
    BaseBleFragment<ProgressOverlayBinding, SensorPasswordViewModel>(),
    SelbeViaMappingUi.UiChangeListener  {

    /**
     * Created lazily so that binding exists on first use; the !! throws if the layout binding has
     * no vsSensorScanner.
     */
    private val scannerAdapter: SelbeViaMappingUi by lazy {
        SelbeViaMappingUi(binding.vsSensorScanner!!, this)
    }

    init {
        // Start without a sensor device left from an earlier mapping
        DeviceHolder.instance.device = null
    }

    /**
     * The sheet currently shown; showBottomSheet dismisses it and replaces it when another sheet
     * is shown.
     */
    private var activeBottomSheet: ConfigurableTwoCtaBottomSheet? = null
    /**
     * Fixed at 15000 ms and read only as the upper cap in computeRetryDelay.
     */
    private val timeoutProvider: Lazy<Long> = lazy {
        15_000L
    }
    private val maxRetryDelay: Long
        get() = timeoutProvider.value
    /**
     * Raised by onConnect and by dismissing a connect or communication failure sheet, never reset
     * here; each step adds 5000 ms to the next scan wait.
     */
    private var retryCount = 0L
    /**
     * Becomes true on the first sensorData emission and stays true.
     */
    private var staticDataLoaded = false

    override fun preInit() {
        // Builds the component with a module that wraps this fragment, then injects the fragment's
        // fields.
        DaggerSensorMembersComponent.builder()
            .selbeViaFragmentModule(SelbeViaFragmentModule(this))
            .build()
            .inject(this)
    }

    override fun getLayoutId(): Int = R.layout.fragment_fuel_sensor_mapping

    override fun getVariableId(): Int = 21

    override fun initViews() {
        // Clears the session cache before any observer is attached, so values from an earlier
        // session do not feed this screen.
        SelbeViaSessionCache.reset()
        viewModel.message.observe(this) { msg ->
            val text = msg ?: getString(R.string.something_went_wrong)
            ToastUtil.instance.showLong(binding.root.context, text)
        }
        viewModel.loadSensorDetails(AppConstants.instance.selbeVia)
        // A null value is treated like false and hides the connect button.
        viewModel.isMacValid.observe(this) { isValid ->
            if (isValid == true) scannerAdapter.showConnectButton()
            else scannerAdapter.hideConnectButton()
        }
        // Left and right CTA results use the same id lookup. When the bundle has no id, they fall
        // back to the view model's current title.
        childFragmentManager.setFragmentResultListener(ConfigurableTwoCtaBottomSheet.leftCtaClickKeyValue, this) { _, bundle ->
            val id = bundle.getString(
                ConfigurableTwoCtaBottomSheet.idKeyValue
            ) ?: viewModel.title
            val continueFlag =
                bundle.getBoolean(
                    ConfigurableTwoCtaBottomSheet.continueKeyValue
                )
            handleBottomSheetResult(id, continueFlag)
        }
        childFragmentManager.setFragmentResultListener(ConfigurableTwoCtaBottomSheet.rightCtaClickKeyValue, this) { _, bundle ->
            val id = bundle.getString(
                ConfigurableTwoCtaBottomSheet.idKeyValue
            ) ?: viewModel.title
            val continueFlag =
                bundle.getBoolean(
                    ConfigurableTwoCtaBottomSheet.continueKeyValue
                )
            handleBottomSheetDismiss(id, continueFlag)
        }
        // Every draft emission re-registers the scanner listeners and then passes the draft to
        // updateFromDraft.
        viewModel.draft.observe(this) { sensorData ->
            scannerAdapter.setupListeners()
            submitOrderDraft(sensorData)
        }
        viewModel.sensorData.observe(this) {
            if (!this.staticDataLoaded) {
                this.staticDataLoaded = true
            }
        }
        viewModel.sensorOneSheetData.observe(this) { data ->
            AppUtils.hideKeyboard(activity, activity?.currentFocus)
            // The sheet is picked by viewModel.title, not by the emitted data; data feeds only the
            // error and warning sheets.
            val sheet: ConfigurableTwoCtaBottomSheetData? = when (viewModel.title) {
                AppConstants.instance.selbeViaSheetSuccess -> BottomSheetFactory.createMappingSuccessSheet()
                AppConstants.instance.selbeViaSheetError -> BottomSheetFactory.createFromSheetData(
                    data
                )

                AppConstants.instance.selbeViaSheetWarning -> BottomSheetFactory.createFromSheetDataWithLeftCta(
                    data
                )

                else -> {
                    null
                }
            }

            // An unknown title gives null, and no sheet is shown for it.
            sheet?.let {
                activeBottomSheet = ConfigurableTwoCtaBottomSheet.newInstance(it)
                TankCapacityHelper.dismissSheet(activeBottomSheet)
                activeBottomSheet?.show(childFragmentManager, ConfigurableTwoCtaBottomSheet.tagKeyValue)
            }
        }
        viewModel.macText.observe(this) { mac ->
            scannerAdapter.setMacAddress(mac)
        }
        viewModel.statusMessage.observe(this) { message ->
            scannerAdapter.setErrorMsg(message)
        }
        // Any value other than true, including null, hides the calibration group.
        viewModel.isConnected.observe(this) { isSuccess ->
            binding.groupStartCalibrationBtn.visibility =
                if (isSuccess == true) View.VISIBLE else View.GONE
        }
        viewModel.isButtonEnabled.observe(this) { canProceed ->
            if (canProceed == true) {
                scannerAdapter.hideProcessing()
                scannerAdapter.enableRescanBtn()
                scannerAdapter.hideConnectButton()
            }
        }
        // true shows processing and hides the group, false shows the group and stops processing,
        // and null hides both.
        viewModel.finishActivity.observe(this) { showProgress ->
            binding.groupStartCalibrationBtn.visibility =
                if (showProgress != null && !showProgress) View.VISIBLE else View.GONE
            if (showProgress == true) scannerAdapter.showProcessing()
            else scannerAdapter.hideProcessing()
        }
        viewModel.loading.observe(this) { isLoading ->
            binding.progressBar.visibility =
                if (isLoading) View.VISIBLE else View.GONE
        }

        // Any emission drops every Bluetooth connection and the held device, then verifies the
        // password for the current MAC, which may later emit passwordModel.
        viewModel.verifyResult.observe(this) {
            resetBluetoothState()
            viewModel.verifyPassword(viewModel.macAddress)
        }

        // A non-null model starts the scan-and-connect flow; null only stops the spinner.
        viewModel.passwordModel.observe(this) { model ->
            if (model != null) {
                startPasswordFlow()
            } else scannerAdapter.hideProcessing()
        }

        viewModel.getMessageLiveData().observe(this) {
            ToastUtil.instance.showLong(binding.root.context, it)
        }
    }

    override fun initData(view: View) {
        // draftId is set from the arguments before loadDraft runs.
        loadMacIdFromArguments()
        // Stays visible until the loading observer reports false.
        binding.progressBar.visibility = View.VISIBLE
        viewModel.loadDraft()
        binding.mbContinue.setSafeClickListener {
            AppUtils.hideKeyboard(context, activity?.currentFocus)
            sendContinueResult()
        }
    }


    /**
     * Every scanned address goes to the view model, but only an exact, case-sensitive string match
     * with macAddress stops the scan and stores the device for startPasswordFlow.
     */
    override fun onDeviceFound(device: BluetoothDevice) {

        val id = device.address
        viewModel.onDeviceAddressScanned(id)
        if (device.address.toString() == viewModel.macAddress) {
            scanner?.stopScan()
            DeviceHolder.instance.device = device
        }
    }

    override fun onScan() {
        onRescan()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 1001 is the request code onRescan uses; a missing RESULT extra is passed on as an empty
        // string.
        if (requestCode == 1001 && resultCode == 2) {
            viewModel.onMacScanned(data?.extras?.getString("RESULT") ?: "")

        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        resetBluetoothState()
        super.onDestroy()
    }

    /**
     * Disconnects everything first, then releases and clears the held device; with no held device
     * only the disconnect happens.
     */
    private fun resetBluetoothState() {
        val helper = BleDeviceHelper
        helper.disconnectAll()
        val holder = DeviceHolder.instance
        holder.device?.let {
            helper.releaseDevice(it)
            holder.device = null
        }
    }

    override fun onConnect() {
        // Each connect tap lengthens the next scan wait by 5000 ms, up to 15000 ms.
        retryCount++
        AppUtils.hideKeyboard(context, activity?.currentFocus)
        viewModel.onCancel()
    }

    override fun onRescan() {
        val intent =
            Intent(context, QrAndBarCodeScanner::class.java)
        startActivityForResult(intent, 1001)
    }

    override fun onMacAddressChanged(text: String) {
        viewModel.onMacIdEntered(text)
    }

    private fun loadMacIdFromArguments() {
        val args = arguments
        // Without arguments draftId keeps its current value; only the orderId entry is read.
        if (args != null) {
            viewModel.draftId = args.getString(AppConstants.instance.orderId)
        }
    }

    /**
     * Runs on the view model's IO helper: the scan runs for computeRetryDelay milliseconds, and
     * onDeviceFound fills DeviceHolder during that window. Example: retryCount 2 gives a 10000 ms
     * scan.
     */
    private fun startPasswordFlow() {
        viewModel.runOnIo {
            scanner?.startScanForAddress(viewModel.macAddress)
            delay(computeRetryDelay())
            scanner?.stopScan()

            // No matching device was found in the window, so the connect-failed sheet is shown on
            // the main thread and the flow stops.
            if (DeviceHolder.instance.device == null) {
                withContext(Dispatchers.Main) {
                    scannerAdapter.hideProcessing()
                    showBottomSheet(AppConstants.instance.selbeViaConnectFailedError)
                }
                return@runOnIo
            }
            val device = DeviceHolder.instance.device!!
            // A missing or non-numeric password becomes null, and connectToSensor then returns
            // without connecting.
            val password = viewModel.passwordModel.value?.password
                ?.toIntOrNull()
            connectToSensor(device, password)
        }
    }

    /**
     * Delay grows by 5 seconds per retry and is capped at maxRetryDelay (15 seconds). Example:
     * retryCount = 0 gives 0 ms, 2 gives 10000 ms, 4 gives min(20000, 15000) = 15000 ms.
     */
    private fun computeRetryDelay(): Long {
        val delayMs = retryCount * 5_000L

        return min(delayMs, maxRetryDelay)
    }

    /**
     * The password goes in as the passwordLength argument of LevelReader. With a null value nothing is
     * started and no sheet is shown.
     */
    private fun connectToSensor(device: BluetoothDevice, channel: Int?) {
        if (channel == null) {
            return
        }

        // Lazy, but forced at once by connect(), so exactly one LevelReader is built per call.
        val controller by lazy {
            LevelReader(
                context = binding.root.context,
                device = device,
                characteristicUuidString = BleUuids.commandUuid,
                passwordLength = channel,
                coroutineScope = viewModel.viewModelScope
            ).apply {
                val callbacks = PasswordCallbacks().apply {
                    // A granted write is the only path here that calls mapSensor.
                    resultCallback = { _, _, _ ->
                        SelbeViaLogger.instance.debug("SelbeViaMapping:: passwordWriteOperation: Write access granted")
                        viewModel.mapSensor()
                    }
                    errorCallback = { errorFailure ->
                        SelbeViaLogger.instance.debug(
                            "SelbeViaMapping:: passwordWriteOperation: Write access denied, reason - ${errorFailure?.name}"
                        )
                        viewModel.viewModelScope.launch {
                            scannerAdapter.hideProcessing()
                            showBottomSheet(AppConstants.instance.selbeViaCommFailedError)
                        }
                    }
                }
                setListener(callbacks)
            }
        }
        controller.connect()
    }

    private fun submitOrderDraft(sensorData: OrderDraftResponseData?) {
        viewModel.updateFromDraft(sensorData)
    }

    private fun showBottomSheet(sheetKey: String) {
        // Returns without showing anything when the fragment is not visible, for example when a
        // failure callback arrives after the user has left the screen.
        if (!isVisible) {
            return
        }

        // Only the connect-failed, comm-failed and back keys map to sheets; any other key returns
        // without changing the current sheet.
        val data: ConfigurableTwoCtaBottomSheetData? = when (sheetKey) {

            AppConstants.instance.selbeViaConnectFailedError -> BottomSheetFactory
                .createBluetoothConnectionFailedSheet()

            AppConstants.instance.selbeViaCommFailedError -> BottomSheetFactory
                .createBluetoothFailedSheet()

            AppConstants.instance.selbeViaBackSheet -> {
                BottomSheetFactory.createCloseInstallationSheet()
            }

            else -> null
        }

        if (data == null) {
            return
        }

        // The previous sheet is dismissed and cleared before the new one is created, so at most
        // one tracked sheet exists.
        activeBottomSheet?.let(TankCapacityHelper::dismissSheet)
        activeBottomSheet = null

        // If newInstance gives null, activeBottomSheet stays null and nothing is shown.
        ConfigurableTwoCtaBottomSheet.newInstance(data)?.let { sheet ->
            activeBottomSheet = sheet
            sheet.show(childFragmentManager, ConfigurableTwoCtaBottomSheet.tagKeyValue)
        }
    }

    /**
     * Handles the left CTA: success continues, error revalidates the MAC, warning with continue
     * false opens the back sheet, and the back sheet or any unknown id does nothing.
     */
    private fun handleBottomSheetResult(id: String, continueSelected: Boolean?) {
        when (id) {
            AppConstants.instance.selbeViaSheetSuccess -> {
                sendContinueResult()
            }

            AppConstants.instance.selbeViaSheetError -> {
                viewModel.revalidateMac()
            }

            AppConstants.instance.selbeViaSheetWarning -> {
                if (continueSelected == false) {
                    showBottomSheet(AppConstants.instance.selbeViaBackSheet)
                }
            }

            AppConstants.instance.selbeViaBackSheet -> {
                // No-op
            }
        }
    }

    /**
     * Handles the right CTA; error and warning continue only when the continue flag is true.
     */
    private fun handleBottomSheetDismiss(id: String, continueSelected: Boolean?) {
        when (id) {
            AppConstants.instance.selbeViaSheetError -> {
                scannerAdapter.hideProcessing()
                if (continueSelected == true) {
                    sendContinueResult()
                }
            }

            AppConstants.instance.selbeViaSheetSuccess -> {
                sendContinueResult()
            }

            AppConstants.instance.selbeViaSheetWarning -> {
                scannerAdapter.hideProcessing()
                if (continueSelected == true) {
                    sendContinueResult()
                }
            }

            AppConstants.instance.selbeViaBackSheet -> {
                // On the back sheet this closes the whole activity, not just this fragment.
                activity?.finish()
            }

            AppConstants.instance.selbeViaConnectFailedError,
            AppConstants.instance.selbeViaCommFailedError -> {
                // Releases Bluetooth, calls onPause directly, and raises retryCount so the next
                // attempt scans 5000 ms longer before cancelling in the view model.
                resetBluetoothState()
                onPause()
                retryCount++
                viewModel.onCancel()
            }

            else -> { /* no-op */
            }
        }
    }

    private fun sendContinueResult() {
        // Drops the Bluetooth connections before the parent receives viewModel.unitId under the
        // CONTINUE key.
        resetBluetoothState()
        parentFragmentManager.setFragmentResult(
            "SelbeViaMappingFragmentCONTINUE",
            bundleOf("SelbeViaMappingFragmentMACID" to viewModel.unitId)
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(vehicleId: String, orderId: String) =
            SelbeViaMappingFragment().apply {
                // Both IDs are stored under AppConstants keys; loadMacIdFromArguments reads back
                // the orderId entry.
                arguments = bundleOf(
                    AppConstants.instance.vehicleId to vehicleId,
                    AppConstants.instance.orderId to orderId
                )
            }
    }
}
