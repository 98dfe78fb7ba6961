/*
 * Shows image-upload form rows in a RecyclerView and picks a holder for each row from its
 * FieldType. getItemViewType returns the type's ordinal, and onCreateViewHolder maps that ordinal
 * back to a holder class and gives the holder the shared listener. onBindViewHolder then passes
 * the row's data to the holder. List updates are diffed by ImageUploadDiffCallback, which compares
 * whole items by equality.
 */
package imageupload.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.dorlevex.feature.selbeViaFulfilment.imageuploadv2.model.BaseImageUploadViewHolderData
import form.fields.FieldType
import imageupload.holder.BaseImageUploadViewHolder
import imageupload.holder.EditTextViewHolder
import imageupload.holder.ImageUploadListener
import imageupload.holder.ImageUploadViewHolder
import imageupload.holder.RadioImageViewHolder

class ImageUploadAdapter(private val holderCallback: ImageUploadListener?) :
    ListAdapter<BaseImageUploadViewHolderData, BaseImageUploadViewHolder>(ImageUploadDiffCallback()) {

    override fun onBindViewHolder(holder: BaseImageUploadViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * RADIO_BUTTON gets RadioImageViewHolder and EDIT_TEXT gets EditTextViewHolder. UPLOAD_IMAGE
     * and any other ordinal get ImageUploadViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseImageUploadViewHolder {
        var viewHolder: BaseImageUploadViewHolder
        if (viewType == FieldType.UPLOAD_IMAGE.ordinal)
            viewHolder = ImageUploadViewHolder(parent)
        else if (viewType == FieldType.RADIO_BUTTON.ordinal) {
            viewHolder = RadioImageViewHolder(parent)
        } else if (viewType == FieldType.EDIT_TEXT.ordinal) {
            viewHolder = EditTextViewHolder(parent)
        } else viewHolder = ImageUploadViewHolder(parent)
        // Every holder gets the same callback, which may be null.
        viewHolder.listener = holderCallback
        return viewHolder
    }

    /**
     * Uses the enum ordinal as the view type, so onCreateViewHolder must compare against ordinals
     * of the same FieldType.
     */
    override fun getItemViewType(position: Int) = getItem(position).type.ordinal

    private class ImageUploadDiffCallback : DiffUtil.ItemCallback<BaseImageUploadViewHolderData>() {
        /**
         * Identity uses full equality, so an item whose fields changed counts as a different item.
         * DiffUtil then treats it as a removal and an insertion, not an in-place change.
         */
        override fun areItemsTheSame(
            oldItem: BaseImageUploadViewHolderData,
            newItem: BaseImageUploadViewHolderData
        ): Boolean {
            return oldItem == newItem
        }

        /**
         * This is only reached for items already equal, so it always returns true.
         */
        override fun areContentsTheSame(
            oldItem: BaseImageUploadViewHolderData,
            newItem: BaseImageUploadViewHolderData
        ): Boolean {
            return oldItem == newItem
        }
    }


}
