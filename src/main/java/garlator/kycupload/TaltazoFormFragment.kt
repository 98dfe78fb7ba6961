/*
 * Drives a photo and vehicle-detail capture form. Tapping one of five photo slots sets three
 * selection flags and asks for camera permission. The granted callback opens a camera-or-gallery
 * chooser, and the returned image is compressed, previewed in its slot and uploaded through the
 * view model. Upload results come back through LiveData observers that store each document URL in
 * its own field, while a tag suggestion and a tag verification set the color, whether insurance is
 * needed and the verified tag. Request codes 1 to 5 name the photo slots, 235 the QR scan, 10 the
 * gallery and 10110 the camera capture; submit validates in a fixed order, sends a TaltazoFormData
 * and, on a successful reply, logs analytics, posts the stored location and finishes the activity.
 */
package garlator.kycupload

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import app.analytics.AnalyticsEventBuilder
import app.base.BaseActivity
import app.base.BaseBindingFragment
import app.databinding.AddDeviceFormBinding
import app.taltazo.model.TaltazoFormData
import app.taltazo.model.VehicleDetailRequest
import id.zelory.compressor.Compressor
import app.inject.FragmentViewModels
import app.installer.AppUtils
import app.installer.ImageConfirmationDialog
import app.installer.ImagePickerDialog
import app.installer.PrefsManager
import app.listener.DataInjectorImpl
import app.schedulers.MainScheduler
import picker.ImageSourceListener
import app.network.ApiClient
import app.network.InstallerApi
import app.resource2.AppComponentProvider
import app.resource2.Resource
import io.reactivex.schedulers.Schedulers
import app.sticker.TaltazoViewModel
import safeclick.SimpleTextWatcher
import safeclick.setSafeClickListener
import com.bumptech.glide.Glide
import com.dorlevex.R
import com.dorlevex.bean.PreSingedUrlResponse
import com.dorlevex.common.base.MyApplication
import com.dorlevex.common.bean.DataResponse
import com.dorlevex.feature.garlaTor.bean.TaltazoSubmissionResponse
import com.dorlevex.feature.garlaTor.bean.TaltazoVerifyResponse
import com.dorlevex.feature.garlaTor.bean.SuggestTagDTO
import com.dorlevex.feature.garlaTor.ui.activity.ActivityTaltazoOrder
import com.dorlevex.feature.multipleFeature.scanner.ui.activity.GenericQRScanner
import permission.PermissionCallback
import permission.PermissionItem
import progress.FormFragmentListener
import ui.base.PermissionTexts
import ui.feedback.ToastUtil
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Fragment that gathers the photos, vehicle details and scanned tag for a taltazo order, uploads
 * each photo as it is picked, and submits the form once every required field is present. The host
 * activity must be an ActivityTaltazoOrder, because several methods cast to it without a check.
 */
class TaltazoFormFragment : BaseBindingFragment<AddDeviceFormBinding, TaltazoViewModel>(), PermissionCallback, ImageSourceListener, FormFragmentListener {
    /**
     * Absolute path of the file the camera writes into. createImageFile sets it and the 10110
     * result reads it, so it must survive until the camera app returns; onImageConfirmed also
     * overwrites it with a URI string.
     */
    private var cameraImagePath: String? = null
    /**
     * Bitmap compressed from the latest picked or captured image, used only for the Glide preview.
     * It is reset to null before each compression so that a failed compression leaves no earlier
     * image in it.
     */
    private var currentBitmap: Bitmap? = null
    private var rcFrontUrl: String? = null
    private var rcBackUrl: String? = null
    private var vehFrontUrl: String? = null
    private var vehBackUrl: String? = null
    private var insuranceUrl: String? = null
    /**
     * The three flags together pick the slot an incoming image belongs to: rc true and side false
     * is the RC front; rc false and side false is the RC back; rc true and side true is the
     * vehicle front; rc false and side true is the vehicle side. Insurance true is checked first
     * and means the insurance photo. Slot taps set all three before permission is asked, and they
     * are read only when the image comes back, so nothing may change them in between.
     */
    private var isRcSelected: Boolean? = null
    private var isInsuranceSelected: Boolean? = null
    private var isSideSelected: Boolean? = null
    /**
     * Copy of cameraImagePath taken when a camera result arrives; only that result handler reads
     * it.
     */
    private var imagePath: String = ""
    /**
     * Source of the stored latitude, longitude and user code. It is created in initData, so any
     * use before initData sees null.
     */
    private var sessionManagement: PrefsManager? = null
    private var axleTypeAdapter: ArrayAdapter<CharSequence>? = null
    private var bodyTypeAdapter: ArrayAdapter<CharSequence>? = null
    private var tyreCountAdapter: ArrayAdapter<CharSequence>? = null
    /**
     * Vehicle number passed to every document upload; uploads are skipped while it is null.
     * initData ends up setting it from the host activity's pending tag.
     */
    var vehicleNumber: String? = null
        private set
    /**
     * Tag text copied from phoneField when verification succeeds with tag data; validateForm
     * requires it to be non-empty.
     */
    private var tagNumber: String? = null
    /**
     * Tag class from the verify response. When it is set, validateForm insists that it equals the
     * view model's suggested label text.
     */
    private var verifiedTag: String? = null
    /**
     * Color from the tag suggestion; it is sent as the form's color.
     */
    private var tagId: String? = null
    /**
     * Null until a tag suggestion arrives. Only a value of true makes the insurance photo
     * mandatory in validateForm.
     */
    private var insuranceRequired: Boolean? = null


