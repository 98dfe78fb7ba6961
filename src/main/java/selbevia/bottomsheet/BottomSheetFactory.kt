/*
 * Builds the ConfigurableTwoCtaBottomSheetData values that ConfigurableTwoCtaBottomSheet renders,
 * setting the title, description, icon and button texts for each prompt. In that sheet
 * positiveCtaText labels negativeBtn, which reports LEFT_CTA_CLICK, and negativeCtaText labels
 * positiveBtn, which reports RIGHT_CTA_CLICK. So answers like "No" go in positiveCtaText here.
 * Whatever is put in note comes back in the click's fragment result under the id key, letting the
 * listener tell which prompt or item was answered. Methods taking an id pass it through as note,
 * while others use a fixed AppConstants value.
 */
package selbevia.bottomsheet

import app.logging.AppConstants
import com.dorlevex.feature.selbeViaFulfilment.common.bottomsheet.configurable.ConfigurableTwoCtaBottomSheetData
import com.dorlevex.feature.selbeViaFulfilment.sensormapping.model.ConfigurableBottomSheetData

/**
 * Factory for creating standard bottom sheet configurations.
 */
object BottomSheetFactory {

    /**
     * Create tank capacity change warning bottom sheet
     */
    fun createTankCapacityWarning(id: String): ConfigurableTwoCtaBottomSheetData {
        // The left button cancels and the right one confirms the capacity update. The given id
        // returns as note so the listener knows what to update.
        return ConfigurableTwoCtaBottomSheetData(
            title = "Readings will be deleted!",
            description = "All the calibration readings will be deleted on updating tank capacity. Do you still want to update?",
            positiveCtaText = "No, Cancel",
            negativeCtaText = "Yes, Update",
            imageUrl = AppConstants.errorIconUrl,
            note = id
        )
    }

    /**
     * Create delete reading confirmation bottom sheet
     */
    fun createDeleteReadingSheet(id: String): ConfigurableTwoCtaBottomSheetData {
        // Two-button prompt with no description. The reading id passed in is echoed back as note
        // on either click.
        return ConfigurableTwoCtaBottomSheetData(
            title = "Are you sure, you want to delete this reading?",
            positiveCtaText = "No",
            negativeCtaText = "Yes",
            imageUrl = "",
            note = id
        )
    }

    /**
     * Create Bluetooth communication failed bottom sheet
     */
    fun createBluetoothFailedSheet(): ConfigurableTwoCtaBottomSheetData {
        // Only the right button gets text, the retry. The fixed note lets the listener recognise
        // the communication-failure case.
        return ConfigurableTwoCtaBottomSheetData(
            title = "Bluetooth communication failed!",
            description = "Please retry or try using other sensor",
            negativeCtaText = "Retry",
            imageUrl = AppConstants.warningIconUrl,
            note = AppConstants.selbeViaCommFailedError
        )
    }

    /**
     * Create Bluetooth required bottom sheet
     */
    fun createBluetoothRequiredSheet(): ConfigurableTwoCtaBottomSheetData {
        // isHighlighted = true makes the sheet non-cancelable, because
        // ConfigurableTwoCtaBottomSheet allows cancelling only when isHighlighted is false.
        return ConfigurableTwoCtaBottomSheetData(
            title = "Bluetooth is required!",
            description = "Please turn on device bluetooth",
            negativeCtaText = "Turn on",
            imageUrl = AppConstants.errorIconUrl,
            isHighlighted = true,
            note = AppConstants.selbeViaBleReconnect,
            isNegativeCtaVisible = false
        )
    }

    /**
     * Create Bluetooth connection failed bottom sheet
     */
    fun createBluetoothConnectionFailedSheet(): ConfigurableTwoCtaBottomSheetData {
        // The note AppConstants.selbeViaConnectFailedError marks a result as coming from this
        // connection-failure prompt.
        return ConfigurableTwoCtaBottomSheetData(
            title = "Bluetooth connection failed!",
            description = "Please ensure the sensor is close the your phone",
            imageUrl = AppConstants.warningIconUrl,
            negativeCtaText = "Re-Connect",
            note = AppConstants.selbeViaConnectFailedError,
            isNegativeCtaVisible = false,
            isPositiveCtaVisible = false
        )
    }

