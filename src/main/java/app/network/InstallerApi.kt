package app.network

import api.response.ApiResponse
import api.response2.BaseResponse
import api.response2.DataResponse2
import app.midemex.bean.MideMexDocData
import app.midemex.bean.MideMexUpdateKYCDocs
import app.taltazo.model.DocSubmitRequest
import app.taltazo.model.TaltazoFormData
import com.dorlevex.bean.FilterResource
import com.dorlevex.bean.PreSingedUrlResponse
import com.dorlevex.bean.ResourceResponse
import com.dorlevex.bean.SubmitMideMexResponse
import com.dorlevex.feature.mideMexV2.bean.MideMexSubmitRequestV2
import com.dorlevex.bean.ResourceUrlDTO
import com.dorlevex.bean.UserResponseDTO
import com.dorlevex.common.bean.CommonResponse
import com.dorlevex.common.bean.DataResponse
import com.dorlevex.common.bean.ImageResponse
import com.dorlevex.common.bean.ImgUploadMainModel
import com.dorlevex.common.bean.ImgViewMainModel
import com.dorlevex.common.bean.MessageModel
import com.dorlevex.common.bean.StatusResponse
import com.dorlevex.common.bean.StickerResponse
import com.dorlevex.common.bean.VehicleModelResponse
import com.dorlevex.common.bean.VehicleTypeEnumData
import com.dorlevex.common.bean.WhatIsDone
import com.dorlevex.feature.device.checkInstallation.bean.DeviceHealthModel
import com.dorlevex.feature.device.claimDevice.bean.DeviceDetailsForClaimResponse
import com.dorlevex.feature.device.claimDevice.bean.TaltazoDetailsForClaimResponse
import com.dorlevex.feature.device.mapDevice.bean.DeviceDTOResponse
import com.dorlevex.feature.device.mapDevice.bean.DeviceModel
import com.dorlevex.feature.device.mapDevice.bean.LongResponse
import com.dorlevex.feature.device.mapDevice.bean.VehicleDeviceDTOResponse
import com.dorlevex.feature.device.verifyInstallation.model.SimMappingRequiredResponse
import com.dorlevex.feature.forceLivereMove.request.VisitRequireRequest
import com.dorlevex.feature.forceLivereMove.response.CityResponse
import com.dorlevex.feature.forceLivereMove.response.OrderListResponse
import com.dorlevex.feature.forceLivereMove.response.StateResponse
import com.dorlevex.feature.garlaTor.bean.KYCDocDTO
import com.dorlevex.feature.garlaTor.bean.SuggestTagDTO
import com.dorlevex.feature.garlaTor.bean.TaltazoSubmissionResponse
import com.dorlevex.feature.garlaTor.bean.TaltazoVerifyResponse
import com.dorlevex.feature.garlaTor.bean.VerifyNumbers
import com.dorlevex.feature.home.bean.ClaimResponse
import com.dorlevex.feature.home.bean.DashboardModelMain
import com.dorlevex.feature.home.bean.DashboardResponse
import com.dorlevex.feature.inventory.ftagInventoryManagement.request.InScanRequest
import com.dorlevex.feature.inventory.ftagInventoryManagement.request.OutScanRequest
import com.dorlevex.feature.inventory.ftagInventoryManagement.request.UpdateInventoryRequest
import com.dorlevex.feature.inventory.ftagInventoryManagement.response.InventoryHistoryResponse
import com.dorlevex.feature.inventory.ftagInventoryManagement.response.InventoryResponse
import com.dorlevex.feature.inventory.inventoryManagement.request.PeripheralInventoryUpdateRequest
import com.dorlevex.feature.inventory.inventoryManagement.response.BaseReponse
import com.dorlevex.feature.inventory.inventoryManagement.response.MonthWiseDevicesResponse
import com.dorlevex.feature.inventory.inventoryManagement.response.MyPeripheralInventoryResponse
import com.dorlevex.feature.inventory.inventoryManagement.response.PeripheralInventoryResponse
import com.dorlevex.feature.location.locationSearch.model.LocationListResponse
import com.dorlevex.feature.login.bean.LoginModel
import com.dorlevex.feature.login.bean.LoginModelNew
import com.dorlevex.feature.mideMex.bean.SaveDocumentResponse
import com.dorlevex.feature.multipleFeature.attendance.bean.AttendanceRemarks
import com.dorlevex.feature.multipleFeature.attendance.bean.AttendanceRemarksBody
import com.dorlevex.feature.multipleFeature.attendance.bean.AttendanceRemarksResponse
import com.dorlevex.feature.orders.bean.CancellationRemarks
import com.dorlevex.feature.orders.bean.OrderResponse
import com.dorlevex.feature.orders.bean.OrderStatusRemarks
import com.dorlevex.feature.orders.bean.OrderStatusResponse
import com.dorlevex.feature.orders.bean.RestrictOrderResponseMain
import com.dorlevex.feature.orders.bean.SpecialRemarks
import com.dorlevex.feature.orders.bean.TimeSlotMain
import com.dorlevex.feature.peripheralClaim.PeripheralDeviceClaimResponse
import com.tortetec.wedroidlibbase.api.WeCommonModel
import io.reactivex.Observable
import model.InventorySummary
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import java.util.WeakHashMap
import com.dorlevex.feature.inventory.inventoryManagement.request.UpdateInventoryRequest as DeviceUpdateInventoryRequest
import com.dorlevex.feature.inventory.inventoryManagement.response.InventoryResponse as DeviceInventoryResponse

