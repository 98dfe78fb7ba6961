/*
 * Lets the user fill a front and a back photo slot from the camera or the gallery, compresses the
 * chosen image and hands it to MideMexViewModel for upload, closing once a submit response reports
 * success. A tap on a photo view records the slot in frontPhotoSelected, checks camera permission
 * and opens ImagePickerDialog, whose callback starts either the camera or a gallery pick. Gallery
 * picks pass through ImageConfirmationDialog, and onImageConfirmed replays them as a successful
 * camera result, so both sources end in onActivityResult. There the file at currentPhotoPath is
 * compressed and decoded off the main thread, then stored and uploaded for the recorded slot. The
 * view model's LiveData observers redraw the two image views, so frontPhotoSelected and
 * currentPhotoPath must be set before a result arrives.
 */
package com.dorlevex.common.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.view.MenuItem
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.dorlevex.R

import app.base.DebouncedClickActivity
import app.databinding.InputFormBaseBinding
import app.installer.AppUtils
import app.installer.ImageConfirmationDialog
import app.installer.ImagePickerDialog
import app.installer.PrefsManager
import ui.feedback.ToastUtil
import ui.base.PermissionTexts
import permission.PermissionCallback
import permission.PermissionItem
import progress.FormFragmentListener
import id.zelory.compressor.Compressor
import safeclick.setSafeClickListener
import midemex.MideMexViewModel
import picker.ImageSourceListener
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class StickerFormActivity : AppCompatActivity(), PermissionCallback, ImageSourceListener, FormFragmentListener {

    /**
     * Read only through safe calls in createImageFile and requestCameraPermission, so while it is
     * null those calls are skipped.
     */
    private var context: DebouncedClickActivity? = null
    private lateinit var imageHelper: PrefsManager
    private var viewModel: MideMexViewModel? = null
    private lateinit var mBinding: InputFormBaseBinding

    /**
     * Slot for the next image; checks compare with == true, so both null and false mean the back
     * slot.
     */
    private var frontPhotoSelected: Boolean? = null
    /**
     * When true, the uncompressed capture file is deleted after compression succeeds.
     */
    private var photoDeletePending = false
    /**
     * Filled by onImageSelected, and reset to null before each compression attempt that has a
     * non-empty path.
     */
    private var selectedBitmap: Bitmap? = null
    /**
     * The file the camera writes to or the confirmed gallery image; onActivityResult reads it
     * rather than the result intent.
     */
    private var currentPhotoPath: String? = null
    private var stickerText: String? = null
    private var placeholder: String = ""

    /**
     * The front and back codes serve as both camera activity codes and permission request codes,
     * so a permission result can resume capture for the right slot.
     */
    private val frontRequestCode = 1
    private val backRequestCode = 2
    /**
     * Routes gallery picks in onActivityResult to ImageConfirmationDialog.
     */
    private val galleryRequestCode = 10
    private val legacyRequestCode = 5
    private val permissionRequestCode = 123
    /**
     * Keys passed to uploadDocument to tell the front and back documents apart.
     */
    private val frontPhotoKey = "VEHICLE_FRONT_PHOTO"
    private val backPhotoKey = "VEHICLE_BACK_PHOTO"
    private val rcPhotoKey = "VEHICLE_RC"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before observeViewModel, because the observers write into its
        // image views.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_sticker_form)
        imageHelper = PrefsManager(this)
        viewModel = ViewModelProvider(this).get(MideMexViewModel::class.java)
        observeViewModel()

        // The slot is recorded before the permission check, so a capture started later from
        // onRequestPermissionsResult still targets it.
        mBinding.ivVehicleBackPhoto.setSafeClickListener {
            setFrontPhotoSelected(false)
            // Without permission the picker is not shown; a later grant opens the camera directly
            // for this slot and skips the gallery choice.
            if (ensureCameraPermission(backRequestCode)) {
                val dialog = ImagePickerDialog()
                dialog.setListener(this@StickerFormActivity)
                dialog.show(supportFragmentManager, "Image options")
            }
        }
        mBinding.ivVehicleFrontPhoto.setSafeClickListener {
            setFrontPhotoSelected(true)
            if (ensureCameraPermission(frontRequestCode)) {
                val dialog = ImagePickerDialog()
                dialog.setListener(this@StickerFormActivity)
                dialog.show(supportFragmentManager, "Image options")
            }
        }
        // Read once at creation, so it holds only the text present then, not later edits.
        stickerText = if (mBinding.inputText.text != null) {
            mBinding.inputText.text.toString()
        } else {
            " "
        }
        mBinding.btnSubmit.setSafeClickListener { }


    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar home arrow closes the screen; other items go to the default handling.
            android.R.id.home -> {
                finish()
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onError(error: Throwable) {
        TODO("Not yet implemented")
    }


    @SuppressLint("NewApi")
    private fun ensureCameraPermission(requestCode: Int): Boolean {
        // Returns true only when camera permission is already granted; otherwise a request is
        // started and the caller must wait for onRequestPermissionsResult with the same
        // request code.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            return true
        } else {
            // Because the request code is 1 or 2, a grant in onRequestPermissionsResult opens the
            // camera rather than the picker dialog.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                requestCode
            )
            return false
        }

    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Cleared first so that a failed file creation leaves it null, and onActivityResult then
        // skips compression.
        currentPhotoPath = null

        // Create an image file name
        val timeStamp =
            SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // The timestamp wrapped in underscores is the prefix; createTempFile adds a unique part
        // and the .jpg suffix.
        val imageFileName = "_" + timeStamp + "_"

        val context = this.context
        // When this is null, File.createTempFile falls back to the default temporary directory.
        val storageDir =
            context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile(
            imageFileName, ".jpg", storageDir
        )
        currentPhotoPath = image.absolutePath
        return image
    }

    @SuppressLint("MissingPermission", "NewApi")
    override fun onPermissionGranted(requestCode: Int?) {
        // PermissionCallback entry: codes 1 and 2 start the camera, 1005 opens the gallery, and
        // any other code does nothing.
        when (requestCode) {
            // The !! cannot throw here, because this branch only matches the constants 1 or 2.
            frontRequestCode, backRequestCode -> startCameraForResult(requestCode!!)
            1005 -> {
                val galleryIntent =
                    Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                startActivityForResult(galleryIntent, galleryRequestCode)
            }
        }
    }

    /**
     * A denial reported through this callback leaves the screen unchanged.
     */
    override fun onPermissionDenied(requestCode: Int?) {}

    private fun showPermissionRationaleDialog(requestCode: Int) {
        val builder = AlertDialog.Builder(this)
        // The positive button opens this app's system settings page; the request code passed in is
        // not handled in onActivityResult, so returning from settings does nothing by itself.
        builder.setMessage(R.string.msg_permission_camera)
            .setTitle(R.string.app_name)
            .setCancelable(true)
            .setPositiveButton(R.string.dlg_btn_allow) { dialog, id ->
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                this@StickerFormActivity.startActivityForResult(intent, requestCode)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialog, id ->

            }
        // Create the AlertDialog object and show it
        val dialog = builder.create()
        dialog.show()
    }

    private fun startCameraForResult(requestCode: Int) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val context = this
        // Ensure that there's a camera activity to handle the intent
        if (intent.resolveActivity(packageManager) != null) {
            // Create the File where the photo should go
            val photoFile: File? = try {
                createImageFile()

            } catch (ex: IOException) {
                // Error occurred while creating the File
                Toast.makeText(context, ex.message, Toast.LENGTH_LONG).show()
                null
            }
            // Continue only if the File was successfully created
            photoFile?.also {
                // The FileProvider URI lets the camera app write into the private file, and with
                // EXTRA_OUTPUT the full image lands at currentPhotoPath.
                val photoURI: Uri =
                    FileProvider.getUriForFile(
                        context,
                        "com.tortetec.wecam.fileprovider1",
                        it
                    )
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(intent, requestCode)
            }
        }
    }


    /**
     * Like startCameraForResult, but picks the request code from the selected slot and shows a
     * toast when no camera activity is available.
     */
    private fun startCameraDefault() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val context = this
        if (context != null) {
            // Ensure that there's a camera activity to handle the intent
            if (intent.resolveActivity(context.packageManager) != null) {
                // Create the File where the photo should go
                val photoFile: File? = try {
                    createImageFile()

                } catch (ex: IOException) {
                    // Error occurred while creating the File
                    Toast.makeText(context, ex.message, Toast.LENGTH_LONG).show()
                    null
                }
                // Continue only if the File was successfully created
                photoFile?.also {
                    val photoURI: Uri =
                        FileProvider.getUriForFile(
                            context,
                            "com.tortetec.wecam.fileprovider1",
                            it
                        )
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    // Uses the same slot rule as onImageConfirmed, so a camera capture and a
                    // gallery pick for one slot end in the same onActivityResult branch.
                    startActivityForResult(
                        intent,
                        if (frontPhotoSelected == true) frontRequestCode else backRequestCode
                    )
                }
            } else {
                Toast.makeText(context, "Camera permission is not allowed", Toast.LENGTH_LONG)
                    .show()
            }
        }
    }

    private fun compressImage(currentPhotoPath: String): File? {

        val file = File(currentPhotoPath)
        // Integer division truncates at each step; for example, 3,145,728 bytes gives 3072 kb and
        // then 3 MB, and 1,500,000 bytes gives 1464 kb and then 1.
        var sizeInMb: Long = file.length() / 1024 //in kb
        sizeInMb = sizeInMb / 1024
        var imageFile: File? = null
        try {
            val compressor = Compressor(this)
            // Compressor writes a new, smaller file and leaves the source file in place; any
            // failure is reported, and null is returned.
            imageFile = compressor.compressToFile(file)
        } catch (ex: Exception) {
            AppUtils.reportException(ex)
        }
        return imageFile
    }

    @SuppressLint("MissingPermission", "NewApi")
    fun requestCameraPermission(requestCode: Int) {
        val activity = context
        // Delegates to the context's permission flow with code 1004; while context is null, no
        // request is made.
        activity?.startPermissionRequest(
            arrayListOf(
                PermissionItem(Manifest.permission.CAMERA, "To capture image from camera")
            ),
            PermissionTexts(),
            1004
        )
    }

    /**
     * Called by the photo click listeners before any camera or gallery flow, so the result handler
     * knows which slot to fill.
     */
    fun setFrontPhotoSelected(frontPhotoSelected: Boolean?) {
        this.frontPhotoSelected = frontPhotoSelected
    }

    private fun observeViewModel() {
        // Observe front image changes
        viewModel?.frontImageUrlLive?.observe(this) { url ->
            if (!url.isNullOrEmpty()) {
                // A non-empty URL is copied into the view model and the stored bitmap is drawn; an
                // empty one clears the URL and shows the add-image placeholder.
                viewModel?.customerName = url

                mBinding.ivVehicleFrontPhoto.setImageBitmap(viewModel?.frontBitmap)
                Glide.with(this).load(viewModel?.frontBitmap).into(mBinding.ivVehicleFrontPhoto)
            } else {
                // Clear URL
                viewModel?.customerName = ""
                mBinding.ivVehicleFrontPhoto.setImageResource(R.drawable.add_image_orange)
            }
        }

        // Observe back image changes
        viewModel?.backImageUrlLive?.observe(this) { url ->
            if (!url.isNullOrEmpty()) {
                viewModel?.emailId = url
                mBinding.ivVehicleBackPhoto.setImageBitmap(viewModel?.backBitmap)
                Glide.with(this).load(viewModel?.backBitmap).into(mBinding.ivVehicleBackPhoto)
            } else {
                // Clear URL
                viewModel?.emailId = ""
                mBinding.ivVehicleBackPhoto.setImageResource(R.drawable.add_image_orange)
            }
        }

        // Observe submit response
        viewModel?.dataResponseLive?.observe(this) { response ->
            val isSuccess = response.isSuccess
            if (isSuccess) {
                finish()
            } else {
                ToastUtil.showLong(this, response.message)
            }
        }
    }

    fun openGallery() {
        val galleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        // The pick comes back to onActivityResult under galleryRequestCode and is then shown for
        // confirmation.
        startActivityForResult(galleryIntent, galleryRequestCode)
    }

    /**
     * Callback from ImagePickerDialog: the camera goes through startCameraDefault, and the gallery
     * goes through openGallery.
     */
    override fun onImageSourceSelected(cameraSelected: Boolean) {
        if (cameraSelected) {
            startCameraDefault()
        } else {
            openGallery()
        }

    }

    override fun onImageConfirmed(imageUri: Uri?) {
        var imagePath: String? = null
        try {
            // If the path lookup throws, currentPhotoPath keeps its previous value and no result
            // is replayed; if it returns null, the replayed result skips compression.
            imagePath = AppUtils.getRealPathFromUri(this, imageUri)
            currentPhotoPath = imagePath
            val i = Intent()
            i.putExtra("path", imagePath)
            // Reuses the camera result path by feeding a synthetic successful result, with the
            // picked image set as the current photo path.
            this.onActivityResult(
                if (frontPhotoSelected == true) frontRequestCode else backRequestCode,
                RESULT_OK,
                i
            )
        } catch (ex: Exception) {
            AppUtils.reportException(ex)
        }
    }


    override fun onImageSelected(selectedImage: Uri?) {
        var imagePath: String? = null
        try {
            val context: Context = this
            // Any failure while resolving the path is turned into a toast by the outer catch.
            imagePath = AppUtils.getRealPathFromUri(context, selectedImage)
            // An empty or null path leaves selectedBitmap as it was.
            if (!TextUtils.isEmpty(imagePath)) {
                selectedBitmap = null
                try {
                    val imageFile = File(imagePath)
                    val compressor = Compressor(context)
                    // The bitmap is only stored here; it does not touch the view model or trigger
                    // an upload.
                    selectedBitmap = compressor.compressToBitmap(imageFile)
                } catch (ex: Exception) {
                    Toast.makeText(this, ex.message, Toast.LENGTH_LONG).show()
                }
            }
        } catch (ex: Exception) {
            Toast.makeText(this, ex.message, Toast.LENGTH_LONG).show()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Three routes: gallery picks go to confirmation, camera codes go to compression and
        // upload, and any other code, such as returning from settings, is ignored.
        if (requestCode == galleryRequestCode) {
            try {
                val fragment = ImageConfirmationDialog()
                // A cancelled pick usually brings no data, so the !! throws and the catch shows
                // the exception message as a toast.
                fragment.setImageAndListener(data!!.data, this)
                fragment.show(supportFragmentManager, "Image options")
            } catch (ex: java.lang.Exception) {
                ToastUtil.showLong(this, ex.message)
            }
        } else if (requestCode == frontRequestCode || requestCode == backRequestCode) {
            // A cancelled capture is ignored, and the temporary file created for it stays on disk.
            if (RESULT_OK == resultCode) {
                val currentPath = this.currentPhotoPath
                if (currentPath != null) {
                    var compressedFile = File(currentPath)
                    // compressImage runs on the IO scheduler together with the map step. A null
                    // result from compressImage is delivered as an error, so no upload happens if
                    // compression fails.
                    val compressObservable = Observable.fromCallable<File> { compressImage(currentPath) }
                    // The compressed file replaces compressedFile, so the upload sends the smaller
                    // file and not the original capture.
                    compressObservable.map { compressedImageFile ->
                        if (photoDeletePending && compressedFile.exists()) {
                            compressedFile.delete()
                        }
                        compressedFile = compressedImageFile
                        // Decoding also runs on the IO thread, so only the finished bitmap reaches
                        // the main thread.
                        BitmapFactory.decodeFile(compressedImageFile.absolutePath)
                    }.subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())

                        .subscribe({ bitmap ->
                            runOnUiThread {
                                // requestCode is captured from the enclosing call, so each result
                                // fills the slot that started it even if frontPhotoSelected has
                                // changed since.
                                when (requestCode) {
                                    frontRequestCode -> {
                                        viewModel?.frontBitmap = bitmap
                                        // Upload front document
                                        viewModel?.uploadDocument(frontPhotoKey, true, compressedFile)
                                    }

                                    backRequestCode -> {
                                        // Setting the bitmap before uploadDocument lets the
                                        // back-image observer draw it once the upload URL arrives.
                                        viewModel?.backBitmap = bitmap
                                        // Upload back document
                                        viewModel?.uploadDocument(backPhotoKey, false, compressedFile)
                                    }
                                }
                            }
                        }) { error ->
                            AppUtils.reportMessage(error.message)
                        }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 123 opens the gallery under code 10, the same as galleryRequestCode, so the pick
        // then goes through the confirmation dialog.
        if (requestCode == 123) {
            val galleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            startActivityForResult(galleryIntent, 10)
        } else if (requestCode == backRequestCode || requestCode == frontRequestCode) {
            // Only the first entry is checked, since this request asks for the camera permission
            // alone.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCameraForResult(requestCode)
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                // Without a rationale to show, a denial does nothing here; otherwise the dialog
                // offers the app settings page under code 101.
                showPermissionRationaleDialog(101)
            }
        }
    }


}
