package app.notify

import com.tortetec.wedroidlibbase.CallUtils

/**
 * Collects key/value details of an error and reports them as an exception.
 */
data class Builder(private var mMiscellaneous: String = "") {

    /**
     * Skips empty keys and null values. Entries are joined with "::", for example "a:1::b:2".
     */
    fun append(key: String, value: Any?): Builder {
        if (key.isEmpty() || value == null) {
            return this
        }
        mMiscellaneous +=
            (if (mMiscellaneous.isEmpty()) StringBuilder() else StringBuilder("::")).append(key)
                .append(":").append(value).toString()
        return this
    }
    /**
     * The collected text becomes the exception message.
     */
    fun report() {
        CallUtils.logException(Exception(mMiscellaneous))
    }
}
