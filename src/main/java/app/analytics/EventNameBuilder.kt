package app.analytics

import android.os.Bundle

/**
 * EventNameBuilder builds an event name from the screen name and event category in the extras
 */
object EventNameBuilder {

    /**
     * Example: screen "home", category "cart", event "tap" gives "android::home::cart::tap". A
     * missing key gives an empty segment, as in "android::::cart::tap".
     */
    fun buildEventName(mExtras: Bundle, eventName: String): String =
        "android" + "::" +
                mExtras.getString("screen_name", "") + "::" +
                mExtras.getString("event_category", "") + "::" +
                eventName

}
