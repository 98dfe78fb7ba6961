// Reading shown on a sensor-offset card once a check has finished.
package sensor.offset.data

class SensorSummary {
    var value: String? = null
    var stability: SensorStability? = null
}
