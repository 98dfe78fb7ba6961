/*
 * Callback contract that tells the implementer which order was selected, with one method for
 * ActivityTaltazoOrder and one for ActivitySetOffsetOrder.
 */
package app.listener

import com.dorlevex.feature.garlaTor.ui.activity.ActivityTaltazoOrder
import com.dorlevex.feature.selbeViaFulfilment.sensorOffSet.dummyData.ActivitySetOffsetOrder

interface TaltazoOrderListener {
    fun onTaltazoOrderSelected(order: ActivityTaltazoOrder)

    fun onSetOffsetOrderSelected(order: ActivitySetOffsetOrder)
}
