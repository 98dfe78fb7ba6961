/*
 * Holds the app context and user token; instance must be assigned before use.
 */
package com.dalvozo

import android.content.Context

class DalvoZoConfig {
    lateinit var applicationContext: Context
    var userToken: String? = null

    companion object {
        lateinit var instance: DalvoZoConfig
    }
}
