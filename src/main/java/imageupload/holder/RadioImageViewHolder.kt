/*
 * Shows up to three image radio options for one item and records the chosen one. bind fills the
 * buttons from radioButtonList and checks the one whose id matches selectedId. The group's
 * checked-change callback maps the button back to its list index, and selectRadioOption then
 * stores that option's id in the item and notifies the listener.
 */
package imageupload.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ImageUploadBinding
import com.dorlevex.feature.selbeViaFulfilment.imageuploadv2.model.BaseImageUploadViewHolderData
import com.dorlevex.feature.selbeViaFulfilment.imageuploadv2.model.RadioImageViewHolderData

class RadioImageViewHolder(
    viewGroup: ViewGroup,
    private val itemTanksImageUploadBinding: ImageUploadBinding = ImageUploadBinding.inflate(
        LayoutInflater.from(viewGroup.context),
        viewGroup,
        false
    )
) : BaseImageUploadViewHolder(itemTanksImageUploadBinding.root) {

    override fun bind(data: BaseImageUploadViewHolderData) {
        if (data !is RadioImageViewHolderData) return

        itemTanksImageUploadBinding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            onRadioChecked(data, checkedId)
        }

        // Index 1 fills thirdRadioButton and index 2 fills secondRadioButton; entries beyond index
        // 2 get no button.
        data.radioButtonList?.forEachIndexed { index, item ->
            when (index) {
                0 -> itemTanksImageUploadBinding.firstRadioButton
                2 -> itemTanksImageUploadBinding.secondRadioButton
                1 -> itemTanksImageUploadBinding.thirdRadioButton
                else -> null
            }?.apply {
                setImageUrl(item.imageUrl.toString())
                setText("")
                setBelowText(item.text)
                isChecked = item.id == data.selectedId
            }
        }
    }

    private fun onRadioChecked(data: BaseImageUploadViewHolderData, checkedId: Int) {
        val radioData = data as RadioImageViewHolderData
        // Reverses the mapping used in bind, so each button resolves to the same list index; an
        // unknown id ends the call.
        val index = when (checkedId) {
            itemTanksImageUploadBinding.firstRadioButton.id -> 0
            itemTanksImageUploadBinding.secondRadioButton.id -> 2
            itemTanksImageUploadBinding.thirdRadioButton.id -> 1
            else -> return
        }
        selectRadioOption(radioData, index)
    }

    private fun selectRadioOption(data: RadioImageViewHolderData, index: Int) {
        val selectedItem = data.radioButtonList?.getOrNull(index)
        // Choosing the id already stored is ignored, so the listener is called only on a change.
        // Ids are compared as strings, so selectedId must hold the toString form.
        if (selectedItem != null && data.selectedId != selectedItem.id.toString()) {
            data.selectedId = selectedItem.id.toString()
            listener?.onRadioSelected(selectedItem.id.toString())
        }
    }
}
