/*
 * Common base for the upload list's holders: each subclass binds only its own data type and
 * reports through the shared listener.
 */
package imageupload.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorlevex.feature.selbeViaFulfilment.imageuploadv2.model.BaseImageUploadViewHolderData

abstract class BaseImageUploadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var listener: ImageUploadListener? = null

    abstract fun bind(data: BaseImageUploadViewHolderData)
}
