/*
 * Renders one image-upload question as a row with a title, a status tick, a collapsible list of
 * image items and a next button. The open or closed state lives in the bound data object, not in
 * the holder. Bind reads that state, and the arrow's click toggles it and refreshes the arrow,
 * list and button together. The next button closes the section through the arrow's click, then
 * reports the question's tag id to the listener.
 */
package app.imageupload3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.dorlevex.R
import app.databinding.ImageViewItemBinding
import safeclick.setSafeClickListener
import com.dorlevex.feature.selbeViaFulfilment.imageuploadv2.model.ImageUploadQuestionViewHolderData
import imageupload.adapter.ImageUploadAdapter

class ImageUploadQuestionViewHolder(private val viewGroup: ViewGroup, private val mBinding: ImageViewItemBinding =
                                 ImageViewItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
) : ImageUploadViewHolder(mBinding.root) {

    private var imageAdapter: ImageUploadAdapter? = null

    /**
     * Kept from the latest bind so refreshNextButton can inspect the items later.
     */
    private var currentData: ImageUploadQuestionViewHolderData? = null
    override fun bind(data: ImageUploadQuestionViewHolderData) {
        currentData = data   // <-- SAVE REFERENCE HERE

        mBinding.titleText.text = data.title

        // Built once per holder and reused across binds, so it holds the listener that was set
        // when this holder was first bound.
        if (imageAdapter == null) {
            imageAdapter = ImageUploadAdapter(listener)
        }

        mBinding.nextButton.isVisible = data.showNextButton == true

        mBinding.footerView.background =
            when(data.isResponseUploaded == true) {
                true -> ContextCompat.getDrawable(itemView.context,R.drawable.ic_green_tick_filled)
                else -> ContextCompat.getDrawable(itemView.context,R.drawable.ic_grey_tick)
            }

        mBinding.imageRecyclerView.apply {
            adapter = imageAdapter
            itemAnimator = null
        }

        // Clicking the arrow here runs toggleDropDown, which closes the open section before the
        // tag id is reported.
        mBinding.nextButton.setSafeClickListener {
            mBinding.dropDownArrow.performClick()
            listener?.onValueSelected(data.tagId)
        }

        mBinding.imageRecyclerView.isVisible = data.isDropDownOpened
        updateDropDownArrow(data.isDropDownOpened)
        setNextButtonState(data.isDropDownOpened,data.showNextButton == true)

        imageAdapter?.submitList(data.questionsViewList)

        mBinding.dropDownArrow.setOnClickListener {
            toggleDropDown(data, this, mBinding, it)
        }

        // Runs last so it overrides the visibility set above: a question without a drop-down never
        // shows its arrow, list or next button.
        if(data.isDropDownShown != true) {
            mBinding.dropDownArrow.isVisible = false
            mBinding.imageRecyclerView.isVisible = false
            setNextButtonState(false,false)
        } else {
            mBinding.dropDownArrow.isVisible = true
        }
    }

    /** Shows the next button only when every item has a value */
    fun refreshNextButton() {
        // True when at least one item lacks a value; with no data or an empty list it is false, so
        // the button shows.
        val allSelected = currentData?.questionsViewList?.any {
            !it.hasValue
        } == true
        mBinding.nextButton.isVisible = !allSelected
    }


    private fun toggleDropDown(
        data: ImageUploadQuestionViewHolderData,
        holder: ImageUploadQuestionViewHolder,
        binding: ImageViewItemBinding,
        view: View?
    ) {
        // Stored on the data rather than the holder, so a recycled holder that rebinds this item
        // restores the same state.
        data.isDropDownOpened = !data.isDropDownOpened
        holder.updateDropDownArrow(data.isDropDownOpened)
        holder.setNextButtonState(data.isDropDownOpened, data.showNextButton == true)
        binding.imageRecyclerView.isVisible = data.isDropDownOpened
    }


    private fun updateDropDownArrow(isOpen: Boolean) {
        val drawableRes = if (isOpen) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down
        mBinding.dropDownArrow.background = ContextCompat.getDrawable(mBinding.dropDownArrow.context, drawableRes)
    }

    private fun setNextButtonState(isOpen: Boolean, showNextButton: Boolean) {
        mBinding.nextButton.isVisible = isOpen && showNextButton
    }
}
