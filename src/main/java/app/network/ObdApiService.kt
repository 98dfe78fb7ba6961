/*
 * Retrofit interface for OBD peripheral-device calls, each returning an RxJava Observable of the
 * parsed response. It covers barcode lookup, connection checks and activation by vehicle id, and
 * posting connection data. It also starts or stops a relay for a vehicle with the installer code.
 * These paths are relative, so they resolve against the client's base URL.
 */
package app.network

import com.dorlevex.common.bean.CommonResponse
import com.dorlevex.feature.device.mapDevice.bean.ObdBarcodeData
import com.dorlevex.feature.device.mapDevice.bean.ObdDeviceAutoCard
import com.dorlevex.feature.home.bean.ObdAutoCardDataModel
import com.dorlevex.feature.home.bean.ObdRelayDataModel
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ObdApiService {

    @GET("peripheral-device/search-by-barcode")
    fun searchByBarcode(
        @Query("barcode") barcode: String
    ): Observable<ObdBarcodeData>

    @GET("peripheral-device/connection-check")
    fun checkConnection(
        @Query("vehicle-id") vehicleId: Long?,
        @Query("auto-guard-mac-id") autoGuardMacId: String
    ): Observable<ObdAutoCardDataModel>

    @GET("peripheral-device/activate-connection")
    fun activateConnection(
        @Query("vehicle-id") vehicleId: Long?
    ): Observable<ObdRelayDataModel>

    @POST("peripheral-device/connect")
    fun connectDevice(
        @Body deviceData: ObdDeviceAutoCard
    ): Observable<CommonResponse>

    /**
     * The relay calls sit under a separate installer path and name the vehicle parameter vId
     * rather than vehicle-id.
     */
    @GET("installer/obd/startRelay")
    fun startRelay(
        @Query("vId") vId: Long?,
        @Query("installerCode") installerCode: String
    ): Observable<ObdRelayDataModel>

    @GET("installer/obd/stopRelay")
    fun stopRelay(
        @Query("vId") vId: Long?,
        @Query("installerCode") installerCode: String
    ): Observable<ObdRelayDataModel>
}
