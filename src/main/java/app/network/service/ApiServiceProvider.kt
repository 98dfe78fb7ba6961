/*
 * Implements SimStatusApi by forwarding each call to a Retrofit-backed service, which
 * ApiServiceFactory builds on first use and this instance then reuses.
 */
package app.network.service

import api.response2.DataResponse2
import app.network.SimStatusApi
import app.sim.SyveLinData

class ApiServiceProvider : SimStatusApi {
    private val serviceLazy = lazy(ApiServiceFactory)
    private val service: SimStatusApi
        get() = serviceLazy.value

    override suspend fun getSimActivated(): DataResponse2<SyveLinData> {
        return service.getSimActivated()
    }
}
