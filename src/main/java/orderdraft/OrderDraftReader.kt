/*
 * Reads the current order draft from the server and pulls single fields out of it. The orderId and
 * vehicleId properties must be set first, which OrderDraftWriter.save does, and fetchDraft uses
 * them for its requests. Every helper accepts the draft that fetchDraft returned, or null, and
 * walks into fuelGuard, vehicleDetails or appInfo, taking its appInfo keys from AppConstants.
 */
package orderdraft

import com.dorlevex.feature.selbeViaFulfilment.draft.OrderDraftResponseData
import app.logging.AppConstants
import app.selbevia.SelbeViaApiService
import app.selbevia.SelbeViaRepository
import app.selbevia.SelbeViaRepositoryImpl
import app.network.ApiClient

object OrderDraftReader {

    var orderId: String = ""
    var vehicleId: String = ""

    /**
     * This is a getter, so every access builds a new repository and Retrofit service, and each of
     * fetchDraft's two calls gets its own.
     */
    private val repository: SelbeViaRepository get() = SelbeViaRepositoryImpl(
        ApiClient.getRetrofit().create(SelbeViaApiService::class.java)
    )

    suspend fun fetchDraft(): OrderDraftResponseData? {
        val response = repository.getOrderDraft(
            orderId = orderId,
            vehicleId = vehicleId
        )

        // Only an explicit false stops here; a null success falls through to the second request.
        if (response.success == false) {
            return null
        }

        // The draft is requested a second time and that response's data is returned.
        return repository.getOrderDraft(
            orderId = orderId,
            vehicleId = vehicleId
        )?.data
    }

    // ── Reading helpers ───────────────────────────────────────────────────────

    fun getDeviceImei(data: OrderDraftResponseData?): String? =
        data?.deviceImei

    /**
     * Because of != false, a missing draft or flag reads as true, while
     * isCalibrationCompleteAllowed below defaults to false.
     */
    fun isCalibrationEditEnabled(data: OrderDraftResponseData?): Boolean =
        data?.mapOfTypeVsPeripheralDTO?.fuelGuard?.isCalibrationEditAllowed != false

    fun isCalibrationCompleteAllowed(data: OrderDraftResponseData?): Boolean =
        data?.mapOfTypeVsPeripheralDTO?.fuelGuard?.isCalibrationCompleteAllowed ?: false

    /**
     * Defaults to true, like calibration edit.
     */
    fun isTankCapacityEditEnabled(data: OrderDraftResponseData?): Boolean =
        data?.mapOfTypeVsPeripheralDTO?.fuelGuard?.tankCapacityEditAllowed != false

    fun getPreCalibrationDocCode(data: OrderDraftResponseData?): String? =
        data?.mapOfTypeVsPeripheralDTO?.fuelGuard?.preCalibrationDocCode

    fun getPritaDorDocCode(data: OrderDraftResponseData?): String? =
        data?.mapOfTypeVsPeripheralDTO?.fuelGuard?.pritaDorDocCode

    fun getFuelGuardMaxSize(data: OrderDraftResponseData?): String? =
        data?.mapOfTypeVsPeripheralDTO?.fuelGuard?.maxSize

    fun getVehicleIdFromDetails(data: OrderDraftResponseData?): String? {
        return data?.vehicleDetails?.let {
            // Reads the key that OrderDraftWriter.submitVehicleDetails writes into vehicleDetails.
            it["vehicleId"]
        }
    }

    fun getVehicleNumber(data: OrderDraftResponseData?): String? {
        return data?.vehicleDetails?.let {
            it["vehicleNumber"]
        }
    }

    fun getAppInfo(data: OrderDraftResponseData?): Map<String, String>? = data?.appInfo

    fun getCurrentImageUploadDocType(data: OrderDraftResponseData?): String? =
        data?.appInfo?.get(AppConstants.instance.currentImageUploadDocType)

    fun getSensorCheckPassed(data: OrderDraftResponseData?): String? =
        data?.appInfo?.get(AppConstants.instance.isSensorCheckPassed)

    /**
     * Uses the same key that OrderDraftWriter.submitSingleAppInfo writes.
     */
    fun getLatestScreenName(data: OrderDraftResponseData?): String? =
        data?.appInfo?.get(AppConstants.instance.latestScreenName)

    fun getMappedMacId(data: OrderDraftResponseData?): String? =
        data?.appInfo?.get(AppConstants.instance.mappedMacId)

    /**
     * Never returns null: it falls back to AppConstants.instance.selbeVia when the draft or the
     * key is missing.
     */
    fun getPeripheralType(data: OrderDraftResponseData?): String =
        data?.appInfo?.get(AppConstants.instance.peripheralType) ?: AppConstants.instance.selbeVia

    /** The portion size as the tank capacity step saves it (TankCapacityViewModel.tankSerialNumber). */
    fun getPortionSize(data: OrderDraftResponseData?): String? =
        data?.appInfo?.get(AppConstants.tankSerialNumberKey())
}
