/*
 * Holds shared ids, keys and action strings for notifications. Each sits behind a lazy delegate,
 * so it is computed on first read and cached afterwards. channelWeGps004New is the id
 * NotificationChannelHelper registers for every non-order channel.
 */
package app.notify

object NotificationConstants {
    val orderNotificationId: Int by lazy { 1059 }
    val orderChannelId: String by lazy { "order_notification" }
    val orderDataKey: String by lazy { "order_notification_data" }
    val actionTypeKey: String by lazy { "ACTION_TYPE" }
    val screenLockChannelId: String by lazy { "scren_lock" }
    val actionKey: String by lazy { "ACTION" }
    val viewAction: String by lazy { "view" }
    val clickAction: String by lazy { "click" }
    val channelWeGps004: String by lazy { "we_gps_004" }
    val channelWeGps004New: String by lazy { "we_gps_004_new" }
    private val installerScheduledNotificationAction: String by lazy { "INSTALLER_ORDER_SCHEDULED_NOTIFICATION" }
    val orderReceivedAction: String by lazy { "ORDER_RECEIVED" }
    val gpsIconUrl: String by lazy { "https://cdn.example/static-content/new_structure/operator/gps/img/gps_notification_permission_icon.png" }
}
