package image.blur

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import androidx.core.content.ContextCompat
import com.otaliastudios.cameraview.controls.Flash
import com.tortetec.wedroidlibbase.R
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

/**
 * Helpers of the camera, gallery and crop screens: the flash cycle and its button, and the image files they write,
 * copy, decode and delete.
 */
object CameraHelpers {

    /** The flash button steps OFF, AUTO, ON and back to OFF. */
    fun nextFlashMode(current: Flash): Flash = when (current) {
        Flash.OFF -> Flash.AUTO
        Flash.AUTO -> Flash.ON
        else -> Flash.OFF
    }

    fun flashIcon(context: Context, flash: Flash): Drawable? = ContextCompat.getDrawable(
        context, when (flash) {
            Flash.AUTO -> R.drawable.ic_flash_auto
            Flash.ON, Flash.TORCH -> R.drawable.ic_flash_on
            else -> R.drawable.ic_flash_off
        }
    )

    fun flashLabel(context: Context, flash: Flash): String = context.getString(
        when (flash) {
            Flash.AUTO -> R.string.com_flash_auto
            Flash.ON, Flash.TORCH -> R.string.com_flash_on
            else -> R.string.com_flash_off
        }
    )

    /** A new JPEG file named after the prefix in the app's pictures folder; null when none can be made. */
    fun createImageFile(context: Context, prefix: String): File? = try {
        File.createTempFile("${prefix}_${System.currentTimeMillis()}_", ".jpg", picturesDir(context))
    } catch (e: IOException) {
        null
    }

    private fun picturesDir(context: Context): File =
        (context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: File(context.filesDir, "Pictures"))
            .apply { mkdirs() }

    /** A file path given as a Uri has no scheme (Uri.parse of an absolute path). */
    private fun Uri.localFile(): File? =
        if (scheme == null || scheme == "file") path?.let { File(it) } else null

    val flashHelpers = FileHelpers()

    class FileHelpers {

        fun deleteSourceFile(context: Context, uri: Uri?) {
            if (uri == null) return
            val file = uri.localFile()
            if (file != null) file.delete() else context.contentResolver.delete(uri, null, null)
        }

        fun createOutputFile(context: Context, prefix: String): File? = createImageFile(context, prefix)

        /** Copies what the Uri holds (a picked image) into the app's cache; null when it can't be read. */
        fun copyToExternalFile(context: Context, uri: Uri): File? = try {
            val input = context.contentResolver.openInputStream(uri) ?: throw IOException("No stream for $uri")
            val target = File.createTempFile("picked_", ".img", context.externalCacheDir ?: context.cacheDir)
            input.use { source -> FileOutputStream(target).use { source.copyTo(it) } }
            target
        } catch (e: IOException) {
            null
        }

        fun decodeBitmap(context: Context, uri: Uri): Bitmap {
            val file = uri.localFile()
            val stream = if (file != null) FileInputStream(file) else context.contentResolver.openInputStream(uri)
            val bitmap = stream?.use { BitmapFactory.decodeStream(it) }
            return bitmap ?: throw IOException("Not an image: $uri")
        }
    }
}
