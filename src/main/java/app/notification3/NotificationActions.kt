/*
 * Holds notification type and key strings, each created on first read by a lazy delegate; two have
 * public getters.
 */
package app.notification3

object NotificationActions {
    private val orderReceivedTypeLazy = lazy { "ORDER_RECEIVED" }
    val orderReceivedType: String get() = orderReceivedTypeLazy.value

    private val actionKeyLazy = lazy { "ACTION" }
    val actionKey: String get() = actionKeyLazy.value

    private val fullPageTypeLazy = lazy { "FULL_PAGE" }
}
