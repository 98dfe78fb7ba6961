package ble.base

/**
 * Base of the sensor's BLE operations (the level reader, the counter read, the notify reader, the
 * pulse writer and the sessions built from them). Each operation overrides the steps it has and
 * reports through the PasswordCallbacks handed to setListener or attachListener.
 */
abstract class BaseController {

    open fun start() {}

    open fun restart() {}

    open fun release() {}

    open fun disconnect() {}

    open fun setListener(listener: PasswordCallbacks) {}

    open fun attachListener(listener: PasswordCallbacks) {}
}
