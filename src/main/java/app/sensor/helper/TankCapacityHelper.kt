/*
 * Builds the input rows for numeric bottom sheets and reads the user's answers back by row id. The
 * fuel-capacity rows use the id FUEL_CAPACITY, and the sensor rows use EDIT_CAPACITY and
 * SENSOR_READING. Each get…Value function finds the output whose outputId matches one of those
 * ids, so the ids here must stay in step with the builders. Two builders wrap the capacity row
 * into an InputBottomSheetFragment, one for adding and one for editing. dismissSheet closes a
 * sheet only when it is showing.
 */
package app.sensor.helper

import app.inputsheet.InputBottomSheetFragment
import app.inputsheet.InputType
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dorlevex.custom.inputbottomsheet.InputBottomSheetInputData
import com.dorlevex.custom.inputbottomsheet.InputBottomSheetOutputData
import com.dorlevex.feature.selbeViaFulfilment.obdaTia.model.SensorReading

object TankCapacityHelper {

    private val helperTag: String by lazy { "TankCapacityAddHelperTag" }

    /**
     * Returns a single FUEL_CAPACITY row. The label is null when currentValue is null or empty and
     * "Tank Capacity" otherwise, and a null value becomes "". For example, currentValue "40" gives
     * label "Tank Capacity" and value "40", while null gives no label and an empty value.
     */
    private fun createFuelCapacityInputs(currentValue: String?): ArrayList<InputBottomSheetInputData> {
        val inputs = ArrayList<InputBottomSheetInputData>()
        inputs.add(
            InputBottomSheetInputData(
                "FUEL_CAPACITY", "EDIT_TEXT",
                if (currentValue.isNullOrEmpty()) null else "Tank Capacity",
                currentValue ?: "", null, null, true, InputType.NUMERIC, 12,
                true, null, "Litres"
            )
        )
        return inputs
    }

    /**
     * Returns null when result is null or holds no EDIT_CAPACITY output; with duplicates, find
     * returns the first match. The other getters work the same way.
     */
    fun getEditCapacityValue(result: List<InputBottomSheetOutputData>?): String? =
        result?.find { it.outputId == "EDIT_CAPACITY" }?.outputValue

    fun getFuelCapacityValue(result: List<InputBottomSheetOutputData>?): String? =
        result?.find { it.outputId == "FUEL_CAPACITY" }?.outputValue

    val getHelperTag: String
        get() = helperTag

    /**
     * With showFuel true, the list holds two rows in order: EDIT_CAPACITY labelled "Fuel", then
     * SENSOR_READING labelled "Reading". With showFuel false, it holds only SENSOR_READING, with a
     * null label. The values come from sensorReading.capacityValue and sensorValue.
     */
    fun createSensorInputs(sensorReading: SensorReading,showFuel:Boolean): ArrayList<InputBottomSheetInputData> {
        val inputs = ArrayList<InputBottomSheetInputData>()
        if (showFuel)
        inputs.add(
            InputBottomSheetInputData(
                "EDIT_CAPACITY", "EDIT_TEXT",
                "Fuel", sensorReading.capacityValue, null, null, true, InputType.NUMERIC, 6,
                true, null, "Litres"
            )
        )
        inputs.add(
            InputBottomSheetInputData(
                "SENSOR_READING", "EDIT_TEXT",
                if (showFuel) "Reading" else null, sensorReading.sensorValue, null, null, true, InputType.NUMERIC,
                6, false, null, null
            )
        )
        return inputs
    }

    fun getSensorReadingValue(result: List<InputBottomSheetOutputData>?): String? =
        result?.find { it.outputId == "SENSOR_READING" }?.outputValue

    /**
     * A null sheet or one that is not visible is left alone. dismissAllowingStateLoss avoids the
     * exception a plain dismiss throws after the host's state is saved.
     */
    fun dismissSheet(sheet: BottomSheetDialogFragment?) {
        if (sheet?.isVisible == true) sheet.dismissAllowingStateLoss()
    }

    /**
     * A getter, so each access builds a new sheet; it starts with an empty FUEL_CAPACITY row and
     * no label.
     */
    val buildAddCapacitySheet: InputBottomSheetFragment
        get() {
            return InputBottomSheetFragment.newInstance(
                "Add Tank Capacity",
                createFuelCapacityInputs(null),
                false,
                "Confirm"
            )
        }

    fun buildEditCapacitySheet(value: String?): InputBottomSheetFragment =
        InputBottomSheetFragment.newInstance(
            "Edit",
            createFuelCapacityInputs(value),
            false,
            "Update"
        )
}
