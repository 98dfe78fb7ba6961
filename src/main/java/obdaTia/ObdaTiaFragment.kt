/*
 * Runs a tank calibration screen in which a capacity is entered, a portion size is resolved for
 * it, and sensor readings are then checked over BLE, optionally photographed, saved and listed.
 * Control runs through the LiveData observers set up in initViews, which react to view-model
 * results by updating four view sections, the start button and the progress bar. Answers from
 * bottom sheets come back as fragment results on childFragmentManager, keyed
 * "InputBottomSheetResult" or by the two-CTA sheet keys. Setting a listener for a key replaces the
 * earlier one, so the listener set most recently decides what a sheet's click does. Calibration
 * state such as peripheralId, selectedSensorId, tankSerialNumber, tankLabel and isDraftPending is
 * kept on the view model and shared by all handlers.
 */
package obdaTia

import android.app.Activity
import android.text.TextUtils
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.ble.BaseBleFragment
import app.databinding.ListPanelBinding
import app.di2.SelbeViaFragmentModule
import app.di2.SensorMembersComponent
import app.analytics.calibration.CalibrationAnalytics
import app.inputsheet.InputBottomSheetFragment
import app.sensor.helper.CalibrationHelper
import app.sensor.helper.TankCapacityHelper
import app.sensor.listener.SensorReadingListener
import appshell.TankCapacityViewModel
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import com.dorlevex.R
import com.dorlevex.common.camera.SquareCameraActivity
import com.dorlevex.custom.inputbottomsheet.InputBottomSheetOutputData
import com.dorlevex.feature.selbeViaFulfilment.SelbeViaFulfilmentActivity
import com.dorlevex.feature.selbeViaFulfilment.obdaTia.model.PortionSizeResponse
import com.dorlevex.feature.selbeViaFulfilment.obdaTia.model.SensorReading
import selbevia.bottomsheet.ConfigurableTwoCtaBottomSheet
import ocr.check.ImageCheckState
import app.seal.SealStatus
import safeclick.setSafeClickListener
import sensor.adapter.SensorReadingAdapter
import ui.feedback.ToastUtil

/**
 * The three BLE overrides below all return the same isFuelBleEnabled flag, so auto-start, the
 * Bluetooth requirement and advertising are switched on or off together.
 */
