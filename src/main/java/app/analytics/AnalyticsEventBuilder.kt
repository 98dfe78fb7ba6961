/*
 * Collects optional string and long parameters into one Bundle and hands it to Firebase Analytics
 * under a caller-given event name. The constructor seeds action, category and screen name. Each
 * setter adds one key and returns the same builder, so calls can be chained. logEvent sends
 * whatever the bundle holds at that moment. Null arguments are skipped everywhere, so an absent
 * value leaves no key rather than an empty one.
 */
package app.analytics

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

/**
 *  AnalyticsEventBuilder builds the parameter bundle of a Firebase Analytics event.
 */

class AnalyticsEventBuilder(eventAction: String?, eventCategory: String?, screenName: String?) {
    /**
     * Shared by every setter and by logEvent, and it stays mutable, so setters called after
     * logEvent change what a later logEvent sends.
     */
    private val bundle = Bundle()

    init {
        eventAction?.let { bundle.putString("event_action", eventAction) }
        eventCategory?.let { bundle.putString("event_category", eventCategory) }
        screenName?.let { bundle.putString("screen_name", screenName) }
    }

    /**
     * A null event name logs nothing and raises no error.
     */
    fun logEvent(context: Context, eventName: String?) {
        if (eventName != null) {
            FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle)
        }
    }

    /**
     * Calling a setter twice replaces the earlier value, since a Bundle keeps one value per key;
     * passing null keeps the earlier value.
     */
    fun setClaimMsg(claimMsg: String?): AnalyticsEventBuilder {
        claimMsg?.let { bundle.putString("claim_msg", claimMsg) }
        return this
    }

    fun setDeviceImei(deviceImei: String?): AnalyticsEventBuilder {
        deviceImei?.let { bundle.putString("device_imei", deviceImei) }
        return this
    }

    fun setDeviceId(deviceId: String?): AnalyticsEventBuilder {
        deviceId?.let { bundle.putString("device_id", deviceId) }
        return this
    }

    fun setErrorText(errorText: String?): AnalyticsEventBuilder {
        errorText?.let { bundle.putString("error_text", errorText) }
        return this
    }

    fun setLatestPingEpoch(latestPingEpoch: Long?): AnalyticsEventBuilder {
        latestPingEpoch?.let { bundle.putLong("latest_ping_epoch", latestPingEpoch) }
        return this
    }

    fun setLocation(location: String?): AnalyticsEventBuilder {
        location?.let { bundle.putString("location", location) }
        return this
    }

    /**
     * Null sets neither key. A message of 100 chars or fewer goes whole into fcm1, with fcm2 set
     * to an empty string. A 250-char message puts chars 0 to 99 in fcm1 and the remaining 150 in
     * fcm2, with no further split.
     */
    fun setFcmMessage(fcmMessage: String?): AnalyticsEventBuilder {
        var fcm1 = fcmMessage
        var fcm2 = ""
        if (fcmMessage != null) {
            // Messages longer than 100 chars are split across two params
            if (fcmMessage.length > 100) {
                fcm1 = fcmMessage.substring(0, 100)
                fcm2 = fcmMessage.substring(100, fcmMessage.length)
            }
            bundle.putString("fcm1", fcm1)
            bundle.putString("fcm2", fcm2)
        }
        return this
    }

    fun setOrderId(orderId: String?): AnalyticsEventBuilder {
        orderId?.let { bundle.putString("order_id", orderId) }
        return this
    }

    fun setOrderType(orderType: String?): AnalyticsEventBuilder {
        orderType?.let { bundle.putString("order_type", orderType) }
        return this
    }

    fun setPhoneNumber(phoneNumber: String?): AnalyticsEventBuilder {
        phoneNumber?.let { bundle.putString("phone_number", phoneNumber) }
        return this
    }

    fun setPreviousUserCode(previousUserCode: String?): AnalyticsEventBuilder {
        previousUserCode?.let { bundle.putString("previous_user_code", previousUserCode) }
        return this
    }

    fun setUserCode(userCode: String?): AnalyticsEventBuilder {
        userCode?.let { bundle.putString("user_code", userCode) }
        return this
    }

    fun setVehicleId(vehicleId: Long?): AnalyticsEventBuilder {
        vehicleId?.let { bundle.putLong("vehicle_id", vehicleId) }
        return this
    }
}
