/*
 * Retrofit interface that fetches SIM activation data as a wrapped response.
 */
package app.network

import api.response2.DataResponse2
import app.sim.SyveLinData
import retrofit2.http.GET

interface SimStatusApi {

    @GET("sim/activated")
    suspend fun getSimActivated(): DataResponse2<SyveLinData>
}
