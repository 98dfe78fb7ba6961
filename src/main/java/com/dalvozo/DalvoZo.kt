/*
 * Assembles analytics events and sends them to Firebase Analytics, and forwards exceptions to
 * Crashlytics. Builder starts from the screen name, category and action, and each chained setter
 * adds an optional field. Every setter except targetProduct skips null input. Most fields go into
 * both a Bundle and a parallel JSONObject, but sendEvent passes only the Bundle to logEvent.
 * CrashReporter's logException records an exception as non-fatal.
 */
package com.dalvozo

import android.content.Context
import android.os.Bundle
import androidx.annotation.Keep
import app.analytics.EventNameBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.json.JSONObject

class DalvoZo {
    @Keep
    data class Builder(
        private val eventAction: String,
        private val eventCategory: String,
        private val screenName: String
    ) {
        private val mExtras: Bundle
        /**
         * Mirrors the three constructor values plus entity, miscellaneous, source and source id;
         * the operator code, target product, user code and vehicle id go only into the Bundle.
         */
        private val mExtrasJson: JSONObject

        init {
            mExtrasJson = JSONObject()
            mExtrasJson.put("screen_name", screenName)
            mExtrasJson.put("event_category", eventCategory)
            mExtrasJson.put("event_action", eventAction)
            mExtras = Bundle()
            mExtras.putString("screen_name", screenName)
            mExtras.putString("event_category", eventCategory)
            mExtras.putString("event_action", eventAction)
        }

        fun entity(entity: String?): Builder {
            if (entity != null) {
                mExtras.putString("entity", entity)
                mExtrasJson.put("entity", entity)
            }
            return this
        }

        fun miscellaneous(miscellaneous: String?): Builder {
            var miscellaneous = miscellaneous
            if (miscellaneous != null) {
                val maxLength = 100
                // Values longer than 100 characters are cut to their first 99, since the substring
                // end is exclusive. A 150-character value becomes 99 characters, while one of
                // exactly 100 is kept whole.
                if (miscellaneous.length > maxLength) {
                    miscellaneous = miscellaneous.substring(0, maxLength - 1)
                }
                mExtras.putString("miscellaneous", miscellaneous)
                mExtrasJson.put("miscellaneous", miscellaneous)
            }
            return this
        }

        fun opCode(opCode: String?): Builder {
            if (opCode != null) mExtras.putString("operator_code", opCode)
            return this
        }

        fun sendEvent(context: Context, eventName: String) {
            // An empty name sends nothing. Otherwise the origin URI is computed from the Bundle as
            // it stands now, so setters must run before sendEvent.
            if (eventName.length == 0) return

            mExtras.putString(
                "event_origin_uri",
                EventNameBuilder.buildEventName(
                    mExtras,
                    eventName
                )
            )
            // buildEventName runs again, now with event_origin_uri already in the Bundle.
            mExtrasJson.put(
                "event_origin_uri",
                EventNameBuilder.buildEventName(mExtras, eventName)
            )
            FirebaseAnalytics.getInstance(context).logEvent(eventName, mExtras)
        }

        fun source(source: String?): Builder {
            if (source != null) {
                mExtras.putString("source", source)
                mExtrasJson.put("source", source)
            }
            return this
        }

        fun sourceId(sourceId: String?): Builder {
            if (sourceId != null) {
                mExtras.putString("source_id", sourceId)
                mExtrasJson.put("source_id", sourceId)
            }
            return this
        }

        fun targetProduct(targetProduct: String?): Builder {
            // Unlike the other setters, a null value is still written, as a null string under
            // target_product.
            mExtras.putString("target_product", targetProduct)
            return this
        }

        fun userCode(userCode: String?): Builder {
            if (userCode != null) mExtras.putString("user_code", userCode)
            return this
        }

        fun vehicleId(vehId: String?): Builder {
            if (vehId != null) mExtras.putString("veh_id", vehId)
            return this
        }
    }

    companion object CrashReporter {
        fun logException(exception: Exception) {
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }
}
