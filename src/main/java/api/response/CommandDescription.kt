// Plain bean written for this area: the order's status-sheet texts (OrderModel.comd).
package api.response

import com.google.gson.annotations.SerializedName

class CommandDescription {

    @SerializedName("heading")
    var heading: String? = null

    @SerializedName("subHeading")
    var subHeading: String? = null
}
