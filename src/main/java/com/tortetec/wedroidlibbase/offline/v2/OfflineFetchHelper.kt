package com.tortetec.wedroidlibbase.offline.v2

import android.content.Context

/**
 * Provides offline data with a given server configuration
 */
interface OfflineFetchHelper<T> {

    /**
     * Context used to access the preference store
     */
    val context: Context

    /**
     * Name of the API
     */
    val apiName: String

    /**
     * Class representing the data for this API
     */
    val dataClass: Class<T>

    /**
     * JSON server configuration - map of keys to {OfflineSyncState}.
     * Used when no server config has been saved.
     */
    val serverConfig: String?
}
