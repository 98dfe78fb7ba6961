/*
 * Receives the outcome of the location permission flow.
 */
package app.location2

interface LocationCallback {
    fun onPermissionResult(allGranted: Boolean)
    fun onCancelled()
}
