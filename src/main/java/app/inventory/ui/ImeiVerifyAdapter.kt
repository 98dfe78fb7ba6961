/*
 * Lists IMEIs with a verified or pending label, from a map of IMEI to status string.
 * setImeiStatuses copies the map and its keys into the adapter's own collections and redraws, so
 * later edits to the caller's map don't show until it is called again.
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

class ImeiVerifyAdapter(
    private val context: Context
) : RecyclerView.Adapter<ImeiVerifyAdapter.ImeiVerifyViewHolder>() {

    private val statusByImei = HashMap<String, String>()
    private val imeis = mutableListOf<String>()

    fun setImeiStatuses(IMEIlist: HashMap<String, String>) {
        statusByImei.clear()
        statusByImei.putAll(IMEIlist)
        imeis.clear()
        // Row order follows HashMap key iteration, which is not the caller's insertion order and
        // may change as the map changes.
        imeis.addAll(IMEIlist.keys)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImeiVerifyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.taltazo_card_verify_imei, parent, false)
        return ImeiVerifyViewHolder(view)
    }

    override fun onBindViewHolder(holder: ImeiVerifyViewHolder, position: Int) {
        val code = imeis[holder.adapterPosition]
        holder.serialNoText.text = code
        val bgColor = if (position % 2 == 0) "#c1c1c1" else "#e3e3e3"
        holder.layout.setBackgroundColor(Color.parseColor(bgColor))
        // Only the exact, case-sensitive status "Verified" shows the verified label; "verified",
        // any other text or a missing key shows pending.
        if (statusByImei[imeis[holder.adapterPosition]] == "Verified") {
            holder.verifiedLabel.visibility = View.VISIBLE
            holder.pendingLabel.visibility = View.GONE
        } else {
            holder.pendingLabel.visibility = View.VISIBLE
            holder.verifiedLabel.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int = imeis.size

    class ImeiVerifyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val serialNoText: TextView = itemView.findViewById(R.id.serialNo)
        val verifiedLabel: TextView = itemView.findViewById(R.id.labelVerified)
        val pendingLabel: TextView = itemView.findViewById(R.id.labelPending)
        val layout: LinearLayout = itemView.findViewById(R.id.layout)
    }
}
