package repository

import api.response.ApiResponse
import retrofit2.Retrofit
import app.network.ApiClient
import app.network.InstallerApi
import com.dorlevex.common.bean.CommonResponse
import com.dorlevex.common.bean.DataResponse
import com.dorlevex.common.bean.StatusResponse
import com.dorlevex.common.bean.StickerResponse
import com.dorlevex.feature.home.bean.ClaimResponse
import com.dorlevex.feature.home.bean.DashboardModelMain
import com.dorlevex.feature.multipleFeature.attendance.bean.AttendanceRemarks
import com.dorlevex.feature.multipleFeature.attendance.bean.AttendanceRemarksBody
import com.dorlevex.feature.multipleFeature.attendance.bean.AttendanceRemarksResponse
import com.dorlevex.feature.orders.bean.CancellationRemarks
import com.dorlevex.feature.orders.bean.OrderStatusRemarks
import com.dorlevex.feature.orders.bean.OrderStatusResponse
import com.dorlevex.feature.orders.bean.RestrictOrderResponseMain
import com.dorlevex.feature.orders.bean.SpecialRemarks
import com.dorlevex.feature.orders.bean.TimeSlotMain
import io.reactivex.Observable

// Server-backed repository for order, attendance, claim and sticker calls: each method is one InstallerApi call.
class ClaimRepository private constructor(private val api: InstallerApi) {

    // Orders (OrderViewModel)
    fun getOrderResult(): Observable<ApiResponse> = api.getOrderResult()

    fun getRestrictOrder(): Observable<RestrictOrderResponseMain> = api.getRestrictOrder()

    fun getTimeSlots(isCortex: Boolean?, isPc: Boolean?): Observable<TimeSlotMain> = api.getTimeSlots(isCortex, isPc)

    fun getCancellationRemarks(): Observable<CancellationRemarks> = api.getCancellationRemarks()

    fun getSpecialRemarks(): Observable<SpecialRemarks> = api.getSpecialRemarks()

    fun getOrderStatusRemarks(): Observable<OrderStatusRemarks> = api.getOrderStatusRemarks()

    fun submitOrder(body: DataResponse): Observable<CommonResponse> = api.submitOrder(body)

    fun submitDataResponse(body: DataResponse): Observable<DataResponse> = api.submitDataResponse(body)

    fun updateOrderStatus(body: OrderStatusResponse): Observable<OrderStatusResponse> = api.updateOrderStatus(body)

    fun updateOrder(dfsArn: String?, vendorId: Long?, tyreCount: Long?, prefDateTime: String?): Observable<CommonResponse> =
        api.updateOrder(dfsArn, vendorId, tyreCount, prefDateTime)

    // Attendance (AttendanceViewModel)
    fun getAttendanceRemarks(): Observable<AttendanceRemarks> = api.getAttendanceRemarks()

    fun getAttendanceStatus(): Observable<StatusResponse> = api.getAttendanceStatus()

    fun submitAttendanceData(body: DataResponse): Observable<DataResponse> = api.submitAttendanceData(body)

    fun submitAttendanceRemarks(body: AttendanceRemarksBody): Observable<AttendanceRemarksResponse> =
        api.submitAttendanceRemarks(body)

    fun getSummary(body: HashMap<String, Any>): Observable<DashboardModelMain> = api.fetchSummary(body)

    // Claims (ClaimViewModel) and stickers (StickerViewModel)
    fun getClaimObservable(): Observable<ClaimResponse> = api.getClaimObservable()

    fun saveSticker(body: StickerResponse): Observable<StickerResponse> = api.saveSticker(body)

    companion object {
        private var shared: ClaimRepository? = null
        private var sharedRetrofit: Retrofit? = null

        // Follows ApiClient's current Retrofit, which is built again when the server setting changes.
        @JvmStatic
        @Synchronized
        fun getInstance(): ClaimRepository {
            val retrofit = ApiClient.getRetrofit()
            if (shared == null || sharedRetrofit !== retrofit) {
                shared = ClaimRepository(retrofit.create(InstallerApi::class.java))
                sharedRetrofit = retrofit
            }
            return shared!!
        }
    }
}
