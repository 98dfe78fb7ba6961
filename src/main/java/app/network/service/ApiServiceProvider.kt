package app.network.service

import api.response2.DataResponse2
import app.network.ApiService
import app.sim.SyveLinData

class ApiServiceProvider : ApiService {
    /**
     * The factory runs on first use of service, so Retrofit is only built when a call is made.
     */
    private val serviceLazy = lazy(ApiServiceFactory)
    private val service: ApiService
        get() = serviceLazy.value

    /**
     * Delegates straight to the generated service.
     */
    override suspend fun fetchData(): DataResponse2<SyveLinData> {
        return service.fetchData()
    }
}
