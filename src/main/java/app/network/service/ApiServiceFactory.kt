package app.network.service

import app.network.ApiClient
import app.network.SimStatusApi

/**
 * Usable as a lazy initializer because the object is a function type returning SimStatusApi.
 */
internal object ApiServiceFactory : () -> SimStatusApi {
    override fun invoke(): SimStatusApi {
        val retrofit = ApiClient.getRetrofit()
        return retrofit.create(SimStatusApi::class.java)
    }
}
