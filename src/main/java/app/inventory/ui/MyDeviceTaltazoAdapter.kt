/*
 * Lists devices with serial number, class and colour, and a button to mark each one faulty. A tap
 * sends the row position, "MARK_FAULTY" and the row's item to the hosting context, which must
 * implement ActionCallback. The host then calls refreshItem, which sets the item's status to
 * "FAULTY" and rebinds that row, so the button becomes a disabled status label.
 */
package app.inventory.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dorlevex.R
import com.dorlevex.feature.inventory.ftagInventoryManagement.response.TaltazoDTOList
import app.installer.AppUtils
import progress.ActionCallback

class MyDeviceTaltazoAdapter(
    private val context: Context
) : RecyclerView.Adapter<MyDeviceTaltazoAdapter.MyDeviceViewHolder>() {

    private val devices = mutableListOf<TaltazoDTOList>()
    /**
     * A context that does not implement ActionCallback throws ClassCastException when the adapter
     * is built.
     */
    private val callback: ActionCallback = context as ActionCallback

    fun setDevices(list: List<TaltazoDTOList>?) {
        devices.clear()
        if (list != null) devices.addAll(list)
        notifyDataSetChanged()
    }

    fun refreshItem(position: Int) {
        // The row was marked faulty on the server; the rebind shows it and disables the button.
        devices[position].deviceStatus = "FAULTY"
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyDeviceViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.taltazo_layout_my_device, parent, false)
        return MyDeviceViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyDeviceViewHolder, position: Int) {
        val data = devices[holder.adapterPosition]
        holder.serialNumText.text = data.serialNo
        holder.classColorText.text = "Class ${data.taltazoClass} - ${data.taltazoColor}"
        // The colour text goes through AppUtils.getColorHex into Color.parseColor, which throws
        // IllegalArgumentException on a string it cannot parse.
        holder.classColorText.setBackgroundColor(Color.parseColor(AppUtils.getColorHex(data.taltazoColor)))

        // Faulty or lost devices show their status and can't be marked faulty
        if (data.deviceStatus.orEmpty().contains(
                "FAULTY",
                ignoreCase = true
            ) || data.deviceStatus.orEmpty().contains("LOST", ignoreCase = true)
        ) {
            // The match is a case-insensitive substring test, so a status such as "lost" also
            // disables the button, while a null status counts as empty and leaves it enabled.
            holder.markFaultyButton.isEnabled = false
            holder.markFaultyButton.text = data.deviceStatus
        } else {
            // Held views are reused, so a row that was disabled before must be turned back on
            // here, with its normal label restored.
            holder.markFaultyButton.isEnabled = true
            holder.markFaultyButton.text = holder.markFaultyLabel
        }

        val bgColor = if (position % 2 == 0) "#c1c1c1" else "#e3e3e3"
        holder.layout.setBackgroundColor(Color.parseColor(bgColor))

        // The position is read at tap time, while data is the item taken at this bind.
        holder.markFaultyButton.setOnClickListener { v: View? ->
            callback.onAction(
                holder.adapterPosition, "MARK_FAULTY", data
            )
        }
    }

    override fun getItemCount(): Int = devices.size

    class MyDeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val layout: ConstraintLayout = itemView.findViewById(R.id.layout)
        val serialNumText: TextView = itemView.findViewById(R.id.serialNum)
        val classColorText: TextView = itemView.findViewById(R.id.classColor)
        val markFaultyButton: TextView = itemView.findViewById(R.id.mark_faulty)
        /**
         * Read once when the holder is built, while the button still holds its layout text, so
         * status labels set later never overwrite it.
         */
        val markFaultyLabel: CharSequence = markFaultyButton.text
    }
}
