package imageupload.holder

import android.view.ViewGroup
import com.dorlevex.common.customView.ImageUploadView
import com.dorlevex.feature.selbeViaFulfilment.imageuploadv2.model.BaseImageUploadViewHolderData
import com.dorlevex.feature.selbeViaFulfilment.imageuploadv2.model.ImageUploadViewHolderDataV2

class ImageUploadViewHolder(
    viewGroup: ViewGroup
) : BaseImageUploadViewHolder(
    ImageUploadView(viewGroup.context)
) {
    override fun bind(data: BaseImageUploadViewHolderData) {
        if (data !is ImageUploadViewHolderDataV2) return

        (itemView as? ImageUploadView)?.apply {
            setTitle(data.title)

            // orEmpty turns a null value into an empty text, so showImage receives an empty
            // value when sample data is absent.
            showImage(
                imageUrl = data.sampleViewData?.imageUrl.orEmpty(),
                rText = data.sampleViewData?.text.orEmpty()
            )

            setOnImageCrossClick {
                // The URL is cleared on the bound data before notifying, so a rebind shows no
                // uploaded image.
                data.imageUploadViewData?.imageUrl = null
                listener?.onImageRemoved(data.id)
            }

            setOnUploadClick {
                listener?.onUploadRequested(data.id)
            }

            // As above, absent upload data reaches setupUpload as an empty text.
            setupUpload(
                title = data.imageUploadViewData?.imageUrl.orEmpty(),
                subtitle = data.imageUploadViewData?.text.orEmpty()
            )
        }
    }
}
