// Plain bean written for this area: one visit time slot of TimeSlotMain (label m, start hour f, end hour t).
package api.response

import com.google.gson.annotations.SerializedName

class SlotModel {

    @SerializedName("m")
    var m: String? = null

    @SerializedName("f")
    var f: Int? = null

    @SerializedName("t")
    var t: Int? = null
}
