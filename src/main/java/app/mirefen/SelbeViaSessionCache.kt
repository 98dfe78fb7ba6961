/*
 * Holds process-wide state for one SelbeVia session: a string map, the static response data and
 * image view holder data. Setting response data appends a sensor-seal entry to its
 * sensorStaticData list. collectCodes then reads the codes of those entries, plus the holder's id
 * if one is present. reset clears all three.
 */
package app.mirefen

import app.logging.AppConstants
import com.dorlevex.feature.selbeViaFulfilment.imageupload.model.SelbeViaStatic
import com.dorlevex.feature.selbeViaFulfilment.imageupload.model.SelbeViaStaticResponseData
import com.dorlevex.feature.selbeViaFulfilment.imageupload.model.ImageUploadViewHolderData

object SelbeViaSessionCache {
    private var responseData: SelbeViaStaticResponseData? = null
    private val cacheLazy by lazy { HashMap<String, String>() }
    private var imageViewHolderData: ImageUploadViewHolderData? = null

    fun getCache(): HashMap<String, String> = cacheLazy

    fun reset() {
        getCache().clear()
        setResponseData(null)
        imageViewHolderData = null
    }

    fun getResponseData() = responseData

    fun setResponseData(responseDataAPI: SelbeViaStaticResponseData?) {
        this.responseData = responseDataAPI
        // Each call appends another seal entry, so setting the same response object twice gives
        // two entries; a null response adds nothing.
        addSealSensorEntry()
    }

    fun collectCodes(): Collection<String> {
        val combined = mutableListOf<String>()

        // Null codes become empty strings, so the result has one item per entry.
        responseData?.sensorStaticData?.forEach { combined.add(it.code ?: "") }

        imageViewHolderData?.let { combined.add(it.id ?: "") }

        return combined
    }

    /**
     * Add sensor seal image
     */
    private fun addSealSensorEntry() {
        responseData?.sensorStaticData?.add(
            SelbeViaStatic(
                "SENSOR_INSTALLED_IN_TANK",
                "Add image of the sensor with seal",
                AppConstants.sensorSealImageUrl
            )
        )
    }

}
