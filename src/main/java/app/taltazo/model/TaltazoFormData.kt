package app.taltazo.model

import m8.c_2

/**
 * All fields default to null, so a form can be built empty and filled in step by step; renaming a
 * Kotlin property leaves its c_2 key, not the property name, unchanged.
 */
data class TaltazoFormData(
        @c_2("frontRcImageUrl")
        var frontRcImageUrl: String? = null,
        @c_2("backRcImageUrl")
        var backRcImageUrl: String? = null,
        @c_2("vehicleFrontImageUrl")
        var vehicleFrontImageUrl: String? = null,
        @c_2("vehicleSideImageUrl")
        var vehicleSideImageUrl: String? = null,
        @c_2("axlType")
        var axlType: String? = null,
        @c_2("tonnage")
        var tonnage: String? = null,
        @c_2("vehicleInsuranceImageUrl")
        var vehicleInsuranceImageUrl: String? = null,
        @c_2("taltazoSerialNumber")
        var taltazoSerialNumber: String? = null,
        @c_2("vehicleDetailRequest")
        var vehicleDetailRequest: VehicleDetailRequest? = null,
        @c_2("orderId")
        var orderId: String? = null,
        @c_2("operatorPhoneNumber")
        var operatorPhoneNumber: String? = null,
        @c_2("vehicleNumber")
        var vehicleNumber: String? = null,
        @c_2("formId")
        var formId: String? = null,
        @c_2("color")
        var color: String? = null

        )
