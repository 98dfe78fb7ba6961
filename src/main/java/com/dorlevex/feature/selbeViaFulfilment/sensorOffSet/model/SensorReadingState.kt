/*
 * Lists the states a sensor reading can take, with @Keep stopping shrinking tools from renaming
 * them.
 */
package com.dorlevex.feature.selbeViaFulfilment.sensorOffSet.model

import androidx.annotation.Keep

@Keep
enum class SensorReadingState {
    BEFORE_CHECK,
    CHECKING,
    STABLE_AND_NOT_SAVED,
    SAVED,
    FAILED_UNSTABLE,
    NOT_OPENED
}
