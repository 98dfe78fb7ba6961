/*
 * Declares separately named inject methods for the user guide screen and its filter screen, so
 * each caller names its target explicitly.
 */
package di.provider

import com.dorlevex.feature.multipleFeature.userGuide.ui.activity.UserGuideActivity
import com.dorlevex.feature.multipleFeature.userGuide.ui.activity.UserGuideFilterActivity

interface UserGuideComponent {
    fun injectUserGuideFilterActivity(activity: UserGuideFilterActivity)
    fun injectUserGuideActivity(activity: UserGuideActivity)
}
