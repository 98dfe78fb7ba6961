// Bean: the answer of the device/peripheral inventory updates (success, message).
package com.dorlevex.feature.inventory.inventoryManagement.response

import com.tortetec.wedroidlibbase.api.WeCommonModel

class BaseReponse : WeCommonModel()
