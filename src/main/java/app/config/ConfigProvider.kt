/*
 * Lets an implementer hand out the AppComponent through getProvider.
 */
package app.config

import di.AppComponent

interface ConfigProvider {
    fun getProvider(): AppComponent
}
