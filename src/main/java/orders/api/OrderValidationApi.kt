/*
 * Retrofit service that fetches the pre-completion confirmation message for one order, sending its
 * id as the orderId query parameter.
 */
package orders.api

import com.tortetec.wedroidlibbase.api.ResponseDataWrapper
import com.dorlevex.feature.device.verifyInstallation.PreCompletionConfirmationMsg
import retrofit2.http.GET
import retrofit2.http.Query

interface OrderValidationApi {

    @GET("orders/checks/validate")
    suspend fun validateOrder(
        @Query("orderId") orderId: String
    ): ResponseDataWrapper<PreCompletionConfirmationMsg>
}
