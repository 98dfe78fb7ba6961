/*
 * Holds the string constants the calibration events are built from: one product name plus screen,
 * page, time-range and UI-element names. Each group sits in the companion object of an interface,
 * so callers write ViewKeys.calibrationPage or pass the interface itself to with(). Every property
 * is lazy and is computed on first read.
 */
package app.analytics.calibration

object CalibrationAnalyticsKeys {
    val productName by lazy { "Hulk_Diesel" }

    /**
     * ViewKeys values feed screenName and PageKeys values feed the event category. Their shared
     * entries hold identical strings, and only ViewKeys has the bottom-sheet screen.
     */
    interface ViewKeys {
        companion object ViewKeyValues {
            val calibrationPage by lazy { "calibration_page" }
            val calibrationPageBottomSheet by lazy { "calibration_page_bottom_sheet" }
            val installationImagesPage by lazy { "installation_images_page" }
            val sensorOffsetPage by lazy { "sensor_offset_page" }
            val sensorTestingPage by lazy { "sensor_testing_page" }
        }
    }

    interface PageKeys {
        companion object PageKeyValues {
            val calibrationPage by lazy { "calibration_page" }
            val installationImagesPage by lazy { "installation_images_page" }
            val sensorOffsetPage by lazy { "sensor_offset_page" }
            val sensorTestingPage by lazy { "sensor_testing_page" }
        }
    }

    /**
     * These names label the fromTime and toTime Longs inside the view events' miscellaneous data.
     */
    interface TimeRangeKeys {
        companion object TimeRangeKeyValues {
            val fromTime by lazy { "fromTime" }
            val toTime by lazy { "toTime" }
        }
    }

    /**
     * CalibrationAnalytics uses this companion as its with receiver, so these properties are
     * referenced there by bare name.
     */
    interface UiElementKeys {
        companion object UiElementKeyValues {
            val completeCalibrationButton by lazy { "complete_calibration_button" }
            val firstReadingSaveButton by lazy { "first_reading_save_button" }
            val installationImages by lazy { "installation_images" }
            val installedSensorImageConfirm by lazy { "installed_sensor_image_confirm" }
            val installedSensorImageRetake by lazy { "installed_sensor_image_retake" }
            val lastReadingUpdateButton by lazy { "last_reading_update_button" }
            val sensorOffsetPage by lazy { "sensor_offset_page" }
            val sensorTesting by lazy { "sensor_testing" }
            val sensorTestingRetry by lazy { "sensor_testing_retry" }
            val tankCapacityEditButton by lazy { "tank_capacity_edit_button" }
            // Screen name of the full-page order notification (NotificationTracker).
            fun getKey() = "full_page_notification"
        }
    }
}
