/*
 * Listener whose onNotify receives raw bytes from matching notifications.
 */
package ble.notify

import ble.base.PasswordCallbacks

class NotifyCallbackListener : PasswordCallbacks() {
    var onNotify: ((ByteArray) -> Unit)? = null
}
