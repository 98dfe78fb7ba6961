/*
 * Declares the backend endpoints as Retrofit suspend functions, so each call runs inside a
 * coroutine and resumes with the converted body. Relative paths resolve against the Retrofit
 * instance's base URL, while uploadToUrl sends to the full address it is given. Endpoints that
 * answer with data return ResponseDataWrapper, and several write endpoints return CommonResponse.
 * These suspend forms throw HttpException on a non-2xx status.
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
import com.dorlevex.feature.selbeViaFulfilment.sensorOffSet.model.SaveOffsetDataRequest
import com.dorlevex.feature.selbeViaFulfilment.sensorOffSet.model.SensorOffSetDataRoot
import com.dorlevex.feature.selbeViaFulfilment.sensorOffSet.model.SensorPasswordModel
import com.dorlevex.feature.selbeViaFulfilment.sensormapping.model.GetPeripherialPrerequitesResponseData
import com.dorlevex.feature.selbeViaFulfilment.sensormapping.model.PeripherialDeviceMappingResponseData
import java.util.WeakHashMap
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface SelbeViaApiService {

    /**
     * docCode is sent as a query parameter, which Retrofit URL-encodes.
     */
    @GET("peripheral-device/view/presigned-url")
    suspend fun getViewPresignedUrl(@Query("docCode") docCode: String): ResponseDataWrapper<PreSignedUrlData>

    @GET("peripheral-device/upload/presigned-url")
    suspend fun getUploadPresignedUrl(@Query("extension") extension: String): ResponseDataWrapper<PreSignedUrlData>

    /**
     * This body map allows null values, unlike the other map bodies here, which take Any.
     */
    @POST("orders/vehicle/fulfillment")
    suspend fun submitFulfilment(@Body request: WeakHashMap<String, Any?>): ResponseDataWrapper<FulfilmentSuccessResponse>

    /**
     * All three identifiers go into the query string and none go into the path.
     */
    @GET("peripheral-device/response")
    suspend fun getVehicleImageList(
        @Query("orderId") orderId: String,
        @Query("vehicleId") vehicleId: String,
        @Query("peripheralType") peripheralType: String
    ): ResponseDataWrapper<ImageListResponse>

    @PUT("peripheral-device/order/vehicle/response")
    suspend fun submitVehicleImageResponse(@Body request: OnNextImageRequestData): CommonResponse

    /**
     * orderId and vehicleId replace the braces in the path, and the map is sent as the whole
     * request body.
     */
    @PUT("order/{orderId}/draft/vehicle/{vehicleId}")
    suspend fun updateOrderDraft(
        @Path("orderId") orderId: String,
        @Path("vehicleId") vehicleId: String,
        @Body body: WeakHashMap<String, Any>
    ): CommonResponse

    @PUT
    suspend fun uploadToUrl(
        @Header("Content-Type") contentType: String,
        @Url url: String,
        @Body file: RequestBody
    ): Response<ResponseBody>

    /**
     * maxSize travels as a string, and the Boolean is written into the query as true or false.
     */
    @GET("calibration/step-size")
    suspend fun getCalibrationStepSize(
        @Query("maxSize") maxSize: String,
        @Query("peripheralType") peripheralType: String,
        @Query("orderId") orderId: String,
        @Query("vehicleId") vehicleId: String,
        @Query("isRecordDeletionRequired") isRecordDeletionRequired: Boolean
    ): ResponseDataWrapper<PortionSizeResponse>

    /**
     * This shares its path with savePeripheralData below, and only the HTTP method tells the two
     * apart.
     */
    @GET("peripheral-device/data")
    suspend fun getPeripheralData(
        @Query("vehicleId") vehicleId: String,
        @Query("peripheralType") peripheralType: String,
        @Query("isTesting") isTesting: Boolean
    ): ResponseDataWrapper<PeripheralData>

    /**
     * The typed request is serialized by whichever converter the Retrofit instance has.
     */
    @POST("calibration/seal")
    suspend fun validateSeal(@Body sealValidationRequest: SealValidationRequest): ResponseDataWrapper<SealValidationResponse>

    /**
     * orderId goes into the path while vehicleId stays a query parameter.
     */
    @GET("order/{orderId}/draft/vehicle")
    suspend fun getOrderDraft(
        @Path("orderId") orderId: String,
        @Query("vehicleId") vehicleId: String
    ): ResponseDataWrapper<OrderDraftResponseData>

    @PUT("calibration/data")
    suspend fun saveCalibrationData(@Body body: WeakHashMap<String, Any>): CommonResponse

    @GET("peripheral-device/static-data")
    suspend fun getSelbeViaStaticData(@Query("peripheralType") peripheralType: String): ResponseDataWrapper<SelbeViaStaticResponseData>

    @GET("offset/ui-info")
    suspend fun getSensorOffsetUiInfo(
        @Query("vehicleId") vehicleId: String,
        @Query("orderId") orderId: String
    ): ResponseDataWrapper<SensorOffSetDataRoot>

    /**
     * Takes a typed request object rather than a map.
     */
    @PUT("offset")
    suspend fun saveSensorOffset(@Body body: SaveOffsetDataRequest): CommonResponse

    /**
     * Takes a prebuilt map, and SelbeViaRepositoryImpl.mapPeripheralDevice shows the keys it
     * fills.
     */
    @POST("peripheral-device/map")
    suspend fun mapPeripheralDevice(@Body body: WeakHashMap<String, Any>): ResponseDataWrapper<PeripherialDeviceMappingResponseData>

    /**
     * macId is the only query parameter.
     */
    @GET("peripheral-device/password")
    suspend fun getSensorPassword(@Query("macId") macId: String): ResponseDataWrapper<SensorPasswordModel>

    @GET("orders/{orderId}/prerequisite")
    suspend fun getPrerequisites(@Path("orderId") orderId: String): ResponseDataWrapper<GetPeripherialPrerequitesResponseData>

    @POST("peripheral-device/data")
    suspend fun savePeripheralData(@Body body: WeakHashMap<String, Any>): CommonResponse
}
