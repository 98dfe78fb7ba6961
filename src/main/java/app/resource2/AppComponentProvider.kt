/*
 * Resolves the AppComponent from an application context that must implement ConfigProvider; any
 * other context makes getAppComponent throw IllegalStateException.
 */
package app.resource2

import android.content.Context
import app.config.ConfigProvider
import di.AppComponent

class AppComponentProvider {
    companion object {
        @JvmStatic
        fun getAppComponent(applicationContext: Context): AppComponent {
            (applicationContext as? ConfigProvider)?.let {
                return it.getProvider()
            } ?: throw IllegalStateException("Provide the application context which implement BaseApplicationComponentProvider")
        }
    }
}
