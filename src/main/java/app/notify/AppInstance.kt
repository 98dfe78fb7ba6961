/*
 * Shared holder of the application context, which must be set before any read.
 */
package app.notify

import android.content.Context

class AppInstance {
    lateinit var applicationContext: Context

    companion object {
        lateinit var instance: AppInstance
    }
}
