// Texts of one sensor-offset card (SensorOffsetCardView.bind).
package sensor.offset.data

class SensorUiData {
    var value: String? = null
    var minValue: Long? = null
    var maxValue: Long? = null
    var label: String? = null
}
