package app.network

import api.response2.DataResponse2
import app.sim.SyveLinData
import retrofit2.http.GET

// Activated SIMs for service/ApiServiceProvider (app/syvelin); same endpoint as SimStatusApi.getSimActivated.
interface ApiService {

    @GET("sim/activated")
    suspend fun fetchData(): DataResponse2<SyveLinData>
}