/**
 * The installer app's main Retrofit API. Paths are relative to ApiUrls' base URL; the login paths
 * follow the shared HTTP contract. `contentType` parameters carry the JSON content type callers pass.
 * Several methods are second names for one endpoint (same path), kept because callers use both.
 */
interface InstallerApi {

    // ---- Login and password reset
    @POST("auth/otp")
    fun sendOtpForUser(@Query("mobile") mobile: String?, @Query("userType") userType: String): Observable<WeCommonModel>

    @POST("auth/otp/verify")
    fun verifyLoginOtp(@Body body: WeakHashMap<String, Any>): Observable<LoginModelNew>

    @POST("auth/password/otp")
    fun sendOtpCall(@Query("phoneNumber") phoneNumber: String): Call<CommonResponse>

    @POST("auth/password/otp/verify")
    fun verifyOtp(@Body body: WeakHashMap<Any, Any>): Call<LoginModel>

    @POST("auth/password")
    fun changePassword(@Body body: WeakHashMap<Any, Any>): Call<CommonResponse>

    // ---- Home, orders and order status (ClaimRepository wraps the order calls)
    @GET("dashboard/performance")
    fun fetchPerformance(): Call<DashboardResponse>

    // body {filter: "Total Installation" | "Faulty Installation", statuses: [GPS_INST, ...], page}
    @POST("dashboard/summary")
    fun fetchSummary(@Body body: HashMap<String, Any>): Observable<DashboardModelMain>

    @GET("orders")
    fun fetchOrders(): Observable<OrderResponse>

    @GET("banners")
    fun getOrderResult(): Observable<ApiResponse>

    @GET("orders/restriction")
    fun getRestrictOrder(): Observable<RestrictOrderResponseMain>

    @GET("orders/time-slots")
    fun getTimeSlots(@Query("isCortex") isCortex: Boolean?, @Query("isPc") isPc: Boolean?): Observable<TimeSlotMain>

    @GET("orders/remarks/cancellation")
    fun getCancellationRemarks(): Observable<CancellationRemarks>

    @GET("orders/remarks/time-slot")
    fun getSpecialRemarks(): Observable<SpecialRemarks>

    @GET("orders/remarks/status")
    fun getOrderStatusRemarks(): Observable<OrderStatusRemarks>

    @POST("orders/location")
    fun submitOrder(@Body body: DataResponse): Observable<CommonResponse>

    @PUT("orders/status")
    fun updateOrderStatus(@Body body: OrderStatusResponse): Observable<OrderStatusResponse>

