// Fuel-sensor installation states stored in the order draft's appInfo (latestScreenName).
package status

enum class FuelGuardStatus(val key: String) {
    TANK_FILLING("TANK_FILLING")
}
