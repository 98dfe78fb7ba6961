/*
 * Declares two overloaded inject methods, one for each full-screen order notification activity;
 * the argument's static type picks the overload.
 */
package di.provider

import com.dorlevex.orderNotificationFullScreen.FullScreenOrderNotificationActivity
import com.dorlevex.orderNotificationFullScreen.TransOrderReceivedFullScreenActivity

interface OrderNotificationComponent {
    fun inject(activity: FullScreenOrderNotificationActivity)
    fun inject(activity: TransOrderReceivedFullScreenActivity)
}