    @PUT("orders")
    fun updateOrder(
        @Query("dfsArn") dfsArn: String?,
        @Query("vendorId") vendorId: Long?,
        @Query("tyreCount") tyreCount: Long?,
        @Query("prefDateTime") prefDateTime: String?
    ): Observable<CommonResponse>

    // ---- Location events (DataResponse with a category): one endpoint under four names
    @POST("locations")
    fun submitDataResponse(@Body body: DataResponse): Observable<DataResponse>

    @POST("locations")
    fun submitAttendanceData(@Body body: DataResponse): Observable<DataResponse>

    @POST("locations")
    fun saveLocation(@Body body: DataResponse): Observable<DataResponse>

    @POST("locations")
    fun saveVerificationLocation(@Body body: DataResponse): Observable<DataResponse>

    // ---- Attendance
    @GET("attendance/remarks")
    fun getAttendanceRemarks(): Observable<AttendanceRemarks>

    @GET("attendance/status")
    fun getAttendanceStatus(): Observable<StatusResponse>

    @POST("attendance")
    fun submitAttendanceRemarks(@Body body: AttendanceRemarksBody): Observable<AttendanceRemarksResponse>

    // ---- Claims and stickers
    @GET("claims")
    fun getClaimObservable(): Observable<ClaimResponse>

    @GET("claims/devices")
    fun fetchDeviceClaimDetails(@Query("imei") imei: String): Observable<DeviceDetailsForClaimResponse>

    @POST("claims/devices/{deviceId}")
    fun claimDevice(@Path("deviceId") deviceId: String): Observable<CommonResponse>

    @GET("claims/taltazos")
    fun fetchTaltazoClaimDetails(@Query("tagId") tagId: String): Observable<TaltazoDetailsForClaimResponse>

    @POST("claims/taltazos/{taltazoId}")
    fun claimTaltazo(@Path("taltazoId") taltazoId: String): Observable<CommonResponse>

    @POST("claims/peripherals")
    fun claimPeripheralDevice(@Query("serialNumber") serialNumber: String): Observable<PeripheralDeviceClaimResponse>

    @POST("stickers")
    fun saveSticker(@Body body: StickerResponse): Observable<StickerResponse>

    // ---- Device mapping and AIS installation
    @GET("devices/sms-command")
    fun fetchSmsCommand(@Query("deviceType") deviceType: String): Observable<MessageModel>

    @GET("devices/models")
    fun fetchDeviceModels(): Observable<DeviceModel>

    @GET("devices")
    fun fetchDeviceByImei(@Query("imei") imei: String, @Query("newOrderId") newOrderId: String?): Observable<DeviceDTOResponse>

    @GET("devices")
    fun searchDeviceDetail(@Query("imei") imei: String, @Query("newOrderId") newOrderId: String?): Observable<DeviceDTOResponse>

    @GET("vehicles/types")
    fun fetchVehicleTypesCall(): Call<VehicleTypeEnumData>

    @GET("vehicles/types")
    fun fetchVehicleTypes(): Observable<VehicleTypeEnumData>

    @GET("vehicles")
    fun fetchVehicleByNumber(@Query("vehicleNumber") vehicleNumber: String): Observable<VehicleDeviceDTOResponse>

    @GET("sims")
    fun searchSim(@Query("query") query: String): Observable<VehicleModelResponse>

    @POST("sims/{simNumber}/activate")
    fun activateSim(@Path("simNumber") simNumber: String): Observable<CommonResponse>

    @POST("vehicles/operator")
    fun mapVehicleOperator(@Header("Content-Type") contentType: String, @Body body: WeakHashMap<Any, Any>): Observable<LongResponse>

    // endpoint is "uploadVehicleDevice" or "vehicleDeviceEscalation"
    @POST("{endpoint}")
    fun postMapping(
        @Header("Content-Type") contentType: String,
        @Body body: WeakHashMap<Any, Any>,
        @Path("endpoint") endpoint: String
    ): Observable<CommonResponse>

