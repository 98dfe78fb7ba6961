/*
 * A fragment that collects a vehicle number and two sticker photos, one for the front and one for
 * the back, and submits them through the view model. Tapping a photo view stores the target view,
 * photoType and side, then asks the host activity for camera permission; a grant opens a picker
 * that leads either to a camera capture or to a gallery pick plus a confirmation dialog. Each
 * chosen image goes through compressAndPreview, which compresses it, builds a rotated thumbnail,
 * asks the API for a presigned URL, and sends the compressed file there. StickerUploadCallback
 * then stores the returned resource key in frontPhotoUrl or backPhotoUrl, and Submit copies both
 * keys into the StickerResponse sent to fetchSticker. Status and message LiveData from the view
 * model either finish the activity or show a toast.
 */
package garlator.kycupload

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.InputType.TYPE_NULL
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import app.base.DebouncedClickActivity
import app.databinding.InputFormBaseBinding
import app.installer.AppUtils
import app.installer.ImageConfirmationDialog
import app.installer.ImagePickerDialog
import app.installer.PrefsManager
import app.network.ApiClient
import app.network.InstallerApi
import app.network.SimpleApiClient
import app.sticker.StickerViewModel
import permission.PermissionCallback
import permission.PermissionItem
import progress.ActionCallback
import progress.FormFragmentListener
import safeclick.setSafeClickListener
import picker.ImageSourceListener
import ui.base.BaseFragment
import ui.base.PermissionTexts
import ui.feedback.ToastUtil

import com.bumptech.glide.Glide
import com.dorlevex.common.bean.ImgUploadMainModel
import com.dorlevex.common.bean.StickerResponse
import com.dorlevex.R

import io.reactivex.disposables.Disposable

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import id.zelory.compressor.Compressor

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The host activity is given this fragment through setCallback in onCreate, so permission results
 * and picker or confirmation dialog choices all come back through the interface methods below.
 */
