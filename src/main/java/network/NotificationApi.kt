package network

import api.response2.DataResponse2
import retrofit2.http.Body
import retrofit2.http.POST
import java.util.Objects

// Delivery report of a shown push message (WeHulkAppNotificationService); same endpoint as app.network.NotificationStatusApi.
interface NotificationApi {

    @POST("rest/sanchar/sanchar/v1/notification/status")
    suspend fun sendDeliveryReport(@Body body: HashMap<String, Any>): DataResponse2<Objects>
}
