/*
 * Response envelope whose JSON data value is read as a plain string.
 */
package com.dorlevex.common.bean;

import com.google.gson.annotations.SerializedName;

public class ImgViewMainModel extends CommonResponse {
    @SerializedName("data")
    public String data;
}
