/*
 * Shows IMEI strings as striped rows, with a remove button only in editable mode. A tap sends the
 * row position and "REMOVE" to the hosting context, which must implement ActionCallback; the host
 * then calls removeImei to drop the row.
 */
package app.inventory.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorlevex.R
import progress.ActionCallback

class EditableImeiAdapter(
    private val context: Context,
    private var editable: Boolean
) : RecyclerView.Adapter<EditableImeiAdapter.EditableImeiViewHolder>() {

    private val imeiList = mutableListOf<String>()
    /**
     * A context that does not implement ActionCallback throws ClassCastException when the adapter
     * is built.
     */
    private val callback: ActionCallback = context as ActionCallback

    fun setImeis(list: List<String>?, editable: Boolean) {
        this.editable = editable
        imeiList.clear()
        // A null list throws NullPointerException here, after the old rows have already been
        // cleared.
        imeiList.addAll(list!!)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditableImeiViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.card_editable_imei, parent, false)
        return EditableImeiViewHolder(view)
    }

    override fun onBindViewHolder(holder: EditableImeiViewHolder, position: Int) {
        val imeiNum = imeiList[holder.adapterPosition]
        holder.imeiText.text = imeiNum
        val bgColor = if (position % 2 == 0) Color.parseColor("#c1c1c1") else Color.parseColor("#e3e3e3")
        holder.layout.setBackgroundColor(bgColor)

        if (editable) {
            holder.removeButton.visibility = View.VISIBLE
            // The position is read at tap time, not bind time, so it stays right after earlier
            // removals shift rows up.
            holder.removeButton.setOnClickListener {
                callback.onAction(
                    holder.adapterPosition,
                    "REMOVE",
                    null as Any?
                )
            }
        } else {
            holder.removeButton.visibility = View.GONE
        }
    }

    override fun getItemCount() = imeiList.size

    fun removeImei(imei: String, position: Int) {
        imeiList.remove(imei)
        notifyItemRemoved(position)
        // Rebinding from position onward recolours the shifted rows: removing row 1 of 4 moves the
        // old rows 2 and 3 into odd and even slots, swapping their stripe shades.
        notifyItemRangeChanged(position, imeiList.size)
    }

    class EditableImeiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imeiText: TextView = itemView.findViewById(R.id.imei)
        val layout: LinearLayout = itemView.findViewById(R.id.layout)
        val removeButton: ImageButton = itemView.findViewById(R.id.remove)
    }
}
