/*
 * Sticker result carrying a user code, a number-plate image URL, a sticker URL and a vehicle
 * number, each read from the JSON key of the same name, with the CommonResponse status fields
 * inherited.
 */
package com.dorlevex.common.bean;

import com.google.gson.annotations.SerializedName;

public class StickerResponse extends CommonResponse {

    @SerializedName("userCode")
    private String userCode;

    @SerializedName("vehicleNumberPlateImgUrl")
    private String vehicleNumberPlateImgUrl;

    @SerializedName("vehicleStickerUrl")
    private String vehicleStickerUrl;

    @SerializedName("vehicleNumber")
    private String vehicleNumber;

    public String getUserCode() {
        return userCode;
    }

    public String getVehicleNumberPlateImgUrl() {
        return vehicleNumberPlateImgUrl;
    }

    public String getVehicleStickerUrl() {
        return vehicleStickerUrl;
    }

    /**
     * The accessor is spelled getvehicleNumber with a lowercase v, as is setvehicleNumber. Callers
     * and any bean-style tooling must use that exact spelling.
     */
    public String getvehicleNumber() {
        return vehicleNumber;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setVehicleNumberPlateImgUrl(String vehicleNumberPlateImgUrl) {
        this.vehicleNumberPlateImgUrl = vehicleNumberPlateImgUrl;
    }

    public void setVehicleStickerUrl(String vehicleStickerUrl) {
        this.vehicleStickerUrl = vehicleStickerUrl;
    }

    public void setvehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

}
