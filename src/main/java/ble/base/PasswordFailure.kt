package ble.base

/**
 * Failure states for password operations.
 */
enum class PasswordFailure {
    /**
     * Reading failed.
     */
    READ_FAILURE,
    /**
     * Setting a new password failed.
     */
    WRITE_NEW_PASSWORD_FAILURE,
    WRITE_ACCESS_FAILURE,
    WRITE_FAILURE,
    CONNECTION_SETUP_FAILED,
}