    /**
     * The host activity typed as BaseActivity. It runs permission requests and reports back to
     * this fragment, which initData registers as its callback.
     */
    private var activityCallback: BaseActivity<*, *>? = null

    /**
     * Asks the host for camera permission under the given code. The host hands the code back to
     * onPermissionGranted, which opens the QR scanner for 235 and the photo chooser for any other
     * code. Exceptions are printed and swallowed, so a failed request leaves the tap without
     * effect.
     */
    @SuppressLint("NewApi")
    private fun requestCamera(requestCode: Int) {

        try {
            activityCallback?.startPermissionRequest(
                arrayListOf(
                    PermissionItem(Manifest.permission.CAMERA,
                        "capture images")),
                PermissionTexts(),
                requestCode
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun setSubmitButtonEnabled(enabled: Boolean) {
        binding.btnSubmitOpDocs.isEnabled = enabled
    }

    /**
     * Creates an empty .jpg in the app's external pictures directory to receive a camera capture.
     * The prefix is an underscore, a date-time stamp and another underscore, and createTempFile
     * adds a random number before the suffix, so two captures in the same second still get
     * different files. cameraImagePath is cleared first so that, if createTempFile throws, no path
     * from an earlier capture stays behind. A null directory makes createTempFile fall back to the
     * system temp directory.
     */
    private fun createImageFile(): File {
        cameraImagePath = null
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "_${timeStamp}_"
        val storageDir: File? = activity?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",  /* suffix */
            storageDir /* directory */
        )
        cameraImagePath = image.absolutePath
        return image
    }

    /**
     * Checks the required fields in a fixed order and stops at the first gap, showing only that
     * one message. It returns true only when every check passes, because the else branch returns
     * before the toast.
     */
    private fun validateForm(): Boolean {
        val errorMessageRes = when {
            TextUtils.isEmpty(rcFrontUrl) -> R.string.upload_front_rc
            TextUtils.isEmpty(rcBackUrl) -> R.string.upload_back_rc
            TextUtils.isEmpty(vehFrontUrl) -> R.string.upload_front_veh_photo
            TextUtils.isEmpty(vehBackUrl) -> R.string.upload_side_veh_photo
            // Position 0 of each spinner counts as no choice, so a spinner left on its first item
            // fails validation.
            binding.typeSpinner.selectedItemPosition == 0 -> R.string.select_axl_type
            binding.countrySpinner.selectedItemPosition == 0 -> R.string.select_bpdy_type
            binding.stateSpinner.selectedItemPosition == 0 -> R.string.select_tyre_count
            TextUtils.isEmpty(binding.notesField.text.toString()) -> R.string.veh_weight_missing
            // With insuranceRequired null or false, an empty insuranceUrl passes. Only after a
            // suggestion sets it to true does a missing insurance photo block submission.
            TextUtils.isEmpty(insuranceUrl) && insuranceRequired == true -> R.string.upload_insurance_photo
            TextUtils.isEmpty(tagNumber) -> R.string.scan_valid_tag
            // A null verifiedTag skips this check. For example, a verifiedTag of "X" with a
            // suggested label of "Y" fails, while "X" against "X" passes.
            verifiedTag != null && verifiedTag != viewModel.getTaltazoLabelText().value -> R.string.should_be_same_as_suggested_tag


            else -> return true
        }
        ToastUtil.showLong(context, getString(errorMessageRes))
        return false


    }


    /**
     * Wires every control. Slot taps set the selection flags and request permission with codes 1
     * to 5. Each remove button sets its URL to an empty string, shows the slot's placeholder group
     * again, hides itself and clears the Glide preview. The empty URL makes validateForm treat
     * that slot as missing again.
     */
    @SuppressLint("NewApi")
    private fun setupClickListeners() {
        // The RC front pattern is rc true with side false.
        binding.ivRcFront.setSafeClickListener {
            setRcSelected(true)
            setSideSelected(false)
            setInsuranceSelected(false)
            requestCamera(1)
        }

        binding.ivRcBack.setSafeClickListener {
            setRcSelected(false)
            setSideSelected(false)
            setInsuranceSelected(false)
            requestCamera(2)
        }

        // This uses the same rc flag as the RC front slot; setting side to true sends the image to
        // the vehicle front slot instead.
        binding.ivVehFront.setSafeClickListener {
            setRcSelected(true)
            setSideSelected(true)
            setInsuranceSelected(false)
            requestCamera(3)
        }

        // The vehicle side pattern is rc false with side true; the image view is named ivVehBack,
        // but the upload type is VEHICLE_SIDE_IMAGE.
        binding.ivVehBack.setSafeClickListener {
            setRcSelected(false)
            setSideSelected(true)
            setInsuranceSelected(false)
            requestCamera(4)
        }

        // Insurance is checked before rc wherever the flags are read, so setting rc to null only
        // keeps the rc branches from matching.
        binding.ivInsurance.setSafeClickListener {
            setRcSelected(null)
            setSideSelected(false)
            setInsuranceSelected(true)
            requestCamera(5)
        }

        // Placeholder groups per slot: sectionThree is the RC front, sectionTwo the RC back,
        // sectionSix the vehicle front, sectionFive the vehicle side and sectionOne the insurance
        // photo.
        binding.ibRemoveRcFront.setSafeClickListener {
            setRcFrontUrl("")
            binding.sectionThreeGroup.visibility = View.VISIBLE
            binding.ibRemoveRcFront.visibility = View.GONE
            Glide.with(this).clear(binding.ivRcFront)
            binding.ivRcFront.invalidate()
        }

        binding.ibRemoveRcBack.setSafeClickListener {
            setRcBackUrl("")
            binding.sectionTwoGroup.visibility = View.VISIBLE
            binding.ibRemoveRcBack.visibility = View.GONE
            Glide.with(this).clear(binding.ivRcBack)
            binding.ivRcBack.invalidate()
        }

        binding.ibRemoveVehFront.setSafeClickListener {
            setVehFrontUrl("")
            binding.sectionSixGroup.visibility = View.VISIBLE
            binding.ibRemoveVehFront.visibility = View.GONE
            Glide.with(this).clear(binding.ivVehFront)
            binding.ivVehFront.invalidate()
        }

        binding.ibRemoveVehBack.setSafeClickListener {
            setVehBackUrl("")
            binding.sectionFiveGroup.visibility = View.VISIBLE
            binding.ibRemoveVehBack.visibility = View.GONE
            Glide.with(this).clear(binding.ivVehBack)
            binding.ivVehBack.invalidate()
        }

        binding.ibRemoveInsurance.setSafeClickListener {
            setInsuranceUrl("")
            binding.sectionOneGroup.visibility = View.VISIBLE
            binding.ibRemoveInsurance.visibility = View.GONE
            Glide.with(this).clear(binding.ivInsurance)
            binding.ivInsurance.invalidate()
        }

        // Requests a tag suggestion from the selected axle type and the weight in notesField, and
        // both must be filled in first. The answer arrives at handleSuggestTagResult.
        binding.btnGetTagColor.setSafeClickListener {
            if (binding.typeSpinner.selectedItemPosition == 0) {
                ToastUtil.showLong(context, getString(R.string.select_axle_type))
                return@setSafeClickListener
            }
            if (TextUtils.isEmpty(binding.notesField.text.toString())) {
                ToastUtil.showLong(context, getString(R.string.enter_gvw))
                return@setSafeClickListener
            }

            viewModel.fetchVehicleData(
                binding.typeSpinner.selectedItem.toString(),
                binding.notesField.text.toString()
            )


        }
        // Code 235 comes back through onPermissionGranted or onRequestPermissionsResult and opens
        // the QR scanner rather than the photo chooser.
        binding.btnScan.setSafeClickListener {
            requestCamera(235)
        }

        // The button is disabled to stop double submission. The taltazoSubmissionLiveData observer
        // enables it again after any result.
        binding.btnSubmitOpDocs.setSafeClickListener {
            if (validateForm()) {
                setSubmitButtonEnabled(false)
                submitTaltazoForm()
            }
        }
        // Returning false leaves the touch unconsumed, so the spinner still opens after the
        // keyboard is hidden.
        binding.typeSpinner.setOnTouchListener { _, _ ->
            AppUtils.hideKeyboard(
                context,
                activity?.currentFocus
            )
            false
        }
        binding.stateSpinner.setOnTouchListener { _, _ ->
            AppUtils.hideKeyboard(
                context,
                activity?.currentFocus
            )
            false
        }
        binding.countrySpinner.setOnTouchListener { _, _ ->
            AppUtils.hideKeyboard(
                context,
                activity?.currentFocus
            )
            false
        }
        // These watchers hide the keyboard when a field reaches an exact length: two characters
        // for nameField, sizeInFtField and addressField, and five for notesField. Longer input is
        // still accepted; typing a third character, for example, does nothing.
        binding.nameField.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().length == 2) {
                    AppUtils.hideKeyboard(context, activity?.currentFocus)
                }
            }
        })
        binding.sizeInFtField.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().length == 2) {
                    AppUtils.hideKeyboard(context, activity?.currentFocus)
                }
            }
        })

        binding.addressField.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().length == 2) {
                    AppUtils.hideKeyboard(context, activity?.currentFocus)
                }
            }
        })

        binding.notesField.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().length == 5) {
                    AppUtils.hideKeyboard(context, activity?.currentFocus)
                }
            }
        })

        // Selecting any item, the first item included, only hides the keyboard. No selection is
        // stored here, because submit reads selectedItem directly.
        binding.typeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long,
            ) {
                AppUtils.hideKeyboard(context, activity?.currentFocus)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        binding.countrySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long,
            ) {
                AppUtils.hideKeyboard(context, activity?.currentFocus)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        binding.stateSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long,
            ) {
                AppUtils.hideKeyboard(context, activity?.currentFocus)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

    }

    /**
     * Opens the scanner under request code 235. onActivityResult reads its result from the
     * "RESULT" extra.
     */
    private fun openQrScanner() {
        val intent = Intent(context, GenericQRScanner::class.java)
        intent.putExtra("digit", 0)
        startActivityForResult(intent, 235)
    }

    /**
     * Sends the location record through saveLocation on the io scheduler and observes on the main
     * thread. DataResponseObserver ignores every event, so neither success nor failure is acted
     * on, and the returned disposable is not kept.
     */
    private fun postResponse(dataResponse: DataResponse) {
        val apiInterface = ApiClient.getRetrofit().create(InstallerApi::class.java)
        val call = apiInterface.saveLocation(dataResponse)
        call.subscribeOn(Schedulers.io())
            .observeOn(MainScheduler.mainThread())
            .subscribe(DataResponseObserver())

    }

    /**
     * Builds a location record from the current order id, the stored coordinates, the current time
     * and a fixed category. It posts the record only when the order id, latitude and longitude are
     * all present; otherwise nothing is sent.
     */
    private fun sendDataResponse() {
        val dataResponse= DataResponse()

        if ((activity as ActivityTaltazoOrder).getOrderModel()?.orderId != null)
            dataResponse.orderId = (activity as ActivityTaltazoOrder).getOrderModel()?.orderId?.toLong()
        if (sessionManagement!=null && sessionManagement!!.latitude!=null && sessionManagement!!.latitude?.isNotEmpty()==true)
            dataResponse.latitude = sessionManagement!!.latitude!!.toDouble()
        if (sessionManagement!=null  && sessionManagement!!.longitude!=null &&sessionManagement!!.longitude?.isNotEmpty()==true)
            dataResponse.longitude = sessionManagement!!.longitude!!.toDouble()
        dataResponse.time = System.currentTimeMillis().toLong()
        dataResponse.category = "B2B_TALTAZO"

        if(dataResponse.orderId!=null && dataResponse.latitude!=null && dataResponse.longitude!=null&& dataResponse.category!=null)
            postResponse(dataResponse)
    }

    /**
     * Each spinner setup loads a string-array resource into an adapter with its own item and
     * dropdown layouts. With no context the adapter is null, and the spinner is given a null
     * adapter.
     */
    private fun setupAxleSpinner() {
        axleTypeAdapter = context?.let {
            ArrayAdapter.createFromResource(it, R.array.axl_type, R.layout.spinner_text).apply {
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }
        }
        binding.typeSpinner.adapter = axleTypeAdapter
    }

    private fun setupBodySpinner() {
        bodyTypeAdapter = context?.let {
            ArrayAdapter.createFromResource(it, R.array.select_truck_body, R.layout.spinner_text).apply {
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }
        }
        binding.countrySpinner.adapter = bodyTypeAdapter
    }

    /**
     * Draws the green tick drawable over the first character of the text, at its intrinsic size
     * and aligned to the bottom. The text must be at least one character long or setSpan throws;
     * the caller starts its message with spaces so no letter is covered.
     */
    private fun createTickSpan(text: String): SpannableString {
        return SpannableString(text).apply {
            val icon: Drawable = resources.getDrawable(R.drawable.ic_green_tick)
            icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
            setSpan(ImageSpan(icon, ImageSpan.ALIGN_BOTTOM), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

    }

    /**
     * Called from both initData and onResume, so each time the fragment returns to the foreground
     * the host shows this form's title again and keeps the call button hidden.
     */
    private fun setupActivityHeader() {
        (activity as ActivityTaltazoOrder).setHeader("Taltazo", false)
        (activity as ActivityTaltazoOrder).hideCallButton()
    }

    private fun setupTyreSpinner() {
        tyreCountAdapter = context?.let {
            ArrayAdapter.createFromResource(it, R.array.select_truck_tyres, R.layout.spinner_text).apply {
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }
        }
        binding.stateSpinner.adapter = tyreCountAdapter
    }

    /**
     * On success with data, stores the suggested color as tagId, passes it to the view model and
     * records whether insurance proof is required. It then shows the view model's color text in
     * the view model's color. Any other status shows the resource message, while a success without
     * data does nothing.
     */
    private fun handleSuggestTagResult(resource: Resource<SuggestTagDTO>) {
        if (resource.status === Resource.Status.SUCCESS) {
            resource.data?.let { response ->
                response.data?.let { tagData ->
                    tagId= tagData.color
                    viewModel.applyTaltazoColor(tagData.color.toString())
                    insuranceRequired = tagData.axlProofRequired
                    binding.subtitleText.setTextColor(viewModel.tagColor)
                    binding.subtitleText.text = viewModel.getTaltazoColorText().value
                }
            }
        }else
            ToastUtil.showLong(context, resource.message)
    }

    /**
     * On a successful verify that carries tag data, takes the tag number from phoneField as it
     * reads now and keeps the tag class when one is present. Missing tag data shows the response
     * message, and a missing body shows the resource message. Because tagNumber is a copy, later
     * edits to phoneField change the submitted serial number but not tagNumber.
     */
    private fun handleVerifyResult(resource: Resource<TaltazoVerifyResponse>) {
        if (resource.status === Resource.Status.SUCCESS) {
            resource.data?.let { verifyResponse ->
                verifyResponse.taltazoData?.let { taltazoData ->
                    tagNumber = binding.phoneField.text.toString()
                    taltazoData.tagClass?.let { tagClass ->
                        verifiedTag = tagClass
                    }
                } ?: ToastUtil.showLong(context, verifyResponse.message)
            } ?: ToastUtil.showLong(context, resource.message)
        }
        else
            ToastUtil.showLong(context, resource.message)
    }

    /**
     * Copies the stored URLs, spinner selections and text fields into the request. The mapping is:
     * notesField is the tonnage, phoneField the serial number, countrySpinner the body type,
     * stateSpinner the tyre count, nameField the height and addressField the passing tonnage.
     */
    private fun submitTaltazoForm() {
        val formData= TaltazoFormData()

        formData.frontRcImageUrl = rcFrontUrl
        formData.backRcImageUrl = rcBackUrl
        formData.vehicleFrontImageUrl = vehFrontUrl
        formData.vehicleSideImageUrl = vehBackUrl
        formData.axlType = binding.typeSpinner.selectedItem.toString()
        formData.tonnage = binding.notesField.text.toString()
        formData.taltazoSerialNumber = binding.phoneField.text.toString()
        formData.vehicleInsuranceImageUrl = insuranceUrl
        formData.orderId = (activity as ActivityTaltazoOrder).getOrderModel()?.orderId
        formData.operatorPhoneNumber = (activity as ActivityTaltazoOrder).getOrderModel()?.operatorNumber
        // This is the host's pending tag, the same source initData uses for the vehicleNumber
        // field.
        formData.vehicleNumber = (activity as ActivityTaltazoOrder).getPendingTag()
        formData.formId="taltazo"
        formData.color=tagId
        val vehicleDetail=VehicleDetailRequest()
        vehicleDetail.bodyType = binding.countrySpinner.selectedItem.toString()
        vehicleDetail.tyreCount = binding.stateSpinner.selectedItem.toString()
        vehicleDetail.sizeInFt = binding.sizeInFtField.text.toString()
        vehicleDetail.height = binding.nameField.text.toString()
        vehicleDetail.passingTonnage = binding.addressField.text.toString()
        formData.vehicleDetailRequest = vehicleDetail
        viewModel.submitRequest(formData)
    }

    /**
     * Launches the camera app to write a full-size photo into a new file through a FileProvider
     * URI. The result comes back under code 10110, and the image is read from cameraImagePath, not
     * from the result intent. If no app handles the capture intent a toast is shown; if the file
     * cannot be created, the IOException message is shown and nothing launches.
     */
    private fun openCamera() {
        activity?.let { activity ->
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (takePictureIntent.resolveActivity(activity.packageManager) != null) {
                var photoFile: File? = null
                try {
                    photoFile = this.createImageFile()
                } catch (ex: IOException) {
                    Toast.makeText(activity, ex.message, Toast.LENGTH_LONG).show()
                }
                if (photoFile != null) {
                    // The authority must match a FileProvider declared for this app, or
                    // getUriForFile throws.
                    val photoURI = FileProvider.getUriForFile(activity,
                        "com.tortetec.wecam.fileprovider1",
                        photoFile)
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    startActivityForResult(takePictureIntent, 10110)
                }
            } else Toast.makeText(activity, "Camera permission is not allowed", Toast.LENGTH_LONG)
                .show()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.taltazo_form_fragment
    }

    /**
     * Registers every LiveData observer with this fragment as owner. Five of them each store one
     * document URL when a non-empty value arrives: kycVerify sets the RC front, kycSubmit the RC
     * back, taltazoColor the vehicle front, entityType the vehicle side and preSignedUrl the
     * insurance URL. Empty values are ignored, so these observers never clear a slot.
     */
    override fun initViews() {

        viewModel.getSuggestTagLiveData().observe(this) { resource -> handleSuggestTagResult(resource) }
        viewModel.getTaltazoVerifyLiveData().observe(this) { resource -> handleVerifyResult(resource) }

        viewModel.getKycVerifyLiveData().observe(this, Observer { value: String? ->
            if (!TextUtils.isEmpty(value)) {
                setRcFrontUrl(value)
                ToastUtil.showLong(context, getString(R.string.successfully_uploaded))
            }
        })
        viewModel.getKycSubmitLiveData().observe(this,  Observer { value: String? ->
            if (!TextUtils.isEmpty(value)) {
                setRcBackUrl(value)
                ToastUtil.showLong(context, getString(R.string.successfully_uploaded))
            }
        })
        viewModel.getTaltazoColorLiveData().observe(this,  Observer { value: String? ->
            if (!TextUtils.isEmpty(value)) {
                setVehFrontUrl(value)
                ToastUtil.showLong(context, getString(R.string.successfully_uploaded))
            }
        })
        viewModel.getEntityTypeLiveData().observe(this, Observer { value: String? ->
            if (!TextUtils.isEmpty(value)) {
                setVehBackUrl(value)
                ToastUtil.showLong(context, getString(R.string.successfully_uploaded))
            }
        })
        viewModel.getPreSignedUrlLiveData().observe(this,  Observer { value: String? ->
            if (!TextUtils.isEmpty(value)) {
                setInsuranceUrl(value)
                ToastUtil.showLong(context, getString(R.string.successfully_uploaded))
            }
        })

        // Only SUCCESS with a body whose success flag is true finishes the flow; every other case
        // shows a message. The button is re-enabled at the end in all cases, which pairs with the
        // disable on submit.
        viewModel.getTaltazoSubmissionLiveData().observe(this,  Observer { resource: Resource<TaltazoSubmissionResponse> ->
            if (resource.status === Resource.Status.SUCCESS) {
                resource.data?.let { response ->
                    if (response.success  == true) {
                        // Analytics is wrapped so that a missing session or a failed cast is
                        // reported instead of stopping the success path.
                        try {
                            val analyticsEvent = AnalyticsEventBuilder("button_click", "submit_form", "taltazo_form")
                            analyticsEvent.setOrderId((activity as ActivityTaltazoOrder).getOrderModel()?.orderId.toString())
                                .setUserCode(sessionManagement!!.code)
                            analyticsEvent.logEvent(requireActivity(), "submit_taltazo_form")

                        } catch (e: Exception) {
                            e.printStackTrace()
                            AppUtils.reportException(e)
                        }
                        // The location post is started before the toast and finish. It runs on its
                        // own scheduler and is not awaited.
                        sendDataResponse()
                        ToastUtil.showLong(context,
                            createTickSpan("  Taltazo order for vehicle number $vehicleNumber Created Successfully!").toString())
                        (activity as ActivityTaltazoOrder).finish()
                    } else
                        ToastUtil.showLong(context, response.message)
                }
                ?: ToastUtil.showLong(context, resource.message)
            } else
                ToastUtil.showLong(context, resource.message)
            setSubmitButtonEnabled(true)
        })


        // A true value hides the keyboard for whichever view in this fragment has focus.
        viewModel.getBooleanResult().observe(this,  Observer { value: Boolean? ->
            if (value == true) {
                AppUtils.hideKeyboard(context, view?.findFocus())
            }
        })
        viewModel.getPreSignedUrl().observe(this,  Observer { response: PreSingedUrlResponse ->
            ToastUtil.showLong(context, response.message)
        })
    }

    /**
     * Order matters here. The prefs are created and this fragment is registered as the host's
     * permission callback before the click listeners that trigger permission requests are
     * attached, and the spinner adapters exist before those listeners are added.
     */
    override fun initData(view: View) {
        sessionManagement = PrefsManager(MyApplication.getInstance())
        setupActivityHeader()
        // The cast expects a BaseActivity host. Registering this fragment is what routes
        // permission results to onPermissionGranted.
        activityCallback = activity as BaseActivity<*, *>?
        activityCallback?.setCallback(this)
        AppUtils.hideKeyboard(context, view.findFocus())

        // Set vehicle number from arguments safely
        arguments?.getString("veh_num")?.let { vehNum ->
            binding.labelThirteen.text = vehNum
            // The argument only sets the label; the line below then replaces the field with the
            // host's pending tag, which may be null.
            vehicleNumber = vehNum
        }
        vehicleNumber= (activity as ActivityTaltazoOrder).getPendingTag()
        setupAxleSpinner()
        setupBodySpinner()
        setupTyreSpinner()
        setupClickListeners()
    }


    /**
     * Any code but 235, null included, opens the chooser, whose choice reaches
     * onImageSourceSelected. The target slot was already recorded by the flags set before the
     * request.
     */
    @SuppressLint("MissingPermission")
    override fun onPermissionGranted(integer: Int?) {
        if(integer == null || integer != 235){
            val imagePickerDialog: ImagePickerDialog = ImagePickerDialog()
            imagePickerDialog.setListener(this)
            imagePickerDialog.show(childFragmentManager, "Image options")
        } else
            openQrScanner()
    }

    override fun onPermissionDenied(requestCode: Int?) {}

    /**
     * Converts the picked URI to a file path and compresses it to a bitmap for the preview. It
     * then picks the slot from the flags in this order: insurance; then rc, with side choosing
     * vehicle front over RC front; then side alone for the vehicle side; otherwise the RC back.
     * The preview and remove button are shown even when compressImage returns null or
     * vehicleNumber is null, and in those cases no upload is made. An empty path does nothing.
     */
    override fun onImageSelected(selectedImageUri: Uri?) {
        try {
            val path = AppUtils.getRealPathFromUri(activity as Context, selectedImageUri)
            if (!TextUtils.isEmpty(path)) {
                currentBitmap = null
                try {
                    currentBitmap = Compressor(activity as Context).compressToBitmap(File(path))

                    if (isInsuranceSelected == true) {
                        Glide.with(this).load(currentBitmap).into(binding.ivInsurance)
                        binding.sectionOneGroup.visibility = View.GONE
                        binding.ibRemoveInsurance.visibility = View.VISIBLE

                        // The boolean passed with each upload is true for the RC front, vehicle
                        // front and insurance, and false for the RC back and vehicle side. Both RC
                        // images use the VEHICLE_RC type, so this flag is what tells them apart.
                        compressImage(path)?.let { imageFile -> vehicleNumber?.let { vehicleType -> viewModel.uploadVehicleDocument(vehicleType, "INSURANCE", true, imageFile) } }
                    } else if (isRcSelected == true) {
                        if (isSideSelected == true) {
                            Glide.with(this).load(currentBitmap).into(binding.ivVehFront)
                            binding.sectionSixGroup.visibility = View.GONE
                            binding.ibRemoveVehFront.visibility = View.VISIBLE

                            compressImage(path)?.let { imageFile -> vehicleNumber?.let { vehicleType -> viewModel.uploadVehicleDocument(vehicleType, "VEHICLE_FRONT_IMAGE", true, imageFile) } }
                        } else {
                            Glide.with(this).load(currentBitmap).into(binding.ivRcFront)
                            binding.sectionThreeGroup.visibility = View.GONE
                            binding.ibRemoveRcFront.visibility = View.VISIBLE

                            compressImage(path)?.let { imageFile -> vehicleNumber?.let { vehicleType -> viewModel.uploadVehicleDocument(vehicleType, "VEHICLE_RC", true, imageFile) } }
                        }
                    } else if (isSideSelected == true) {
                        Glide.with(this).load(currentBitmap).into(binding.ivVehBack)
                        binding.sectionFiveGroup.visibility = View.GONE
                        binding.ibRemoveVehBack.visibility = View.VISIBLE

                        compressImage(path)?.let { imageFile -> vehicleNumber?.let { vehicleType -> viewModel.uploadVehicleDocument(vehicleType, "VEHICLE_SIDE_IMAGE", false, imageFile) } }
                    } else {
                        Glide.with(this).load(currentBitmap).into(binding.ivRcBack)
                        binding.sectionTwoGroup.visibility = View.GONE
                        binding.ibRemoveRcBack.visibility = View.VISIBLE

                        compressImage(path)?.let { imageFile -> vehicleNumber?.let { vehicleType -> viewModel.uploadVehicleDocument(vehicleType, "VEHICLE_RC", false, imageFile) } }
                    }
                } catch (e: IOException) {
                    Toast.makeText(activity as Context, e.message, Toast.LENGTH_LONG).show()
                    e.printStackTrace()
                }
            }
        } catch (ex: Exception) {
            Toast.makeText(activity as Context, ex.message, Toast.LENGTH_LONG).show()
        }
    }

    override fun onError(e: Throwable?) {

    }

    /**
     * Handles code 235 when the platform reports the permission result to this fragment directly,
     * opening the scanner once the permission is granted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 235) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openQrScanner()
            }
        }
    }

    /**
     * The header is reapplied here because another screen may have changed it while this fragment
     * was in the background.
     */
    override fun onResume() {
        super.onResume()
        setupActivityHeader()
    }

    /**
     * These setters only store values; the callers update the views.
     */
    fun setRcSelected(rcSelected: Boolean?) {
        isRcSelected = rcSelected
    }

    fun setSideSelected(sideSelected: Boolean?) {
        isSideSelected = sideSelected
    }

    fun setInsuranceSelected(insuranceSelected: Boolean?) {
        isInsuranceSelected = insuranceSelected
    }

    fun setRcFrontUrl(rcFrontUrl: String?) {
        this.rcFrontUrl = rcFrontUrl
    }

    fun setRcBackUrl(rcBackUrl: String?) {
        this.rcBackUrl = rcBackUrl
    }

    fun setVehFrontUrl(vehFrontUrl: String?) {
        this.vehFrontUrl = vehFrontUrl
    }

    fun setVehBackUrl(vehBackUrl: String?) {
        this.vehBackUrl = vehBackUrl
    }

    fun setInsuranceUrl(insuranceUrl: String?) {
        this.insuranceUrl = insuranceUrl
    }

    /**
     * ImagePickerDialog calls this with the user's choice: the camera leads to code 10110 and the
     * gallery to code 10.
     */
    override fun onImageSourceSelected(cameraSelected: Boolean) {
        if (cameraSelected) openCamera() else openGallery()
    }


    /**
     * Hands the image to onImageSelected, then routes to onActivityResult with RESULT_CANCELED and
     * slot codes 1 to 5, none of which is acted on there.
     */
    override fun onImageConfirmed(imageUri: Uri?) {
        try {
            // The confirmed gallery image goes to its handler, onImageSelected (the dialog calls this method).
            if (imageUri != null) onImageSelected(imageUri)
            // The confirmed URI's text replaces cameraImagePath and is passed on only as the
            // "path" extra.
            cameraImagePath = imageUri.toString()
            val data = Intent().apply {
                putExtra("path", cameraImagePath)
            }
            when {
                isInsuranceSelected == true -> onActivityResult(5, Activity.RESULT_CANCELED, data)
                isRcSelected == true -> if (isSideSelected == true) onActivityResult(
                    3,
                    Activity.RESULT_CANCELED,
                    data
                )
                else onActivityResult(1, Activity.RESULT_CANCELED, data)
                isRcSelected == false -> if (isSideSelected == true) onActivityResult(
                    4,
                    Activity.RESULT_CANCELED,
                    data
                )
                else onActivityResult(2, Activity.RESULT_CANCELED, data)
            }
        } catch (cr: Exception) {
            AppUtils.reportException(cr)
        }
    }

    /**
     * Three request codes are handled: 235 fills the tag field from the scan, 10 shows the
     * confirmation dialog for a gallery pick, and 10110 processes a camera capture using
     * cameraImagePath.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 235 && data != null) {
            val extras = data.extras
            if (extras != null) {
                val value = extras.getString("RESULT", "")
                if (value.isNotEmpty()) {
                    // Strips everything but ASCII letters and digits; for example, a scan of
                    // "AB-12 34" becomes "AB1234". Results longer than 16 characters are reported
                    // but still used.
                    val replacedString = extras.getString("RESULT", "").replace("[^A-Za-z0-9]".toRegex(), "")

                    if (replacedString.length > 16) {
                        AppUtils.reportMessage("tag with len greater than 16 $replacedString")
                    }
                    binding.phoneField.setText(replacedString)
                    // Moves the cursor to the end of the inserted text, or to position zero when
                    // the text is null.
                    binding.phoneField.setSelection(binding.phoneField.text?.length?:0)
                }
            }
        }
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            try {
                val imageConfirmationDialog = ImageConfirmationDialog()
                // The dialog calls onImageConfirmed with the picked URI once the user accepts it.
                imageConfirmationDialog.setImageAndListener(data!!.data, this)
                imageConfirmationDialog.show(childFragmentManager, "Image options")

            } catch (e: Exception) {
                Toast.makeText(activity as Context, e.message, Toast.LENGTH_LONG).show()
            }
        }
        // The slot handling below mirrors onImageSelected but reads the captured file path instead
        // of resolving a URI.
        if (requestCode == 10110 && resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(cameraImagePath)) {
            imagePath = cameraImagePath!!
            if (!TextUtils.isEmpty(imagePath)) {
                currentBitmap = null
                try {
                    currentBitmap = Compressor(activity as Context).compressToBitmap(File(imagePath))

                    if (isInsuranceSelected == true) {
                        Glide.with(this).load(currentBitmap).into(binding.ivInsurance)
                        binding.sectionOneGroup.visibility = View.GONE
                        binding.ibRemoveInsurance.visibility = View.VISIBLE
                        compressImage(imagePath)?.let { imageFile -> vehicleNumber?.let { vehicleType -> viewModel.uploadVehicleDocument(vehicleType, "INSURANCE", true, imageFile) } }
                    } else if (isRcSelected == true) {
                        if (isSideSelected == true) {
                            Glide.with(this).load(currentBitmap).into(binding.ivVehFront)
                            binding.sectionSixGroup.visibility = View.GONE
                            binding.ibRemoveVehFront.visibility = View.VISIBLE

                            compressImage(imagePath)?.let { imageFile -> vehicleNumber?.let { vehicleType -> viewModel.uploadVehicleDocument(vehicleType, "VEHICLE_FRONT_IMAGE", true, imageFile) } }
                        } else {
                            Glide.with(this).load(currentBitmap).into(binding.ivRcFront)
                            binding.sectionThreeGroup.visibility = View.GONE
                            binding.ibRemoveRcFront.visibility = View.VISIBLE

                            compressImage(imagePath)?.let { imageFile -> vehicleNumber?.let { vehicleType -> viewModel.uploadVehicleDocument(vehicleType, "VEHICLE_RC", true, imageFile) } }
                        }
                    } else if (isSideSelected == true) {
                        Glide.with(this).load(currentBitmap).into(binding.ivVehBack)
                        binding.sectionFiveGroup.visibility = View.GONE
                        binding.ibRemoveVehBack.visibility = View.VISIBLE

                        compressImage(imagePath)?.let { imageFile -> vehicleNumber?.let { vehicleType -> viewModel.uploadVehicleDocument(vehicleType, "VEHICLE_SIDE_IMAGE", false, imageFile) } }
                    } else {
                        Glide.with(this).load(currentBitmap).into(binding.ivRcBack)
                        binding.sectionTwoGroup.visibility = View.GONE
                        binding.ibRemoveRcBack.visibility = View.VISIBLE

                        compressImage(imagePath)?.let { imageFile -> vehicleNumber?.let { vehicleType -> viewModel.uploadVehicleDocument(vehicleType, "VEHICLE_RC", false, imageFile) } }
                    }
                } catch (e: IOException) {
                    Toast.makeText(activity as Context, e.message, Toast.LENGTH_LONG).show()
                    e.printStackTrace()
                }
            } else {
                Toast.makeText(activity as Context, "Empty path", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Compresses the file with Compressor's defaults and returns the result, or returns null after
     * reporting any exception. Callers skip the upload on null.
     */
    private fun compressImage(path: String): File? {
        val imageFile = File(path)
        val length = imageFile.length() / 1024 / 1024
        try {
            return Compressor(context).compressToFile(imageFile)
        } catch (ex: Exception) {
            AppUtils.reportException(ex)
        }
        return null
    }

    /**
     * Picks an image through ACTION_PICK on external images; the result returns under request code
     * 10.
     */
    fun openGallery() {
        startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
            10)
    }

    /**
     * Builds the injection graph from the application component and a FragmentViewModels for this
     * fragment, then passes this fragment to it through onSecondAction.
     */
    override fun preInit() {
        DataInjectorImpl.newBuilder()
            .setNetworkModule(
                AppComponentProvider.getAppComponent(
                    MyApplication.getInstance()))
            .setComponent(FragmentViewModels(this))
            .build()
            .onSecondAction(this)
    }

    override fun getVariableId(): Int {
        return 1
    }

    companion object

    /**
     * Builds the fragment with a Bundle of arguments. setVehicleNumber stores the number under
     * "veh_num", the key initData reads, and a null number leaves the key out. build attaches this
     * Builder's own Bundle, so fragments built from one Builder share it. newBuilder is an
     * instance method that returns a fresh Builder.
     */
    class Builder {
        private var args: Bundle = Bundle();

        fun build(): TaltazoFormFragment {
            return TaltazoFormFragment().apply {
                arguments = args
            }
        }

        fun newBuilder(): Builder {
            return Builder();
        }

        fun setVehicleNumber(vehicleNumber: String?): Builder {
            vehicleNumber?.let { args.putString("veh_num", it) }
            return this
        }
    }
}