    /**
     * Create complete calibration confirmation bottom sheet
     */
    fun createCompleteCalibrationSheet(id: String): ConfigurableTwoCtaBottomSheetData {
        // Same layout as createDeleteReadingSheet with a different title. The id returns as note.
        return ConfigurableTwoCtaBottomSheetData(
            title = "Are you sure, you want to complete the calibration process?",
            positiveCtaText = "No",
            negativeCtaText = "Yes",
            imageUrl = "",
            note = id
        )
    }

    /**
     * Create Change Diesel Value warning bottom sheet
     */
    fun createChangeDieselSheet(id: String): ConfigurableTwoCtaBottomSheetData {
        // The template resolves to the title "Are you sure you want to Change diesel value?". The
        // id returns as note.
        return ConfigurableTwoCtaBottomSheetData(
            title = "Are you sure you want to ${"Change diesel value"}?",
            description = "You won’t be able to add any more readings after",
            positiveCtaText = "No, Cancel",
            negativeCtaText = "Yes, Update",
            imageUrl = AppConstants.errorIconUrl,
            note = id
        )
    }
    /** Create bottom sheet from a [ConfigurableBottomSheetData] */
    fun createFromSheetData(data: ConfigurableBottomSheetData): ConfigurableTwoCtaBottomSheetData {
        // A null errorMessage or description becomes "", which the sheet hides. A null
        // isContinueNext becomes false, which the click result carries under the continue key. No
        // note is set.
        return ConfigurableTwoCtaBottomSheetData(
            title = data.errorMessage ?: "",
            description = data.description ?: "",
            negativeCtaText = data.rightCtaText,
            isContinueNext = data.isContinueNext ?: false,
            imageUrl = AppConstants.errorIconUrl
        )
    }

    /** Create mapping success tick bottom sheet */
    fun createMappingSuccessSheet(): ConfigurableTwoCtaBottomSheetData {
        // Success prompt with a single Continue text on the right button and the success tick
        // icon.
        return ConfigurableTwoCtaBottomSheetData(
            title = "Fuel Sensor connected !",
            description = "Mapping was successful",
            negativeCtaText = "Continue",
            imageUrl = AppConstants.successTickIconUrl
        )
    }

    /** Create Old Offset Value warning bottom sheet */
    fun createOldOffsetWarningSheet(): ConfigurableTwoCtaBottomSheetData {
        // Uses a fixed note instead of an id, so the listener sees
        // AppConstants.offsetResetConfirmation in the result.
        return ConfigurableTwoCtaBottomSheetData(
            title = "Caution: Old offset values will be deleted, are you sure?",
            imageUrl = "",
            positiveCtaText = "No",
            negativeCtaText = "Yes",
            note = AppConstants.offsetResetConfirmation
        )
    }

    /** Create close installation confirmation bottom sheet */
    fun createCloseInstallationSheet(): ConfigurableTwoCtaBottomSheetData {
        // The fixed note AppConstants.selbeViaBackSheet tells the listener that this was the
        // close-installation prompt.
        return ConfigurableTwoCtaBottomSheetData(
            title = "Are you sure, you want to close this installation?",
            description = "File will be saved as draft, you can continue this flow again later",
            positiveCtaText = "No",
            negativeCtaText = "Yes",
            imageUrl = "",
            note = AppConstants.selbeViaBackSheet
        )
    }

    /** Create bottom sheet from a [ConfigurableBottomSheetData] with left CTA support */
    fun createFromSheetDataWithLeftCta(data: ConfigurableBottomSheetData): ConfigurableTwoCtaBottomSheetData {
        // Same mapping as createFromSheetData, but it also fills the left button from leftCtaText
        // and shows the warning icon.
        return ConfigurableTwoCtaBottomSheetData(
            title = data.errorMessage ?: "",
            description = data.description ?: "",
            positiveCtaText = data.leftCtaText,
            negativeCtaText = data.rightCtaText,
            isContinueNext = data.isContinueNext ?: false,
            imageUrl = AppConstants.warningIconUrl
        )
    }
}
