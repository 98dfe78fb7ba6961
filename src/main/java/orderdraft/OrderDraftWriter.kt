/*
 * Sends partial updates of the current order draft to the server. save must run before any submit
 * call, because every request is addressed with the stored orderId and vehicleId, and save also
 * copies both ids into OrderDraftReader; clear resets only this object's copies. Each submit wraps
 * its fields under one top-level key of the request body.
 */
package orderdraft

import app.logging.AppConstants
import app.selbevia.SelbeViaApiService
import app.selbevia.SelbeViaRepository
import app.selbevia.SelbeViaRepositoryImpl
import app.network.ApiClient
import java.util.WeakHashMap

object OrderDraftWriter {

    private var orderId: String = ""
    var vehicleId: String = ""
        private set

    private val repository: SelbeViaRepository get() = SelbeViaRepositoryImpl(
        ApiClient.getRetrofit().create(SelbeViaApiService::class.java)
    )

    fun save(vehicleId: String, orderId: String) {
        this.orderId = orderId
        this.vehicleId = vehicleId
        OrderDraftReader.orderId = orderId
        OrderDraftReader.vehicleId = vehicleId
    }

    fun clear() {
        this.orderId = ""
        this.vehicleId = ""
    }

    //region App Info
    suspend fun submitAppInfo(appInfo: Map<String, String>) {
        repository.updateOrderDraft(
            orderId = orderId,
            vehicleId = vehicleId,
            body = WeakHashMap(hashMapOf(
                "appInfo" to appInfo
            ))
        )
    }

    /**
     * Sends only the latestScreenName entry, which OrderDraftReader.getLatestScreenName reads
     * back.
     */
    suspend fun submitSingleAppInfo(value: String) {
        submitAppInfo(mapOf(
            AppConstants.instance.latestScreenName to value,
        ))
    }
    //endregion

    // region Vehicle details & device imei
    suspend fun submitVehicleDetails(
        vehicleNumber: String?,
        vehicleId: String?,
        vehicleType: String?,
        truckType: String?,
        vehicleTyre: String?,
        vehicleSize: String?,
        tonne: String?,
        orderId: String?,
        deviceImei: String?
    ) {
        val vehicleDetails = HashMap<String, String>()
        // Null arguments are left out of the map rather than stored.
        vehicleNumber?.let { vehicleDetails["vehicleNumber"] = it }
        vehicleId?.let { vehicleDetails["vehicleId"] = it }
        vehicleType?.let { vehicleDetails["vehicleType"] = it }
        truckType?.let { vehicleDetails["truckType"] = it }
        vehicleTyre?.let { vehicleDetails["vehicleTyre"] = it }
        vehicleSize?.let { vehicleDetails["vehicleSize"] = it }
        tonne?.let { vehicleDetails["tonne"] = it }
        orderId?.let { vehicleDetails["orderId"] = it }

        // The request uses the ids stored by save; the vehicleId and orderId parameters only fill
        // the vehicleDetails map, and deviceImei goes into the body even when it is null.
        repository.updateOrderDraft(
            orderId = this.orderId,
            vehicleId = this.vehicleId,
            body = WeakHashMap(hashMapOf(
                "vehicleDetails" to vehicleDetails,
                "deviceImei" to deviceImei
            ))
        )
    }
    // endregion

}
