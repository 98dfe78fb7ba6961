/*
 * Fulfilment view model that adds copying of the draft's app info into the session cache, plus
 * holders for the screen's init data and session key.
 */
package selbevia.viewmodel

import com.dorlevex.feature.selbeViaFulfilment.SelbeViaFullFilmentActivityInitData
import com.dorlevex.feature.selbeViaFulfilment.draft.OrderDraftResponseData
import app.selbevia.SelbeViaRepository
import orderdraft.OrderDraftReader
import app.mirefen.SelbeViaSessionCache

class SelbeViaFulfilmentViewModel(
    private val repository: SelbeViaRepository
) : BaseSelbeViaViewModel() {

    /**
     * Copies into the session cache the draft's app-info value for each code from collectCodes,
     * then for SENSOR_INSTALLED_IN_TANK. Blank or absent values leave any cached entry unchanged.
     * For example, with codes [A, B] and app info {A: "1", B: " "}, only A is cached.
     */
    fun cacheDraftDetails(draft: OrderDraftResponseData?) {
        runOnIo {
            SelbeViaSessionCache.collectCodes().forEach { key ->
                OrderDraftReader.getAppInfo(draft)?.get(key)?.let { value ->
                    if (value.isNotBlank()) {
                        SelbeViaSessionCache.getCache()[key] = value
                    }
                }
            }
            OrderDraftReader.getAppInfo(draft)?.get("SENSOR_INSTALLED_IN_TANK")?.let { value ->
                if (value.isNotBlank()) {
                    SelbeViaSessionCache.getCache()["SENSOR_INSTALLED_IN_TANK"] = value
                }
            }
        }
    }

    private var initData: SelbeViaFullFilmentActivityInitData? = null

    fun setInitData(initData: SelbeViaFullFilmentActivityInitData?) {
        this.initData = initData
    }

    private var sessionKey: String? = null

    fun setSessionKey(key: String?) {
        this.sessionKey = key
    }
}
