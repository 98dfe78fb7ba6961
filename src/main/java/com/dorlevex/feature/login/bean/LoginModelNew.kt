package com.dorlevex.feature.login.bean

import com.tortetec.wedroidlibbase.api.WeCommonModel
import m8.c_2

class LoginModelNew : WeCommonModel() {
    /**
     * The login payload sits under the "data" key and stays null when the response has none.
     */
    @c_2("data")
    var data: Login? = null
}
