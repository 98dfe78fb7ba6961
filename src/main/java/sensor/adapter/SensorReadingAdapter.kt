/*
 * Feeds sensor readings into a list and binds each one into a holder, flagging the first and last
 * positions. Each holder is created with the shared event listener attached.
 */
package sensor.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.sensor.listener.SensorReadingListener
import app.ui.viewholder.SensorReadingViewHolder
import com.dorlevex.feature.selbeViaFulfilment.obdaTia.model.SensorReading

class SensorReadingAdapter(private val mUiEventListener: SensorReadingListener) :
    ListAdapter<SensorReading, SensorReadingViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SensorReading>() {
            // Both checks always return false, so every submitted list treats each item as removed
            // and reinserted, and all rows are rebound.
            override fun areItemsTheSame(
                oldItem: SensorReading,
                newItem: SensorReading
            ): Boolean = false

            override fun areContentsTheSame(
                oldItem: SensorReading,
                newItem: SensorReading
            ): Boolean = false
        }
    }

    override fun onBindViewHolder(holder: SensorReadingViewHolder, position: Int) {
        // value is true only for the last row and mode only for the first, so a single-item list
        // sets both; with three items, position 2 gets value true.
        holder.bind(
            data = getItem(position),
            value = position == currentList.size - 1,
            mode = position == 0
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SensorReadingViewHolder {
        return SensorReadingViewHolder(parent).apply {
            setListener(mUiEventListener)
        }
    }
}
