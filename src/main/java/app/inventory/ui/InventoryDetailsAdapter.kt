/*
 * Lists inventory transfer records as cards and turns taps into ActionCallback actions that carry
 * the row position, an action name and the row's record as JSON. updateItems swaps in both the
 * records and the inventory state. The state sets the card labels, whether the verify button
 * shows, and whether tapping the card body does anything. In the OUTSCANNED state rows read as
 * sent and only card taps report. In any other state they read as initiated and only verify-button
 * taps report.
 */
package app.inventory.ui

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dorlevex.R
import com.dorlevex.feature.inventory.ftagInventoryManagement.InventoryStateEnums
import com.dorlevex.feature.inventory.ftagInventoryManagement.response.InventoryDetailsResponse
import json.JsonHelper
import progress.ActionCallback

class InventoryDetailsAdapter(
    private val context: Context,
    private var inventoryState: String,
    private val listener: ActionCallback
) : RecyclerView.Adapter<InventoryDetailsAdapter.InventoryViewHolder>() {

    /**
     * The adapter owns this list. updateItems clears and refills it instead of keeping the
     * caller's list.
     */
    private val items = mutableListOf<InventoryDetailsResponse>()

    class InventoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val layout: ConstraintLayout = itemView.findViewById(R.id.layout)
        val person: TextView = itemView.findViewById(R.id.person)
        val receivedFrom: TextView = itemView.findViewById(R.id.receivedFrom)
        val `when`: TextView = itemView.findViewById(R.id.`when`)
        val receivedOn: TextView = itemView.findViewById(R.id.receivedOn)
        val deviceCount: TextView = itemView.findViewById(R.id.deviceCount)
        val markVerified: TextView = itemView.findViewById(R.id.markVerified)
        val verifyButton: Button = itemView.findViewById(R.id.btn_verify_device)
        val markPending: TextView = itemView.findViewById(R.id.markPending)
    }

    /**
     * A null list leaves the adapter empty. The state is stored before the redraw so every row
     * binds with the new labels.
     */
    fun updateItems(newItems: List<InventoryDetailsResponse>?, inventoryState: String) {
        this.inventoryState = inventoryState
        this.items.clear()
        if (newItems != null) {
            this.items.addAll(newItems)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InventoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.taltazo_manage_inventory_card, parent, false)
        return InventoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: InventoryViewHolder, position: Int) {
        val currentItem = items[holder.adapterPosition]
        // The state is compared by the enum's string form, so the string given to updateItems must
        // equal OUTSCANNED.toString() exactly to get the sent layout.
        if (inventoryState == InventoryStateEnums.OUTSCANNED.toString()) {
            holder.verifyButton.visibility = View.GONE
            holder.person.text = "Sent to"
            holder.`when`.text = "Sent on"
        } else {
            holder.verifyButton.visibility = View.VISIBLE
            holder.person.text = "Initiated by"
            holder.`when`.text = "Initiated on"
        }
        // The verified marker is hidden on every bind, whatever the state.
        holder.markVerified.visibility = View.GONE

        // Fields with missing data are cleared so a recycled view does not show another row's text.
        if (currentItem.taltazoDTOList != null) {
            // Example: a list of three devices shows "3 TaltaZo".
            holder.deviceCount.text = "${currentItem.taltazoDTOList!!.size} TaltaZo"
        } else {
            holder.deviceCount.text = ""
        }

        // Both name and code are needed. With name Depot and code 12 the line reads "Depot (12)";
        // if either is null it is blank.
        if (currentItem.name != null && currentItem.code != null) {
            holder.receivedFrom.text = "${currentItem.name} (${currentItem.code})"
        } else {
            holder.receivedFrom.text = ""
        }

        if (!TextUtils.isEmpty(currentItem.initiationTime)) {
            holder.receivedOn.text = currentItem.initiationTime
        } else {
            holder.receivedOn.text = ""
        }

        // Listeners are set again on each bind and read holder.adapterPosition at click time, so
        // they report the row's current position and not the one it was bound at.
        holder.verifyButton.setOnClickListener { onReceivedClick(holder, it) }
        holder.layout.setOnClickListener { onSentClick(holder, it) }
    }

    private fun onReceivedClick(holder: InventoryViewHolder, view: View) {
        listener.onAction(
            holder.adapterPosition,
            "ReceivedInventoryDetails",
            JsonHelper().toJson(items[holder.adapterPosition])
        )
    }

    private fun onSentClick(holder: InventoryViewHolder, view: View) {
        // Card taps report only in the OUTSCANNED state. In any other state this returns without
        // calling the listener.
        if (inventoryState != InventoryStateEnums.OUTSCANNED.toString()) return
        listener.onAction(
            holder.adapterPosition,
            "SentInventoryDetails",
            JsonHelper().toJson(items[holder.adapterPosition])
        )
    }

    override fun getItemCount(): Int = items.size
}
