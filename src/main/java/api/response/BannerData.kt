/*
 * Gson target holding the list found under the JSON key banners.
 */
package api.response

import app.model.LinkItem
import com.google.gson.annotations.SerializedName

class BannerData {
    @SerializedName("banners")
     var bannes: List<LinkItem>? = null
}
