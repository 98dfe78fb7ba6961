/*
 * Callback contract for receiving SensorReading values one at a time.
 */
package app.sensor.listener

import com.dorlevex.feature.selbeViaFulfilment.obdaTia.model.SensorReading

interface SensorReadingListener {
    fun onSensorReading(reading: SensorReading)
}
