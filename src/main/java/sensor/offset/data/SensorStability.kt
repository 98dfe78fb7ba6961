// Whether a sensor-offset reading settled.
package sensor.offset.data

enum class SensorStability {
    STABLE, UNSTABLE
}
