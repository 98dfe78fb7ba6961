/*
 * Sends a tracking event for a full-page notification, using the fixed category
 * full_page_notification and the event name generic, with an empty entity and the screen key from
 * the calibration keys. The given order id is passed as miscellaneous data under order_id.
 */
package app.notification2

import app.analytics.calibration.CalibrationAnalyticsKeys
import com.dalvozo.WeLyticMiscellaneous
import com.dalvozo.DalvoZoTracker

object NotificationTracker : DalvoZoTracker() {
    fun sendFullPageNotification(eventsAction: String, orderId: String?) {
        DalvoZoTracker.track(
            screenName = CalibrationAnalyticsKeys.UiElementKeys.getKey(),
            eventAction = eventsAction,
            entity = "",
            eventCategory = "full_page_notification",
            miscellaneous = WeLyticMiscellaneous.Builder()
                .addMiscellaneous("order_id", orderId)
                .build(),
            eventName = "generic"
        )
    }
}
