package app.notify

import com.tortetec.wedroidlibbase.CallUtils

/**
 * Convenient object class for performing Error Based operations.
 */
object ErrorUtils {

    /**
     * Reports the exception.
     * @param e The exception to be logged.
     */
    @JvmStatic
   public fun logException(e: Exception) {
        CallUtils.logException(e)
    }

    /**
     * Parse [String] to [Int] type and return 0 if there is any error.
     * @param value The [String] to be parsed.
     * @return Integer parsed from String.
     */
    @JvmStatic
    public fun parseIntOrZero(value: String?): Int {
        // A null input returns 0 without reporting. Text that does not parse, such as "abc" or "",
        // is reported and then also returns 0.
        return value?.run {
            try {
                Integer.parseInt(this)
            } catch (exception: java.lang.Exception) {
                Builder().append("Issue with convert Value from String to Int", this)
                    .report()
                0
            }
        } ?: 0
    }
}
