package di.provider

import com.dorlevex.feature.mideMex.ui.activity.MideMexActivity
import com.dorlevex.feature.mideMexV2.ui.activity.MideMexActivityV2

/**
 * Both tag replacement activities need their own inject method.
 */
interface MideMexComponent {
    fun injectMideMexV2(activity: MideMexActivityV2)
    fun injectMideMex(activity: MideMexActivity)
}
