/*
 * Gathers one form's data: front and back RC image URLs, vehicle front, side and insurance image
 * URLs, axle type, tonnage, serial number, order and form ids, operator phone, vehicle number and
 * colour.
 */
package app.taltazo.model

import com.google.gson.annotations.SerializedName

/**
 * vehicleDetailRequest nests a VehicleDetailRequest object; every field defaults to null, and with
 * Gson's default settings null fields are left out when serializing.
 */
data class TaltazoFormData(
        @SerializedName("frontRcImageUrl")
        var frontRcImageUrl: String? = null,
        @SerializedName("backRcImageUrl")
        var backRcImageUrl: String? = null,
        @SerializedName("vehicleFrontImageUrl")
        var vehicleFrontImageUrl: String? = null,
        @SerializedName("vehicleSideImageUrl")
        var vehicleSideImageUrl: String? = null,
        @SerializedName("axlType")
        var axlType: String? = null,
        @SerializedName("tonnage")
        var tonnage: String? = null,
        @SerializedName("vehicleInsuranceImageUrl")
        var vehicleInsuranceImageUrl: String? = null,
        @SerializedName("taltazoSerialNumber")
        var taltazoSerialNumber: String? = null,
        @SerializedName("vehicleDetailRequest")
        var vehicleDetailRequest: VehicleDetailRequest? = null,
        @SerializedName("orderId")
        var orderId: String? = null,
        @SerializedName("operatorPhoneNumber")
        var operatorPhoneNumber: String? = null,
        @SerializedName("vehicleNumber")
        var vehicleNumber: String? = null,
        @SerializedName("formId")
        var formId: String? = null,
        @SerializedName("color")
        var color: String? = null

        )
