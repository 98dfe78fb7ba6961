/*
 * Base for image-upload rows: subclasses render one question's data and report events through the
 * listener, which stays null until assigned.
 */
package app.imageupload3

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorlevex.feature.selbeViaFulfilment.imageuploadv2.model.ImageUploadQuestionViewHolderData

abstract class ImageUploadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
   var listener: ImageUploadListener? = null
   abstract fun bind(data: ImageUploadQuestionViewHolderData)
}
