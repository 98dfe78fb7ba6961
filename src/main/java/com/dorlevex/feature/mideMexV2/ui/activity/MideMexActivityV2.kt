/*
 * Runs the tag replacement screen for a vehicle order: it reads the order, operator and vehicle
 * details from the launching intent, loads document statuses through the view model, and lets the
 * user capture or pick images for five document slots (RC front and back, insurance, vehicle front
 * and back) that are compressed and uploaded. Five pending flags, set just before an image picker
 * opens, decide which slot the next image belongs to; the request codes carry the same choice
 * through permission and camera results. Each upload button's current label decides whether a tap
 * views the stored image or opens a picker, and updateUploadButtons rewrites those labels. A new
 * tag id, typed or scanned, is checked once it is 16 characters long. After a successful submit, a
 * status dialog's buttons trigger submitLocation, and a successful save returns to the home
 * screen.
 */
package com.dorlevex.feature.mideMexV2.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import ui.base.BaseProgressActivity
import ui.base.PermissionTexts
import safeclick.setSafeClickListener
import com.bumptech.glide.Glide
import com.dorlevex.R
import com.dorlevex.bean.SubmitTagReplace
import com.dorlevex.common.base.MyApplication
import com.dorlevex.common.bean.DataResponse
import com.dorlevex.common.successPopUp.bean.HulkFullStatusDialogRequiredData
import com.dorlevex.feature.home.ui.activity.ActivityHome
import com.dorlevex.feature.multipleFeature.scanner.ui.activity.GenericQRScanner
import app.databinding.OrderDetailBinding
import ui.feedback.ToastUtil
import id.zelory.compressor.Compressor
import picker.ImageSourceListener
import injection.DaggerTagReplacementComponent
import di.provider.TagViewModelProvider
import app.installer.AppUtils
import app.installer.ImageConfirmationDialog
import app.installer.ImagePickerDialog
import app.installer.PrefsManager
import io.reactivex.Observable
import orders.status.OrderStatusBottomSheet
import permission.PermissionCallback
import permission.PermissionItem
import permission.PermissionUtils
import progress.FormFragmentListener
import app.resource2.AppComponentProvider
import app.resource2.Resource
import io.reactivex.schedulers.Schedulers
import statusdialog.PaymentStatusDialog
import statusdialog.StatusDialogListener
import midemex.MideMexViewModel
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class MideMexActivityV2 : BaseProgressActivity<OrderDetailBinding, MideMexViewModel>(),
    FormFragmentListener, ImageSourceListener, PermissionCallback, StatusDialogListener{

    /**
     * Absolute path of the file handed to the camera app, set by createImageFile and read in
     * onActivityResult, because the captured photo is written to that file rather than returned in
     * the result intent.
     */
    private var currentPhotoPath: String? = null
    /**
     * Axle count and gross vehicle weight from detailsLiveData; the suggested tag is fetched only
     * when both are non-null.
     */
    private var axles: Int?=null
    private var gvw : Int?=null
    /**
     * Per-document permission to upload, copied from the view model's verification objects in
     * updateUploadButtons. Until that runs they stay false, so the matching picker does not open;
     * a null copied from the server counts as false as well.
     */
    private var rcUploadRequired: Boolean? = false
    private var insuranceUploadRequired: Boolean? = false
    private var vehicleImageUploadRequired: Boolean? = false
    /**
     * Request codes 231 to 235 identify a document slot. Each code travels through the camera
     * permission request, launchCamera and onActivityResult, which uses it to choose which bitmap
     * field and document type to upload.
     */
    private val requestRcFront = 231
    private val requestRcBack = 232
    private val requestInsurance = 233
    private val requestVehicleImageFront = 234
    private val requestVehicleImageBack = 235
    /**
     * Permission request code used when the scan button finds that camera permission is missing.
     */
    private val requestScan = 236
    /**
     * Activity result code for the QR scanner, matched in onActivityResult to fill the tag input.
     */
    private val requestQrScan = 17
    /**
     * Source of the last stored latitude and longitude strings, which submitLocation parses into
     * the location record.
     */
    private val prefsManager = PrefsManager(MyApplication.getInstance())

    /**
     * Builds the Dagger component from the application component and a TagViewModelProvider bound
     * to this activity, then injects this activity.
     */
    override fun preInit() {
        DaggerTagReplacementComponent.builder()
            .appComponent(AppComponentProvider.getAppComponent(applicationContext))
            .tagViewModelProvider(TagViewModelProvider(this))
            .build()
            .inject(this)
    }

    override fun getVariableId(): Int {
        return 21
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_tag_replacement_new
    }

    /**
     * Subscribes to every view model LiveData with this activity as lifecycle owner, so each
     * update reaches the views only while the screen is active.
     */
    override fun initViews() {

        viewModel.errorMessageLiveData.observe(this) { message ->
            showToast(message)
        }

        // A blank tag class changes nothing. Otherwise the class is shown with its colour name and
        // colour, and the footer is revealed only if uploads are currently enabled.
        viewModel.tagClassLiveData.observe(this) { tagClass ->
            if (!TextUtils.isEmpty(tagClass)) {
                if (viewModel.uploadEnabledLiveData.value == true) {
                    binding.footerGroup.setVisibility(View.VISIBLE)
                }
                binding.noteText.setText(tagClass)
                binding.statusText.setText(viewModel.tagColorName)
                binding.statusText.setTextColor(viewModel.tagColor)
            }
        }

        // Result of the location save started by submitLocation: on success the user goes back to
        // home, otherwise the server message is shown and the screen stays open.
        viewModel.saveResultLiveData.observe(this) { response: DataResponse ->
            if (response.isSuccess) {
                openHome()
            } else {
                ToastUtil.showLong(this, response.message)
            }
        }
        viewModel.loadingLiveData.observe(this) { visibility: Boolean ->
            if (visibility == true) {
                showLoader()
            } else {
                hideLoader()
            }
        }


        // On success the dialog shows the operator number (applicantId) and vehicle number
        // (entityId) read from the intent. The loader is hidden after both outcomes.
        viewModel.submitResultLiveData.observe(this) { result->
            if(result.status==Resource.Status.SUCCESS){
                showSuccessDialog(viewModel.applicantId, viewModel.entityId,result.data)
            }else{
                result.message?.let { showToast(it) } ?: showToast("Some Error Occurred")
            }
            hideLoader()
        }

        // The taltazo result is posted to the UI thread before views are touched. On failure, the
        // input is cleared and the hint restored so the user can retry.
        viewModel.taltazoLiveData.observe(this) { result->
            runOnUiThread(Runnable {
                if(result.status!=Resource.Status.SUCCESS){
                    binding.inputField.setText("")
                    binding.inputField.setHint("New Tag class")
                    showToast(result.message?:"")
                }
                hideLoader()
            })
        }
        // Fills the two detail fields with axles and GVW, then requests a suggested tag only when
        // both values are present. For example, axl 2 and gvw 12000 leads to
        // fetchSuggestedTag("2", "12000").
        viewModel.detailsLiveData.observe(this) { data->
            axles = data.axl
            gvw = data.gvw
            binding.titleText.setText(data.axl.toString())
            binding.subtitleText.setText(data.gvw.toString())
            if(axles!=null && gvw!=null)
                viewModel.fetchSuggestedTag(axles?.toString(),gvw.toString())
        }

        // After each upload, statuses are redrawn first and buttons second. updateUploadButtons
        // also refreshes the upload-required flags, and only after both does the view model
        // recompute whether submit is allowed.
        viewModel.uploadDoneLiveData.observe(this) {
            updateVerificationStatuses()
            updateUploadButtons()
            viewModel.updateSubmitState()
        }


        // The view model sends a string resource id, which is resolved here through the
        // application context.
        viewModel.errorStringLiveData.observe(this) { resId->
            showToast(
                MyApplication.getInstance().applicationContext.getString(
                    resId
                )
            )
        }
        observeImageLiveData()
    }

    /**
     * The order matters: readIntentExtras stores the ids the view model needs before loadDocuments
     * runs, and updateEditVisibility must follow readIntentExtras because it reads isVerified,
     * which that method sets.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.bindActivity(this)
        setCallback(this)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setTitle(getString(R.string.title_tag_replacement))
        binding.toolbar.setNavigationOnClickListener { view-> onBackPressed() }
        readIntentExtras()
        viewModel.loadDocuments()
        setupClickListeners()
        updateEditVisibility()
    }


    /**
     * Each of the five image observers works the same way. A null or empty URL clears the stored
     * URL and shows the camera placeholder. Otherwise the URL is stored, and a bitmap captured or
     * picked on this device is shown in place of the remote image if one exists. Each observer
     * ends by hiding the loader started for the upload.
     */
    private fun observeImageLiveData() {

        viewModel.rcFrontLiveData.observe(this) { url: String? ->
            if (url == null || url.length === 0) {
                viewModel.rcFrontUrl = ""
                binding.closeImage.setImageResource(R.drawable.camera_add)
            } else {
                viewModel.rcFrontUrl = url
                // A locally held bitmap takes priority, so a fresh capture appears at once; Glide
                // loads the URL only when no local bitmap is held.
                if (viewModel.frontBitmap != null) {
                    binding.closeImage.setImageBitmap(viewModel.frontBitmap)
                } else {
                    Glide.with(this).load(url).into(binding.closeImage)
                }
            }
            hideLoader()
        }

        // RC back goes to arrowImage and uses backBitmap.
        viewModel.rcBackLiveData.observe(this) { url ->
            if (url == null || url.length === 0) {
                viewModel.rcBackUrl = ""
                binding.arrowImage.setImageResource(R.drawable.camera_add)
            } else {
                viewModel.rcBackUrl = url
                if (viewModel.backBitmap != null) {
                    binding.arrowImage.setImageBitmap(viewModel.backBitmap)
                } else {
                    Glide.with(this).load(url).into(binding.arrowImage)
                }
            }
            hideLoader()
        }

        // Insurance goes to iconImage and uses insuranceBitmap.
        viewModel.insuranceFrontLiveData.observe(this) { url ->
            if (url == null || url.length === 0) {
                viewModel.insuranceFrontUrl = ""
                binding.iconImage.setImageResource(R.drawable.camera_add)
            } else {
                viewModel.insuranceFrontUrl = url
                if (viewModel.insuranceBitmap != null) {
                    binding.iconImage.setImageBitmap(viewModel.insuranceBitmap)
                } else {
                    Glide.with(this).load(url).into(binding.iconImage)
                }
            }
            hideLoader()
        }

        // The vehicle front image goes to badgeTwo and uses vehicleBitmap.
        viewModel.vehicleFrontLiveData.observe(this) { url: String? ->
            if (url == null || url.length === 0) {
                viewModel.vehicleFrontUrl = ""
                binding.badgeTwo.setImageResource(R.drawable.camera_add)
            } else {
                viewModel.vehicleFrontUrl = url
                if (viewModel.vehicleBitmap != null) {
                    binding.badgeTwo.setImageBitmap(viewModel.vehicleBitmap)
                } else {
                    Glide.with(this).load(url).into(binding.badgeTwo)
                }
            }
            hideLoader()
        }

        // The vehicle back image goes to badgeOne and uses vehicleBackBitmap.
        viewModel.vehicleBackLiveData.observe(this) { url ->
            if (url == null || url.length === 0) {
                viewModel.vehicleBackUrl = ""
                binding.badgeOne.setImageResource(R.drawable.camera_add)
            } else {
                viewModel.vehicleBackUrl = url
                if (viewModel.vehicleBackBitmap != null) {
                    binding.badgeOne.setImageBitmap(viewModel.vehicleBackBitmap)
                } else {
                    Glide.with(this).load(url).into(binding.badgeOne)
                }
            }
            hideLoader()
        }
    }




    private fun setupClickListeners() {
        // The QR scanner opens only when camera permission is already held; otherwise
        // checkCameraPermission starts a request under requestScan and returns false.
        binding.secondaryButton.setSafeClickListener {
                if (checkCameraPermission(requestScan)) {
                    openQrScanner()
                }
            }

        // Only the keyboard's Go action triggers validation, but returning true consumes every
        // editor action, so other actions get no default handling.
        binding.inputField.setOnEditorActionListener(TextView.OnEditorActionListener { textView, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                validateTagId(
                    binding.inputField.getText().toString()
                )
            }
            true
        })

        binding.inputField.addTextChangedListener(textWatcher)


            binding.actionThree.setSafeClickListener {
                viewModel.loadDocuments()
                updateVerificationStatuses()
            }

        // The button's current label is its state: "view" opens the stored RC front URL in a
        // dialog, while "upload" or "re-upload" opens the picker. Any other label makes the tap do
        // nothing. The four handlers below follow the same pattern for their own slots.
        binding.actionTwo.setSafeClickListener {
            if (binding.actionTwo.getText() == getString(R.string.view)) {
                    showImageDialog(viewModel.rcFrontLiveData.value)
                } else if (binding.actionTwo.getText() == getString(R.string.upload) || binding.actionTwo.getText() == getString(
                        R.string.re_upload
                    )
                ) {
                    openRcFrontPicker()
                }
            }

        binding.actionOne.setSafeClickListener {
            if (binding.actionOne.getText() == getString(R.string.view)) {
                    showImageDialog(viewModel.rcBackLiveData.value)
                } else if (binding.actionOne.getText() == getString(R.string.upload) || binding.actionOne.getText() == getString(
                        R.string.re_upload
                    )
                ) {
                    openRcBackPicker()
                }
            }

        binding.bottomOne.setSafeClickListener {
            if (binding.bottomOne.getText() == getString(R.string.view)) {
                    showImageDialog(viewModel.insuranceFrontLiveData.value)
                } else if (binding.bottomOne.getText() == getString(R.string.upload) || binding.bottomOne.getText() == getString(
                        R.string.re_upload
                    )
                ) {
                    openInsurancePicker()
                }
            }

        binding.bottomThree.setSafeClickListener {
            if (binding.bottomThree.getText() == getString(R.string.view)) {
                    showImageDialog(viewModel.vehicleFrontLiveData.value)
                } else if (binding.bottomThree.getText() == getString(R.string.upload) || binding.bottomThree.getText() == getString(
                        R.string.re_upload
                    )
                ) {
                    openVehicleImageFrontPicker()
                }
            }

        binding.bottomTwo.setSafeClickListener {
            if (binding.bottomTwo.getText() == getString(R.string.view)) {
                    showImageDialog(viewModel.vehicleBackLiveData.value)
                } else if (binding.bottomTwo.getText() == getString(R.string.upload) || binding.bottomTwo.getText() == getString(
                        R.string.re_upload
                    )
                ) {
                    openVehicleImageBackPicker()
                }
            }

        // The view model decides whether the form is complete before submitting; its answer comes
        // back through submitResultLiveData.
        binding.confirmButton.setSafeClickListener {
            viewModel.validateAndSave()
        }

        // textOne is visible only for verified orders (see updateEditVisibility) and opens the
        // order status sheet.
        binding.textOne.setSafeClickListener {
                showOrderDetails()
            }
        }

    /**
     * The order id is always passed. Heading and title are added only when non-blank, so the sheet
     * receives no key rather than an empty value. The orderDetail flag is always true here.
     */
    private fun showOrderDetails() {
        val bottomSheet = OrderStatusBottomSheet()
        val bundle = Bundle().apply {
            putString("orderId", viewModel.tagClassId)
            if (!viewModel.serialNumber.isBlank()) {
                putString("heading", viewModel.serialNumber)
            }
            if (!viewModel.currentTagId.isBlank()) {
                putString("title", viewModel.currentTagId)
            }
            putBoolean("orderDetail", true)
        }
        bottomSheet.arguments = bundle
        bottomSheet.show(supportFragmentManager, OrderStatusBottomSheet.TAG)
    }

    /**
     * isVerified comes from the intent's "response" extra, so this must run after
     * readIntentExtras.
     */
    private fun updateEditVisibility() {
        binding.textOne.setVisibility(if (viewModel.isVerified) View.VISIBLE else View.GONE)
    }

    /**
     * Only afterTextChanged acts; the other two callbacks are required by the interface and left
     * empty.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence,
            i: Int,
            i1: Int,
            i2: Int
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence,
            i: Int,
            i1: Int,
            i2: Int
        ) {
        }

        // Validation fires when the trimmed text is exactly 16 characters. For example, pasting "
        // ABCD1234EFGH5678 " trims to 16 and is checked, while 15 or 17 characters do nothing.
        // Typing therefore triggers a check on the keystroke that reaches 16.
        override fun afterTextChanged(editable: Editable) {
            if (binding.inputField.getText().toString().trim().length == 0) {
                return
            } else if (binding.inputField.getText().toString().trim().length == 16) {
                validateTagId(
                    binding.inputField.getText().toString().trim())
            }
        }
    }

    /**
     * Clears every pending flag first so that exactly one slot is pending, then opens the source
     * picker. The picker opens only if the slot may be uploaded and camera permission is already
     * granted; otherwise the permission request carries requestRcFront. The pending flag stays set
     * either way.
     */
    private fun openRcFrontPicker() {
        resetPickerFlags()
        isRcFrontPending = true
        if (rcUploadRequired == true && checkCameraPermission(requestRcFront)) {
            ImagePickerDialog().apply {
                setListener(this@MideMexActivityV2)
            }.show(supportFragmentManager, "Image options")
        }
    }


    /**
     * Same flow as openRcFrontPicker for the RC back slot, gated by the same rcUploadRequired
     * flag.
     */
    private fun openRcBackPicker() {
        resetPickerFlags()
        isRcBackPending = true
        if (rcUploadRequired == true && checkCameraPermission(requestRcBack)) {
            ImagePickerDialog().apply { setListener(this@MideMexActivityV2) }
                .show(supportFragmentManager, "Image options")
        }
    }

    /**
     * Same flow for insurance, gated by insuranceUploadRequired.
     */
    private fun openInsurancePicker() {
        resetPickerFlags()
        isInsurancePending = true
        if (insuranceUploadRequired == true && checkCameraPermission(requestInsurance)) {
            ImagePickerDialog().apply {  setListener(this@MideMexActivityV2) }
                .show(supportFragmentManager, "Image options")
        }
    }

    /**
     * Same flow for the vehicle front image; both vehicle slots share vehicleImageUploadRequired.
     */
    private fun openVehicleImageFrontPicker() {
        resetPickerFlags()
        isVehicleImageFrontPending = true
        if (vehicleImageUploadRequired == true && checkCameraPermission(requestVehicleImageFront)) {
            ImagePickerDialog().apply {  setListener(this@MideMexActivityV2) }
                .show(supportFragmentManager, "Image options")
        }
    }

    /**
     * Same flow for the vehicle back image.
     */
    private fun openVehicleImageBackPicker() {
        resetPickerFlags()
        isVehicleImageBackPending = true
        if (vehicleImageUploadRequired == true && checkCameraPermission(
                requestVehicleImageBack
            )
        ) {
            ImagePickerDialog().apply {  setListener(this@MideMexActivityV2) }
                .show(supportFragmentManager, "Image options")
        }
    }

    /**
     * Missing extras leave every view model field at its previous value and the labels empty. Each
     * missing string key falls back to an empty string.
     */
    private fun readIntentExtras() {
        val bundle: Bundle = getIntent().getExtras() ?: return
        viewModel.tagClassId = bundle.getString("order_id", "")
        viewModel.tagCode = bundle.getString("tagId", "")
        viewModel.tagReference = bundle.getString("tag_class", "")
        viewModel.applicantId = bundle.getString("operator_number", "")
        viewModel.kycId = bundle.getString("operator_code", "")
        viewModel.entityId = bundle.getString("vehicle_number", "")

        binding.textFour.setText(viewModel.applicantId)
        binding.infoSeven.setText(viewModel.entityId)
        binding.infoFive.setText(viewModel.tagCode)
        // vehicleNumber is read from the view model as it is; it is not among the extras written
        // above.
        binding.infoThree.setText(viewModel.vehicleNumber)
        // A missing "response" key yields false, which hides the order details link.
        viewModel.isVerified = bundle.getBoolean("response")
        viewModel.serialNumber = bundle.getString("heading", "")
        viewModel.currentTagId = bundle.getString("subHeading", "")

    }

    /**
     * Only a 16-character id is sent for verification, paired with the tagCode from the intent;
     * the result arrives through taltazoLiveData. Any other length shows a toast and sends
     * nothing.
     */
    private fun validateTagId(tagId: String) {
        runOnUiThread {
            if (tagId.length == 16) {
                viewModel.verifyTaltazo(viewModel.tagCode, tagId)
            } else {
                showToast("Enter 16 Digit TAG ID")
            }
        }
    }


    /**
     * The two RC status labels are always made visible, then given text and colour for VERIFIED,
     * REJECTED or PENDING. The status is compared with localized string resources, so a value
     * matching none of them leaves the labels visible with their previous text.
     */
    private fun updateVerificationStatuses() {
        val rcStatus = viewModel.rcVerificationLiveData.value
        binding.detailEight.setVisibility(View.VISIBLE)
        binding.labelTwo.setVisibility(View.VISIBLE)
        if (rcStatus == getString(R.string.VERIFIED)) {
            showVerifiedStatus(binding.detailEight)
            showVerifiedStatus(binding.labelTwo)
        }

        if (rcStatus == getString(R.string.REJECTED)) {
            showRejectedStatus(binding.detailEight)
            showRejectedStatus(binding.labelTwo)
        }

        if (rcStatus == getString(R.string.PENDING)) {
            showPendingStatus(binding.detailEight)
            showPendingStatus(binding.labelTwo)
        }

        // Insurance has a single status label, handled with the same three comparisons.
        val insuranceStatus = viewModel.insuranceVerificationLiveData.value
        binding.detailFive.setVisibility(View.VISIBLE)
        //Insurance
        if (insuranceStatus == getString(R.string.VERIFIED)) showVerifiedStatus(binding.detailFive)
        if (insuranceStatus == getString(R.string.REJECTED)) showRejectedStatus(binding.detailFive)
        if (insuranceStatus == getString(R.string.PENDING)) showPendingStatus(binding.detailFive)

        // Both vehicle image labels share one status.
        val vehicleStatus = viewModel.vehicleVerificationLiveData.value
        binding.detailThree.setVisibility(View.VISIBLE)
        binding.detailOne.setVisibility(View.VISIBLE)
        if (vehicleStatus == getString(R.string.VERIFIED)) {
            showVerifiedStatus(binding.detailThree)
            showVerifiedStatus(binding.detailOne)
        }
        if (vehicleStatus == getString(R.string.REJECTED)) {
            showRejectedStatus(binding.detailThree)
            showRejectedStatus(binding.detailOne)
        }
        if (vehicleStatus == getString(R.string.PENDING)) {
            showPendingStatus(binding.detailThree)
            showPendingStatus(binding.detailOne)
        }

    }

    /**
     * Builds the location record sent after the success dialog. The order id is parsed from
     * tagClassId, and the coordinates are parsed from the stored preference strings, which are
     * skipped when null or empty. The record is saved only when the order id, latitude, longitude
     * and category are all set; otherwise nothing is sent.
     */
    private fun submitLocation() {
        val point = DataResponse()
        if (viewModel.tagClassId != null)
            // String.toLong throws NumberFormatException for a non-numeric id.
            point.orderId = viewModel.tagClassId!!.toLong()
        if (prefsManager.latitude != null && prefsManager.latitude!!.length != 0) point.latitude =
            prefsManager.latitude!!.toDouble()
        if (prefsManager.longitude != null && prefsManager.longitude!!.length != 0) point.longitude =
            prefsManager.longitude!!.toDouble()

        point.time = System.currentTimeMillis()
        point.category = "TAG_REPLACEMENT"
        if (point.orderId != null && point.latitude != null && point.longitude != null && point.category != null) viewModel.saveData(
            point
        )
    }

    /**
     * Opens home, sets the intent flags to the given numeric value, and finishes this activity so
     * it is removed from the back stack.
     */
    private fun openHome() {
        val intent = Intent(this, ActivityHome::class.java)
        intent.setFlags(67108864)
        startActivity(intent)
        finish()
    }

    /**
     * Returns true only when camera permission is already granted. Otherwise it starts a
     * permission request carrying the caller's request code and returns false, so the caller's
     * action must be retried after a grant.
     */
    @SuppressLint("NewApi")
    private fun checkCameraPermission(requestCode: Int): Boolean {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            val permissions =
               ArrayList(listOf(
                    PermissionItem(
                        Manifest.permission.CAMERA,
                        "To capture vehicle documents"
                    )
                )
            )
            startPermissionRequest(permissions, PermissionTexts(), requestCode)
            return false
        }
        return true
    }

    /**
     * Always issues the camera permission request, without checking first. The code passed in
     * comes back through onPermissionGranted, which launches the camera for the five document
     * codes.
     */
    @SuppressLint("MissingPermission", "NewApi")
    private fun requestCameraPermission(requestCode: Int) {
        val permissions =
            ArrayList(listOf(
                PermissionItem(
                    Manifest.permission.CAMERA,
                    "To capture vehicle documents"
                )
            )
        )
        startPermissionRequest(permissions, PermissionTexts(), requestCode)
    }


    /**
     * The scanned text comes back in onActivityResult under requestQrScan as the "RESULT" extra.
     */
    private fun openQrScanner() {
        val intent = Intent(this, GenericQRScanner::class.java)
        intent.putExtra("digit", 0)
        startActivityForResult(intent, requestQrScan)
    }

    /**
     * The dialog is built only when at least one of the two numbers is non-null. Its button
     * callbacks, onCrossClicked and onOkOrRetryClicked, both lead to submitLocation.
     */
    private fun showSuccessDialog(
        opNumber: String?,
        vehNUmber: String?,
        data: SubmitTagReplace?
    ) {
        if(opNumber!=null || vehNUmber!=null){

            val hasData = HulkFullStatusDialogRequiredData().apply {
                // The title depends on sameTagClass being exactly true; false or missing data
                // gives the submitted-success title.
                title = if(data?.sameTagClass == true )getString(R.string.tag_replaced_success) else getString(R.string.tag_sub_success)
                vehicleNum = null
                subMsgText = getString(R.string.tag_sub_success)
                imageDrawableId = R.drawable.st_success_green_tick
                crossVisibility = false
                btnTitle = getString(R.string.done)
                btnVisibility = true
                details1 = getString(R.string.op_num)
                details2 = getString(R.string.veh_num)
                detailsValue1 = opNumber
                detailsValue2 = vehNUmber
                errorMsg = getString(R.string.make_sure_pasted_vehicle)
            }
            PaymentStatusDialog.newInstance(hasData).show(supportFragmentManager,PaymentStatusDialog.TAG)
        }
        }

    /**
     * The gallery code 1005 comes from checkGalleryPermission and opens the system picker under
     * result code 10. The five document codes launch the camera with the same code, so
     * onActivityResult knows which slot the photo fills.
     */
    @SuppressLint("MissingPermission", "NewApi")
    override fun onPermissionGranted(requestCode: Int?) {
        if (requestCode == 1005) {
            startActivityForResult(
                Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                ), 10
            )
        } else if (requestCode == requestRcFront || requestCode == requestRcBack ||
            requestCode == requestInsurance || requestCode == requestVehicleImageFront ||
            requestCode == requestVehicleImageBack
        ) {
            launchCamera(requestCode!!)
        }
    }

    /**
     * Denial is ignored here, so the pending action is dropped.
     */
    override fun onPermissionDenied(requestCode: Int?) {}

    /**
     * Both dialog buttons send the location record; the screen moves on only after
     * saveResultLiveData reports success.
     */
    override fun onCrossClicked() {
        submitLocation()
    }

    override fun onOkOrRetryClicked() {
        submitLocation()
    }


    /**
     * Camera choice: when permission is already granted, the pending flag is turned into its
     * request code and passed to requestCameraPermission. The camera itself is then launched from
     * onPermissionGranted. With no slot pending it returns without doing anything. Gallery choice
     * clears the delete flag and goes to pickFromGallery.
     */
    @SuppressLint("NewApi")
    override fun onImageSourceSelected(isCamera: Boolean) {
        if (isCamera) {
            // Handle camera
            shouldDeleteTempFile = true
            if (isPermissionGranted(
                    PermissionItem(
                        Manifest.permission.CAMERA,
                        "Capture Bill Images"
                    )
                )
            ) {
                // The when checks the flags in a fixed order, but resetPickerFlags leaves at most
                // one set.
                val requestCode = when {
                    isRcFrontPending -> requestRcFront
                    isRcBackPending -> requestRcBack
                    isInsurancePending -> requestInsurance
                    isVehicleImageFrontPending -> requestVehicleImageFront
                    isVehicleImageBackPending -> requestVehicleImageBack
                    else -> return
                }
                requestCameraPermission(requestCode)
            } else {
                startPermissionRequest(
                    PermissionUtils.getGalleryPermissions(
                    PermissionItem(
                        Manifest.permission.CAMERA,
                        "Capture Bill Images"
                    ),
                    "To choose image from Gallery"
                ), PermissionTexts(),1004)
            }
        } else {
            // Handle gallery
            shouldDeleteTempFile = false
            // Picks only if gallery permission is held; otherwise a request under 1005 is started
            // and the pick happens in onPermissionGranted.
            pickFromGallery()
        }
    }

    /**
     * Handles a confirmed gallery image. The URI is resolved to a file path, and an empty path is
     * ignored. The file is compressed twice, once to a bitmap kept for the preview and once to a
     * file for upload. The pending flag picks the slot: the document type names the group, and the
     * boolean is true for the front side and false for the back.
     */
    override fun onImageSelected(uri: Uri?) {
          // Handle gallery
        try {
            var imagePath = AppUtils.getRealPathFromUri(this, uri)
            if (!TextUtils.isEmpty(imagePath)) {
                pendingBitmap = null
                try {
                    // An IOException during compression shows its message and uploads nothing; any
                    // other exception is caught by the outer handler and also shown as a toast.
                    pendingBitmap =
                        Compressor(this).compressToBitmap(File(imagePath))
                    when {
                        isRcFrontPending -> {
                            viewModel.frontBitmap = pendingBitmap
                            val compressedBitmap = Compressor(
                                MyApplication.getInstance().applicationContext
                            ).compressToFile(File(imagePath))
                            // uploadDocument takes the document group, true for the front side,
                            // and the compressed file; completion is reported through
                            // uploadDoneLiveData.
                            viewModel.uploadDocument("VEHICLE_RC", true, compressedBitmap)
                        }

                        isRcBackPending -> {
                            viewModel.backBitmap = pendingBitmap
                            val compressedBitmap = Compressor(
                                MyApplication.getInstance().applicationContext
                            ).compressToFile(File(imagePath))
                            viewModel.uploadDocument("VEHICLE_RC", false, compressedBitmap)
                        }

                        isInsurancePending -> {
                            viewModel.insuranceBitmap = pendingBitmap
                            val compressedBitmap = Compressor(
                                MyApplication.getInstance().applicationContext
                            ).compressToFile(File(imagePath))
                            viewModel.uploadDocument("INSURANCE", true, compressedBitmap)
                        }

                        isVehicleImageFrontPending -> {
                            viewModel.vehicleBitmap = pendingBitmap
                            val compressedBitmap = Compressor(
                                MyApplication.getInstance().applicationContext
                            ).compressToFile(File(imagePath))
                            viewModel.uploadDocument("VEHICLE_IMAGE", true, compressedBitmap)
                        }

                        isVehicleImageBackPending -> {
                            viewModel.vehicleBackBitmap = pendingBitmap
                            val compressedBitmap = Compressor(
                                MyApplication.getInstance().applicationContext
                            ).compressToFile(File(imagePath))
                            viewModel.uploadDocument("VEHICLE_IMAGE", false, compressedBitmap)
                        }

                        else -> return
                    }
                } catch (e: IOException) {
                    Toast.makeText(this, e.message, Toast.LENGTH_LONG).show()
                    e.printStackTrace()
                }

            }
        } catch (e: Exception) {
            Toast.makeText(this, e.message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The upload is started through onImageSelected. The activity-result call afterwards passes
     * RESULT_CANCELED, which the camera branch of onActivityResult skips because that branch
     * requires RESULT_OK.
     */
    override fun onImageConfirmed(uri: Uri?) {
        try {
            // The confirmed gallery image goes to its handler, onImageSelected (the dialog calls this method).
            if (uri != null) onImageSelected(uri)
            var imagePath = AppUtils.getRealPathFromUri(this, uri)
            val resultIntent = Intent()
            resultIntent.putExtra("path", imagePath)
            // With no pending slot the method returns before calling onActivityResult.
            val requestCode = when {
                isRcFrontPending -> requestRcFront
                isRcBackPending -> requestRcBack
                isInsurancePending -> requestInsurance
                isVehicleImageFrontPending -> requestVehicleImageFront
                isVehicleImageBackPending -> requestVehicleImageBack
                else -> return
            }

            // Explicitly call onActivityResult
            onActivityResult(requestCode, RESULT_CANCELED, resultIntent)
        } catch (e: Exception) {
            AppUtils.reportException(e)
        }
    }

    /**
     * Picker errors are only reported, not shown to the user.
     */
    override fun onError(error: Throwable?) {
        AppUtils.reportMessage(error?.message)
    }

    /**
     * For the document codes, a granted result issues the camera request again through
     * requestCameraPermission. A denial shows the settings dialog only when the system says a
     * rationale should be shown.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 123) {
            startActivityForResult(
                Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                ), 10
            )
        } else if (requestCode == requestRcFront || requestCode == requestRcBack ||
            requestCode == requestInsurance || requestCode == requestVehicleImageFront ||
            requestCode == requestVehicleImageBack
        ) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission(requestCode)
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.CAMERA
                )
            ) {
                showCameraPermissionDialog(101)
            }
        }
    }

    /**
     * The positive button opens this app's system settings page, built from its package name, so
     * the user can grant the camera there; Cancel just closes the dialog.
     */
    private fun showCameraPermissionDialog(requestCode: Int) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(R.string.msg_permission_camera)
            .setTitle(R.string.app_name)
            .setCancelable(true)

        builder.setPositiveButton(
            R.string.dlg_btn_allow
        ) { alertDialog, b ->
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri: Uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            startActivityForResult(intent, requestCode)
            alertDialog.dismiss()
        }

        builder.setNegativeButton(
            R.string.cancel
        ) { alertDialog, b -> }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Result code 10 is handled in onActivityResult, which shows the chosen image for confirmation
     * before anything is uploaded.
     */
    private fun pickFromGallery() {
        if (checkGalleryPermission()) {
            startActivityForResult(
                    Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    ), 10
                )
        }
    }

    /**
     * Must run before setting a new pending flag so that at most one slot is pending at a time.
     */
    private fun resetPickerFlags() {
        isRcFrontPending = false
        isRcBackPending = false
        isInsurancePending = false
        isVehicleImageFrontPending = false
        isVehicleImageBackPending = false
    }

    /**
     * Shared selection state between the picker methods and the image callbacks; exactly one flag
     * is set between opening a picker and receiving its image.
     */
    private var isRcFrontPending = false
    private var isRcBackPending = false
    private var isInsurancePending = false
    private var isVehicleImageFrontPending = false
    private var isVehicleImageBackPending = false
    /**
     * Holds the latest gallery bitmap before it is assigned to the slot's field on the view model.
     */
    private var pendingBitmap: Bitmap? = null
    /**
     * True when the image comes from the camera. The camera result chain then deletes the
     * uncompressed capture once the compressed copy exists.
     */
    private var shouldDeleteTempFile = false

    /**
     * Shows a stored document URL without allowing it to be cancelled. If the dialog cannot be
     * created, the exception is reported and the screen is closed through onBackPressed.
     */
    private fun showImageDialog(url: String?) {
        try {
            ImageConfirmationDialog().apply {
                setImageUrl(url)
                setCancelable(false)
                setDialogListener(object : ImageConfirmationDialog.ConfirmationListener {
                })
            }.show(supportFragmentManager, "Image options")
        } catch (e: Exception) {
            AppUtils.reportException(e)
            onBackPressed()
        }
    }

    /**
     * Returns true when gallery read permission is held. Otherwise it requests it under 1005,
     * which onPermissionGranted turns into the gallery pick, and returns false.
     */
    @SuppressLint("NewApi")
    fun checkGalleryPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(
                this,
                PermissionUtils.galleryPermission()
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            val permissions =
                arrayListOf(
                    PermissionItem(
                    PermissionUtils.galleryPermission(),
                    "To choose image from Gallery"
                )
            )
            startPermissionRequest(permissions, PermissionTexts(), 1005)
            return false
        }
        return true
    }

    /**
     * Setup camera
     */
    private fun launchCamera(requestCode: Int) {
        var photoURI: Uri? = null
        // Nothing happens when no camera app can handle the capture intent, or when the target
        // file cannot be created, in which case a toast shows the error.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        if (intent.resolveActivity(packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                // Error occurred while creating the File
                Toast.makeText(this, ex.message, Toast.LENGTH_LONG).show()
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The FileProvider URI lets the camera app write the full-size photo into the
                // app's file, which onActivityResult later reads through currentPhotoPath.
                photoURI = FileProvider.getUriForFile(
                    this, "com.tortetec.wecam.fileprovider1",
                    photoFile
                )
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(intent, requestCode)
            }
        }
    }

    /**
     * Creates a temporary JPEG file in the app's pictures directory and remembers its path.
     *
     * @return the created file
     * @throws IOException if the file cannot be created
     */
    @Throws(IOException::class)
    fun createImageFile(): File {
        // Clearing the path first means that if file creation throws, a later camera result finds
        // no stale path and skips processing.
        currentPhotoPath = null
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // getExternalFilesDir can return null, and createTempFile then uses the default temporary
        // directory. The timestamp prefix plus createTempFile's generated part keep file names
        // unique.
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile(
            "_" + timeStamp + "_",  /* prefix */
            ".jpg",  /* suffix */
            storageDir /* directory */
        )

        // Remember the path so the captured photo can be processed afterwards
        currentPhotoPath = image.absolutePath
        return image
    }

    /**
     * Compresses the image to a new file. Any exception is reported and null is returned.
     */
    private fun compressPath(imagePath: String): File? {
        var path: File? = null
        val file = File(imagePath)
        val size = file.length() / 1024 / 1024
        try {
            path = Compressor(this).compressToFile(file)
        } catch (e: Exception) {
            AppUtils.reportException(e)
        }
        return path
    }

    /**
     * Handles three kinds of result: a QR scan fills the tag input, a gallery pick (code 10) opens
     * the confirmation dialog, and a successful camera capture for a document code is compressed
     * and uploaded. Other codes and a non-OK camera result only reach super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            if (requestCode == requestQrScan) {
                if (data != null) {
                    val extras = data.extras
                    // A missing or empty "RESULT" extra leaves the input unchanged.
                    if (extras != null && extras.getString("RESULT", "").length > 0) {
                        // Every character other than ASCII letters and digits is removed. For
                        // example, "ab-12 34" becomes "ab1234".
                        var tagCode =
                            extras.getString("RESULT", "").replace("[^A-Za-z0-9]".toRegex(), "")
                        // Longer ids are only reported and still put in the field; because the
                        // watcher checks only at exactly 16 characters, they are never verified.
                        if (tagCode.length > 16) {
                            showToast("tag with len greater than 16 $tagCode")
                            AppUtils.reportMessage("tag with len greater than 16 $tagCode")
                        }
                        binding.inputField.setText(tagCode)
                        binding.inputField.setSelection(binding.inputField.getText()?.length?:0)
                    }
                }
            } else if (requestCode == 10) {
                // A null result intent from a cancelled pick makes data!! throw, which is caught
                // and shown as a toast. Confirming in the dialog calls onImageConfirmed.
                try {
                    ImageConfirmationDialog().apply { setImageAndListener(
                        data!!.data,
                        this@MideMexActivityV2
                    ) }
                        .show(supportFragmentManager, "Image options")
                } catch (e: Exception) {
                    ToastUtil.showLong(this, e.message)
                }
            } else if ((requestCode == requestRcFront || requestCode == requestRcBack ||
                        requestCode == requestInsurance || requestCode == requestVehicleImageFront ||
                        requestCode == requestVehicleImageBack) && RESULT_OK == resultCode
            ) {
                // No stored path means the capture file was never created, so the result is
                // ignored.
                val imagePath = currentPhotoPath
                if (imagePath != null) {
                    viewModel.loading = true
                    var compressFile: File = File(imagePath)
                    // The compressed file and the decoded Bitmap are both produced on the IO
                    // scheduler. compressPath returns null when compression throws, which ends
                    // the chain in the error handler below.
                    Observable.fromCallable<File> { compressPath(imagePath) }
                        .map<Bitmap> { compressedFile ->
                            // Reclaim temp file cache
                            if (shouldDeleteTempFile && compressFile.exists()) compressFile.delete()
                            // compressFile is reassigned, so the subscriber uploads the compressed
                            // file and not the original capture.
                            compressFile = compressedFile
                            BitmapFactory.decodeFile(compressedFile.absolutePath)
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe({ myBitmap ->
                            runOnUiThread(Runnable {
                                // Results are delivered on the IO scheduler, so the bitmap
                                // assignment and upload start are moved to the main thread here.
                                // The request code selects the slot in the same way as
                                // onImageSelected.
                                if (requestCode == requestRcFront) {
                                    viewModel.frontBitmap = myBitmap
                                    viewModel.uploadDocument("VEHICLE_RC", true, compressFile)
                                } else if (requestCode == requestRcBack) {
                                    viewModel.backBitmap = myBitmap
                                    viewModel.uploadDocument("VEHICLE_RC", false, compressFile)
                                } else if (requestCode == requestInsurance) {
                                    viewModel.insuranceBitmap = myBitmap
                                    viewModel.uploadDocument("INSURANCE", true, compressFile)
                                } else if (requestCode == requestVehicleImageFront) {
                                    viewModel.vehicleBitmap = myBitmap
                                    viewModel.uploadDocument("VEHICLE_IMAGE", true, compressFile)
                                } else if (requestCode == requestVehicleImageBack) {
                                    viewModel.vehicleBackBitmap = myBitmap
                                    viewModel.uploadDocument("VEHICLE_IMAGE", false, compressFile)
                                } else {
                                    viewModel.loading = false
                                }
                            })
                        }, { error ->
                            AppUtils.reportException(Exception(error))
                            runOnUiThread(Runnable { viewModel.loading = false })
                        })
                }
            }
    }

    /**
     * Three button looks: upload and re-upload share the white-on-background style and differ only
     * in label. The label text is what the click handlers in setupClickListeners compare against.
     */
    private fun setUploadStyle(btn: Button) {
        btn.text = getString(R.string.upload)
        btn.setTextColor(getCompatColor(R.color.white))
        btn.setBackground(ContextCompat.getDrawable(this, R.drawable.tag_replacement_upload_btn_bg))
    }

    private fun setReUploadStyle(btn: Button) {
        btn.text = getString(R.string.re_upload)
        btn.setBackground(ContextCompat.getDrawable(this, R.drawable.tag_replacement_upload_btn_bg))
        btn.setTextColor(ContextCompat.getColor(this, R.color.white))
    }

    private fun setViewStyle(btn: Button) {
        btn.text = getString(R.string.view)
        btn.setTextColor(getCompatColor(R.color.black))
        btn.setBackground(ContextCompat.getDrawable(this, R.drawable.tg_replacement_view_btn_bg))
    }

    /**
     * Applies each document group's server action to its buttons: "REUPLOAD" and "VIEW" get their
     * own styles, and any other action, including null, gets the upload style. It also copies
     * uploadRequired into the flags that gate the pickers. A null verification value leaves that
     * group's buttons and flag unchanged.
     */
    private fun updateUploadButtons() {
        //RC Buttons
        val rcVerification = viewModel.verificationLiveData.value
        // Both RC buttons follow one RC status, so front and back always show the same label.
        rcVerification?.let { rc ->
            rcUploadRequired = rc.uploadRequired
            when (rc.action) {
                "REUPLOAD" -> {
                    setReUploadStyle(binding.actionTwo)
                    setReUploadStyle(binding.actionOne)
                }

                "VIEW" -> {
                    setViewStyle(binding.actionTwo)
                    setViewStyle(binding.actionOne)
                }

                else -> {
                    setUploadStyle(binding.actionTwo)
                    setUploadStyle(binding.actionOne)
                }
            }
        }

        //Insurance Button
        val insuranceVerification =
            viewModel.bannerLiveData.value
        // Insurance has a single button, bottomOne.
        insuranceVerification?.let { insurance ->

            insuranceUploadRequired = insurance.uploadRequired

            when (insurance.action) {
                "REUPLOAD" -> setReUploadStyle(binding.bottomOne)
                "VIEW" -> setViewStyle(binding.bottomOne)
                else -> setUploadStyle(binding.bottomOne)
            }

        }

        //VehicleImage Buttons
        val vehicleImageVerification =
            viewModel.tagStatusLiveData.value
        // Both vehicle image buttons follow one status.
        vehicleImageVerification?.let { img ->
            vehicleImageUploadRequired = img.uploadRequired
            when (img.action) {
                "REUPLOAD" -> {
                    setReUploadStyle(binding.bottomThree)
                    setReUploadStyle(binding.bottomTwo)
                }

                "VIEW" -> {
                    setViewStyle(binding.bottomThree)
                    setViewStyle(binding.bottomTwo)
                }

                else -> {
                    setUploadStyle(binding.bottomThree)
                    setUploadStyle(binding.bottomTwo)
                }
            }
        }

    }

    /**
     * The three status helpers set the localized label and colour used by
     * updateVerificationStatuses; pending shows the "under verification" text rather than the
     * PENDING string it was matched against.
     */
    private fun showVerifiedStatus(view: TextView) {
        view.setText(getString(R.string.VERIFIED))
        view.setTextColor(resources.getColor(R.color.color_159410))
    }

    private fun showRejectedStatus(view: TextView) {
        view.setText(getString(R.string.REJECTED))
        view.setTextColor(resources.getColor(R.color.colorRed))
    }

    private fun showPendingStatus(view: TextView) {
        view.setText(getString(R.string.under_verification))
        view.setTextColor(resources.getColor(R.color.color_cb6f10))
    }

    companion object
}