    @POST("ais/installations")
    fun uploadAisDevice(@Header("Content-Type") contentType: String, @Body body: WeakHashMap<Any, Any>): Call<CommonResponse>

    // ---- Escalations and schedules
    @GET("escalations/actions")
    fun fetchWhatIsDone(): Call<WhatIsDone>

    @GET("escalations/actions")
    fun fetchEscalationMultiSelect(): Call<WhatIsDone>

    @GET("escalations/reasons")
    fun fetchRemarks(): Call<ImageResponse>

    @POST("escalations")
    fun submitEscalation(@Body body: VisitRequireRequest): Observable<CommonResponse>

    @POST("orders/{orderId}/escalation")
    fun postOrderEscalation(@Path("orderId") orderId: String, @Body body: VisitRequireRequest): Observable<CommonResponse>

    @POST("escalations/finish")
    fun finishEscalation(@Body body: WeakHashMap<Any, Any>): Call<CommonResponse>

    @POST("schedules/finish")
    fun finishSchedule(@Body body: WeakHashMap<Any, Any>): Call<CommonResponse>

    // ---- Images: pre-signed URLs, direct uploads to them, multipart uploads
    @GET("images/upload-url")
    fun uploadPreSignedImage(
        @Query("fileKey") fileKey: String,
        @Query("vehicleId") vehicleId: String?,
        @Query("vehicleNumber") vehicleNumber: String?,
        @Query("orderId") orderId: String?,
        @Query("documentType") documentType: String?,
        @Query("isSticker") isSticker: Boolean?
    ): Observable<ImgUploadMainModel>

    @GET("images/view-url")
    fun viewPreSignedImage(
        @Query("resourceKey") resourceKey: String,
        @Query("vehicleId") vehicleId: String?,
        @Query("isSticker") isSticker: Boolean?
    ): Observable<ImgViewMainModel>

    @PUT
    fun uploadImageToUrlCall(@Url url: String, @Body body: RequestBody): Call<ResponseBody>

    @PUT
    fun uploadImageJpeg(@Url url: String, @Body body: RequestBody): Observable<ResponseBody>

    @Multipart
    @POST("vehicles/images")
    fun uploadImage(
        @Part file: MultipartBody.Part,
        @Part("description") description: RequestBody,
        @Query("name") name: String,
        @Query("vehicleId") vehicleId: Long?
    ): Observable<MessageModel>

    @GET("vehicles/images")
    fun fetchVehicleImages(@Query("vehicleId") vehicleId: Long?): Observable<ImageResponse>

    // ---- Installation checks: device health, relay, live status, remarks
    @GET("vehicles/health")
    fun fetchDeviceHealth(
        @Query("vehicleNumber") vehicleNumber: String,
        @Query("live") live: Boolean,
        @Query("simMappingCheck") simMappingCheck: Boolean
    ): Observable<DeviceHealthModel>

    @GET("vehicles/health")
    fun getDeviceHealth(
        @Query("vehicleNumber") vehicleNumber: String,
        @Query("live") live: Boolean,
        @Query("simMappingCheck") simMappingCheck: Boolean
    ): Observable<DeviceHealthModel>

    @POST("vehicles/immobilise")
    fun stopVehicle(
        @Header("Content-Type") contentType: String,
        @Query("vId") vehicleId: Long?,
        @Query("installerCode") installerCode: String
    ): Observable<CommonResponse>

    @POST("vehicles/immobilise")
    fun immobiliseVehicle(
        @Header("Content-Type") contentType: String,
        @Query("vId") vehicleId: Long?,
        @Query("installerCode") installerCode: String
    ): Observable<CommonResponse>

    @POST("vehicles/restore")
    fun startVehicle(
        @Header("Content-Type") contentType: String,
        @Query("vId") vehicleId: Long?,
        @Query("installerCode") installerCode: String
    ): Observable<CommonResponse>

    @POST("vehicles/restore")
    fun restoreVehicle(
        @Header("Content-Type") contentType: String,
        @Query("vId") vehicleId: Long?,
        @Query("installerCode") installerCode: String
    ): Observable<CommonResponse>

