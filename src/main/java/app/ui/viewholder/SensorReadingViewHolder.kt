/*
 * Shows one saved sensor reading in a RecyclerView row. bind writes the capacity with an " L"
 * suffix and the sensor label, hides the divider when value is true, shows the delete icon only
 * when mode is true, and routes delete taps to the current listener.
 */
package app.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SavedSensorReadingItemBinding
import app.sensor.listener.SensorReadingListener
import com.dorlevex.feature.selbeViaFulfilment.obdaTia.model.SensorReading
import safeclick.setSafeClickListener

/**
 * The default binding inflates with attachToParent false, because RecyclerView attaches the row
 * view itself.
 */
class SensorReadingViewHolder(
    private val viewGroup: ViewGroup,
    private val binding : SavedSensorReadingItemBinding = SavedSensorReadingItemBinding.inflate(
        LayoutInflater.from(viewGroup.context),
        viewGroup,
        false
    )
) : RecyclerView.ViewHolder(binding.root) {

    private var listener: SensorReadingListener? = null

    fun bind(data: SensorReading, value: Boolean, mode: Boolean) {
        binding.valueText.text = "${data.capacityValue} L"
        binding.titleText.text = data.sensorValue
        binding.viewDivider.visibility = if (value) View.GONE else View.VISIBLE
        binding.ivDelete.visibility = if (mode) View.VISIBLE else View.GONE
        // The click lambda captures this bind call's data, so rebinding replaces it. The listener
        // is read at tap time, so setListener may run before or after bind.
        binding.ivDelete.setSafeClickListener {
            listener?.onSensorReading(data)
        }
    }

    fun setListener(listener: SensorReadingListener?) {
        this.listener = listener
    }
}
