package ble.base

/**
 * Callback container for password operations.
 */
open class PasswordCallbacks {
    /**
     * Gets the success state, payload bytes and a text value.
     */
    var resultCallback: ((PasswordSuccess, ByteArray?, String) -> Unit)? = null
    /**
     * Gets the failure state when an operation fails.
     */
    var errorCallback: ((PasswordFailure) -> Unit)? = null
}
