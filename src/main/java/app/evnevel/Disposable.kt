/*
 * Contract for objects that release their resources through a single dispose call.
 */
package app.evnevel

interface Disposable {
    fun dispose()
}
