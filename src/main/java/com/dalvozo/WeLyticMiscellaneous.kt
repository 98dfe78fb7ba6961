/*
 * Builds one miscellaneous string from key:value entries; for example, adding a to 1 and then b to
 * 2 gives a:1::b:2.
 */
package com.dalvozo

import androidx.annotation.Keep

class WeLyticMiscellaneous {
    @Keep
    data class Builder(private var mMiscellaneous: String) {
        constructor() : this("")

        // Entries are stored as key:value pairs joined by "::".
        fun addMiscellaneous(key: String, value: Any?): Builder {
            // Empty keys and null values are skipped; a value is written through its string form.
            if (key.length == 0 || value == null) return this

            val miscellaneous = mMiscellaneous
            var delimiter = ""

            if (miscellaneous.length != 0) delimiter = "::"


            mMiscellaneous = miscellaneous + delimiter + key + ":" + value
            return this
        }

        fun build(): String {
            return mMiscellaneous
        }
    }
}
