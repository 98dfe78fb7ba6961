/*
 * Shows transfer history rows for devices: serial number, class and colour, and who the device was
 * received from or sent to, with the start time. setHistories replaces the whole list; rows have
 * no actions.
 */
package app.inventory.ui

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorlevex.R
import com.dorlevex.feature.inventory.ftagInventoryManagement.response.TorsaVexModel
import app.installer.AppUtils

class TorsaVexAdapter : RecyclerView.Adapter<TorsaVexAdapter.TorsaVexViewHolder>() {

    private val histories = mutableListOf<TorsaVexModel>()

    fun setHistories(list: List<TorsaVexModel>?) {
        histories.clear()
        // A null list throws NullPointerException here, after the old rows have already been
        // cleared.
        histories.addAll(list!!)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TorsaVexViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.taltazo_inventory_history_card, parent, false)
        return TorsaVexViewHolder(view)
    }

    override fun onBindViewHolder(holder: TorsaVexViewHolder, position: Int) {
        val item = histories[holder.adapterPosition]
        holder.serialNoText.text = "\uD83D\uDD16 ${item.serialNo}"
        holder.classColorText.text = "${item.taltazoClass} - ${item.taltazoColor}"
        holder.classColorText.setTextColor(Color.parseColor(AppUtils.getColorHex(item.taltazoColor)))
        // TextUtils.isEmpty treats null and "" alike; receivedFrom wins over sentTo, and the label
        // below uses the same order so both agree. With receivedFrom empty and sentTo "X", the row
        // reads "name (X)" under "Sent to".
        val infoText = if (!TextUtils.isEmpty(item.receivedFrom))
            item.receivedFrom
        else if (!TextUtils.isEmpty(item.sentTo))
            item.sentTo
        else
            ""
        // With both fields empty the parentheses stay blank and the label is empty; the \n puts
        // the time on its own line.
        holder.sentToText.text = "${item.name} ($infoText) \non ${item.initiationTime}"
        holder.sentOrReceivedLabel.text = if (!TextUtils.isEmpty(item.receivedFrom))
            "Received From"
        else if (!TextUtils.isEmpty(item.sentTo))
            "Sent to"
        else
            ""
    }

    override fun getItemCount(): Int = histories.size

    class TorsaVexViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val serialNoText: TextView = itemView.findViewById(R.id.serialNo)
        val classColorText: TextView = itemView.findViewById(R.id.classColor)
        val sentToText: TextView = itemView.findViewById(R.id.sentTo)
        val sentOrReceivedLabel: TextView = itemView.findViewById(R.id.sentOrReceivedLabel)
    }
}
