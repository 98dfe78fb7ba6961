/*
 * Runs a two-step sensor offset measurement for a draft order over Bluetooth LE and saves each
 * reading through the view model. initData loads the draft. The draft observer then fetches the
 * saved offset data and scans for the device whose address equals the draft summary, and
 * onDeviceFound stores that device in the shared DeviceHolder. The first card's check reads a
 * counter top from the second frame of a DeviceSession, and the second card's check takes a
 * counter bottom from a PulseDeviceSession. Each reading becomes a SaveOffsetDataRequest held in a
 * field. When a save succeeds, the data is fetched again and restoreCheckStates redraws both cards
 * and the double button.
 */
package selbevia.offset

import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import app.analytics.calibration.CalibrationAnalytics
import app.ble.session.CallbackCharacteristicListener
import app.ble.session.DeviceHolder
import app.ble.session.DeviceSession
import app.ble.session.PulseDeviceSession
import app.ble.util.BleDeviceHelper
import app.ble.util.ByteUtils
import app.dialog.MessageDialogFragment
import app.installer.Clock
import app.logging.AppConstants
import app.logging.SelbeViaLogger
import app.sensor.helper.TankCapacityHelper
import com.dorlevex.R
import com.dorlevex.feature.selbeViaFulfilment.SelbeViaFulfilmentActivity
import com.dorlevex.feature.selbeViaFulfilment.draft.OrderDraftResponseData
import com.dorlevex.feature.selbeViaFulfilment.sensorOffSet.model.SaveOffsetDataRequest
import com.dorlevex.feature.selbeViaFulfilment.sensorOffSet.model.SensorOffSetDataRoot
import com.dorlevex.feature.selbeViaFulfilment.sensorOffSet.model.SensorReadingState
import app.ble.BaseBleFragment
import ui.feedback.ToastUtil
import app.di2.SensorMembersComponent
import app.di2.SelbeViaFragmentModule
import app.databinding.AbstractDoubleButtonBinding
import selbevia.bottomsheet.BottomSheetFactory
import selbevia.bottomsheet.ConfigurableTwoCtaBottomSheet
import offset.SensorOffsetViewModel
import sensor.frame.FrameBuffer
import sensor.offset.data.SensorStability
import sensor.offset.data.SensorSummary
import sensor.offset.data.SensorUiData
import sensor.offset.ui.SensorOffsetCardView
import ble.base.PasswordFailure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The binding and viewModel used throughout are typed by the two type arguments, the double-button
 * layout binding and SensorOffsetViewModel.
 */
class SensorOffsetFragment : BaseBleFragment<AbstractDoubleButtonBinding, SensorOffsetViewModel>() {

    /* -------------------- Fields -------------------- */

    private var sampleCount = 0

    /**
     * Built from the first check's capture, with counter top and impulse set and counter bottom
     * null. It is held until applyFirstCheckState reaches STABLE_AND_NOT_SAVED and is then saved
     * by submitPendingRequest.
     */
    private var pendingRequest: SaveOffsetDataRequest? = null

    /**
     * Built from each second-check callback, with counter bottom and impulse set, and saved when
     * applySecondCheckState reaches STABLE_AND_NOT_SAVED.
     */
    private var stableRequest: SaveOffsetDataRequest? = null

    /**
     * Set to the current time in seconds in initData and sent as the analytics id on the positive
     * button; 0 is sent if it is still null.
     */
    private var deviceRequestId: Long? = null

    /* -------------------- Lazy Components -------------------- */

    private val firstCheckHolderLazy =
        lazy { SensorOffsetCardView(binding.vsTankFirstCheck) }

    /**
     * Both card wrappers are built from their view stubs on first read, so the binding is not
     * touched while the fragment is being constructed.
     */
    private val secondCheckHolderLazy =
        lazy { SensorOffsetCardView(binding.vsTankSecondCheck) }

    /**
     * One non-cancelable dialog is reused for every loading state; toggleLoading checks its
     * visibility before showing or dismissing it.
     */
    private val loadingDialogLazy = lazy {
        MessageDialogFragment.Builder()
            .withMessage("Loading Please wait...")
            .withCancelable(false)
            .build()
    }

    /**
     * Clears the shared device whenever this fragment is constructed. The wait job, onResume and
     * both counter checks all treat a null device as "not found yet".
     */
    init {
        DeviceHolder.instance.device = null
    }

