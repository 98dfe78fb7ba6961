/*
 * Activity that gets an image from the camera or the gallery and returns its file path to the
 * caller. initData shows a source dialog, and the chosen source is checked for permission; if
 * needed it asks, resumes in onRequestPermissionsResult, then launches for a result. A camera shot
 * is written to a file made by createImageFile, whose path cameraImagePath carries to
 * onActivityResult; a gallery pick goes through a confirmation dialog. Success returns imgUrl and
 * isGalleryPic extras with RESULT_OK, while cancels, denials and failures end in onBackPressed
 * with RESULT_CANCELED.
 */
package com.dorlevex.common.imagepicker

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.base.BaseActivity
import com.dorlevex.R
import app.databinding.BaseContentBinding
import app.resource2.AppComponentProvider
import callbacks.DismissListener
import permissions.StoragePermissionHelper
import progress.FormFragmentListener
import app.installer.AppUtils
import app.installer.ImageConfirmationDialog
import app.installer.ImagePickerDialog
import imagepicker.viewmodel.ImagePickerHost
import imagepicker.viewmodel.ImagePickerViewModel
import imagepicker.viewmodel.ImagePickerViewModelProvider
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class ImagePickerActivity : BaseActivity<BaseContentBinding, ImagePickerViewModel>(), FormFragmentListener, DismissListener {

    class IntentBuilder {
        /**
         * Builds a plain intent with no extras; results come back through the imgUrl and
         * isGalleryPic extras.
         */
        fun createIntent(ctx: Context): Intent {
            return Intent(ctx, ImagePickerActivity::class.java)
        }
    }

    private var imageUrl = ""
    private var cameraImagePath: String? = null
    private var imagePickerDialog: ImagePickerDialog? = null

    companion object {
        private val emptyPathMessage = "Image path is empty"
    }

    /**
     * Returns true only when the permission is already granted; otherwise it requests it and
     * returns false, and the flow resumes under request code 1212 in onRequestPermissionsResult.
     */
    private fun ensureCameraPermission(): Boolean {
        val missing = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED
        if (missing) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 1212)
            return false
        }
        return true
    }

    private fun ensureGalleryPermission(): Boolean {
        if (!StoragePermissionHelper.isGranted(this)) {
            // Asks for every permission the helper lists at once; the answer comes back under
            // request code 1213.
            ActivityCompat.requestPermissions(this, StoragePermissionHelper.requiredPermissions().toTypedArray(), 1213)
            return false
        }
        return true
    }

    @SuppressLint("MissingPermission")
    private fun launchCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Without an activity that can handle the capture intent, only a toast is shown and this
        // activity stays open.
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            var photoFile: File? = null
            try {
                // Also records cameraImagePath, which the result for request code 111 reads.
                photoFile = createImageFile()
            } catch (ex: IOException) {
                Toast.makeText(this, "Error: " + ex.message, Toast.LENGTH_LONG).show()
            }
            if (photoFile != null) {
                // The content URI lets the camera app write into this app's file; the authority
                // has to match a provider declared in the manifest.
                val photoURI = FileProvider.getUriForFile(
                    this,
                    "com.tortetec.wecam.fileprovider1", photoFile
                )
                // With EXTRA_OUTPUT the image lands in the file, which is why the result is taken
                // from cameraImagePath rather than from the returned intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(takePictureIntent, 111)
            }
        } else {
            Toast.makeText(this, "Camera permission not allowed", Toast.LENGTH_LONG).show()
        }
    }

    private fun launchGallery() {
        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }
        try {
            val intent = Intent(Intent.ACTION_PICK, collection).apply {
                type = "image/*"
            }
            if (intent.resolveActivity(packageManager) != null) {
                startActivityForResult(intent, 110)
            }
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "Error: " + e.message, Toast.LENGTH_LONG).show()
        }
    }

    override fun preInit() {
        // Injects this activity through a component built from the app-wide component and a module
        // wrapping this activity.
        DaggerImagePickerComponent.builder()
            .setPickerDependency(AppComponentProvider.getAppComponent(applicationContext))
            .setPickerModule(
                ImagePickerViewModelProvider(this)
            )
            .build()
            .inject(this)
    }

    override fun getVariableId(): Int {
        return 21
    }

    override fun getLayoutId(): Int {
        return R.layout.image_picker_activity
    }

    override fun onDismiss() {
        onBackPressed()
    }

    override fun initViews() {}

    override fun initData(extras: Bundle?) {
        // Reuses an existing dialog; otherwise it builds one with this activity as both the source
        // listener and the dismiss callback.
        if (imagePickerDialog != null) imagePickerDialog!!.show(supportFragmentManager, "Image options")
        else {
            imagePickerDialog = ImagePickerDialog()
            imagePickerDialog!!.setListener(this)
            imagePickerDialog!!.setDismissCallback(this)
            // Back presses and outside taps do not close the dialog.
            imagePickerDialog!!.isCancelable = false
            imagePickerDialog!!.show(supportFragmentManager, "Image options")
        }
    }

    override fun onImageConfirmed(uri: Uri?) {
        try {
            if (uri == null) {
                finish()
            }
            // Resolves the content URI into a file path through AppUtils; a non-empty URI returns
            // that path with isGalleryPic true.
            val selectedImage = AppUtils.getRealPathFromUri(this, uri)
            if (uri != null && !TextUtils.isEmpty(uri.toString())) {
                val intent = Intent()
                intent.putExtra("imgUrl", selectedImage)
                intent.putExtra("isGalleryPic", true)
                setResult(RESULT_OK, intent)
                finish()
            }
        } catch (e: Exception) {
            // A failure only shows a toast and leaves the activity open.
            Toast.makeText(this, "Error: " + e.message, Toast.LENGTH_LONG).show()
        }
    }

    @Throws(IOException::class)
    fun createImageFile(): File {
        // Cleared first so a failed creation does not leave the path of an earlier capture behind.
        cameraImagePath = null
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "_" + timeStamp + "_"
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile inserts a generated number between prefix and suffix, keeping names
        // unique even when two shots share a timestamp.
        val image = File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",  /* suffix */
            storageDir /* directory */
        )

        // Remember the path for the camera result
        cameraImagePath = image.absolutePath
        return image
    }

    /**
     * Each branch launches at once when the permission is held; otherwise the launch waits for
     * onRequestPermissionsResult.
     */
    override fun onImageSourceSelected(isCamera: Boolean) {
        if (isCamera) {
            if (ensureCameraPermission()) {
                launchCamera()
            }
        } else {
            if (ensureGalleryPermission()) {
                launchGallery()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The source dialog is dismissed for every result, including cancelled ones.
        if (imagePickerDialog != null) imagePickerDialog!!.dismiss()
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Gallery result: the picked URI and this activity as listener go to a
                // non-cancelable confirmation dialog.
                110 -> try {
                    val imageConfirmationDialog = ImageConfirmationDialog()
                    imageConfirmationDialog.setImageAndListener(data!!.data, this)
                    imageConfirmationDialog.setCancelable(false)
                    imageConfirmationDialog.setDialogListener(ImagePickerHost(this))
                    imageConfirmationDialog.setDialogListener(object : ImageConfirmationDialog.ConfirmationListener {
                    })
                    imageConfirmationDialog.show(supportFragmentManager, "Image options")
                } catch (e: Exception) {
                    Toast.makeText(this, "Error: " + e.message, Toast.LENGTH_LONG).show()
                    onBackPressed()
                }
                // An empty path shows a message and reports a cancelled result.
                111 -> if (!TextUtils.isEmpty(cameraImagePath)) {
                    imageUrl = cameraImagePath!!
                    if (!TextUtils.isEmpty(imageUrl)) {
                        val intentReturn = Intent()
                        intentReturn.putExtra("imgUrl", imageUrl)
                        intentReturn.putExtra("isGalleryPic", false)
                        // The camera result is marked with isGalleryPic false and finishes; the
                        // return skips the fallback below.
                        setResult(RESULT_OK, intentReturn)
                        finish()
                        return
                    }
                    Toast.makeText(this, emptyPathMessage, Toast.LENGTH_LONG).show()
                    onBackPressed()
                } else {
                    Toast.makeText(this, emptyPathMessage, Toast.LENGTH_LONG).show()
                    onBackPressed()
                }
            }
        } else {
            // Any non-OK result, such as the user backing out of the camera or gallery, is
            // reported as cancelled.
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        // Shared cancel exit for onDismiss, failures, denials and non-OK results: RESULT_CANCELED
        // with no data, then finish.
        setResult(RESULT_CANCELED, null)
        finish()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Re-checks the current permission state instead of reading grantResults.
            1212 -> if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                launchCamera()
            } else {
                // A denial reports a cancelled result to the caller.
                onBackPressed()
            }
            // Same pattern for storage: when granted the gallery opens, otherwise the caller gets
            // a cancelled result.
            1213 -> if (StoragePermissionHelper.isGranted(this)) {
                launchGallery()
            } else {
                onBackPressed()
            }
        }
    }
}
