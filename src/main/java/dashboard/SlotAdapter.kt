/*
 * Shows selectable time slots in a RecyclerView and tracks which one is chosen. selectedPosition
 * holds the chosen index, with -1 meaning none; binding highlights that row and draws the others
 * plainly. A tap stores the new index, redraws every row so only one stays highlighted, and
 * reports that slot's f and t through the listener given to setSelectionListener.
 */
package dashboard

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import api.response.SlotModel
import com.dorlevex.R
import app.databinding.TimeSlotBinding
import safeclick.setSafeClickListener

class SlotAdapter(context: Context? , private var slots: ArrayList<SlotModel>?, listener: SlotSelectionListener?) : RecyclerView.Adapter<SlotAdapter.SlotViewHolder>() {

    private  var hasSelection:Boolean?=false;
    private var selectionListener: SlotSelectionListener? = null
    private var onSlotSelected: ((Int)-> Unit)? = null
    /**
     * Starts at -1 so no row matches until the first tap.
     */
    private  var selectedPosition =-1;
    inner class SlotViewHolder(val binding: TimeSlotBinding) :RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):SlotViewHolder {
        val binding = TimeSlotBinding.inflate(LayoutInflater.from(parent.context),parent,false);
        return SlotViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SlotViewHolder, position: Int) {
        // Assumes slots is non-null whenever rows exist; getItemCount returns 0 for a null list,
        // so no bind happens then.
        val data = slots!![position]
        holder.binding.tvSlot.text = data!!.m
        val shape: GradientDrawable  ;
        val colorFill: Int

        if (position == selectedPosition ) {
            // mutate gives this row its own drawable state, so restyling one slot's background
            // does not change other rows sharing the same resource.
            shape = holder.binding.tvSlot.background.mutate() as GradientDrawable
            shape.setStroke(3, ContextCompat.getColor(holder.itemView.context, R.color.colorWhite))
            colorFill = ContextCompat.getColor(holder.itemView.context, R.color.colorYellow)

        } else {
            shape = holder.binding.tvSlot.background.mutate() as GradientDrawable
            shape.setStroke(3, ContextCompat.getColor(holder.itemView.context, R.color.colorGrey))
            colorFill = ContextCompat.getColor(holder.itemView.context, R.color.colorWhite)

        }

        shape.setColor(colorFill)

        // After a tap, notifyDataSetChanged rebinds every row, so the previously chosen slot goes
        // back to the grey stroke and white fill. The listener is called last, with start = f and
        // end = t of the tapped slot.
        holder.binding.tvSlot.setSafeClickListener {
            setSelectedPosition(position)
            onSlotSelected?.invoke(selectedPosition)
            notifyDataSetChanged()
            // setSelectionListener must have been given a non-null listener before any tap, or the
            // !! throws here.
            selectionListener!!.onSelectionChanged(slots!![position]?.f,slots!![position]?.t)
        }
    }


    fun setSelectionListener(listener: SlotSelectionListener?) {
        this.selectionListener = listener
    }

    override fun getItemCount() = slots?.size ?: 0

    interface SlotSelectionListener {
        fun onSelectionChanged(start: Int?, end: Int?)
    }

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
    }
    fun getOnSlotSelected(): ((Int) -> Unit)? {
        return onSlotSelected
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }
    /**
     * The list is replaced but selectedPosition is kept, so the same index stays highlighted in
     * the new list.
     */
    fun setSlots(myDataset: ArrayList<SlotModel>) {
        slots = myDataset
        notifyDataSetChanged()
    }
}
