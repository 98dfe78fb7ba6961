/*
 * Starts the system camera or an image picker for a result, and creates the JPEG file that a
 * camera shot is written to. createCaptureIntent asks createImageFile for a file in the app's
 * external pictures directory. It hands that file to the camera as a FileProvider URI and returns
 * the file's absolute path. The caller keeps this path to read the image once the result with the
 * same request code comes back.
 */
package app.imagecapture

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.io.File
import java.io.IOException
import java.util.UUID

fun FragmentActivity.createImageFile(imagePrefix:String): File {
    val timeStamp = System.currentTimeMillis()
    val uuid = UUID.randomUUID()
    // The timestamp plus a random UUID keeps names distinct even for two calls in the same
    // millisecond, and createTempFile still adds its own random digits before the .jpg suffix.
    val imageFileName = "${imagePrefix}_${timeStamp}_$uuid"
    // This is null when external storage is unavailable, and createTempFile then falls back to the
    // system temporary directory.
    val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    return File.createTempFile(
        imageFileName, /* prefix */
        ".jpg", /* suffix */
        storageDir /* directory */
    )
}

fun Fragment.createCaptureIntent(imagePrefix:String, requestCode: Int): String {
    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    // When no activity handles the capture action, no file is created and the empty string is
    // returned.
    if (intent.resolveActivity(requireActivity().packageManager) != null) {
        var photoFile: File? = null
        try {
            photoFile = requireActivity().createImageFile(imagePrefix)
        } catch (ex: IOException) {
            // no file to capture into, an empty path is returned
        }
        if (photoFile != null) {
            val attachmentPath = photoFile.absolutePath
            // The camera app writes through this content URI, and getUriForFile throws if the
            // authority does not match a declared provider.
            val photoURI: Uri = FileProvider.getUriForFile(requireActivity(), "com.tortetec.wedroidlibbase.fileprovider", photoFile)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            startActivityForResult(intent, requestCode)
            return attachmentPath
        }
    }
    return ""
}

fun FragmentActivity.pickImageFromGallery(requestCode: Int) {
    val intent = Intent(Intent.ACTION_PICK)
    intent.type = "image/*"
    // Setting action replaces ACTION_PICK, so the picker receives ACTION_GET_CONTENT limited to
    // images on the device.
    intent.action = Intent.ACTION_GET_CONTENT
    intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
    startActivityForResult(intent, requestCode)
}

fun FragmentActivity.pickLocalImage(requestCode: Int) {
    val intent = Intent(Intent.ACTION_PICK)
    intent.type = "image/*"
    intent.action = Intent.ACTION_GET_CONTENT
    intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
    startActivityForResult(intent, requestCode)
}
