/*
 * Holds the single autoGuardCheck flag that Gson reads from the JSON field of that name, with
 * equality and hashing based on that flag alone.
 */
package com.dorlevex.feature.home.bean

import com.google.gson.annotations.SerializedName

class AutoCardCheckModel() {
    @SerializedName("autoGuardCheck")
    private var autoGuardCheck: Boolean = false

    fun getAutoGuardCheck(): Boolean {
        return autoGuardCheck
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AutoCardCheckModel) return false
        return autoGuardCheck == other.autoGuardCheck
    }

    override fun hashCode(): Int {
        // Only two hash values exist, matching the two states equals can tell apart.
        return if (autoGuardCheck) 1 else 0
    }
    override fun toString(): String {
        return "AutoCardCheckModel(autoGuardCheck=${autoGuardCheck})"
    }
}
