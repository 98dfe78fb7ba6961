/*
 * Pushes output-size options onto a WeCropImageView, then asks it to crop the source Uri and
 * report through the callback.
 */
package crop.image

import android.net.Uri
import com.tortetec.wedroidlibbase.camera.ui.customview.WeCropImageView
import crop.callback.CropResultCallback

class CropOutputRequest(
    private var cropView: WeCropImageView?,
    private var sourceUri: Uri?
) {
    private var outputWidth = 0
    private var outputHeight = 0
    private var maxWidth = 0
    private var maxHeight = 0

    fun start(callback: CropResultCallback?) {
        applyOptions()
        cropView?.crop(sourceUri, callback)
    }

    private fun applyOptions() {
        // Width or height of 0 or less counts as unset and is not pushed; the max size is always
        // passed, even at 0.
        if (outputWidth > 0) cropView?.setOutputWidth(outputWidth)
        if (outputHeight > 0) cropView?.setOutputHeight(outputHeight)
        cropView?.setOutputMaxSize(maxWidth, maxHeight)
    }
}
