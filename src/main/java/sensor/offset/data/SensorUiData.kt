// Texts of one sensor-offset card (SensorOffsetCardView.bind).
package sensor.offset.data

import com.dorlevex.feature.selbeViaFulfilment.sensorOffSet.model.SensorOffSetDataMain

class SensorUiData {
    var value: String? = null
    var minValue: Long? = null
    var maxValue: Long? = null
    var label: String? = null

    /** Fills the card's texts from one row of the server's offset ui-info. */
    fun fromMain(main: SensorOffSetDataMain): SensorUiData = apply {
        value = main.headingTxt
        label = main.noteText
        minValue = main.minRange
        maxValue = main.maxRange
    }
}
