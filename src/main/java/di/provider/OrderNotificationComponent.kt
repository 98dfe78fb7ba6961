package di.provider

import com.dorlevex.orderNotificationFullScreen.FullScreenOrderNotificationActivity
import com.dorlevex.orderNotificationFullScreen.TransOrderReceivedFullScreenActivity

/**
 * Injection entry points for the full-screen order notification activities.
 */
interface OrderNotificationComponent {
    fun injectFullScreenOrderNotification(activity: FullScreenOrderNotificationActivity)
    fun injectTransOrderReceived(activity: TransOrderReceivedFullScreenActivity)
}