class StickerFormFragment : BaseFragment(), ActionCallback, ImageSourceListener,
    PermissionCallback, FormFragmentListener {
    private lateinit var binding: InputFormBaseBinding
    private var session:PrefsManager?= null
    private var viewModel: StickerViewModel?= null
    private var sticker: StickerResponse?= null
    /**
     * Set when a photo view is tapped and used as the folder prefix of the presign request name,
     * for example "STICKER_FRONT_PHOTO/" plus the compressed file name.
     */
    private var photoType:String? = null
    private var hostActivity: DebouncedClickActivity? = null
    /**
     * Kept apart from the gallery request code 10 so that onActivityResult can tell the two
     * results apart.
     */
    private val cameraRequestCode = 10110
    /**
     * The front and back codes are passed only as permission request codes, and
     * onPermissionGranted does not read them.
     */
    private val frontRequestCode = 1
    private val backRequestCode=2
    private lateinit var context: Context
    /**
     * Gets the 200x200 thumbnail once a presigned URL has been obtained for that photo.
     */
    private var selectedImageView: ImageView?= null
    private var selectedBitmap: Bitmap?= null
    /**
     * Decides whether the Glide preview goes into the front or the back image view.
     */
    private var frontSide = false
    /**
     * Absolute path of the most recent camera temp file, set by createImageFile and read by the
     * camera branch of onActivityResult; onImageConfirmed overwrites it with a URI string.
     */
    private var photoPath:String? = null
    /**
     * These hold resource keys rather than URLs, and each stays null until that side's upload
     * returns HTTP 200.
     */
    private var frontPhotoUrl:String? = null
    private var backPhotoUrl:String? = null
    private var vehicleNumber:String? = null
    /**
     * When true, compressAndPreview applies a mirror-and-rotate matrix instead of reading the EXIF
     * orientation.
     */
    private var mirrored:Boolean = false
    /**
     * Starts empty, so a gallery path never matches it; compressAndPreview deletes the source file
     * only when its path equals this value.
     */
    private var capturedPath:String? = ""

    @SuppressLint("NewApi")
    private fun requestCameraPermission(requestCode: Int) {
        try {
            hostActivity?.startPermissionRequest(
                arrayListOf(
                    PermissionItem(
                        Manifest.permission.CAMERA,
                        "capture images"
                    )
                ),
                PermissionTexts(),
                requestCode
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tries up to three deletions, each only if the file still exists: a plain delete, then a
     * delete through the canonical path, then Context.deleteFile by name, which acts on the app's
     * private files directory.
     */
    private fun deleteFileIfExists(fileToDelete: File) {
        try {
            if (fileToDelete.exists()) {
                fileToDelete.delete()
                if (fileToDelete.exists()) {
                    fileToDelete.canonicalFile.delete()
                    if (fileToDelete.exists()) {
                        activity?.deleteFile(fileToDelete.name)
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception is shown as an alert dialog instead of being passed to the caller.
            AppUtils.showAlertDialog(activity,e.message,resources.getString(R.string.app_name),false)
        }
    }
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Cleared first so that, if createTempFile throws, an earlier capture's path cannot be
        // mistaken for this capture.
        photoPath = null
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // The prefix is an underscore, the timestamp and another underscore; createTempFile then
        // adds random digits and ".jpg", so captures in the same second still get distinct names.
        val strFile = "_$timeStamp" + "_"
        // If hostActivity is null, dir is null and createTempFile falls back to the system temp
        // directory.
        val dir = hostActivity?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile(strFile, ".jpg", dir)
        photoPath = image.absolutePath
        return image
    }
    private fun onFinishRequested(status: Boolean?) {
        // A null status counts as false, so the activity is not finished.
        finishIfRequired(status ?: false)
    }

    private fun onMessageReceived(message: String?) {
        showUploadResult(message)
    }
    private fun finishIfRequired(status: Boolean) {
        if (status) requireActivity().finish()
    }

    /**
     * Does nothing without a host activity; the bare return inside the run block leaves openCamera
     * itself, not just the lambda.
     */
    private fun openCamera() {
        hostActivity?.let { context ->
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            takePictureIntent.resolveActivity(context.packageManager) ?: run {
                Toast.makeText(context, "Camera permission is not allowed", Toast.LENGTH_LONG).show()
                return
            }
            // The output file is created before launching the camera, so the camera app writes the
            // full-size image into it through the FileProvider URI, and photoPath records where to
            // find it in onActivityResult.
            val photoFile = try {
                createImageFile()
            } catch (ex: IOException) {
                Toast.makeText(context, ex.message, Toast.LENGTH_LONG).show()
                null
            }
            // If the temp file could not be created, the toast is the only outcome and no camera
            // intent is started.
            photoFile?.also {
                val photoURI = FileProvider.getUriForFile(
                    context,
                    "com.tortetec.wecam.fileprovider1",
                    it
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(takePictureIntent, cameraRequestCode)
            }
        }
    }
    @Suppress("DEPRECATION")
    private fun compressAndPreview(path: String) {
        val file = File(path)
        val lengthFile = file.length() / 1024 //File size in KB
        // This logs the size in MB, not KB: for example, 3,145,728 bytes gives 3072 KB and logs 3.
        Log.e("uncompressed", "" + lengthFile / 1024)
        val compressedImageFile = try {
            // If compression fails, the method returns before any network call, so nothing is
            // uploaded for this image.
            Compressor(activity).compressToFile(file)
        } catch (e: IOException) {
            AppUtils.showAlertDialog(activity,e.message,resources.getString(R.string.app_name),false)
            return
        }
        val lengthCompress = compressedImageFile.length() / 1024 //File size in KB
        Log.e("compressed", "" + lengthCompress)
        AppUtils.logWarning("TAG Compessed: $lengthCompress", " Old: $lengthFile")
        // The thumbnail is decoded from the original file rather than the compressed one, then
        // centre-cropped and scaled to 200x200.
        var thumbImage = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(path), 200, 200)
        try {
            var rotatedBitmap: Bitmap? = null
            if (mirrored) {
                val matrix0 = Matrix()
                matrix0.preRotate(90f)
                // Mirror horizontally, then rotate
                val matrix = Matrix()
                val matrixMirrorY = Matrix()
                matrixMirrorY.setValues(floatArrayOf(-1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f))
                matrix.postConcat(matrixMirrorY)
                // preRotate puts the rotation before the mirror already in the matrix, so each
                // pixel is rotated 270 degrees first and mirrored horizontally after that.
                matrix.preRotate(270f)
                rotatedBitmap = Bitmap.createBitmap(
                    thumbImage,
                    0,
                    0,
                    thumbImage.width,
                    thumbImage.height,
                    matrix,
                    true
                )
            } else {
                // EXIF is read from the original path because it belongs to the original file.
                // Values 3, 6 and 8 map to 180, 90 and 270 degrees, and any other value, including
                // the default 1, leaves an identity matrix.
                val exifInterface = ExifInterface(path)
                val orientation =
                    exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)
                val matrix = Matrix()
                when (orientation) {
                    3 -> matrix.postRotate(180f)
                    6 -> matrix.postRotate(90f)
                    8 -> matrix.postRotate(270f)
                }
                rotatedBitmap = Bitmap.createBitmap(
                    thumbImage,
                    0,
                    0,
                    thumbImage.width,
                    thumbImage.height,
                    matrix,
                    true
                )
            }
            thumbImage = rotatedBitmap
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // These are fixed values for the anonymous observer below to use when the response
        // arrives.
        val finalBitmap = thumbImage
        val cFile = compressedImageFile
        try {
            // The original file is deleted only when it is the app's own camera capture, and only
            // after the thumbnail has been decoded and its EXIF has been read from the same path.
            // Deleting it earlier would leave both steps with no file. Only the compressed copy,
            // cFile, is uploaded.
            if (path == capturedPath) deleteFileIfExists(file)
            val apiService = ApiClient.getRetrofit().create(InstallerApi::class.java)
            // The vehicle number is read at upload time and sent with the presign request, so it
            // is tied to this photo.
            vehicleNumber = binding.inputText.text.toString()
            val call = apiService.uploadPreSignedImage(
                photoType + "/" + compressedImageFile.name,
                "",
                vehicleNumber,
                "",
                null,
                true
            )
            // The request runs on the IO scheduler and its callbacks come back on the main thread,
            // where the observer updates views.
            call.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.Observer<ImgUploadMainModel> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(response: ImgUploadMainModel) {
                        // Success needs both non-null data and a non-empty URL. The file is then
                        // sent to that URL, the thumbnail goes into the view chosen at tap time,
                        // and the text field's input type becomes TYPE_NULL, which stops keyboard
                        // editing.
                        if (response.data != null && !TextUtils.isEmpty(response.data.url)) {
                            uploadPhotoFile(
                                response.data.url,
                                cFile,
                                response.data.resourceKey
                            )
                            selectedImageView?.setImageBitmap(finalBitmap)
                            binding.inputText.inputType= TYPE_NULL
                        } else {
                            // With no URL but a message, the message is shown and the vehicle
                            // number is cleared; with neither, nothing is shown.
                            if (response.message != null) {
                                ToastUtil.showLong(activity, response.message)
                                binding.inputText.setText(null)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        // The alert is shown only while attached, and a failure inside showing it,
                        // such as a resources lookup, goes to reportException.
                        if (activity != null) {
                            try {
                                AppUtils.showAlertDialog(activity,e.message,resources.getString(R.string.app_name),false)
                            } catch (e2: Exception) {
                                AppUtils.reportException(e2)
                            }
                        }
                    }

                    override fun onComplete() {}
                })
        } catch (e1: IOException) {
            AppUtils.showAlertDialog(activity,e1.message,resources.getString(R.string.app_name),false)
        }
    }
    private fun uploadPhotoFile(presignedUrl: String, uploadFile: File, resourceKey: String) {
        val fileName = uploadFile.name
        val fileBody: RequestBody = uploadFile.asRequestBody("image/*".toMediaTypeOrNull())
        val filePart = fileBody.let {
            MultipartBody.Part.createFormData(
                "file",
                fileName,
                it
            )
        }
        val description = "Sample description"
        val descriptionRequestBody = description.toRequestBody("multipart/form-data".toMediaTypeOrNull())
        val uploadApis = SimpleApiClient.getRetrofit().create(InstallerApi::class.java)
        val upload = uploadApis.uploadImageToUrlCall(presignedUrl, fileBody)
        upload.enqueue(StickerUploadCallback(resourceKey, this))
    }

    // Remembers the uploaded photo's resource key for the matching sticker side
    class StickerUploadCallback(private val photoType: String, private val fragment: StickerFormFragment) : Callback<ResponseBody> {
        /**
         * Only code 200 counts. The key is checked case-insensitively for the back marker first,
         * so a key holding both markers fills backPhotoUrl, and a key holding neither is dropped.
         */
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            if (response.code() == 200) {
                if (photoType.contains("STICKER_BACK_PHOTO", true)) {
                    fragment.backPhotoUrl = photoType
                } else if (photoType.contains("STICKER_FRONT_PHOTO", true)) {
                    fragment.frontPhotoUrl = photoType
                }
            }
        }

        /**
         * A network failure only shows a toast, and that side's key stays as it was.
         */
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            ToastUtil.showLong(fragment.context, t.message)
        }
    }

    fun openGallery() {
        val pickIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        // Request code 10 sends the result to the gallery branch of onActivityResult.
        startActivityForResult(pickIntent, 10)
    }
    @SuppressLint("MissingPermission", "NewApi")
    override fun onPermissionGranted(requestCode: Int?) {
        val imagePickerDialog = ImagePickerDialog()
        imagePickerDialog.setListener(this)
        imagePickerDialog.show(childFragmentManager, "Image options")
    }

    /**
     * A denial changes nothing, and tapping a photo view again asks for permission again.
     */
    override fun onPermissionDenied(requestCode: Int?) {}

    override fun onImageSelected(uri: Uri?) {
        try {
            // An empty path is ignored without any message; any exception, including a failed cast
            // of hostActivity, ends up in the outer toast.
            val path: String? = AppUtils.getRealPathFromUri(hostActivity as Context, uri)
            if (!TextUtils.isEmpty(path)) {
                selectedBitmap = null
                try {
                    // This full compressed bitmap is shown straight away as a preview, and it is
                    // replaced by the thumbnail once a presigned URL comes back.
                    selectedBitmap = Compressor(hostActivity as Context).compressToBitmap(File(path))
                    if (frontSide)
                        Glide.with(this).load(selectedBitmap).into(binding.ivVehicleFrontPhoto)
                    else
                        Glide.with(this).load(selectedBitmap).into(binding.ivVehicleBackPhoto)
                    compressAndPreview(path!!)
                } catch (ex: IOException) {
                    Toast.makeText(hostActivity as Context, ex.message, Toast.LENGTH_LONG).show()
                    ex.printStackTrace()
                }
            }
        } catch (e: Exception) {
            Toast.makeText(hostActivity as Context, e.message, Toast.LENGTH_LONG).show()
        }
    }

    override fun onError(e: Throwable) {
        TODO("Not yet implemented")
    }

    override fun onAction(requestCode: Int, message: String?, data: Any?) {
        TODO("Not yet implemented")
    }

    /**
     * Reached after the confirmation dialog for a gallery pick: the URI's path is treated as a
     * file path and uploaded. The call to onActivityResult passes result code 0, which is not
     * RESULT_OK, so only the superclass handler acts on it.
     */
    override fun onImageConfirmed(currentFile: Uri?) {
        if (currentFile != null) {
            val path = File(currentFile.path).absolutePath
            photoPath = currentFile.toString()
            val intent = Intent()
            intent.putExtra("path", photoPath)
            if (!TextUtils.isEmpty(path)) compressAndPreview(path)
            onActivityResult(frontRequestCode, 0, intent)
        }
    }

    override fun onImageSourceSelected(camera: Boolean) {
        // This is the picker dialog's choice; the camera path ends in onActivityResult, and the
        // gallery path goes through the confirmation dialog first.
        if (camera) openCamera() else openGallery()
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 10) {
            try {
                val dialog = ImageConfirmationDialog()
                dialog.setImageAndListener(data!!.data, this)
                dialog.show(childFragmentManager, "Image options")
            } catch (e: Exception) {
                Toast.makeText(hostActivity as Context, e.message, Toast.LENGTH_LONG).show()
            }
        }
        if (resultCode == RESULT_OK && requestCode == cameraRequestCode) {
            if (photoPath != null && !TextUtils.isEmpty(photoPath)) {
                // Copying the path into capturedPath lets compressAndPreview recognise the app's
                // own capture and delete it after it has been read.
                capturedPath = photoPath
                if (!TextUtils.isEmpty(capturedPath)) {
                    selectedBitmap = null
                    try {
                        selectedBitmap = Compressor(hostActivity as Context).compressToBitmap(File(capturedPath))
                        if(frontSide)
                        Glide.with(this).load(selectedBitmap).into(binding.ivVehicleFrontPhoto)
                        else
                            Glide.with(this).load(selectedBitmap).into(binding.ivVehicleBackPhoto)
                        compressAndPreview(capturedPath!!)
                    } catch (ex: IOException) {
                        Toast.makeText(hostActivity as Context, ex.message, Toast.LENGTH_LONG).show()
                        ex.printStackTrace()
                    }
                } else {
                    Toast.makeText(hostActivity as Context, "Empty path", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stored in the lateinit field, which throws if read before the fragment has been
        // attached.
        this.context = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        session = PrefsManager(activity)
        viewModel = ViewModelProvider(this)[StickerViewModel::class.java]
        // Registering as the host's callback here, before any tap, is what lets permission results
        // reach this fragment.
        hostActivity = activity as DebouncedClickActivity?
        hostActivity?.setCallback(this)
        sticker = StickerResponse()
        // Both observers use this fragment as the lifecycle owner, so they stop once it is
        // destroyed.
        viewModel?.statusLiveData()?.observe(this, Observer{ status ->
            onFinishRequested(status)
        })
        viewModel?.messageLiveData()?.observe(this, Observer{ message ->
            onMessageReceived(message)
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.activity_sticker_form,
            container,
            false
        )
        val view:View = binding.root
        // Each tap stores the target view, photoType and side before asking for permission,
        // because everything later in the flow reads these fields.
        binding.ivVehicleBackPhoto.setSafeClickListener {
            this.selectedImageView = binding.ivVehicleBackPhoto
            this.photoType="STICKER_BACK_PHOTO"
            this.frontSide=false
            this.requestCameraPermission(backRequestCode)
        }

        binding.ivVehicleFrontPhoto.setSafeClickListener {
            this.selectedImageView = binding.ivVehicleFrontPhoto
            this.photoType="STICKER_FRONT_PHOTO"
            this.frontSide=true
            this.requestCameraPermission(frontRequestCode)
        }

        // The values are read when the button is pressed; a side whose upload has not yet returned
        // 200 is sent as null.
        binding.btnSubmit.setSafeClickListener {
            sticker?.setUserCode(session?.getUserName())
            sticker?.setvehicleNumber(binding.inputText.text.toString())
            sticker?.setVehicleNumberPlateImgUrl(frontPhotoUrl)
            sticker?.setVehicleStickerUrl(backPhotoUrl)
            viewModel?.fetchSticker(sticker)
        }
        return view
    }

    /**
     * Every non-null message is toasted. A message containing "invalid" in any case clears both
     * previews, but frontPhotoUrl and backPhotoUrl keep their values.
     */
    private fun showUploadResult(message: String?) {
        message?.let { res ->
            AppUtils.showToast(activity,res)
            if(res.contains("Invalid",true)){
                binding.ivVehicleFrontPhoto.setImageBitmap(null)
                binding.ivVehicleBackPhoto.setImageBitmap(null)
            }
        }
    }

}
