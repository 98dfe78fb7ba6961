/*
 * Read-only striped list of IMEI strings: addImei appends one row and animates just that
 * insertion, while setImeis swaps the whole list and redraws everything.
 */
package app.inventory.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorlevex.R

class ImeiListAdapter(
    private val context: Context
) : RecyclerView.Adapter<ImeiListAdapter.ImeiViewHolder>() {
    private val imeiList = mutableListOf<String>()

    fun addImei(serialNum: String) {
        imeiList.add(serialNum)
        // The new item is last, so its index is size - 1; with one item after the add, that is 0.
        notifyItemInserted(imeiList.size - 1)
    }

    fun setImeis(list: List<String>?) {
        imeiList.clear()
        // A null list leaves the adapter empty instead of failing.
        list?.let { imeiList.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImeiViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.card_imei, parent, false)
        return ImeiViewHolder(view)
    }

    override fun onBindViewHolder(holder: ImeiViewHolder, position: Int) {
        val imeiNum = imeiList[holder.adapterPosition]
        holder.imeiText.text = imeiNum
        // Even positions take the first shade and odd positions the second, so rows 0, 2 and 4
        // match.
        val color = if (position % 2 == 0) Color.parseColor("#c1c1c1") else Color.parseColor("#e3e3e3")
        holder.layout.setBackgroundColor(color)
    }

    override fun getItemCount() = imeiList.size

    class ImeiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imeiText: TextView = itemView.findViewById(R.id.imei)
        val layout: LinearLayout = itemView.findViewById(R.id.layout)
    }
}
