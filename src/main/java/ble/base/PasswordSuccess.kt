package ble.base

/**
 * Success states for password operations.
 */
enum class PasswordSuccess {
    /**
     * Reading succeeded.
     */
    READ_SUCCESS,
    /**
     * New password was written.
     */
    WRITE_NEW_PASSWORD_SUCCESS,
    WRITE_ACCESS_SUCCESS,
}
