/*
 * Gson fills these private fields from the JSON keys named in @SerializedName. Every field
 * defaults to null, so a missing key stays null. Only simNumber and network have getters, while
 * the data class equality and toString use all eight fields.
 */
package app.sim

import com.google.gson.annotations.SerializedName

data class SimDTO(
    @SerializedName("id")
    private val id: Int? = null,
    @SerializedName("simNumber")
    private val simNumber: String? = null,
    @SerializedName("phoneNumber")
    private val phoneNumber: String? = null,
    @SerializedName("network")
    private val network: String? = null,
    @SerializedName("activationDate")
    private val activationDate: Long? = null,
    @SerializedName("deactivationDate")
    private val deactivationDate: Long? = null,
    @SerializedName("extraPhoneNumber")
    private val extraPhoneNumber: String? = null,
    @SerializedName("simStateEnum")
    private val simStateEnum: String? = null
) {

    fun getSimNumber(): String? {
        return simNumber
    }

    fun getNetwork(): String? {
        return network
    }
}
