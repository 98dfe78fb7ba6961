package app.sim

import app.network.ApiField
import java.util.ArrayList

/**
 * Wrapper for the "simDTOS" list; the list itself may be null when the key is missing.
 */
data class SyveLinData(
    @ApiField("simDTOS")
    private val simDTO: ArrayList<SimDTO>? = null
) {
    fun getSimDTOS(): ArrayList<SimDTO>? {
        return simDTO
    }
}
