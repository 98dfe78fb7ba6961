/*
 * Lets an operator attach Aadhaar front, Aadhaar back and PAN images, uploads each one as soon as
 * it is picked, and then submits the document numbers with the stored image URLs. A tap on a slot
 * sets pendingAadhaarSide and pendingPanSide, asks for camera permission, and then shows a picker.
 * A camera capture comes back through onActivityResult with request code 10110, and a gallery pick
 * goes through a confirmation dialog into onImageSelected. Both paths show a preview and call
 * uploadDocument, and the view model's LiveData observers write the returned URLs into aadhaarDocs
 * and panDocs. When the fragment starts it fetches earlier KYC records to lock or reopen slots,
 * and a successful submit moves on to VehInfoFragment.
 */
package garlator.kycupload

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import app.base.BaseActivity
import app.base.BaseBindingFragment
import app.databinding.DeviceEntryBindingBase
import app.taltazo.model.DocInfo
import app.taltazo.model.DocSubmitRequest
import app.taltazo.model.OpDocumentsImage
import app.inject.FragmentViewModels
import app.installer.AppUtils
import app.installer.ImageConfirmationDialog
import app.installer.ImagePickerDialog
import app.installer.PrefsManager
import app.listener.DataInjectorImpl
import app.resource2.AppComponentProvider
import app.resource2.Resource
import app.sticker.TaltazoViewModel
import com.bumptech.glide.Glide
import com.dorlevex.R
import com.dorlevex.common.base.MyApplication
import com.dorlevex.feature.garlaTor.bean.KYCDocDTO
import com.dorlevex.feature.garlaTor.ui.activity.ActivityTaltazoOrder
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Pattern
import permission.PermissionCallback
import permission.PermissionItem
import progress.FormFragmentListener
import id.zelory.compressor.Compressor
import safeclick.setSafeClickListener
import picker.ImageSourceListener
import ui.base.PermissionTexts
import ui.feedback.ToastUtil

/**
 * Fragment for uploading the operator's Aadhaar and PAN documents.
 * Use [KycDocsFragment.FragmentBuilder] to create an instance of this fragment.
 */
