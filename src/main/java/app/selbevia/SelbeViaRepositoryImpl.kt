/*
 * Implements the repository by forwarding every call to the injected Retrofit service. Nothing
 * here retries, caches or catches, so service exceptions and raw responses reach the caller
 * exactly as the service produced them. Each method keeps the argument order and types it
 * received, with two exceptions: mapPeripheralDevice assembles the request map itself, and
 * getPrerequisites exists only on this class.
 */
package app.selbevia

import com.tortetec.wedroidlibbase.api.ResponseDataWrapper
import com.dorlevex.common.bean.CommonResponse
import com.dorlevex.feature.selbeViaFulfilment.obdaTia.model.FulfilmentSuccessResponse
import com.dorlevex.feature.selbeViaFulfilment.obdaTia.model.PortionSizeResponse
import com.dorlevex.feature.selbeViaFulfilment.draft.OrderDraftResponseData
import com.dorlevex.feature.selbeViaFulfilment.imageupload.model.SelbeViaStaticResponseData
import com.dorlevex.feature.selbeViaFulfilment.imageuploadv2.model.ImageListResponse
import com.dorlevex.feature.selbeViaFulfilment.imageuploadv2.model.OnNextImageRequestData
import com.dorlevex.feature.selbeViaFulfilment.model.PeripheralData
import com.dorlevex.feature.selbeViaFulfilment.model.PreSignedUrlData
import com.dorlevex.feature.selbeViaFulfilment.ocr.model.SealValidationRequest
import com.dorlevex.feature.selbeViaFulfilment.ocr.model.SealValidationResponse
import com.dorlevex.feature.selbeViaFulfilment.sensorOffSet.model.SensorPasswordModel
import com.dorlevex.feature.selbeViaFulfilment.sensormapping.model.GetPeripherialPrerequitesResponseData
import com.dorlevex.feature.selbeViaFulfilment.sensormapping.model.PeripherialDeviceMappingResponseData
import java.util.WeakHashMap
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * The service is taken through the constructor, so any implementation of the interface, including
 * a fake, can be passed in.
 */
class SelbeViaRepositoryImpl (private val apiService: SelbeViaApiService) : SelbeViaRepository {

    override suspend fun getViewPresignedUrl(docCode: String): ResponseDataWrapper<PreSignedUrlData> {
        return apiService.getViewPresignedUrl(docCode)
    }

    override suspend fun getUploadPresignedUrl(extension: String): ResponseDataWrapper<PreSignedUrlData> {
        return apiService.getUploadPresignedUrl(extension)
    }

    override suspend fun submitFulfilment(request: WeakHashMap<String, Any?>): ResponseDataWrapper<FulfilmentSuccessResponse> {
        // The same map instance is handed on, and its values may be null here.
        return apiService.submitFulfilment(request)
    }

    override suspend fun getVehicleImageList(
        orderId: String,
        vehicleId: String,
        peripheralType: String
    ): ResponseDataWrapper<ImageListResponse> {
        // Arguments are passed by position in the service's order: orderId, vehicleId,
        // peripheralType.
        return apiService.getVehicleImageList(orderId, vehicleId, peripheralType)
    }

    override suspend fun submitVehicleImageResponse(request: OnNextImageRequestData): CommonResponse {
        return apiService.submitVehicleImageResponse(request)
    }

    override suspend fun updateOrderDraft(
        orderId: String,
        vehicleId: String,
        body: WeakHashMap<String, Any>
    ): CommonResponse {
        // The path values come first, then the map body, matching the service signature.
        return apiService.updateOrderDraft(orderId, vehicleId, body)
    }

    override suspend fun uploadToUrl(
        contentType: String,
        url: String,
        file: RequestBody
    ): Response<ResponseBody> {
        // A non-2xx upload comes back as a Response with isSuccessful false, and callers must
        // check it.
        return apiService.uploadToUrl(contentType, url, file)
    }

    override suspend fun getCalibrationStepSize(
        maxSize: String,
        peripheralType: String,
        orderId: String,
        vehicleId: String,
        isRecordDeletionRequired: Boolean
    ): ResponseDataWrapper<PortionSizeResponse> {
        // These are five positional arguments. Swapping orderId and vehicleId would still compile,
        // since both are strings, but would send the wrong query values.
        return apiService.getCalibrationStepSize(maxSize, peripheralType, orderId, vehicleId, isRecordDeletionRequired)
    }

    override suspend fun getPeripheralData(
        vehicleId: String,
        peripheralType: String,
        isTesting: Boolean
    ): ResponseDataWrapper<PeripheralData> {
        // isTesting is forwarded as given, and this layer applies no default.
        return apiService.getPeripheralData(vehicleId, peripheralType, isTesting)
    }

    override suspend fun validateSeal(sealValidationRequest: SealValidationRequest): ResponseDataWrapper<SealValidationResponse> {
        return apiService.validateSeal(sealValidationRequest)
    }

    override suspend fun getOrderDraft(
        orderId: String,
        vehicleId: String
    ): ResponseDataWrapper<OrderDraftResponseData> {
        return apiService.getOrderDraft(orderId, vehicleId)
    }

    override suspend fun saveCalibrationData(body: WeakHashMap<String, Any>): CommonResponse {
        // The map is forwarded as it is, and no keys are added or checked here.
        return apiService.saveCalibrationData(body)
    }

    override suspend fun getSensorPassword(macId: String): ResponseDataWrapper<SensorPasswordModel> {
        // macId reaches the service unchanged as its single query parameter.
        return apiService.getSensorPassword(macId)
    }

    override suspend fun mapPeripheralDevice(
        vehicleId: String,
        orderId: String,
        unitId: String,
        imeiNo: String,
        isOffline: Boolean
    ): ResponseDataWrapper<PeripherialDeviceMappingResponseData> {
        // Builds the body map so callers never handle these keys. For example, ("V1", "O1", "U1",
        // "123", false) yields {vehicleId=V1, unitId=U1, orderId=O1, imei=123,
        // offlineConnection=false}.
        val request = WeakHashMap<String, Any>().apply {
            put("vehicleId", vehicleId)
            put("unitId", unitId)
            put("orderId", orderId)
            // The key is imei, not the parameter's name, imeiNo.
            put("imei", imeiNo)
            // isOffline is stored as a Boolean under offlineConnection.
            put("offlineConnection", isOffline)
        }
        // The map is local to this call, so each request gets a fresh one.
        return apiService.mapPeripheralDevice(request)
    }

    override suspend fun saveSensorOffset(body: WeakHashMap<String, Any>): CommonResponse {
        return apiService.savePeripheralData(body)
    }

    override suspend fun getSelbeViaStaticData(peripheralType: String): ResponseDataWrapper<SelbeViaStaticResponseData> {
        return apiService.getSelbeViaStaticData(peripheralType)
    }

    /**
     * Not part of SelbeViaRepository, so it can only be reached through the concrete class.
     */
    suspend fun getPrerequisites(orderId: String): ResponseDataWrapper<GetPeripherialPrerequitesResponseData> {
        // orderId becomes a path segment in the service's URL.
        return apiService.getPrerequisites(orderId)
    }
}
