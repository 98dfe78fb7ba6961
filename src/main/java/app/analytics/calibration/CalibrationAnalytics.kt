/*
 * Turns calibration-flow user actions into tracking calls. Each view or click function fills in a
 * fixed component name, an action of "view" or "click", and screen and page names from
 * CalibrationAnalyticsKeys. It then funnels them through the private track helper into
 * DalvoZoTracker.track, always with CalibrationAnalyticsKeys.productName as the target product.
 * The caller's time-range string becomes the event's entity. The three view events also attach
 * fromTime and toTime as miscellaneous data built with WeLyticMiscellaneous.Builder. The
 * log-prefixed functions only forward to click functions, so they emit exactly those click events.
 */
package app.analytics.calibration

import com.dalvozo.WeLyticMiscellaneous
import com.dalvozo.DalvoZoTracker

/**
 * Calibration events reported through the DalvoZo tracker with shared product, screen and page
 * names.
 */
class CalibrationAnalytics : DalvoZoTracker() {

    /**
     * The class body holds only this companion, so every event is sent as
     * CalibrationAnalytics.clickX(...) or CalibrationAnalytics.viewX(...) without creating an
     * instance.
     */
    companion object CalibrationEvents {

        // Maps the calibration event fields onto DalvoZoTracker.track.
        private fun track(
            componentName: String, typeEvent: String, valueEvent: String, screenName: String,
            pageName: String, miscellaneous: String? = null, productName: String
        ) = DalvoZoTracker.track(
            eventName = componentName, eventAction = typeEvent, eventCategory = pageName, screenName = screenName,
            entity = valueEvent, miscellaneous = miscellaneous, targetProduct = productName
        )

        /**
         * with(UiElementKeys) makes that interface's companion the receiver, so bare names such as
         * installationImages below resolve to its properties. The function returns whatever track
         * returns.
         */
        fun viewInstallationImages(timeRanges: String, fromTime: Long, toTime: Long) = with(CalibrationAnalyticsKeys.UiElementKeys) {
            // fromTime and toTime go in as raw Longs under the TimeRangeKeys names, with no check
            // that fromTime precedes toTime. The built value becomes track's miscellaneous
            // argument, which click events leave at its null default.
            val miscellaneous = WeLyticMiscellaneous.Builder()
                .addMiscellaneous(CalibrationAnalyticsKeys.TimeRangeKeys.fromTime, fromTime)
                .addMiscellaneous(CalibrationAnalyticsKeys.TimeRangeKeys.toTime, toTime)
                .build()

            // The component resolves to installation_images, while both screen and category
            // resolve to installation_images_page.
            track(
                componentName = installationImages,
                typeEvent = "view",
                valueEvent = timeRanges,
                screenName = CalibrationAnalyticsKeys.ViewKeys.installationImagesPage,
                pageName = CalibrationAnalyticsKeys.PageKeys.installationImagesPage,
                miscellaneous = miscellaneous,
                productName = CalibrationAnalyticsKeys.productName
            )
        }

        fun clickInstalledImageConfirm(timeRanges: String) = with(CalibrationAnalyticsKeys.UiElementKeys) {
            track(
                componentName = installedSensorImageConfirm,
                typeEvent = "click",
                valueEvent = timeRanges,
                screenName = CalibrationAnalyticsKeys.ViewKeys.sensorTestingPage,
                pageName = CalibrationAnalyticsKeys.PageKeys.sensorTestingPage,
                productName = CalibrationAnalyticsKeys.productName,
            )
        }

        /**
         * Screen, category and entity match the confirm click, so only the component name
         * installed_sensor_image_retake tells the two apart.
         */
        fun clickInstalledImageRetake(timeRanges: String) = with(CalibrationAnalyticsKeys.UiElementKeys) {
            track(
                componentName = installedSensorImageRetake,
                typeEvent = "click",
                valueEvent = timeRanges,
                screenName = CalibrationAnalyticsKeys.ViewKeys.sensorTestingPage,
                pageName = CalibrationAnalyticsKeys.PageKeys.sensorTestingPage,
                productName = CalibrationAnalyticsKeys.productName,
            )
        }

        fun viewSensorOffset(timeRanges: String, fromTime: Long, toTime: Long) = with(CalibrationAnalyticsKeys.UiElementKeys) {
            val miscellaneous = WeLyticMiscellaneous.Builder()
                .addMiscellaneous(CalibrationAnalyticsKeys.TimeRangeKeys.fromTime, fromTime)
                .addMiscellaneous(CalibrationAnalyticsKeys.TimeRangeKeys.toTime, toTime)
                .build()

            // The bare sensorOffsetPage is UiElementKeys.sensorOffsetPage from the with receiver,
            // not the ViewKeys or PageKeys value named explicitly below. All three hold
            // sensor_offset_page.
            track(
                componentName = sensorOffsetPage,
                typeEvent = "view",
                valueEvent = timeRanges,
                screenName = CalibrationAnalyticsKeys.ViewKeys.sensorOffsetPage,
                pageName = CalibrationAnalyticsKeys.PageKeys.sensorOffsetPage,
                miscellaneous = miscellaneous,
                productName = CalibrationAnalyticsKeys.productName
            )
        }

        fun viewSensorTesting(timeRanges: String, fromTime: Long, toTime: Long) = with(CalibrationAnalyticsKeys.UiElementKeys) {
            val miscellaneous = WeLyticMiscellaneous.Builder()
                .addMiscellaneous(CalibrationAnalyticsKeys.TimeRangeKeys.fromTime, fromTime)
                .addMiscellaneous(CalibrationAnalyticsKeys.TimeRangeKeys.toTime, toTime)
                .build()

            track(
                componentName = sensorTesting,
                typeEvent = "view",
                valueEvent = timeRanges,
                screenName = CalibrationAnalyticsKeys.ViewKeys.sensorTestingPage,
                pageName = CalibrationAnalyticsKeys.PageKeys.sensorTestingPage,
                miscellaneous = miscellaneous,
                productName = CalibrationAnalyticsKeys.productName
            )
        }

        /**
         * Screen is sensor_testing_page but the category (pageName) is calibration_page, so
         * category-level grouping puts this retry with calibration-page events.
         */
        fun clickSensorTestingRetry(timeRanges: String) = with(CalibrationAnalyticsKeys.UiElementKeys) {
            track(
                componentName = sensorTestingRetry,
                typeEvent = "click",
                valueEvent = timeRanges,
                screenName = CalibrationAnalyticsKeys.ViewKeys.sensorTestingPage,
                pageName = CalibrationAnalyticsKeys.PageKeys.calibrationPage,
                productName = CalibrationAnalyticsKeys.productName
            )
        }

        fun clickTankCapacityEdit(timeRanges: String) = with(CalibrationAnalyticsKeys.UiElementKeys) {
            track(
                componentName = tankCapacityEditButton,
                typeEvent = "click",
                valueEvent = timeRanges,
                screenName = CalibrationAnalyticsKeys.ViewKeys.calibrationPage,
                pageName = CalibrationAnalyticsKeys.PageKeys.calibrationPage,
                productName = CalibrationAnalyticsKeys.productName
            )
        }

        /**
         * Emits the same tank_capacity_edit_button click, so reports cannot tell calls through
         * this alias from direct clickTankCapacityEdit calls.
         */
        fun logEditCapacityClicked(timeRanges: String) = clickTankCapacityEdit(timeRanges)

        /**
         * Forwards to clickLastReadingUpdate, so a capacity change is recorded as a
         * last_reading_update_button click from the bottom sheet.
         */
        fun logCapacityChangeConfirmed(timeRanges: String) = clickLastReadingUpdate(timeRanges)

        /**
         * Recorded as the first_reading_save_button click.
         */
        fun logZeroReadingSaved(timeRanges: String) = clickFirstReadingSave(timeRanges)

        fun clickFirstReadingSave(timeRanges: String) = with(CalibrationAnalyticsKeys.UiElementKeys) {
            track(
                componentName = firstReadingSaveButton,
                typeEvent = "click",
                valueEvent = timeRanges,
                screenName = CalibrationAnalyticsKeys.ViewKeys.calibrationPage,
                pageName = CalibrationAnalyticsKeys.PageKeys.calibrationPage,
                productName = CalibrationAnalyticsKeys.productName
            )
        }

        /**
         * PageKeys has no bottom-sheet entry, so the bottom sheet appears only in screenName while
         * the category stays calibration_page.
         */
        fun clickLastReadingUpdate(timeRanges: String) = with(CalibrationAnalyticsKeys.UiElementKeys) {
            track(
                componentName = lastReadingUpdateButton,
                typeEvent = "click",
                valueEvent = timeRanges,
                screenName = CalibrationAnalyticsKeys.ViewKeys.calibrationPageBottomSheet,
                pageName = CalibrationAnalyticsKeys.PageKeys.calibrationPage,
                productName = CalibrationAnalyticsKeys.productName
            )
        }

        fun clickCompleteCalibration(timeRanges: String) = with(CalibrationAnalyticsKeys.UiElementKeys) {
            track(
                componentName = completeCalibrationButton,
                typeEvent = "click",
                valueEvent = timeRanges,
                screenName = CalibrationAnalyticsKeys.ViewKeys.calibrationPage,
                pageName = CalibrationAnalyticsKeys.PageKeys.calibrationPage,
                productName = CalibrationAnalyticsKeys.productName
            )
        }
    }
}
