// Shared keys and values of the fuel-sensor (SelbeVia) flow: draft appInfo keys, sheet ids, icon URLs.
package app.logging

object AppConstants {
    /** Callers also reach the members through `AppConstants.instance` (Java: `AppConstants.instance.getX()`). */
    @JvmField
    val instance: AppConstants = this

    /** Peripheral type of the fuel sensor; also the draft's typeVsPeripheralDTO key. */
    val selbeVia = "fuel_guard"
    // Order / installation type values compared with OrderModel.orderType / installationType.
    val fuelGuardNewInst = "Fuel Guard New Installation"
    val newDeviceInstallation = "New Device Installation"

    // Keys of the order draft's appInfo map and of fragment arguments.
    val latestScreenName = "latestScreenName"
    val isSensorCheckPassed = "isSensorCheckPassed"
    val currentImageUploadDocType = "currentImageUploadDocType"
    val mappedMacId = "mappedMacId"
    val peripheralType = "peripheralType"
    val portionSize = "portionSize"
    val orderId = "orderId"
    val vehicleId = "vehicleId"
    fun tankSerialNumberKey() = "tankSerialNumber"

    // Ids of the bottom sheets (sent as the sheet's note and returned in its result).
    val selbeViaBleReconnect = "selbeViaBleReconnect"
    val selbeViaConnectFailedError = "selbeViaConnectFailedError"
    val selbeViaCommFailedError = "selbeViaCommFailedError"
    val selbeViaBackSheet = "selbeViaBackSheet"
    val selbeViaSheetSuccess = "selbeViaSheetSuccess"
    val selbeViaSheetError = "selbeViaSheetError"
    val selbeViaSheetWarning = "selbeViaSheetWarning"
    val offsetResetConfirmation = "offsetResetConfirmation"

    // Images shown in the sheets.
    val errorIconUrl = "https://company.example/public/icons/error.png"
    val warningIconUrl = "https://company.example/public/icons/warning.png"
    val successTickIconUrl = "https://company.example/public/icons/success_tick.png"
    val sensorSealImageUrl = "https://company.example/public/images/sensor_seal.png"

    /** MIME type prefix of uploaded images ("image/" + extension). */
    val imageContentTypePrefix = "image/"
}
