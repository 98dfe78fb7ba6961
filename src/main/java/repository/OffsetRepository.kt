package repository

import app.selbevia.SelbeViaApiService
import com.dorlevex.common.bean.CommonResponse
import com.dorlevex.feature.selbeViaFulfilment.sensorOffSet.model.SaveOffsetDataRequest
import com.dorlevex.feature.selbeViaFulfilment.sensorOffSet.model.SensorOffSetDataRoot
import com.tortetec.wedroidlibbase.api.ResponseDataWrapper

// Server calls of the fuel-sensor offset screen (offset/SensorOffsetViewModel).
interface OffsetRepository {

    suspend fun fetchOffsetRoot(orderId: String?, vehicleId: String?): ResponseDataWrapper<SensorOffSetDataRoot>

    suspend fun saveOffset(request: SaveOffsetDataRequest): CommonResponse
}

// OffsetRepository over SelbeViaApiService: GET offset/ui-info and PUT offset.
class FuelSensorOffsetRepository(private val apiService: SelbeViaApiService) : OffsetRepository {

    override suspend fun fetchOffsetRoot(orderId: String?, vehicleId: String?): ResponseDataWrapper<SensorOffSetDataRoot> =
        apiService.getSensorOffsetUiInfo(vehicleId.orEmpty(), orderId.orEmpty())

    override suspend fun saveOffset(request: SaveOffsetDataRequest): CommonResponse =
        apiService.saveSensorOffset(request)
}
