package app.network.service

import app.network.ApiClient
import app.network.ApiService

/**
 * Usable as a lazy initializer because the object is a function type returning ApiService.
 */
internal object ApiServiceFactory : () -> ApiService {
    override fun invoke(): ApiService {
        val retrofit = ApiClient.getRetrofit()
        return retrofit.create(ApiService::class.java)
    }
}
