// Shared state of the seal check / loading panels.
package app.seal

enum class SealStatus {
    INIT, START_LOADING, LOADING, SUCCESS, FAILED
}