class ObdaTiaFragment : BaseBleFragment<ListPanelBinding, TankCapacityViewModel>() {
    companion object {
        val passTag by lazy { "add_tank_capacity_pass_tag" }

        @JvmStatic
        fun newInstance() = ObdaTiaFragment()
    }
    /**
     * The sections are built on first use, so binding must already be inflated when any of them is
     * first touched.
     */
    private val capacityView by lazy { TankCapacitySection(binding.vsTankCapacity) }
    private val sensorReadingView by lazy { TankCheckSection(binding.vsAddSensorReading) }
    private val addMoreReadingsView by lazy { AddMoreSection(binding.vsAddMoreReadings) }
    private val currentStatusView by lazy { NetworkStatusSection(binding.vsCurrentStatus) }
    /**
     * Holds the sheet opened by showEditSheet; the peripheralError observer checks whether it is
     * visible to decide where errors are shown.
     */
    private var editSheet: InputBottomSheetFragment? = null
    /**
     * Rebuilt from selectedSensorId every time showInputSheet runs, and closed whenever a portion
     * size arrives.
     */
    private var currentSheet: InputBottomSheetFragment? = null
    /**
     * Used as the starting capacity when no reading exists, and compared with peripheralId to
     * detect a zero reading.
     */
    private val zeroValue by lazy { "0" }
    /**
     * Add-capacity sheet, shown when the input sheet is opened for adding; it also receives
     * errorMessage text.
     */
    private val inputSheet by lazy {
       TankCapacityHelper
            .buildAddCapacitySheet
    }
    /**
     * These three confirmation sheets are paired with ids in registerDeleteListeners: deleteDialog
     * with getDeleteReadingKey, resetDialog with getDeleteAllReadingKey and deleteAllDialog with
     * getEditCurrentCapacityKey.
     */
    private val deleteDialog by lazy {
        CalibrationHelper.getDeleteReadingValue
    }
    private val resetDialog by lazy {
        CalibrationHelper.getDeleteAllReadingValue
    }
    private val deleteAllDialog by lazy {
        CalibrationHelper.getEditCurrentCapacityValue
    }
    /**
     * Each row callback opens the delete confirmation for that reading.
     */
    private val savedSensorAdapter by lazy {
        SensorReadingAdapter(object: SensorReadingListener{
            override fun onSensorReading(data: SensorReading) {
                confirmDelete(data)
            }

        }

        )}
    /**
     * Registered while the fragment is being constructed, as registerForActivityResult requires.
     * Only an OK result with a non-empty image_url extra starts an upload, to the docUrl of the
     * pre-signed data requested earlier.
     */
    private val imageLauncher =
        registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                if (intent?.hasExtra("image_url") == true) {
                    val url = intent.getStringExtra("image_url")
                    if (!TextUtils.isEmpty(url)) {
                        viewModel.uploadImage(context, url,viewModel.getPreSignedUrlData()?.docUrl)
                    }
                }
            }
        }

    override fun getLayoutId(): Int {
        return R.layout.fragment_add_tank_capacity_layout
    }

    override fun initViews() {
        // Loading a draft hides the progress bar, applies the draft and then starts advertising
        // with mappedMacId.
        viewModel.draft.observe(this) {
            setProgressVisible(false)
            viewModel.updateFromDraft(it)
            beginAdvertising(viewModel.mappedMacId)
        }
        // Both capacity sheets are closed first. If a serial number is already stored and differs
        // from the new one (for example "12" then "15"), all readings must be reset by
        // confirmation instead of being applied; a null stored value is applied directly.
        viewModel.portionSize.observe(this) {
            TankCapacityHelper.dismissSheet(inputSheet)
            TankCapacityHelper.dismissSheet(currentSheet)

            if (viewModel.tankSerialNumber != null && viewModel.tankSerialNumber != it?.portionSize) {
                registerDeleteListeners()
                resetDialog.show(
                    childFragmentManager,
                    "delete_all_confirmation"
                )
            } else {
                applyPortionSize(it)
                updateCalibrationButton()
            }
        }
        // Only SUCCESS and FAILED change the check section; any other status leaves it as it is.
        viewModel.loadingState.observe(this) {
            when (it) {
                SealStatus.SUCCESS -> {
                    sensorReadingView.setState(ImageCheckState.STABLE_TAKE_IMAGE)
                }
                SealStatus.FAILED -> {
                    sensorReadingView.setState(ImageCheckState.FAILED_UNSTABLE)
                }
                else -> {}
            }
        }
        // While the edit sheet is visible, the error goes into the sheet. Otherwise the section
        // switches to FAILED_UNSTABLE, which onStatusChanged handles like BEFORE_CHECK, so the
        // next click fetches again.
        viewModel.peripheralError.observe(this) {
            (if (editSheet?.isVisible == true) {
                editSheet?.setErrorMessage(it)
            } else {
                sensorReadingView.setState(ImageCheckState.FAILED_UNSTABLE)
                sensorReadingView.showError(it)
            })


        }
        // Null data passes nulls to both views.
        viewModel.peripheralData.observe(this) {
            sensorReadingView.setResultText(it?.value)
            currentStatusView.showStatus(it?.value, it?.isStable)
        }
        // After a save, the edit sheet is closed and reload refreshes the saved readings list.
        viewModel.peripheralSaved.observe(this) {
            if (it == true) {
                sensorReadingView.setState(ImageCheckState.SAVED)
                editSheet?.let { sheet -> TankCapacityHelper.dismissSheet(sheet) }
                viewModel.reload()
            }
        }
        viewModel.message.observe(this) {
            ToastUtil.showLong(binding.root.context, it)
        }
        viewModel.getMessageLiveData().observe(this) {
            (sensorReadingView.showError(it))
        }
        // The list is hidden when empty. A non-empty list runs resumeCalibration and then
        // checkCalibrationTotal with the new items, so the section is rebound from fresh data.
        viewModel.sensorReadings.observe(this) { items ->
            binding.recyclerView.isVisible = !items.isNullOrEmpty()
            savedSensorAdapter.submitList(items)
            if (!items.isNullOrEmpty()) {
                resumeCalibration()
                checkCalibrationTotal(items)
            }
            updateCalibrationButton()
        }
        viewModel.selbeViaApplicable.observe(this) {
            updateCalibrationButton()

        }
        // A null value counts as required; the action is shown only once a sensor id is selected.
        viewModel.calibrationRequired.observe(this) {
            if (!viewModel.selectedSensorId.isNullOrEmpty())
                capacityView.setActionVisible(it != false)

        }
        // canSubmit and loading drive the same progress bar, so whichever fires last decides
        // whether it shows.
        viewModel.canSubmit.observe(this) { setProgressVisible(it == true) }
        viewModel.errorMessage.observe(this) { inputSheet.setErrorMessage(it) }
        // A null docUrl clears the pre-signed data; any other value opens the camera, whose result
        // comes back through imageLauncher.
        viewModel.docUrl.observe(this) {
            if (it == null) {
                viewModel.setPreSignedUrlData(null)
                return@observe
            }
            context?.let { ctx ->
                imageLauncher.launch(
                    SquareCameraActivity.Builder()
                        .setMessage(getString(R.string.fuel_camera_msg))
                        .build(ctx)
                )
            }
        }
        viewModel.loading.observe(this) {
            setProgressVisible(it)
        }
        // After a successful upload the document is requested by its docCode. getImageUrl then
        // shows the image and moves the section to BEFORE_SAVED, so the next click saves the
        // reading.
        viewModel.getUploadResult().observe(this) {
            if (it == true) {
                viewModel.getPreSignedUrlData()?.docCode?.let { it1 ->
                    viewModel.requestDocument(it1)
                }
            }
        }
        viewModel.getImageUrl().observe(this) {
            if (it == null) return@observe
            sensorReadingView.setState(ImageCheckState.BEFORE_SAVED)
            sensorReadingView.showImage(it.docUrl)
        }

    }

    /**
     * The progress bar stays up until the draft observer hides it. The adapter is attached before
     * reload so that the first list submitted is shown.
     */
    override fun initData(view: View) {
        setupCalibrationButton()
        setProgressVisible(true)
        binding.recyclerView.adapter = savedSensorAdapter
        viewModel.reload()
    }

    /**
     * Opens currentSheet when editing and inputSheet when adding. The listener set here replaces
     * any listener showEditSheet set on the same key. A done click extracts the capacity and calls
     * fetchPortionSize, whose answer arrives through the portionSize observer.
     */
    private fun showInputSheet(isEdit: Boolean) {
        val construct = TankCapacityHelper
        currentSheet = construct.buildEditCapacitySheet(viewModel.selectedSensorId)
        (if (isEdit) currentSheet else this.inputSheet)
            ?.show(childFragmentManager, construct.getHelperTag)
        childFragmentManager.setFragmentResultListener(
            "InputBottomSheetResult",
            this
        ) { s, b ->
            if (b.getBoolean(InputBottomSheetFragment.getDoneClickKey(), false)) {
                val value: String? = TankCapacityHelper.getFuelCapacityValue(
                    b.getParcelableArrayList<InputBottomSheetOutputData>("InputBottomSheetOutputData")
                )
                viewModel.fetchPortionSize(value)
            }
        }
    }

    /**
     * The edit sheet is pre-filled with peripheralId as the capacity and the live sensor value.
     * Its listener takes over the "InputBottomSheetResult" key from showInputSheet.
     */
    private fun showEditSheet() {
        val peripheralValue = viewModel.peripheralData.value?.value
        val sensorReading = SensorReading(capacityValue = viewModel.peripheralId, sensorValue = peripheralValue)
        val value = TankCapacityHelper.createSensorInputs(sensorReading, true)
        editSheet = InputBottomSheetFragment.newInstance("Edit", value, true, "Update")
        editSheet?.show(childFragmentManager, "M_TAG")
        childFragmentManager.setFragmentResultListener(
            "InputBottomSheetResult",
            this
        ) { s, b ->
            if (b.getBoolean(InputBottomSheetFragment.getDeleteClickKey(), false)) {
                editSheet?.let {
                    TankCapacityHelper.dismissSheet(it)
                }
                sensorReadingView.setState(ImageCheckState.BEFORE_CHECK)
            }
            if (b.getBoolean(InputBottomSheetFragment.getDoneClickKey(), false)) {
                val items = b.getParcelableArrayList<InputBottomSheetOutputData>("InputBottomSheetOutputData")
                val construct = TankCapacityHelper
                construct.getSensorReadingValue(items)
                val capacityValue: String? = construct.getEditCapacityValue(items)
                editSheet?.let { construct.dismissSheet(it) }
                // An unchanged capacity only closes the sheet. A different one is held in
                // tankLabel until the confirmation's right CTA applies it in
                // registerDeleteListeners.
                if (capacityValue != viewModel.peripheralId) {
                    viewModel.tankLabel = capacityValue
                    registerDeleteListeners()
                    deleteAllDialog.show(
                        childFragmentManager,
                        CalibrationHelper.getEditCurrentCapacityKey
                    )
                }
            }

        }
    }

    override fun preInit() {
        SensorMembersComponent.builder()
            .selbeViaFragmentModule(SelbeViaFragmentModule(this))
            .build().inject(this)
    }

    override fun getVariableId(): Int {
        return 21
    }

    override fun isAutoStartEnabled(): Boolean {
        return viewModel.isFuelBleEnabled()
    }

    override fun requiresBluetooth(): Boolean {
        return viewModel.isFuelBleEnabled()
    }

    override fun isAdvertisingActive(): Boolean {
        return viewModel.isFuelBleEnabled()
    }


    /**
     * The button text is "continue" only when selbeVia applies and readings exist; otherwise it
     * reads "start". The button group needs a selected sensor, plus either an empty calibration or
     * selbeVia applying.
     */
    private fun updateCalibrationButton() {
        val isStart: Boolean = !(viewModel.selbeViaApplicable.value == true &&
            viewModel.sensorReadings.value?.isNotEmpty() == true)
        binding.mbStartCalibration.setText(getString(if (isStart) R.string.start_calibration else R.string.continue_text))
        binding.groupStartCalibrationBtn.isVisible =
            viewModel.selectedSensorId != null && (viewModel.isCalibrationEmpty || viewModel.selbeViaApplicable.value == true)

    }

    /**
     * Stores the capacity in peripheralId, which the save in onStatusChanged later sends. An image
     * click asks for a pre-signed URL, and the docUrl observer then opens the camera.
     */
    private fun startCalibration(capacityValue: String, restore: Boolean = false) {
        viewModel.peripheralId = capacityValue
        sensorReadingView.bind(
            tankCapacity = capacityValue,
            isAdditionalReading = restore,
            clickAction = { onStatusChanged(it) },
            imageClickAction = { state ->
                viewModel.requestPreSignedUrl()
            },
            editClickAction = { showEditSheet() }
        )
    }

    /**
     * The reading in data is captured by the right-CTA listener. A delete confirmation uses
     * whichever reading the latest call passed, and a null reading sends empty strings and a null
     * id.
     */
    private fun registerDeleteListeners(data: SensorReading? = null) {
        childFragmentManager.setFragmentResultListener(
            ConfigurableTwoCtaBottomSheet.leftCtaClickKeyValue,
            this
        ) { s, bundle ->
            bundle.getString(ConfigurableTwoCtaBottomSheet.idKeyValue)?.let {
                val helper = CalibrationHelper
                val construct = TankCapacityHelper
                // A left CTA closes only the sheet whose id matches; unknown ids are ignored.
                when (it) {
                    helper.getDeleteReadingKey -> deleteDialog
                    helper.getDeleteAllReadingKey -> resetDialog
                    helper.getEditCurrentCapacityKey -> deleteAllDialog
                    else -> null
                }?.let { it -> construct.dismissSheet(it) }

            }
        }
        childFragmentManager.setFragmentResultListener(
            (ConfigurableTwoCtaBottomSheet.rightCtaClickKeyValue),
            this
        ) { s, bundle ->
            bundle.getString(ConfigurableTwoCtaBottomSheet.idKeyValue).let {
                val helper = CalibrationHelper
                when (it) {
                    helper.getDeleteReadingKey -> {
                        viewModel.savePeripheral(
                            data?.capacityValue.orEmpty(),
                            data?.sensorValue.orEmpty(),
                            data?.id,
                            delete = true
                        )
                    }
                    // resetCalibrationState reapplies the current portion size and reloads the
                    // draft.
                    helper.getDeleteAllReadingKey -> resetCalibrationState()
                    // The confirmed capacity from tankLabel becomes peripheralId and is shown in
                    // the section. isDraftPending makes the next save pass edited = true.
                    helper.getEditCurrentCapacityKey -> {

                        CalibrationAnalytics.logCapacityChangeConfirmed(viewModel.vehicleNumber.orEmpty())
                        val draftOrderId = viewModel.tankLabel
                        if (draftOrderId != null) {
                            viewModel.peripheralId = draftOrderId
                            sensorReadingView.setTankCapacity(draftOrderId)
                            viewModel.isDraftPending = true
                        }
                    }
                }
            }
        }
    }

    /**
     * BEFORE_CHECK and FAILED_UNSTABLE start a fresh fetch with retryCount reset to 0.
     * BEFORE_SAVED saves the current capacity and live value. Every other state is ignored.
     */
    private fun onStatusChanged(state: ImageCheckState) {
        when (state) {
            ImageCheckState.BEFORE_CHECK, ImageCheckState.FAILED_UNSTABLE -> {
                sensorReadingView.setState(ImageCheckState.CHECKING)
                viewModel.retryCount = 0
                viewModel.fetchPeripheralData()
            }

            ImageCheckState.BEFORE_SAVED -> {
                // The analytics event fires only when the capacity is exactly "0".
                if(viewModel.peripheralId==zeroValue){
                CalibrationAnalytics.logZeroReadingSaved(viewModel.vehicleNumber.orEmpty())}
                viewModel.savePeripheral(
                    viewModel.peripheralId.orEmpty(),
                    viewModel.peripheralData.value?.value.orEmpty(),
                    edited = viewModel.isDraftPending
                    )
            }
            else -> {}
        }
    }

    /**
     * loadDraft's result re-enters the draft observer, which applies the draft and starts
     * advertising again. Meanwhile the primary button is disabled and the status view is hidden.
     */
    private fun resetCalibrationState() {
        applyPortionSize(viewModel.portionSize.value)
        viewModel.loadDraft()
        sensorReadingView.setPrimaryButtonEnabled(false)
        currentStatusView.setVisible(false)
        updateCalibrationButton()
    }

    /**
     * The sheet is dismissed before being shown again so that two copies do not stack, and
     * listeners are bound to this reading.
     */
    private fun confirmDelete(data: SensorReading) {
        TankCapacityHelper.dismissSheet(deleteDialog)
        deleteDialog.show(childFragmentManager, "delete_confirmation")
        registerDeleteListeners(data)
    }

    /**
     * When the calibration is empty, the click resumes it and hides the button. Otherwise it asks
     * the host activity's controller for the completion step, and does nothing if the host is
     * another activity.
     */
    private fun setupCalibrationButton() {
        binding.mbStartCalibration.setSafeClickListener {
            if (viewModel.isCalibrationEmpty) {
                resumeCalibration()
                binding.groupStartCalibrationBtn.isGone = true
            } else {
                (activity as? SelbeViaFulfilmentActivity)?.selbeViaController?.showCompletionStep()
            }
        }
    }

    /**
     * A null model is ignored. A null capacity clears the serial number and shows an empty
     * capacity view. A capacity without a portionSize triggers a fetch, whose answer comes back
     * here through the observer. Only a full model stores both values and wires the edit action.
     */
    private fun applyPortionSize(model: PortionSizeResponse?) {
        if (model == null) return
        if (model.capacity == null) {
            viewModel.tankSerialNumber = null
            bindCapacityView()
            return
        }
        if (model.portionSize == null) {
            viewModel.fetchPortionSize(model.capacity)
            return
        }
        viewModel.selectedSensorId = model.capacity
        viewModel.tankSerialNumber = model.portionSize
        bindCapacityView()
        capacityView.setTankCapacity(model.capacity) {
            CalibrationAnalytics.logEditCapacityClicked( viewModel.vehicleNumber.orEmpty())
            showInputSheet(true)
        }
        capacityView.setPortionSize(true, model.portionSize)
    }

    /**
     * With a sensor attached, the section is disabled and the heading set to not complete.
     * Otherwise total is the first reading's capacity plus tankSerialNumber. For example, "40"
     * plus "10" gives 50: a needed value of "45" marks the calibration complete, while "60" starts
     * calibrating at "50". Non-numeric values count as 0, and isDraft skips the completion check.
     */
    private fun checkCalibrationTotal(items: List<SensorReading?>? = null, isDraft: Boolean = false) {
        if (viewModel.isSensorAttached) {
            updateHeading(false)
            sensorReadingView.setPrimaryButtonEnabled(false)
            currentStatusView.setVisible(false)
            return
        }
        val capacity = items?.firstOrNull()?.capacityValue
            ?: savedSensorAdapter.currentList.firstOrNull()?.capacityValue
        val total = capacity?.toLongOrNull()
            ?.let { it + (viewModel.tankSerialNumber?.toLongOrNull() ?: 0L) } ?: 0L
        val needed = viewModel.selectedSensorId?.toLongOrNull() ?: 0L
        if (!isDraft && total > needed) {
            updateHeading(true)
        } else {
            startCalibration(total.toString(), isDraft)
            sensorReadingView.setPrimaryButtonEnabled(true)
        }

    }

    private fun setProgressVisible(isVisible: Boolean) {
        binding.progressBar.isGone = !isVisible
    }

    /**
     * Add opens the add sheet. Edit logs the event and builds currentSheet, which showInputSheet
     * then rebuilds.
     */
    private fun bindCapacityView() {
        capacityView.bindMacAddress(
            mac = viewModel.mappedMacId.orEmpty(),
            addCapacity = { showInputSheet(false) },
            editCapacity = {

                CalibrationAnalytics.logEditCapacityClicked(viewModel.vehicleNumber.orEmpty())
                currentSheet =
                    TankCapacityHelper.buildEditCapacitySheet(viewModel.selectedSensorId)
                showInputSheet(true)
            }
        )
    }

    /**
     * With no saved readings, calibration starts at "0". If the first reading's capacity equals
     * selectedSensorId, the calibration is complete; otherwise the total decides.
     */
    private fun resumeCalibration() {
        val data = savedSensorAdapter.currentList.firstOrNull()
        currentStatusView.reset()
        when {
            data == null -> startCalibration(zeroValue)
            data.capacityValue == viewModel.selectedSensorId -> updateHeading(true)
            else -> checkCalibrationTotal()
        }
        updateCalibrationButton()
    }

    /**
     * The add-more section is visible only when the calibration is complete. Its click hides the
     * section and calls checkCalibrationTotal with isDraft set to true, so startCalibration runs
     * even when the total exceeds the needed value.
     */
    private fun updateHeading(isCompleted: Boolean) {
        addMoreReadingsView.setVisible(isCompleted)
        if (isCompleted) {
            sensorReadingView.setPrimaryButtonEnabled(false)
            addMoreReadingsView.setOnAddMoreClickListener {
                addMoreReadingsView.setVisible(false)
                checkCalibrationTotal(isDraft = true)
            }
        }
        binding.titleText.setText(getString(if (isCompleted) R.string.tank_calibrations_heading_complete else R.string.tank_calibrations_heading))
    }
}
