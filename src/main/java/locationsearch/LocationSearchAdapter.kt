/*
 * Shows location search results in a RecyclerView, binding each row to a LocationSearchModel and
 * titling it with its address. Callers fill the list through updateItems and register a listener
 * through initialize, and a tapped row passes its model to that listener. Filtering keeps the
 * entries whose lowercased address contains the lowercased query, then replaces the shown list
 * with them and redraws every row.
 */
package locationsearch

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SearchCardBinding
import app.location.LocationSearchModel
import java.util.Locale

class LocationSearchAdapter : RecyclerView.Adapter<LocationSearchAdapter.LocationViewHolder>(), Filterable {

    /**
     * Backing list for getItemCount and onBindViewHolder; updateItems refills it in place, while
     * publishResults swaps in the filtered list.
     */
    private var items = ArrayList<LocationSearchModel>()
    private var itemClickListener: ItemClickListener? = null
    private var context: Context? = null

    interface ItemClickListener {
        fun onItemSelected(item: LocationSearchModel)
    }


    inner class LocationViewHolder(val binding: SearchCardBinding) :
        RecyclerView.ViewHolder(binding.root)


    /**
     * Replaces the current items with the given ones; an empty list clears the results.
     */
    fun updateItems(temp: ArrayList<LocationSearchModel>) {
        items.clear()
        items.addAll(temp)
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: LocationViewHolder, i: Int) {

        if (items.size > 0) {
            val c = items[i]
            holder.binding.setModel(c)
            // Applies the pending model binding immediately rather than waiting for the next
            // frame.
            holder.binding.executePendingBindings()
            val titleText = c.address
            holder.binding.titleText.text = titleText
            holder.binding.rootLayout.setOnClickListener {
                // The listener stays null until initialize is called, so taps before then do
                // nothing.
                itemClickListener?.onItemSelected(c)
            }
        }
    }



    override fun onCreateViewHolder(parent: ViewGroup, i: Int): LocationViewHolder {
        val binding = SearchCardBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return LocationViewHolder(binding)
    }

    override fun getFilter() = object : Filter() {
        override fun performFiltering(sequence: CharSequence?): FilterResults {

            val items = this@LocationSearchAdapter.items
            val temp = sequence?.toString()?.lowercase(Locale.getDefault())


            return FilterResults().apply {
                // A null or empty query returns the whole current list; otherwise a query of "Par"
                // becomes "par" and keeps an entry whose address is "Paris".
                values = if (temp.isNullOrEmpty()) {
                    items
                } else {
                    items.filter {
                        it.address?.lowercase(Locale.getDefault())?.contains(temp)!!
                    }
                }
            }
        }

        override fun publishResults(sequence: CharSequence?, filterResults: FilterResults) {
            items = filterResults.values as ArrayList<LocationSearchModel>
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }


    /**
     * Stores the callback that the row click handlers set in onBindViewHolder forward to.
     */
    fun initialize(context: Context, mCallBack: ItemClickListener) {
        this.itemClickListener = mCallBack
        this.context = context
    }
}
