/*
 * Formats epoch-second timestamps with SimpleDateFormat and exposes some fixed pattern strings
 * through the companion object. Callers pair formatDate with one of the getters, as the inventory
 * mapper does with the date-time pattern.
 */
package app.installer

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateFormats {
    companion object DateFormatter {
        /**
         * Each pattern is wrapped in lazy, so the getters read it through .value.
         */
        private val slashDateFormat = lazy { "dd/MM/yyyy" }
        private val dashDateFormat = lazy { "dd-MM-yyyy" }
        private val monthDateYearFormat = lazy { "dd MMM yyyy" }
        private val isoDateFormat = lazy { "yyyy-MM-dd" }
        private val dateTimeFormat = lazy { "dd MMM yy, hh:mm aaa" }
        private val timeFormat = lazy { "hh:mm aaa" }
        private val hourFormat = lazy { "h a" }
        private val weekdayFormat = lazy { "EEE" }
        private val monthDateCommaYearFormat = lazy { "dd MMM, yyyy" }
        private val monthDateFormat = lazy { "dd MMM" }

        @JvmStatic
        fun formatDate(timestamp: Long?, pattern: String?, locale: Locale? = Locale.getDefault()): String? {
            // A null timestamp or pattern yields null, and an invalid pattern also yields null
            // through the catch.
            return if (timestamp == null || pattern == null) null else
                try {
                    // Seconds are multiplied by 1000 because Date takes milliseconds, e.g. 90
                    // becomes 90000 ms.
                    SimpleDateFormat(pattern, locale).format(Date(timestamp * 1000))
                } catch (e: Exception) {
                    null
                }
        }

        fun getDateTimePattern(): String {
            return dateTimeFormat.value
        }

        fun getDashDatePattern(): String {
            return dashDateFormat.value
        }

        fun getTimePattern(): String {
            return timeFormat.value
        }

    }
}
