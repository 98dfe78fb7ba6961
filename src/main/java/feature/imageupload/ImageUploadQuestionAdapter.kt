/*
 * Shows image upload questions in a RecyclerView and diffs each new list submitted through
 * ListAdapter. Every holder gets its own listener that forwards events to the one passed in, and
 * on text edits and image removals it first refreshes that holder's next button. The listener is
 * set once at creation and stays through rebinds.
 */
package feature.imageupload

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.imageupload3.ImageUploadListener
import app.imageupload3.ImageUploadQuestionViewHolder
import app.imageupload3.ImageUploadViewHolder
import com.dorlevex.feature.selbeViaFulfilment.imageuploadv2.model.ImageUploadQuestionViewHolderData

internal class ImageUploadQuestionAdapter(
    private val imageUploadListener: ImageUploadListener,
) : ListAdapter<ImageUploadQuestionViewHolderData, ImageUploadViewHolder>(QuestionDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageUploadViewHolder {
        val holder = ImageUploadQuestionViewHolder(parent)
        holder.listener = (object : ImageUploadListener {
            override fun onValueChanged(compositeId: String, editedText: String) {
                holder.refreshNextButton()
                imageUploadListener.onValueChanged(compositeId, editedText)
            }

            override fun onRadioSelected(compositeId: String) {
                imageUploadListener.onRadioSelected(compositeId)
            }

            override fun onValueSelected(idOfQuestions: String) {
                imageUploadListener.onValueSelected(idOfQuestions)
            }

            override fun onUploadRequested(compositeId: String) {
                imageUploadListener.onUploadRequested(compositeId)
            }

            override fun onImageRemoved(compositeId: String) {
                holder.refreshNextButton()
                imageUploadListener.onImageRemoved(compositeId)
            }
        })
        return holder
    }

    override fun onBindViewHolder(holder: ImageUploadViewHolder, position: Int) {
        // currentList holds the last list ListAdapter applied, so position indexes the rows on
        // screen.
        holder.bind(currentList[position])
    }

    private class QuestionDiffCallback :
        DiffUtil.ItemCallback<ImageUploadQuestionViewHolderData>() {
        /**
         * Identity is full equality, so an item whose fields change is not the same item: DiffUtil
         * reports a removal and an insertion rather than an in-place change.
         */
        override fun areItemsTheSame(
            oldItem: ImageUploadQuestionViewHolderData,
            newItem: ImageUploadQuestionViewHolderData
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: ImageUploadQuestionViewHolderData,
            newItem: ImageUploadQuestionViewHolderData
        ): Boolean {
            // This is only reached for items already found equal, so it always returns true.
            return oldItem == newItem
        }
    }
}
