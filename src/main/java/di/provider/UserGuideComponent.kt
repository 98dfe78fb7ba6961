package di.provider

import com.dorlevex.feature.multipleFeature.userGuide.ui.activity.UserGuideActivity
import com.dorlevex.feature.multipleFeature.userGuide.ui.activity.UserGuideFilterActivity
import com.dorlevex.feature.multipleFeature.userGuide.ui.activity.UserGuidePDFLandScapeViewActivity
import com.dorlevex.feature.multipleFeature.userGuide.ui.activity.UserGuidePDFViewActivity

/**
 * Injection entry points for the user guide screens, one per activity type.
 */
interface UserGuideComponent {
    fun injectUserGuideFilter(activity: UserGuideFilterActivity)
    fun injectUserGuide(activity: UserGuideActivity)
    fun injectUserGuidePdf(activity: UserGuidePDFViewActivity)
    fun injectUserGuideLandscapePdf(activity: UserGuidePDFLandScapeViewActivity)
}
