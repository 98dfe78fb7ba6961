/*
 * Wraps a container view group. On construction it replaces the container's children with a single
 * ImageUploadView. It then configures that child with a title, a reference image and click
 * callbacks, and sends document updates to it. Each method looks up the first child and does
 * nothing if that child is not an ImageUploadView.
 */
package app.sensorcheck

import android.view.ViewGroup
import androidx.core.view.children
import app.logging.AppConstants
import com.dorlevex.R
import com.dorlevex.common.customView.ImageUploadView

class UploadImageController(private val view: ViewGroup) {
    /**
     * The string is resolved from the view's context the first time it is used.
     */
    private val refImageDetailsLazy = lazy {
        view.context.getString(R.string.ref_image_details)
    }

    private val addImageSealLazy = lazy {
        view.context.getString(R.string.add_img_seal)
    }

    private val refImageDetails by refImageDetailsLazy
    private val addImageSeal by addImageSealLazy

    init {
        view.removeAllViews()
        view.addView(ImageUploadView(view.context))
    }

    fun clearDocumentInfo() {
        // Clearing sends empty strings through setupUpload.
        setDocumentInfo("", "")
    }

    fun bindCallbacks(
        onUploadClick: (() -> Unit)?,
        onImageSuccessFulLoad: (String) -> Unit,
        onCrossClick: () -> Unit
    ) {
        (view.children.firstOrNull() as? ImageUploadView)?.apply {
            setTitle(addImageSeal)
            resetPreview()
            applyCardBackground()
            // The preview starts with an empty url and code, while the reference seal image is
            // shown alongside.
            setupUpload("", "")
            showImage(
                AppConstants.sensorSealImageUrl,
                refImageDetails
            )

            setOnImageCrossClick {
                onCrossClick()
            }

            setOnUploadClick {
                onUploadClick?.invoke()
            }
        }
    }

    fun setDocumentInfo(url: String?, code: String?) {
        (view.children.firstOrNull() as? ImageUploadView)?.setupUpload(
            url.orEmpty(),
            code.orEmpty()
        )
    }
}
