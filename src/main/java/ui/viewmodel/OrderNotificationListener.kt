/*
 * Callback that hands over an OrderNotificationFullScreenFragment; as a fun interface it can be
 * implemented with a lambda.
 */
package ui.viewmodel

import com.dorlevex.orderNotificationFullScreen.OrderNotificationFullScreenFragment

fun interface OrderNotificationListener {
    fun onOrderNotification(fragment: OrderNotificationFullScreenFragment)
}
