/*
 * Builds and sends an analytics event in one call, using the stored application context when none
 * is passed and reading the user code from the user_data preferences. Any exception, including one
 * from an unset DalvoZoConfig instance, is caught and sent to crash reporting instead of thrown.
 */
package com.dalvozo

import android.content.Context

open class DalvoZoTracker {
    companion object {
        fun track(
            eventName: String,
            eventAction: String,
            eventCategory: String,
            screenName: String,
            entity: String? = null,
            miscellaneous: String? = null,
            targetProduct: String? = null,
            context: Context? = null,
            vehId: String? = null
        ) {
            try {
                val context = context ?: DalvoZoConfig.instance.applicationContext
                val dalvozoBuilder = DalvoZo.Builder(eventAction, eventCategory, screenName)
                    .miscellaneous(miscellaneous)
                    .entity(entity)
                    .userCode(
                        context.getSharedPreferences("user_data", Context.MODE_PRIVATE)
                            .getString("user_code", "")
                    )
                    .vehicleId(vehId)
                    .targetProduct(targetProduct)

                dalvozoBuilder.sendEvent(context, eventName)
            } catch (exception: java.lang.Exception) {
                DalvoZo.logException(exception)
            }
        }
    }
}
