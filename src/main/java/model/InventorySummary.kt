// Bean: the user found by phone (InstallerApi.deleteRecord), as SendInventory reads it.
package model

import com.google.gson.annotations.SerializedName

class InventorySummary {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("installerId")
    var installerId: String? = null
}
