/*
 * Keeps fixed string keys and builds two-button bottom sheets from them for completing
 * calibration, deleting one reading, deleting all readings and editing current capacity. Each key
 * is a lazily initialised private string exposed through a matching get…Key property. Each
 * get…Value property passes that same key to a BottomSheetFactory method. The sheet and its key
 * therefore always agree, and callers can compare against the key property. The tag is exposed
 * separately through getCompleteCalibrationTag.
 */
package app.sensor.helper

import selbevia.bottomsheet.BottomSheetFactory
import selbevia.bottomsheet.ConfigurableTwoCtaBottomSheet

object CalibrationHelper {

    private val completeCalibrationTag: String by lazy{ "CompleteCalibrationHelperTag"}

    private val completeIdKey: String by lazy {"complete_id"}

    val getCompleteIdKey: String
        get() = completeIdKey

    /**
     * A custom getter, so every read builds a new sheet instance rather than returning a cached
     * one; the same holds for the other get…Value properties.
     */
    val getCompleteIdValue: ConfigurableTwoCtaBottomSheet
        get() = ConfigurableTwoCtaBottomSheet.newInstance(BottomSheetFactory.createCompleteCalibrationSheet(getCompleteIdKey))


    private val deleteReadingKey: String by lazy {"delete_reading"}
    private val deleteAllReadingKey: String by lazy{"delete_all_reading"}

    val getDeleteAllReadingKey: String
        get() = deleteAllReadingKey

    val getDeleteReadingKey: String
        get() = deleteReadingKey

    val getDeleteAllReadingValue: ConfigurableTwoCtaBottomSheet
        get() = ConfigurableTwoCtaBottomSheet.newInstance(BottomSheetFactory.createTankCapacityWarning(getDeleteAllReadingKey))

    val getDeleteReadingValue: ConfigurableTwoCtaBottomSheet
        get() = ConfigurableTwoCtaBottomSheet.newInstance(BottomSheetFactory.createDeleteReadingSheet(getDeleteReadingKey))


    private val editCurrentCapacityKey:String by lazy { "edit_current_capacity" }



    val getEditCurrentCapacityKey: String
        get() = editCurrentCapacityKey

    val getEditCurrentCapacityValue: ConfigurableTwoCtaBottomSheet
        get() = ConfigurableTwoCtaBottomSheet.newInstance(BottomSheetFactory.createChangeDieselSheet(getEditCurrentCapacityKey))



    val getCompleteCalibrationTag: String
        get() = completeCalibrationTag
}
