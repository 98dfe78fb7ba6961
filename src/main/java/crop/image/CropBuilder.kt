/*
 * Collects crop setup options and starts loading the source image into a WeCropImageView. start
 * hands the aspect-ratio flag, the optional crop rectangle and the callback to the view's load.
 */
package crop.image

import android.graphics.RectF
import android.net.Uri
import com.tortetec.wedroidlibbase.camera.ui.customview.WeCropImageView
import crop.callback.CropStartCallback

class CropBuilder(
    weCropImageView: WeCropImageView,
    sourceUri: Uri
) {
    private var initialFrameScale = 0f
    private var cropRect: RectF? = null
    private var fixAspectRatio = false
    private var cropView: WeCropImageView? = weCropImageView
    private var sourceUri: Uri? = sourceUri

    fun setCropRect(rect: RectF?): CropBuilder {
        this.cropRect = rect
        return this
    }

    fun setFixAspectRatio(fixAspectRatio: Boolean): CropBuilder {
        this.fixAspectRatio = fixAspectRatio
        return this
    }

    fun start(callback: CropStartCallback?) {
        // The initial frame scale is set only when no crop rect was given.
        if (cropRect == null) cropView?.setInitialFrameScale(initialFrameScale)
        // sourceUri comes non-null from the constructor; the !! throws only if it has since become
        // null.
        cropView?.load(sourceUri!!, fixAspectRatio, cropRect, callback)
    }
}