class KycDocsFragment : BaseBindingFragment<DeviceEntryBindingBase, TaltazoViewModel>(), PermissionCallback,
    ImageSourceListener, FormFragmentListener {

  private var prefs: PrefsManager? = null
  /**
   * Set in initData. Used to start permission requests and to send permission results back to this
   * fragment.
   */
  private var hostActivity: BaseActivity<*, *>? = null
  private var uriPath: String? = null
  /**
   * docFUrl and docBUrl hold the Aadhaar front and back URLs. They are filled by the server load
   * and by the upload observers, cleared to "" by the remove buttons, and read by
   * validateDocuments and submitKycDocs.
   */
  var aadhaarDocs: DocInfo = DocInfo()
  var panDocs: DocInfo = DocInfo()
  /**
   * Set only when the server reports a status other than VERIFIED or PENDING. validateDocuments
   * compares the current URLs with these values.
   */
  private var rejectedFrontUrl: String? = null
  private var rejectedBackUrl: String? = null
  private var rejectedPanUrl: String? = null

  /**
   * True for the Aadhaar front and false for the back; null when the PAN slot was tapped. The
   * image handlers check pendingPanSide first, then this flag for true, and send everything else
   * to the Aadhaar back. For example, tapping the back sets (false, false), which falls to the
   * else branch.
   */
  var pendingAadhaarSide: Boolean? = null
  var pendingPanSide: Boolean? = null

  private var selectedBitmap: Bitmap? = null
  /**
   * Reset to null at the start of createImageFile and set to the new file only once the file
   * exists. The camera result handler reads the capture from this path.
   */
  private var cameraFilePath: String? = null
  private var lastCameraPath: String = ""
  private var operatorCode: String? = null
  /**
   * Both are read from the host's order model. Only operatorCodeUpload is used for fetching and
   * uploading, and when it is null the upload calls are skipped.
   */
  private var operatorCodeUpload: String? = null


  @SuppressLint("NewApi")
  private fun requestCameraPermission(requestCode: Int) {
    val checkCallPhonePermission = hasCameraPermission()
    val checkStoragePermission = hasStoragePermission()
    try {
      // Only CAMERA is requested. The request code (1, 2 or 3) goes to onPermissionGranted, which
      // does not use it, so the pending flags alone decide which slot the image goes to.
      hostActivity?.startPermissionRequest(
          wePermissionList = ArrayList(
              listOf(
                  PermissionItem(
                      Manifest.permission.CAMERA,
                      "capture images"
                  )
              )
          ),
          dialogText = PermissionTexts(),
          requestCode = requestCode
      )
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /* -----------------------------------------------------
     OPERATOR CODE
  ----------------------------------------------------- */

  private fun loadOperatorCode() {
    operatorCode = (activity as ActivityTaltazoOrder).getOrderModel()?.operatorCode
    operatorCodeUpload = (activity as ActivityTaltazoOrder).getOrderModel()?.operatorCode
    // FragmentBuilder.build always sets arguments, so on that path only a missing operator code
    // skips the fetch. The result arrives at onDocDetailsLoaded through the observer registered in
    // initViews.
    if (arguments != null && operatorCodeUpload != null) {
      viewModel.fetchKycDocument("OPERATOR", operatorCodeUpload!!)
    }
  }

  @Throws(IOException::class)
  private fun createImageFile(): File {
    cameraFilePath = null
    // File.createTempFile adds a random number between the "_<timestamp>_" prefix and ".jpg", so
    // two captures in the same second still get different names. If no activity is attached,
    // storageDir is null and the JVM's default temporary directory is used.
    val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
    val timeStamp2 = "_${timeStamp}_"
    val storageDir = activity?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    val image = File.createTempFile(
        timeStamp2, /* prefix */
        ".jpg", /* suffix */
        storageDir /* directory */
    )
    cameraFilePath = image.absolutePath
    return image
  }

  private fun validateDocuments(): Boolean {

    // The checks run in a fixed order and only the first one that fails shows a message.
    // Front-image problems are reported before back-image, number and PAN problems.
    val msgRes = when {
      TextUtils.isEmpty(aadhaarDocs.docFUrl) ->
        R.string.upload_aadhaar_front

      // A rejected slot still fails while its URL equals the URL the server rejected. A fresh
      // upload replaces the URL, which clears this check.
      !TextUtils.isEmpty(rejectedFrontUrl) &&
          aadhaarDocs.docFUrl.equals(rejectedFrontUrl) ->
        R.string.upload_rejected_aadhar

      TextUtils.isEmpty(aadhaarDocs.docBUrl) ->
        R.string.upload_aadhar_back

      !TextUtils.isEmpty(rejectedBackUrl) &&
          aadhaarDocs.docBUrl.equals(rejectedBackUrl) ->
        R.string.upload_rejected_aadhar_back

      // Elvis binds tighter than "<", so this reads as (length or 0) < 12. It counts characters
      // only: "1234 5678" (9 characters) fails, and any 12 characters pass.
      binding.imeiInput.text?.length ?: 0 < 12 ->
        R.string.valid_aadhaar_number

      TextUtils.isEmpty(panDocs.docFUrl) ->
        R.string.upload_pan

      // Unlike the Aadhaar checks, this one fires only when the stored status is exactly
      // "REJECTED". The PAN upload observer sets the status to PENDING, so a fresh upload clears
      // it.
      !TextUtils.isEmpty(panDocs.docStatus) &&
          panDocs.docStatus.equals("REJECTED") &&
          panDocs.docFUrl.equals(rejectedPanUrl) ->
        R.string.upload_rejected_pan

      // The text is upper-cased before the regex runs, so "abcde1234f" passes.
      !isValidPan(binding.secondaryInput.text?.toString()?.uppercase()) ->
        R.string.valid_pan_number

      else -> return true
    }

    ToastUtil.instance.showLong(context, getString(msgRes))
    return false
  }

  /* -----------------------------------------------------
   ACTIONS
----------------------------------------------------- */

  private fun setupClickListeners() {

    binding.ivAadharFront.setSafeClickListener {
      // Each slot sets its own flag pair and request code: front (true, false, 1), back (false,
      // false, 2) and PAN (null, true, 3).
      pendingAadhaarSide = true
      pendingPanSide = false
      requestCameraPermission(1)
    }

    binding.ivAadharBack.setSafeClickListener {
      pendingAadhaarSide = false
      pendingPanSide = false
      requestCameraPermission(2)
    }

    binding.ivPan.setSafeClickListener {
      pendingAadhaarSide = null
      pendingPanSide = true
      requestCameraPermission(3)
    }

    binding.ibRemoveAadharFront.setSafeClickListener {
      // Clearing the URL to "" makes validateDocuments report the slot as missing. The stored
      // docStatus and the rejected URLs are left unchanged.
      aadhaarDocs.docFUrl = ""
      binding.addGroupFront.visibility = View.VISIBLE
      binding.ibRemoveAadharFront.visibility = View.GONE
      Glide.with(this).clear(binding.ivAadharFront)
      binding.ivAadharFront.invalidate()
    }

    binding.ibRemoveAadharBack.setSafeClickListener {
      aadhaarDocs.docBUrl = ""
      binding.addGroup.visibility = View.VISIBLE
      binding.ibRemoveAadharBack.visibility = View.GONE
      Glide.with(this).clear(binding.ivAadharBack)
      binding.ivAadharBack.invalidate()
    }

    /* ---------------- PAN ---------------- */

    binding.ibRemovePan.setSafeClickListener {
      panDocs.docFUrl = ""
      binding.removeGroup.visibility = View.VISIBLE
      binding.ibRemovePan.visibility = View.GONE
      Glide.with(this).clear(binding.ivPan)
      binding.ivPan.invalidate()
    }

    /* ---------------- SUBMIT ---------------- */

    binding.btnSubmitOpDocs.setSafeClickListener {
      // Nothing is sent unless every check in validateDocuments passes.
      if (validateDocuments()) {
        submitKycDocs()
      }
    }
  }

  private fun onDocDetailsLoaded(c: Resource<KYCDocDTO>) {
    // A status of VERIFIED or PENDING shows the server image and locks the slot: it is disabled
    // and its add and remove controls are hidden. Any other non-empty status marks the slot as
    // rejected: it stays enabled, gets the rejected background and remembers its URLs, but no
    // image is loaded. For example, an AADHAAR_CARD record with status REJECTED and front URL X
    // sets docFUrl = X and rejectedFrontUrl = X, so submit is blocked until an upload replaces X.
    if (c.status == Resource.Status.SUCCESS) {
      val response = c.data
      if (response != null) {

        var handled = false

        // Document types other than AADHAAR_CARD and PAN_CARD are ignored.
        response.data?.documentInfoList?.let { documents ->
          documents.forEach { doc ->
            when (doc.kycDocumentType) {

              "AADHAAR_CARD" -> {
                val isVerified = doc.kycVerificationStatus.equals("VERIFIED")
                val isPending = doc.kycVerificationStatus.equals("PENDING")

                if (!TextUtils.isEmpty(doc.frontImageUrl)) {
                  aadhaarDocs.docFUrl = doc.frontImageUrl
                  if (isVerified || isPending) {
                    Glide.with(this).load(doc.frontImageUrl).into(binding.ivAadharFront)
                  }
                }

                if (!TextUtils.isEmpty(doc.backImageUrl)) {
                  aadhaarDocs.docBUrl = doc.backImageUrl
                  if (isVerified || isPending) {
                    Glide.with(this).load(doc.backImageUrl).into(binding.ivAadharBack)
                  }
                }

                if (!TextUtils.isEmpty(doc.kycVerificationStatus)) {
                  aadhaarDocs.docStatus = doc.kycVerificationStatus
                  if (!isVerified && !isPending) {
                    rejectedFrontUrl = doc.frontImageUrl
                    rejectedBackUrl = doc.backImageUrl
                    binding.ivAadharFront.isEnabled = true
                    binding.ivAadharBack.isEnabled = true
                    binding.ivAadharFront.background =
                        context?.let { ContextCompat.getDrawable(it, R.drawable.bg_rejected_doc) }
                    binding.ivAadharBack.background =
                        context?.let { ContextCompat.getDrawable(it, R.drawable.bg_rejected_doc) }
                  } else {
                    binding.ivAadharFront.isEnabled = false
                    binding.ivAadharBack.isEnabled = false
                    binding.addGroupFront.visibility = View.GONE
                    binding.ibRemoveAadharFront.visibility = View.GONE
                    binding.addGroup.visibility = View.GONE
                    binding.ibRemoveAadharBack.visibility = View.GONE
                  }
                }

                if (!TextUtils.isEmpty(doc.documentNumber)) {
                  binding.imeiInput.setText(doc.documentNumber)
                  // The number field stays editable only for a rejected or unstated status.
                  binding.imeiInput.isEnabled = !(isVerified || isPending)
                }

                if (!TextUtils.isEmpty(doc.rejectionMessage)) {
                  aadhaarDocs.rejectionMessage = doc.rejectionMessage
                }
              }

              "PAN_CARD" -> {
                val isVerified = doc.kycVerificationStatus.equals("VERIFIED")
                val isPending = doc.kycVerificationStatus.equals("PENDING")

                if (!TextUtils.isEmpty(doc.frontImageUrl)) {
                  panDocs.docFUrl = doc.frontImageUrl
                  if (isVerified || isPending) {
                    Glide.with(this).load(doc.frontImageUrl).into(binding.ivPan)
                  }
                }

                if (!TextUtils.isEmpty(doc.kycVerificationStatus)) {
                  panDocs.docStatus = doc.kycVerificationStatus
                  if (!isVerified && !isPending) {
                    rejectedPanUrl = doc.frontImageUrl
                    binding.ivPan.isEnabled = true
                    binding.ivPan.background =
                        context?.let { ContextCompat.getDrawable(it, R.drawable.bg_rejected_doc) }
                  } else {
                    binding.ivPan.isEnabled = false
                    binding.removeGroup.visibility = View.GONE
                    binding.ibRemovePan.visibility = View.GONE
                  }
                }

                if (!TextUtils.isEmpty(doc.documentNumber)) {
                  binding.secondaryInput.setText(doc.documentNumber)
                  binding.secondaryInput.isEnabled = !(isVerified || isPending)
                }

                if (!TextUtils.isEmpty(doc.rejectionMessage)) {
                  panDocs.rejectionMessage = doc.rejectionMessage
                }
              }
            }
          }

          // Set whenever the list is present, even if it is empty. The server message is shown
          // only when the list itself is null.
          handled = true
        }

        if (!handled) {
          ToastUtil.instance.showLong(context, response.message)
        }

      } else {
        ToastUtil.instance.showLong(context, c.message)
      }
    } else {
      ToastUtil.instance.showLong(context, c.message)
    }
  }

  private fun submitKycDocs() {
    // Holds at most one entry per document type. The operator code is read again from the host,
    // and when it is null both entries are left out and the request is sent with an empty list.
    val documents = ArrayList<OpDocumentsImage>()

    // An empty string still passes this null check. validateDocuments is what keeps empty URLs out
    // of a submit.
    val aadhaarFrontUrl = aadhaarDocs.docFUrl
    if (aadhaarFrontUrl != null) {
      val operatorCode = (activity as ActivityTaltazoOrder).getOrderModel()?.operatorCode
      if (operatorCode != null) {
        documents.add(
            OpDocumentsImage(
                backImageUrl = aadhaarDocs.docBUrl,
                frontImageUrl = aadhaarFrontUrl,
                vehicleNumber = "",
                documentTypeEnum = "AADHAAR_CARD",
                userCode = operatorCode,
                documentNumber = binding.imeiInput.text.toString(),
                entityTypeEnum = "OPERATOR"
            )
        )
      }
    }

    val panUrl = panDocs.docFUrl
    if (panUrl != null) {
      val operatorCode = (activity as ActivityTaltazoOrder).getOrderModel()?.operatorCode
      if (operatorCode != null) {
        documents.add(
            OpDocumentsImage(
                backImageUrl = null,
                frontImageUrl = panUrl,
                vehicleNumber = "",
                documentTypeEnum = "PAN_CARD",
                userCode = operatorCode,
                documentNumber = binding.secondaryInput.text.toString().uppercase(),
                entityTypeEnum = "OPERATOR"
            )
        )
      }
    }

    val request = DocSubmitRequest(opImages = documents)

    // The outcome is handled by the getSaveDocumentLiveData observer in initViews.
    viewModel.submitTaltazoRequest(request)
  }

  /* -----------------------------------------------------
     CAMERA
  ----------------------------------------------------- */

  private fun openCamera() {
    activity?.let { ctx ->
      val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
      cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 0)
      cameraIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", 0)
      cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 0)
      cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1)
      cameraIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", false)

      if (cameraIntent.resolveActivity(ctx.packageManager) != null) {
        var file: File? = null
        try {
          // If the file cannot be created, a toast shows the error and the camera is not launched.
          file = createImageFile()
        } catch (ex: IOException) {
          Toast.makeText(ctx, ex.message, Toast.LENGTH_LONG).show()
        }

        if (file != null) {
          // The authority must match a FileProvider declared for the app; otherwise getUriForFile
          // throws IllegalArgumentException. With EXTRA_OUTPUT set, the camera app writes the
          // full-size photo to this file, not into the result intent.
          val outputUri = FileProvider.getUriForFile(
              ctx,
              "com.tortetec.wecam.fileprovider1",
              file
          )
          cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
          // Matched by the 10110 branch of onActivityResult.
          startActivityForResult(cameraIntent, 10110)
        }
      } else {
        Toast.makeText(ctx, "Camera permission is not allowed", Toast.LENGTH_LONG).show()
      }
    }
  }

  private fun compressImage(path: String): File? {
    val file = File(path)
    val beforeLength = file.length()
    val mega = beforeLength / 1024 / 1024
    return try {
      // Uses Compressor's default settings. Any failure is reported and null is returned, and
      // callers then skip the upload.
      val compressedImage = Compressor(context).compressToFile(file)
      compressedImage
    } catch (e: Exception) {
      AppUtils.reportException(e)
      null
    }
  }

  private fun isValidPan(pan: String?): Boolean {
    // Matches the whole string: five uppercase letters, four digits, then one uppercase letter.
    // "ABCDE1234F" passes; "ABCDE1234" and "ABCDE12345" fail.
    val panRegex = "[A-Z]{5}[0-9]{4}[A-Z]{1}"
    val pattern = Pattern.compile(panRegex)
    if (pan != null && pan.length == 0) return false
    val matcher = pattern.matcher(pan)

    return matcher.matches()
  }

  /**
   * requireContext throws IllegalStateException if the fragment is not attached.
   */
  fun hasCameraPermission(): Boolean = ContextCompat.checkSelfPermission(
      requireContext(),
      Manifest.permission.CAMERA
  ) == PackageManager.PERMISSION_GRANTED

  fun hasStoragePermission(): Boolean = ContextCompat.checkSelfPermission(
      requireContext(),
      Manifest.permission.MANAGE_EXTERNAL_STORAGE
  ) == PackageManager.PERMISSION_GRANTED

  fun openGallery() {
    val intent = Intent(
        Intent.ACTION_PICK,
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    )
    // Matched by the request code 10 branch of onActivityResult, which shows the confirmation
    // dialog.
    startActivityForResult(intent, 10)
  }

  override fun getLayoutId(): Int =
    R.layout.fragment_op_docs

  override fun getVariableId(): Int =
    1

  /**
   * Each upload's result has its own LiveData: kycStatus holds the Aadhaar front URL, kycEntity
   * the back URL, and kycReject the PAN URL. Each stores its slot's new URL and sets the status to
   * PENDING, so an earlier rejection of that slot no longer blocks submit.
   */
  override fun initViews() {
    // The fetch started in loadOperatorCode delivers its result here.
    viewModel.getKycDocLiveData().observe(this) { onDocDetailsLoaded(it) }
    viewModel.getKycStatusLiveData().observe(
        this,
        Observer { path ->
          if (!TextUtils.isEmpty(path)) {
            aadhaarDocs.docFUrl = path
            aadhaarDocs.docStatus = "PENDING"
            ToastUtil.instance.showLong(context, getString(R.string.successfully_uploaded))
          }
        }
    )

    viewModel.getKycEntityLiveData().observe(
        this,
        Observer { path ->
          if (!TextUtils.isEmpty(path)) {
            aadhaarDocs.docBUrl = path
            aadhaarDocs.docStatus = "PENDING"
            ToastUtil.instance.showLong(context, getString(R.string.successfully_uploaded))
          }
        }
    )

    viewModel.getKycRejectLiveData().observe(
        this,
        Observer { path ->
          if (!TextUtils.isEmpty(path)) {
            panDocs.docFUrl = path
            panDocs.docStatus = "PENDING"
            ToastUtil.instance.showLong(context, getString(R.string.successfully_uploaded))
          }
        }
    )

    // Handles the final submit. Only a SUCCESS resource whose body reports isSuccess moves on;
    // every other outcome shows the server or resource message.
    viewModel.getSaveDocumentLiveData().observe(
        this,
        Observer { c ->
          if (c.status == Resource.Status.SUCCESS) {
            val response = c.data

            if (response != null) {

              if (response.isSuccess) {
                val bundle = arguments
                var vehicleNumbers: ArrayList<String>? = null
                var operatorNumber = ""
                var orderId = ""

                // These are the keys FragmentBuilder writes. With a missing OP_NUM or orderId, the
                // string template produces the text "null".
                bundle?.let {
                  vehicleNumbers = it.getStringArrayList("VEH_NUMBERS")
                  operatorNumber = "${it.getString("OP_NUM")}"
                  orderId = "${it.getString("orderId")}"
                }

                val fragment = VehInfoFragment.Builder()
                    .setOperatorNumber(operatorNumber)
                    ?.setVehicleNumbers(vehicleNumbers)
                    ?.setOrderId(orderId)
                    ?.let {
                      it.build()
                    }
                // A null result from any builder setter ends the safe-call chain, and the user
                // sees a toast instead of the next screen.
                if (fragment != null) {
                  (activity as ActivityTaltazoOrder).showFragment(fragment, "")
                } else {
                  ToastUtil.instance.showLong(context, c.message)
                }

              } else {
                ToastUtil.instance.showLong(context, response.message)
              }
            } else {
              ToastUtil.instance.showLong(context, c.message)
            }
          } else {
            ToastUtil.instance.showLong(context, c.message)
          }
        }
    )

    // This observer only shows the message carried by the emitted value.
    viewModel.getPreSignedUrl().observe(
        this,
        Observer {
          ToastUtil.instance.showLong(context, it.message)
        }
    )
  }

  /**
   * The host must be an ActivityTaltazoOrder. The casts here and in the other methods throw
   * ClassCastException for any other host.
   */
  override fun initData(view: View) {
    prefs = PrefsManager(MyApplication.getInstance())
    hostActivity = activity as BaseActivity<*, *>?
    hostActivity?.setCallback(this)
    (activity as ActivityTaltazoOrder).setHeader("Upload Documents", false)
    loadOperatorCode()
    setupClickListeners()
  }

  override fun preInit() {
    // Builds an injector from the application component and FragmentViewModels for this fragment,
    // then hands it this fragment through onFirstAction.
    DataInjectorImpl.newBuilder().setNetworkModule(
        AppComponentProvider.getAppComponent(MyApplication.getInstance())
    )
        .setComponent(FragmentViewModels(this))
        .build()
        .onFirstAction(this)
  }

  @SuppressLint("MissingPermission", "NewApi")
  override fun onPermissionGranted(requestCode: Int?) {
    // The picker calls back into onImageSourceSelected, which opens either the camera or the
    // gallery.
    val imagePickerDialog = ImagePickerDialog()
    imagePickerDialog.setListener(this)
    imagePickerDialog.show(childFragmentManager, "Image options")
  }

  /**
   * On denial nothing happens, and the pending flags stay set until the next slot tap.
   */
  override fun onPermissionDenied(requestCode: Int?) {}

  override fun onImageSelected(uri: Uri?) {
    try {
      // An empty resolved path is ignored without any message.
      val path = AppUtils.getRealPathFromUri(activity as Context, uri)
      if (!TextUtils.isEmpty(path)) {
        selectedBitmap = null
        try {
          // Two compressions run: a bitmap for the preview, then a separate file from
          // compressImage for the upload. The preview is shown first, so if the file or operator
          // code is null, the early return skips the upload but leaves the preview visible.
          selectedBitmap = Compressor(activity as Context).compressToBitmap(File(path))
          when {
            pendingPanSide == true -> {
              Glide.with(this).load(selectedBitmap).into(binding.ivPan)
              binding.removeGroup.visibility = View.GONE
              binding.ibRemovePan.visibility = View.VISIBLE
              binding.ivPan.background =
                  context?.let { ContextCompat.getDrawable(it, R.drawable.bg_thumb) }
              val panFile = compressImage(path) ?: return
              val panOpCode = operatorCodeUpload ?: return
              // The boolean argument is true for a front image and false for a back image. Its
              // result arrives at the matching observer in initViews.
              viewModel.uploadDocument(panOpCode, "PAN_CARD", true, panFile)
            }

            pendingAadhaarSide == true -> {
              Glide.with(this).load(selectedBitmap).into(binding.ivAadharFront)
              binding.addGroupFront.visibility = View.GONE
              binding.ibRemoveAadharFront.visibility = View.VISIBLE
              binding.ivAadharFront.background =
                  context?.let { ContextCompat.getDrawable(it, R.drawable.bg_thumb) }
              val aadhaarFrontFile = compressImage(path) ?: return
              val aadhaarFrontOpCode = operatorCodeUpload ?: return
              viewModel.uploadDocument(aadhaarFrontOpCode, "AADHAAR_CARD", true, aadhaarFrontFile)
            }

            else -> {
              Glide.with(this).load(selectedBitmap).into(binding.ivAadharBack)
              binding.addGroup.visibility = View.GONE
              binding.ibRemoveAadharBack.visibility = View.VISIBLE
              binding.ivAadharBack.background =
                  context?.let { ContextCompat.getDrawable(it, R.drawable.bg_thumb) }
              val aadhaarBackFile = compressImage(path) ?: return
              val aadhaarBackOpCode = operatorCodeUpload ?: return
              viewModel.uploadDocument(aadhaarBackOpCode, "AADHAAR_CARD", false, aadhaarBackFile)
            }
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

  override fun onImageSourceSelected(isCamera: Boolean) {
    if (isCamera) {
      openCamera()
    } else {
      openGallery()
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Gallery result: the picked URI goes to the confirmation dialog, which later leads to
    // onImageConfirmed. A null intent makes data!! throw, and the catch below shows that error as
    // a toast.
    if (resultCode == Activity.RESULT_OK && requestCode == 10) {
      try {
        val newFragment: DialogFragment = ImageConfirmationDialog()
        val uri = data!!.data
        (newFragment as ImageConfirmationDialog).setImageAndListener(uri, this)
        newFragment.show(childFragmentManager, "Image options")
      } catch (ex: java.lang.Exception) {
        Toast.makeText(activity as Context, ex.message, Toast.LENGTH_LONG).show()
      }
    }

    // Camera result: the image is read from the path recorded by createImageFile, because the
    // intent carries no image when EXTRA_OUTPUT was used.
    if (resultCode == Activity.RESULT_OK && requestCode == 10110) {
      if (!TextUtils.isEmpty(cameraFilePath)) {
        lastCameraPath = cameraFilePath!!
        if (!TextUtils.isEmpty(lastCameraPath)) {
          selectedBitmap = null
          try {
            selectedBitmap = Compressor(activity as Context).compressToBitmap(
                File(lastCameraPath)
            )
            // Uses the same slot routing and upload arguments as onImageSelected. Here a null
            // compressed file or operator code skips the upload through ?.let instead of an early
            // return.
            when {
              pendingPanSide == true -> {
                Glide.with(this).load(selectedBitmap).into(binding.ivPan)
                binding.removeGroup.visibility = View.GONE
                binding.ibRemovePan.visibility = View.VISIBLE
                binding.ivPan.background =
                    context?.let { ContextCompat.getDrawable(it, R.drawable.bg_thumb) }
                compressImage(lastCameraPath)?.let { panFile ->
                  operatorCodeUpload?.let {
                    viewModel.uploadDocument(
                        it,
                        "PAN_CARD",
                        true,
                        panFile
                    )
                  }
                }
              }

              pendingAadhaarSide == true -> {
                Glide.with(this).load(selectedBitmap).into(binding.ivAadharFront)
                binding.addGroupFront.visibility = View.GONE
                binding.ibRemoveAadharFront.visibility = View.VISIBLE
                binding.ivAadharFront.background =
                    context?.let { ContextCompat.getDrawable(it, R.drawable.bg_thumb) }
                compressImage(lastCameraPath)?.let { aadhaarFrontFile ->
                  operatorCodeUpload?.let {
                    viewModel.uploadDocument(
                        it,
                        "AADHAAR_CARD",
                        true,
                        aadhaarFrontFile
                    )
                  }
                }
              }

              else -> {
                Glide.with(this).load(selectedBitmap).into(binding.ivAadharBack)
                binding.addGroup.visibility = View.GONE
                binding.ibRemoveAadharBack.visibility = View.VISIBLE
                binding.ivAadharBack.background =
                    context?.let { ContextCompat.getDrawable(it, R.drawable.bg_thumb) }
                compressImage(lastCameraPath)?.let { aadhaarBackFile ->
                  operatorCodeUpload?.let {
                    viewModel.uploadDocument(
                        it,
                        "AADHAAR_CARD",
                        false,
                        aadhaarBackFile
                    )
                  }
                }
              }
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
  }

  override fun onError(e: Throwable?) {}

  override fun onResume() {
    super.onResume()
    (activity as ActivityTaltazoOrder).setHeader("Upload Documents", false)
  }

  override fun onImageConfirmed(uri: Uri?) {
    try {
      // The confirmed gallery image goes to its handler, onImageSelected (the dialog calls this method).
      if (uri != null) onImageSelected(uri)
      // When uri is null, this stores the text "null".
      uriPath = uri.toString()
      val data = Intent().apply {
        putExtra("path", uriPath)
      }

      // Re-dispatches the path with the request code of the pending document slot
      when {
        pendingAadhaarSide != null && pendingAadhaarSide == true -> {
          onActivityResult(1, Activity.RESULT_CANCELED, data)
        }

        pendingAadhaarSide != null && pendingAadhaarSide == false -> {
          onActivityResult(2, Activity.RESULT_CANCELED, data)
        }

        pendingPanSide == true -> {
          onActivityResult(3, Activity.RESULT_CANCELED, data)
        }
      }
    } catch (e: Exception) {
      // Exceptions are reported and not shown to the user.
      AppUtils.reportException(e)
    }
  }

  /**
   * Each with-method skips a null value, so that key is left out of the arguments rather than
   * stored as null.
   */
  class FragmentBuilder {
    private val args = Bundle()

    //Fields while creating Fragment
    fun withOperatorNumber(operatorNumber: String?): FragmentBuilder {
      operatorNumber?.let { args.putString("OP_NUM", operatorNumber) }
      return this
    }

    /**
     * Returns a new builder with its own empty arguments, separate from the one it is called on.
     */
    fun newBuilder(): FragmentBuilder {
      return FragmentBuilder()
    }

    fun withOrderId(orderId: String?): FragmentBuilder {
      orderId?.let { args.putString("orderId", orderId) }
      return this
    }

    fun withVehicleNumbers(vehicleNumbers: ArrayList<String>?): FragmentBuilder {
      vehicleNumbers?.let { args.putStringArrayList("VEH_NUMBERS", vehicleNumbers) }
      return this
    }

    /**
     * The arguments set here are what loadOperatorCode checks and what the save observer reads for
     * VEH_NUMBERS, OP_NUM and orderId.
     */
    fun build(): KycDocsFragment {
      return KycDocsFragment().apply {
        arguments = args
      }
    }
  }

  companion object
}