    @POST("vehicles/status")
    fun saveInstalledDeviceState(
        @Header("Content-Type") contentType: String,
        @Query("mobileNumber") mobileNumber: String,
        @Body body: WeakHashMap<Any, Any>
    ): Observable<CommonResponse>

    @POST("vehicles/status")
    fun updateVehicleStatus(
        @Header("Content-Type") contentType: String,
        @Query("mobileNumber") mobileNumber: String,
        @Body body: WeakHashMap<Any, Any>
    ): Observable<CommonResponse>

    @POST("vehicles/remarks")
    fun updateBoardedRemark(
        @Header("Content-Type") contentType: String,
        @Query("vehicleNumber") vehicleNumber: String,
        @Query("remark") remark: String
    ): Observable<CommonResponse>

    @GET("vehicles/sim-mapping")
    fun fetchSimMappingRequired(@Query("vehicleId") vehicleId: String): Observable<SimMappingRequiredResponse>

    // ---- Force move: head installers, states, cities
    @POST("head-installers/confirm")
    fun markHeadInstaller(@Query("secretCode") secretCode: String): Observable<CommonResponse>

    @POST("head-installers/assign")
    fun assignHeadInstaller(@Query("vehicleNumber") vehicleNumber: String): Observable<CommonResponse>

    @GET("head-installers/orders")
    fun fetchHeadInstallers(
        @Query("cityIds") cityIds: List<Long>,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Observable<OrderListResponse>

    @GET("states")
    fun searchStates(@Query("query") query: String): Observable<StateResponse>

    @GET("cities")
    fun searchCities(@Query("stateId") stateId: Long?, @Query("query") query: String): Observable<CityResponse>

    // ---- Device and peripheral inventory
    @GET("inventory/devices")
    fun fetchInventory(
        @Query("status") status: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Call<DeviceInventoryResponse>

    @GET("inventory/devices/month-wise")
    fun getMonthWiseDevices(@Query("type") type: String): Call<MonthWiseDevicesResponse>

    @PUT("inventory/devices")
    fun updateInventory(@Body body: DeviceUpdateInventoryRequest): Call<BaseReponse>

    @GET("inventory/peripherals")
    fun fetchPeripheralInventory(
        @Query("status") status: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Call<PeripheralInventoryResponse>

    @GET("inventory/peripherals/mine")
    fun fetchAllPeripheralInventory(): Call<MyPeripheralInventoryResponse>

    @PUT("inventory/peripherals")
    fun updatePeripheralOutScan(@Body body: PeripheralInventoryUpdateRequest): Call<BaseReponse>

    @PUT("inventory/devices/faulty")
    fun markDeviceFaulty(@Query("imei") imei: String?): Call<BaseReponse>

    @POST("inventory/devices/out-scan")
    fun outScanDevices(@Body body: com.dorlevex.feature.inventory.inventoryManagement.request.OutScanRequest): Call<BaseReponse>

    @POST("inventory/devices/in-scan")
    fun inScanDevices(@Body body: com.dorlevex.feature.inventory.inventoryManagement.request.InScanRequest): Call<BaseReponse>

    @POST("inventory/peripherals/out-scan")
    fun outScanPeripherals(@Body body: com.dorlevex.feature.inventory.inventoryManagement.request.PeripheralInOutScanRequest): Call<BaseReponse>

    @POST("inventory/peripherals/in-scan")
    fun inScanPeripherals(@Body body: com.dorlevex.feature.inventory.inventoryManagement.request.PeripheralInOutScanRequest): Call<BaseReponse>

    // ---- TaltaZo (tag) inventory
    @GET("inventory/taltazos")
    fun fetchTaltazoInventory(
        @Query("state") state: String?,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Observable<InventoryResponse>

    @GET("inventory/taltazos/history")
    fun fetchTorsaVex(
        @Query("serialNo") serialNo: String?,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Observable<InventoryHistoryResponse>

    @POST("inventory/taltazos/in-scan")
    fun taltazoInScan(@Body body: InScanRequest): Observable<BaseResponse>

    @POST("inventory/taltazos/out-scan")
    fun taltazoOutScan(@Body body: OutScanRequest): Observable<BaseResponse>

    @PUT("inventory/taltazos")
    fun updateTaltazoInventory(@Body body: UpdateInventoryRequest): Observable<BaseResponse>

    @PUT("inventory/taltazos/faulty")
    fun markTaltazoFaulty(@Query("serialNo") serialNo: String?): Observable<BaseResponse>

    // user lookup by phone number and roles (the recipient of an out-scan)
    @GET("users")
    fun deleteRecord(@Query("phone") phone: Long?, @Query("roles") roles: String): Observable<DataResponse2<InventorySummary>>

    // ---- TaltaZo orders: KYC documents, tag checks, draft
    @GET("kyc/documents")
    fun fetchKycDocuments(@Query("entityType") entityType: String, @Query("entityId") entityId: String): Observable<KYCDocDTO>

    @POST("kyc/documents")
    fun saveKycDocuments(@Body body: DocSubmitRequest): Observable<SaveDocumentResponse>

    @GET("kyc/documents/upload-url")
    fun uploadReplacementDocumentUrl(
        @Query("entityNumber") entityNumber: String,
        @Query("documentType") documentType: String,
        @Query("entityType") entityType: String
    ): Observable<PreSingedUrlResponse>

    @GET("kyc/documents/upload-url?entityType=VEHICLE")
    fun uploadReplacementDocument(
        @Query("entityNumber") entityNumber: String,
        @Query("documentType") documentType: String
    ): Observable<PreSingedUrlResponse>

    @GET("orders/{orderId}/verification")
    fun validateTaltazoOrder(
        @Path("orderId") orderId: String,
        @Query("vehicleNumber") vehicleNumber: String,
        @Query("operatorNumber") operatorNumber: String
    ): Observable<VerifyNumbers>

    @GET("taltazos")
    fun fetchTaltazoBySerial(@Query("serialNo") serialNo: String?): Observable<TaltazoVerifyResponse>

    @GET("taltazos/suggestion")
    fun fetchTaltazoColor(@Query("axle") axle: String, @Query("gvw") gvw: String): Observable<SuggestTagDTO>

    @POST("orders/taltazo/draft")
    fun submitTaltazoDraft(@Body body: TaltazoFormData): Observable<TaltazoSubmissionResponse>

    // ---- Tag replacement (midemex.MideMexViewModel)
    @GET("orders/{orderId}/tag-replacement/documents")
    fun fetchTagReplacementDocuments(@Path("orderId") orderId: String, @Query("vehicleNumber") vehicleNumber: String): Observable<DataResponse2<MideMexDocData>>

    @PUT("kyc/documents")
    fun updateKycDocuments(@Body body: MideMexUpdateKYCDocs): Observable<CommonResponse>

    @POST("orders/tag-replacement")
    fun submitTagReplacement(@Body body: MideMexSubmitRequestV2): Observable<SubmitMideMexResponse>

    // ---- Place search (StagingApiClient)
    @GET("places/autocomplete")
    fun autocompleteLocation(@Query("query") query: String?, @Query("flag") flag: Boolean?): Observable<LocationListResponse>

    @GET("places/detail")
    fun fetchPlaceDetail(@Query("placeId") placeId: String?): Observable<LocationListResponse>

    // ---- User-guide resources
    @GET("resources/url")
    fun fetchResourceUrl(@Query("key") key: String?, @Query("type") type: String?): Observable<ResourceUrlDTO>

    @GET("resources")
    fun fetchDropdownResources(
        @Query("id") id: String,
        @Query("make") make: String,
        @Query("model") model: String,
        @Query("deviceType") deviceType: String
    ): Observable<FilterResource>

    // User-guide levels (FormViewModel); path not known from the callers
    @GET("resources/children")
    fun fetchUserGuide(@Query("id") id: String?): Observable<UserResponseDTO>

    @GET("resources/{id}")
    fun fetchResources(@Path("id") id: String): Observable<ResourceResponse>
}
