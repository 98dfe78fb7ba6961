/*
 * Image upload result whose resourceKey and url come from the JSON keys of those names.
 */
package com.dorlevex.common.bean;

import com.google.gson.annotations.SerializedName;

public class ImgUploadDataModel extends CommonResponse {
    @SerializedName("resourceKey")
    public String resourceKey;

    @SerializedName("url")
    public String url;
}
