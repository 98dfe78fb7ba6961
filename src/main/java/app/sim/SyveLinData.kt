/*
 * Gson reads the "simDTOS" array into simDTO; the getter returns that list, or null when the key
 * is absent.
 */
package app.sim

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class SyveLinData(
    @SerializedName("simDTOS")
    private val simDTO: ArrayList<SimDTO>? = null
) {
    fun getSimDTOS(): ArrayList<SimDTO>? {
        return simDTO
    }
}
