/*
 * Upload response envelope: the JSON data object becomes an ImgUploadDataModel, and @Keep shields
 * the class from shrinking.
 */
package com.dorlevex.common.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ImgUploadMainModel extends CommonResponse {
    @SerializedName("data")
    public ImgUploadDataModel data;
}
