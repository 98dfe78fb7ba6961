/*
 * Retrofit interface that posts a notification status map as the request body and suspends until
 * the wrapped response arrives.
 */
package app.network

import api.response2.DataResponse2
import retrofit2.http.Body
import retrofit2.http.POST
import java.util.Objects

interface NotificationStatusApi {

    @POST("rest/sanchar/sanchar/v1/notification/status")
    suspend fun sendNotificationStatus(@Body body: HashMap<String, Any>): DataResponse2<Objects>

}
