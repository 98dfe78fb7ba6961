/*
 * Collects save options for a WeCropImageView, then saves a bitmap to a Uri through it. save first
 * pushes the stored compression format and quality onto the view, then calls saveImage only when
 * the uri, bitmap and callback are all non-null.
 */
package crop.image

import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.net.Uri
import com.tortetec.wedroidlibbase.camera.ui.customview.WeCropImageView
import crop.callback.CropSaveCallback

class BitmapSaveBuilder(
    weCropImageView: WeCropImageView,
    image: Bitmap
) {
    private var compressFormat: CompressFormat? = null
    /**
     * -1 means unset; applyCompression pushes only values of 0 or more.
     */
    private var compressQuality = -1
    private var cropView: WeCropImageView? = weCropImageView
    private var bitmap: Bitmap? = image

    fun setCompressFormat(format: CompressFormat?): BitmapSaveBuilder {
        compressFormat = format
        return this
    }

    fun save(uri: Uri?, callback: CropSaveCallback?) {
        // Settings reach the view before the null checks, so they are applied even when no save
        // follows.
        applyCompression()
        if (uri == null || bitmap == null) return
        callback?.let { cropView?.saveImage(uri, bitmap!!, it) }
    }

    private fun applyCompression() {
        compressFormat?.let { cropView?.setCompressFormat(it) }
        if (compressQuality >= 0) {
            cropView?.setCompressQuality(compressQuality)
        }
    }
}
