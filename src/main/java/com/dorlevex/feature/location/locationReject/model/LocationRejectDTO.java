/*
 * Location data that Gson reads from short JSON keys: alat and alon fill the coordinates, a fills
 * completeAddress, pid fills placesLocationId, and city and state fill their own fields.
 */
package com.dorlevex.feature.location.locationReject.model;

import com.google.gson.annotations.SerializedName;
import com.dorlevex.common.bean.CommonResponse;

import lombok.Getter;
import lombok.Setter;

public class LocationRejectDTO extends CommonResponse {

    @SerializedName("alat")
    @Getter
    @Setter
    private Double availabilityLatitude;

    @SerializedName("alon")
    @Getter
    @Setter
    private Double availabilityLongitude;

    @SerializedName("a")
    @Getter
    @Setter
    private String completeAddress;

    @SerializedName("pid")
    @Getter
    @Setter
    private String placesLocationId;

    @SerializedName("city")
    @Getter
    @Setter
    private String city;

    @SerializedName("state")
    @Getter
    @Setter
    private String state;

}
