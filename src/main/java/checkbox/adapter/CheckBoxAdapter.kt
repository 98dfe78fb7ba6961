/*
 * Shows a list of CheckBoxDataModel rows in a RecyclerView, as checkboxes or, in radio mode, with
 * the radio button shown and the checkbox hidden, and filters them by text over an in-memory full
 * list. setItems stores the full list and hands it to filter, which submits the matching subset to
 * the ListAdapter and then forces a full rebind. Binding writes each check change straight into
 * the model's selected flag and then reports the live position and item to onCheckBoxItemClick.
 */
package checkbox.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CheckboxItemBinding
import safeclick.setSafeClickListener
import com.dorlevex.feature.selbeViaFulfilment.common.bottomsheet.checkbox.model.CheckBoxDataModel

class CheckBoxAdapter(
    private val radioMode: Boolean,
    private val onCheckBoxItemClick: (Int, CheckBoxDataModel) -> Unit
) :
    ListAdapter<CheckBoxDataModel, CheckBoxAdapter.CheckBoxViewHolder>(
        CheckBoxAdapter.CheckBoxDiffCallback()
    ) {

    /**
     * Full unfiltered list; filter always reads from here, so currentList may hold only a subset
     * of it.
     */
    private var items: List<CheckBoxDataModel> = emptyList()

    private fun filter(search: String?, onFilterComplete: (() -> Unit)? = null) {
        val filteredList = if (search.isNullOrEmpty()) {
            items
        } else {
            // Case-insensitive substring match, e.g. "app" keeps "Apple"; rows whose value is null
            // never match a non-empty search.
            items.filter { it.value?.contains(search, ignoreCase = true) == true }
        }

        // With a callback, it runs after the submitted list is committed; without one, the list is
        // submitted plainly.
        onFilterComplete?.let { submitList(filteredList) { it.invoke() } } ?: submitList(
            filteredList
        )

        // Full rebind, because selected is changed in place on shared model objects and a diff of
        // the same instances would see no change.
        refresh()
    }

    override fun getItem(position: Int): CheckBoxDataModel? {
        // Out-of-range positions, including the -1 that adapterPosition gives for a detached row,
        // yield null instead of throwing.
        if (position < 0 || position >= itemCount) return null

        return super.getItem(position)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refresh() {
        notifyDataSetChanged()
    }

    fun refreshItem(position: Int): Unit =
        if (position < 0 || position >= currentList.size) Unit
        else notifyItemChanged(position)

    override fun onBindViewHolder(holder: CheckBoxViewHolder, position: Int) {
        if (position < 0 || position >= currentList.size) return

        // Cleared first so that setting isChecked on a recycled holder does not fire the previous
        // row's listener and overwrite that row's model.
        holder.binding.chkBox.setOnCheckedChangeListener(null)

        holder.binding.chkBox.isChecked = getItem(position)?.selected ?: false

        // Tapping the title clicks the checkbox, which toggles it and runs the listener below.
        holder.binding.txtCheckBoxTitle.setSafeClickListener {
            holder.binding.chkBox.performClick()
        }

        holder.binding.chkBox.setOnCheckedChangeListener { _, isChecked ->
            val currentPosition = holder.adapterPosition
            // Model is updated before the callback; an invalid position gives null, so nothing is
            // changed or reported.
            getItem(currentPosition)?.selected = isChecked
            onCheckBoxItemClick(currentPosition, getItem(currentPosition) ?: return@setOnCheckedChangeListener)
        }

        // Only the final row gets lastItem true, which hides its divider.
        holder.bind(getItem(position), position == currentList.size - 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CheckBoxViewHolder(
            CheckboxItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    fun setItems(list: List<CheckBoxDataModel>) {
        items = list
        // Passing null resets any search, so the whole new list is shown.
        filter(null)
    }

    inner class CheckBoxViewHolder(val binding: CheckboxItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CheckBoxDataModel?, lastItem: Boolean) {
            if (item == null) {
                // A null item hides the whole row.
                binding.root.isVisible = false
            } else {

                binding.radioButton.isVisible = radioMode
                binding.chkBox.isVisible = !radioMode

                binding.viewDivider.isVisible = !lastItem

                binding.txtCheckBoxTitle.text = item.value
            }
        }
    }

    class CheckBoxDiffCallback : DiffUtil.ItemCallback<CheckBoxDataModel>() {
        override fun areItemsTheSame(
            oldItem: CheckBoxDataModel,
            newItem: CheckBoxDataModel
        ): Boolean {
            // Rows are the same item when their keys match, regardless of value or selection.
            return oldItem.key == newItem.key
        }

        override fun areContentsTheSame(
            oldItem: CheckBoxDataModel,
            newItem: CheckBoxDataModel
        ): Boolean {
            // Contents match only if key and value are equal case-sensitively (two nulls count as
            // equal) and selected agrees.
            return oldItem.key.equals(
                other = newItem.key,
                ignoreCase = false
            ) && oldItem.value.equals(
                other = newItem.value,
                ignoreCase = false
            ) && oldItem.selected == newItem.selected
        }
    }
}
