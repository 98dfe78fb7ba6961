package app.sim

import app.network.ApiField

/**
 * Response model for one SIM; every field is nullable with a null default so absent keys still
 * deserialize.
 */
data class SimDTO(
    @ApiField("id")
    private val id: Int? = null,
    @ApiField("simNumber")
    private val simNumber: String? = null,
    @ApiField("phoneNumber")
    private val phoneNumber: String? = null,
    @ApiField("network")
    private val network: String? = null,
    @ApiField("activationDate")
    private val activationDate: Long? = null,
    @ApiField("deactivationDate")
    private val deactivationDate: Long? = null,
    @ApiField("extraPhoneNumber")
    private val extraPhoneNumber: String? = null,
    @ApiField("simStateEnum")
    private val simStateEnum: String? = null
) {

    fun getSimNumber(): String? {
        return simNumber
    }

    fun getNetwork(): String? {
        return network
    }
}
