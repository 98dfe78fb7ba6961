/*
 * Lists the suspend operations that callers use to reach the backend. They return the same wrapper
 * types the service declares, so results pass through unchanged. mapPeripheralDevice takes
 * separate fields and leaves building the request body to the implementation.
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
import com.dorlevex.feature.selbeViaFulfilment.sensormapping.model.PeripherialDeviceMappingResponseData
import java.util.WeakHashMap
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Abstraction over SelbeViaApiService so callers do not depend on Retrofit declarations. Most
 * methods mirror an endpoint one-to-one.
 */
interface SelbeViaRepository {

     suspend fun getViewPresignedUrl(docCode: String): ResponseDataWrapper<PreSignedUrlData>

     suspend fun getUploadPresignedUrl(extension: String): ResponseDataWrapper<PreSignedUrlData>

     /**
      * Accepts null values in the map, which the other map-taking methods do not.
      */
     suspend fun submitFulfilment(request: WeakHashMap<String, Any?>): ResponseDataWrapper<FulfilmentSuccessResponse>

     suspend fun getVehicleImageList(
        orderId: String,
        vehicleId: String,
        peripheralType: String
    ): ResponseDataWrapper<ImageListResponse>

     suspend fun submitVehicleImageResponse(request: OnNextImageRequestData): CommonResponse

     /**
      * vehicleId and orderId both identify the draft, and the body map is sent whole.
      */
     suspend fun updateOrderDraft(
        orderId: String,
        vehicleId: String,
        body: WeakHashMap<String, Any>
    ): CommonResponse

     /**
      * This is the only method that returns a raw Retrofit Response, so an HTTP error arrives as a
      * value to check rather than as an exception.
      */
     suspend fun uploadToUrl(
        contentType: String,
        url: String,
        file: RequestBody
    ): Response<ResponseBody>

     /**
      * All five parameters are sent as query values, and maxSize is a string, not a number.
      */
     suspend fun getCalibrationStepSize(
        maxSize: String,
        peripheralType: String,
        orderId: String,
        vehicleId: String,
        isRecordDeletionRequired: Boolean
    ): ResponseDataWrapper<PortionSizeResponse>

     /**
      * isTesting is forwarded as a query flag.
      */
     suspend fun getPeripheralData(
        vehicleId: String,
        peripheralType: String,
        isTesting: Boolean
    ): ResponseDataWrapper<PeripheralData>

     /**
      * Takes the typed request object directly, without building a map.
      */
     suspend fun validateSeal(sealValidationRequest: SealValidationRequest): ResponseDataWrapper<SealValidationResponse>

     suspend fun getOrderDraft(
        orderId: String,
        vehicleId: String
    ): ResponseDataWrapper<OrderDraftResponseData>

     /**
      * The map holds non-null values and is passed to the service unchanged.
      */
     suspend fun saveCalibrationData(body: WeakHashMap<String, Any>): CommonResponse

     suspend fun getSensorPassword(macId: String): ResponseDataWrapper<SensorPasswordModel>

     /**
      * Takes individual fields instead of a map. The implementation packs them under the keys
      * vehicleId, unitId, orderId, imei and offlineConnection.
      */
     suspend fun mapPeripheralDevice(
        vehicleId: String,
        orderId: String,
        unitId: String,
        imeiNo: String,
        isOffline: Boolean
    ): ResponseDataWrapper<PeripherialDeviceMappingResponseData>

     suspend fun saveSensorOffset(body: WeakHashMap<String, Any>): CommonResponse

     suspend fun getSelbeViaStaticData(peripheralType: String): ResponseDataWrapper<SelbeViaStaticResponseData>
}