    /**
     * A single warning sheet is opened by the negative button and dismissed by either result
     * handler when the confirmation id comes back.
     */
    private val confirmDialogLazy = lazy {
        ConfigurableTwoCtaBottomSheet.newInstance(
            BottomSheetFactory.createOldOffsetWarningSheet()
        )
    }

    /**
     * Fallbacks for startSecondCountingFlow when offsetRoot has no stableConditionInfo value; both
     * are 10.
     */
    private val defaultRecordCountLazy = lazy { 10 }

    private val defaultStableDeltaLazy = lazy { 10 }

    /**
     * Each call launches a new wait. If no device has been found after 20 seconds, it hides the
     * loader, cancels the scan and offers the connection-failed sheet.
     */
    private val launchWaitJob: () -> Job = {
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            // onDeviceFound hides this loader as soon as the matching device arrives, which can
            // happen before the timeout.
            toggleLoading(true)

            withContext(Dispatchers.IO) {
                // The wait is 20,000 ms, which is 20 s. Cancelling waitJob in onPause also cancels
                // this delay, so the check below never runs for a cancelled wait.
                delay(20000L)
            }

            // Checked only after the full wait. If onDeviceFound stored a device in the meantime,
            // the job ends silently.
            if (DeviceHolder.instance.device == null) {
                toggleLoading(false)
                scanner?.stopScan()

                // If this sheet's right CTA returns selbeViaConnectFailedError, handleRetakeResult
                // calls startCountingFlow and the scan starts again.
                ConfigurableTwoCtaBottomSheet.newInstance(
                    BottomSheetFactory.createBluetoothConnectionFailedSheet()
                ).show(
                    childFragmentManager,
                    ConfigurableTwoCtaBottomSheet.tagKeyValue
                )
            }
        }
    }

    /**
     * Stops the helper's work, disconnects the stored device if there is one, and clears the
     * holder so later checks see no device. It is called from the positive button and from
     * onDestroy.
     */
    private fun releaseDevice() {
        with(BleDeviceHelper.instance) {
            stopAll()

            DeviceHolder.instance.device?.let { disconnectDevice(it) }
            DeviceHolder.instance.device = null
        }
    }

    /**
     * Returns the fragment tagged with the name of the last back-stack entry, or the first added
     * fragment when the back stack is empty; a null manager gives null. For example, with three
     * entries the one at index 2 is looked up by its name as a tag.
     */
    private fun findTopFragment(manager: FragmentManager?): Fragment? {
        if (manager == null) return null

        return if (manager.backStackEntryCount > 0) {
            val entry =
                manager.getBackStackEntryAt(manager.backStackEntryCount - 1)
            manager.findFragmentByTag(entry.name)
        } else {
            manager.fragments.firstOrNull()
        }
    }

    /* -------------------- Accessors -------------------- */

    private var waitJob: Job? = null
    /**
     * These delegate to the lazies above, so the first read creates the dialog or card.
     */
    private val loadingDialog by loadingDialogLazy
    private val confirmDialog by confirmDialogLazy
    private val firstCheckHolder by firstCheckHolderLazy
    private val secondCheckHolder by secondCheckHolderLazy

    /**
     * A public view of the lazy default of 10 stable delta; defaultRecordCount below works the
     * same way.
     */
    val defaultStableDelta: Int by defaultStableDeltaLazy

    val defaultRecordCount: Int by defaultRecordCountLazy

    /* -------------------- Result Handling -------------------- */

    private fun handleConfirmResult(result: String?) {
        // Handles the left CTA. Only the reset-confirmation id dismisses the sheet, and every
        // other id is ignored.
        if (result == AppConstants.instance.offsetResetConfirmation) {
            TankCapacityHelper.dismissSheet(confirmDialog)
        }
    }

    /**
     * Handles the right CTA. A connection-failed id restarts scanning; a reset confirmation saves
     * a retake request, resets the frame count and closes the sheet.
     */
    private fun handleRetakeResult(result: String?) {
        when (result) {
            AppConstants.instance.selbeViaConnectFailedError -> startCountingFlow()
            AppConstants.instance.offsetResetConfirmation -> {
                // Sends a save right away with retake set and only the vehicle and order ids, with
                // no counter values.
                buildRetakeRequest()
                sampleCount = 0
                TankCapacityHelper.dismissSheet(confirmDialog)
            }
        }
    }

    /**
     * The visibility check stops the same DialogFragment instance from being shown twice.
     * dismissAllowingStateLoss lets the dismiss go ahead even after the fragment's state has been
     * saved.
     */
    private fun toggleLoading(show: Boolean) {
        if (show) {
            if (loadingDialog.isVisible) return
            loadingDialog.showIn(childFragmentManager)
        } else if (loadingDialog.isVisible) {
            loadingDialog.dismissAllowingStateLoss()
        }
    }

    /* -------------------- State Handling -------------------- */

    private fun applyFirstCheckState(state: SensorReadingState) {
        // BEFORE_CHECK and FAILED_UNSTABLE both start a fresh reading. The card shows CHECKING and
        // the buttons are hidden. The first-load flag is set to true so that view-model error
        // messages land on the first card.
        when (state) {
            SensorReadingState.BEFORE_CHECK,
            SensorReadingState.FAILED_UNSTABLE -> {
                firstCheckHolder.applyState(SensorReadingState.CHECKING)
                setConfirmButtonVisible(false)
                startFirstCounterCheck()
                viewModel.setFirstLoad(true)
            }

            // The reading is shown as stable, so the buffered first-check request is saved. The
            // saveSuccess observer then triggers a refetch.
            SensorReadingState.STABLE_AND_NOT_SAVED -> {
                setConfirmButtonVisible(true)
                setConfirmVisible(true)
                setRetakeVisible(false)
                submitPendingRequest()
            }

            else -> Unit
        }
    }

    /**
     * The negative button is the one that opens confirmDialog.
     */
    private fun setConfirmVisible(visible: Boolean) {
        binding.doubleButton.setNegButtonVisible(visible)
    }

    /**
     * The positive button is the one that releases the device and moves on to the sensor setup
     * step.
     */
    private fun setRetakeVisible(visible: Boolean) {
        binding.doubleButton.setPosButtonVisible(visible)
    }

    /**
     * Saves at once rather than returning a request; success leads to a refetch through the
     * saveSuccess observer.
     */
    private fun buildRetakeRequest() {
        viewModel.saveOffsetData(
            SaveOffsetDataRequest().apply {
                retake = true
                vehicleId = viewModel.vehicleNumber
                orderId = viewModel.draftId
            }
        )
    }

    /**
     * Rebuilds both cards from the view model's list, with index 0 for the first check and index 1
     * for the second; a missing index leaves that card alone. The buttons are hidden first and
     * then shown again from the saved states. For example, first SAVED and second SAVED shows both
     * confirm and retake, while first SAVED and second BEFORE_CHECK shows confirm only.
     */
    private fun restoreCheckStates() {
        setConfirmButtonVisible(false)

        val firstData =
            viewModel.getSensorOffsetList()
                ?.getOrNull(0)

        if (firstData != null) {
            val uiData = SensorUiData().fromMain(firstData)

            // The bind callback and the secondary click both go through applyFirstCheckState; the
            // secondary click always forces a fresh check.
            firstCheckHolder.bind(uiData) { applyFirstCheckState(it) }
            firstCheckHolder.setSecondaryClickAction {
                applyFirstCheckState(SensorReadingState.BEFORE_CHECK)
            }

            firstCheckHolder.applyState(firstData.sensorReadingState)

            if (firstData.sensorReadingState == SensorReadingState.BEFORE_CHECK) {
                viewModel.setFirstLoad(true)
            }

            // A saved count is shown as text; a null count shows nothing.
            firstData.tankCntValue?.let {
                firstCheckHolder.showSavedValue(it.toString())
            }

            if (firstData.sensorReadingState == SensorReadingState.SAVED ||
                firstData.sensorReadingState == SensorReadingState.STABLE_AND_NOT_SAVED
            ) {
                setConfirmButtonVisible(true)
                setConfirmVisible(true)
                setRetakeVisible(false)
            }
        }

        val secondData =
            viewModel.getSensorOffsetList()
                ?.getOrNull(1)

        if (secondData != null) {
            val uiData = SensorUiData().fromMain(secondData)

            secondCheckHolder.bind(uiData) { applySecondCheckState(it) }
            secondCheckHolder.setSecondaryClickAction {
                applySecondCheckState(SensorReadingState.BEFORE_CHECK)
            }

            // Overwrites any flag set for the first card: it is true for SAVED or NOT_OPENED and
            // false otherwise. BEFORE_CHECK sets it false again below, so errors then go to the
            // second card.
            viewModel.setFirstLoad(
                secondData.sensorReadingState == SensorReadingState.SAVED ||
                        secondData.sensorReadingState == SensorReadingState.NOT_OPENED
            )

            secondCheckHolder.applyState(secondData.sensorReadingState)

            if (secondData.sensorReadingState == SensorReadingState.BEFORE_CHECK) {
                viewModel.setFirstLoad(false)
            }

            // The summary is marked stable only when a saved count exists; without one, an empty
            // summary is bound.
            val summary = SensorSummary()

            if (secondData.tankCntValue != null) {
                summary.value = secondData.tankCntValue.toString()
                summary.stability = SensorStability.STABLE
            }

            secondData.tankCntValue?.let {
                secondCheckHolder.showSavedValue(it.toString())
            }

            secondCheckHolder.bindSensorData(summary)

            if (secondData.sensorReadingState == SensorReadingState.STABLE_AND_NOT_SAVED) {
                setConfirmButtonVisible(true)
                setConfirmVisible(true)
                setRetakeVisible(false)
            }

            if (secondData.sensorReadingState == SensorReadingState.SAVED) {
                setConfirmButtonVisible(true)
                setConfirmVisible(true)
                setRetakeVisible(true)
            }
        }
    }

    /**
     * Unlike the first check, the confirm button stays visible while this check runs. The
     * first-load flag becomes false, so errors are routed to the second card.
     */
    private fun applySecondCheckState(state: SensorReadingState) {
        when (state) {
            SensorReadingState.BEFORE_CHECK,
            SensorReadingState.FAILED_UNSTABLE -> {
                secondCheckHolder.applyState(SensorReadingState.CHECKING)
                setConfirmButtonVisible(true)
                setConfirmVisible(true)
                setRetakeVisible(false)
                startSecondCounterCheck()
                viewModel.setFirstLoad(false)
            }

            SensorReadingState.STABLE_AND_NOT_SAVED -> {
                setConfirmButtonVisible(true)
                setConfirmVisible(true)
                setRetakeVisible(false)
                // Does nothing until the second-check callback has built a request.
                stableRequest?.let(viewModel::saveOffsetData)
            }

            else -> Unit
        }
    }

    /* -------------------- Listeners -------------------- */

    private fun bindButtonListeners() {
        // Releases the device before leaving. Analytics receives the vehicle number (empty if
        // null), the request id (0 if unset) and the current seconds. Navigation happens only when
        // the host activity is a SelbeViaFulfilmentActivity.
        binding.doubleButton.setWeSafeOnClickListenerPos {
            releaseDevice()

            CalibrationAnalytics.viewSensorOffset(
                viewModel.vehicleNumber.orEmpty(),
                deviceRequestId ?: 0L,
                Clock.currentTimeSeconds()
            )

            (activity as? SelbeViaFulfilmentActivity)
                ?.selbeViaController
                ?.showSensorSetupStep()
        }

        // Opens the old-offset warning; its CTA results come back through the listeners in
        // registerResultListeners.
        binding.doubleButton.setWeSafeOnClickListenerNeg {
            confirmDialog.show(
                childFragmentManager,
                ConfigurableTwoCtaBottomSheet.tagKeyValue
            )
        }
    }

    /**
     * Each listener is keyed by which CTA was pressed, and the bundle's id says which action it
     * was. With this fragment as the lifecycle owner, results are delivered only while it is at
     * least started.
     */
    private fun registerResultListeners() {
        childFragmentManager.setFragmentResultListener(
            ConfigurableTwoCtaBottomSheet.rightCtaClickKeyValue,
            this
        ) { _: String, bundle: Bundle ->
            handleRetakeResult(
                bundle.getString(ConfigurableTwoCtaBottomSheet.idKeyValue)
            )
        }

        childFragmentManager.setFragmentResultListener(
            ConfigurableTwoCtaBottomSheet.leftCtaClickKeyValue,
            this
        ) { _, bundle ->
            handleConfirmResult(
                bundle.getString(ConfigurableTwoCtaBottomSheet.idKeyValue)
            )
        }
    }

    /* -------------------- Observers -------------------- */

    override fun getLayoutId(): Int = R.layout.fuel_sensor_offset_fragment

    /**
     * These observers form a chain: the draft leads to a fetch and a scan, offsetRoot redraws the
     * cards, and a true saveSuccess fetches again, which sends a new offsetRoot.
     */
    override fun initViews() {
        viewModel.draft.observe(this) {
            doAfterDraftDataFound(it)
        }

        viewModel.loading.observe(this) {
            setLoading(it)
        }

        viewModel.message.observe(this) {
            showToastMsg(it)
        }

        viewModel.offsetRoot.observe(this) {
            setUiFromApi(it)
        }

        viewModel.saveSuccess.observe(this) {
            if (it == true) {
                viewModel.fetchOffsetData()
            }
        }

        // The card picked by the first-load flag is marked FAILED_UNSTABLE and shows the message,
        // so the flag must be set before a check can fail.
        viewModel.getMessageLiveData().observe(this) { message ->
            val holder = if (viewModel.isFirstLoad()) {
                firstCheckHolder.apply {
                    applyState(SensorReadingState.FAILED_UNSTABLE)
                }
            } else {
                secondCheckHolder.apply {
                    applyState(SensorReadingState.FAILED_UNSTABLE)
                }
            }

            holder.setMessage(message, true)
        }
    }

    /* -------------------- UI Update -------------------- */

    private fun setLoading(visible: Boolean?) {
        // Null is treated the same as false, which hides the bar.
        binding.progressBar.visibility =
            if (visible == true) View.VISIBLE else View.GONE
    }

    /**
     * A null root is ignored. The list is stored before restoreCheckStates, which reads it back
     * from the view model.
     */
    private fun setUiFromApi(data: SensorOffSetDataRoot?) {
        if (data == null) return

        viewModel.setSensorOffsetList(data.getUiList())
        restoreCheckStates()
    }

    /**
     * A null message falls back to a generic text.
     */
    private fun showToastMsg(message: String?) {
        ToastUtil.instance.showLong(
            context,
            message ?: "Something went wrong"
        )
    }

    /* -------------------- First Counter Flow -------------------- */

    private fun startFirstCounterFlow(device: BluetoothDevice) {
        // The session is declared lazily but used straight away by connect, so it is created here.
        // Frame 1 is ignored and frame 2 is captured; any later frames only raise the count,
        // because only the value 2 triggers the capture.
        sampleCount = 0

        val session by lazy {
            val deviceSession = DeviceSession(
                binding.root.context,
                device,
                viewModel.viewModelScope
            )

            deviceSession.setListener(
                CallbackCharacteristicListener().apply {
                    setCallback { data: FrameBuffer ->
                        sampleCount++
                        // The second reading is taken as the counter top value
                        if (sampleCount == 2) {
                            // The counter top is truncated to Int for the request, while the card
                            // summary below shows the value's own string form.
                            val counterTop = data.counterTop
                            SelbeViaLogger.instance.debug(
                                "Counter Top:  ${counterTop.toInt()}"
                            )
                            pendingRequest = buildOffsetRequest(
                                counterTop.toInt(),
                                null,
                                data.impulse.toInt(),
                                false
                            )

                            // viewModelScope dispatches on the main thread, so the card is updated
                            // there whatever thread delivers the callback.
                            viewModel.viewModelScope.launch {
                                firstCheckHolder.applyState(
                                    SensorReadingState.STABLE_AND_NOT_SAVED
                                )
                                val summary = SensorSummary()
                                summary.value = counterTop.toString()
                                summary.stability = SensorStability.STABLE
                                firstCheckHolder.bindSensorData(summary)

                                SelbeViaLogger.instance.debug(
                                    "CounterTopAndCounterBottomInitialOperation(): Snv settings: ${data.rawBytes}"
                                )
                            }

                            // Sampling stops right after the capture.
                            deviceSession.stopSampling()
                        }
                    }

                    // A failure marks the first card FAILED_UNSTABLE, which offers a retry through
                    // the same state handler; pendingRequest is left unchanged.
                    setErrorCallback { reason: PasswordFailure? ->
                        SelbeViaLogger.instance.error(
                            "CounterTopAndCounterBottomInitialOperation(): Failed: reason - $reason"
                        )

                        viewModel.viewModelScope.launch {
                            firstCheckHolder.applyState(
                                SensorReadingState.FAILED_UNSTABLE
                            )
                        }
                    }
                }
            )

            deviceSession
        }

        session.connect()
    }

    /* -------------------- Start Counting -------------------- */

    private fun startCountingFlow() {
        // Shows the loader and rescans only if no device is held, then runs onResume's
        // top-fragment check, which may start a new 20-second wait.
        toggleLoading(true)

        if (DeviceHolder.instance.device == null) {
            viewModel.runOnIo {
                scanner?.startScanForAddress(viewModel.getDraftSummary())
            }
        }

        onResume()
    }

    /**
     * Does nothing without a draft summary. Otherwise it stops scanning, waits 700 ms, and then
     * either shows the connection-failed sheet on the main thread or starts the first flow with
     * the held device.
     */
    private fun startFirstCounterCheck() {
        if (viewModel.getDraftSummary() != null) {
            viewModel.runOnIo {
                scanner?.stopScan()
                delay(700L)

                if (DeviceHolder.instance.device == null) {
                    withContext(Dispatchers.Main) {
                        ConfigurableTwoCtaBottomSheet.newInstance(
                            BottomSheetFactory.createBluetoothConnectionFailedSheet()
                        ).show(
                            childFragmentManager,
                            ConfigurableTwoCtaBottomSheet.tagKeyValue
                        )
                    }
                } else {
                    startFirstCounterFlow(DeviceHolder.instance.device!!)
                }
            }
        }
    }

    /**
     * The same gate as the first check, but without stopping the scan and without the delay.
     */
    private fun startSecondCounterCheck() {
        if (viewModel.getDraftSummary() != null) {
            viewModel.runOnIo {
                if (DeviceHolder.instance.device == null) {
                    withContext(Dispatchers.Main) {
                        ConfigurableTwoCtaBottomSheet.newInstance(
                            BottomSheetFactory.createBluetoothConnectionFailedSheet()
                        ).show(
                            childFragmentManager,
                            ConfigurableTwoCtaBottomSheet.tagKeyValue
                        )
                    }
                } else {
                    startSecondCountingFlow(DeviceHolder.instance.device!!)
                }
            }
        }
    }

    /**
     * Stability settings come from offsetRoot when present, otherwise from the defaults. For
     * example, info with recordCount 5 and no stableDelta gives 5 records with delta 10. The other
     * constructor arguments are passed as they stand.
     */
    private fun startSecondCountingFlow(device: BluetoothDevice) {
        val session by lazy {
            val offsetData = viewModel.offsetRoot.value

            val stableInfo = offsetData?.stableConditionInfo

            val delta = stableInfo?.stableDelta
                ?: defaultStableDelta

            val records = stableInfo?.recordCount
                ?: defaultRecordCount

            PulseDeviceSession(
                binding.root.context,
                device,
                viewModel.viewModelScope,
                false,
                100000,
                records,
                delta
            ).apply {
                setListener(
                    CallbackCharacteristicListener().apply {
                        // Each callback overwrites stableRequest, so the latest reading is the one
                        // saved when the card reports STABLE_AND_NOT_SAVED.
                        setCallback {
                            SelbeViaLogger.instance.debug(
                                "countingSetting() : Second stable value - ${ByteUtils.toHex(it.rawBytes)}"
                            )

                            val counterBottom = it.counterBottom

                            stableRequest = buildOffsetRequest(
                                null,
                                counterBottom.toInt(),
                                it.impulse.toInt(),
                                false
                            )

                            viewModel.viewModelScope.launch {
                                secondCheckHolder.applyState(
                                    SensorReadingState.STABLE_AND_NOT_SAVED
                                )
                                val summary = SensorSummary()
                                val counterText = counterBottom.toInt().toString()
                                summary.value =
                                    if (counterText != "null") counterText else null
                                summary.stability = SensorStability.STABLE
                                secondCheckHolder.bindSensorData(summary)
                            }
                        }

                        // A failure marks the second card FAILED_UNSTABLE, and stableRequest keeps
                        // any earlier value.
                        setErrorCallback {
                            SelbeViaLogger.instance.error(
                                "countingSetting(): WriteCounterTopOrCounterBottomToSettingsOperation: Failed reason: $it"
                            )

                            viewModel.viewModelScope.launch {
                                secondCheckHolder.applyState(
                                    SensorReadingState.FAILED_UNSTABLE
                                )
                            }
                        }
                    }
                )
            }
        }

        // The lazy session is created here, on first use.
        session.start()
    }

    /* -------------------- Helpers -------------------- */

    private fun setButtonTexts() {
        // The negative button shows the retake text and the positive button shows the completion
        // text, even though setConfirmVisible controls the negative one.
        binding.doubleButton.apply {
            setNegText(binding.root.context?.getString(R.string.sensor_offset_retake))
            setPosText(binding.root.context?.getString(R.string.sensor_offset_com))
        }
    }

    /**
     * Does nothing if no first-check capture has happened yet.
     */
    private fun submitPendingRequest() {
        pendingRequest?.let(viewModel::saveOffsetData)
    }

    /**
     * Shows or hides the whole double button, not just one side.
     */
    private fun setConfirmButtonVisible(visible: Boolean) {
        binding.doubleButton.setVisibility(visible)
    }

    /**
     * Order and vehicle ids are read from the view model at call time. For example, the first
     * check passes (top, null, impulse, false), so the request carries no counter bottom.
     */
    private fun buildOffsetRequest(
        counterTop: Int?,
        counterBottom: Int?,
        impulse: Int?,
        retake: Boolean
    ) = SaveOffsetDataRequest().apply {
        orderId = viewModel.draftId
        vehicleId = viewModel.vehicleNumber
        this.impulse = impulse
        this.counterTop = counterTop
        this.counterBottom = counterBottom
        this.retake = retake
    }

    /* -------------------- Initialization -------------------- */

    override fun preInit() {
        // Injects this fragment's dependencies through SensorMembersComponent, built with a
        // SelbeViaFragmentModule that wraps this fragment.
        SensorMembersComponent
            .builder()
            .selbeViaFragmentModule(SelbeViaFragmentModule(this))
            .build()
            .inject(this)
    }

    override fun getVariableId(): Int = 21

    /**
     * The result listeners are registered before any sheet can be shown. The button is hidden
     * until saved states arrive, and loadDraft starts the observer chain.
     */
    override fun initData(view: View) {
        deviceRequestId = Clock.currentTimeSeconds()

        registerResultListeners()
        bindButtonListeners()

        BleDeviceHelper.instance.init()
        setButtonTexts()
        setConfirmButtonVisible(false)

        viewModel.loadDraft()
    }

    /* -------------------- BLE -------------------- */

    private fun doAfterDraftDataFound(data: OrderDraftResponseData?) {
        // A null draft stops the chain. The draft is passed to the view model before the fetch and
        // the scan.
        if (data == null) return

        viewModel.updateFromDraft(data)
        viewModel.fetchOffsetData()

        viewModel.runOnIo {
            scanner?.startScanForAddress(
                viewModel.getDraftSummary().toString()
            )
        }
    }

    /**
     * Always returns true.
     */
    fun shouldKeepScanning(): Boolean = true

    /**
     * Only a device whose address equals the draft summary is taken. It stops the scan, clears the
     * helper's device, is stored in the holder and hides the loader, so a pending wait then finds
     * it and does nothing.
     */
    override fun onDeviceFound(device: BluetoothDevice) {
        super.onDeviceFound(device)

        if (device.address.toString() == viewModel.getDraftSummary()) {
            scanner?.stopScan()
            BleDeviceHelper.instance.clearDevice()
            DeviceHolder.instance.device = device
            toggleLoading(false)
        }
    }

    /* -------------------- Lifecycle -------------------- */

    override fun onDestroy() {
        // Disconnects and clears the shared device before the base class tears down.
        releaseDevice()
        super.onDestroy()
    }

    /**
     * Cancels a running wait so its 20-second timer cannot fire while the fragment is paused;
     * onResume starts a new one.
     */
    override fun onPause() {
        super.onPause()
        if (waitJob?.isActive == true) {
            waitJob?.cancel()
        }
    }

    /**
     * Acts only when this fragment is at the top of the activity's stack and no device is held. It
     * hides the loader and starts a wait if none is active, and that wait shows the loader again.
     * If another fragment is on top, nothing happens.
     */
    override fun onResume() {
        super.onResume()

        val topFragment = findTopFragment(activity?.supportFragmentManager)

        if (topFragment is SensorOffsetFragment &&
            DeviceHolder.instance.device == null
        ) {
            toggleLoading(false)
            if (waitJob?.isActive != true) waitJob = launchWaitJob()
        }
    }

    /* -------------------- Constants -------------------- */

    companion object {

        /**
         * The tag string is built lazily and exposed through the tag getter below.
         */
        private val sensorOffsetTag = lazy {
            "sensor_offset_fragment_tag"
        }

        val tag: String
            get() = sensorOffsetTag.value

        /**
         * Uses the no-argument constructor, so no arguments bundle is set.
         */
        @JvmStatic
        fun newInstance(): SensorOffsetFragment =
            SensorOffsetFragment()
    }
}
