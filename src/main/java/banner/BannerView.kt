package banner

import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.ObservableField
import app.banner.BannerPadding
import app.databinding2.BannerBinding
import com.tortetec.wedroidlibbase.webanner.model.Carousel

class BannerView protected constructor() : RelativeLayout(null) {

    companion object {
    }

    private lateinit var mBinding: BannerBinding
    private lateinit var shareButtonVisibility: ObservableField<Boolean>
    /**
     * Getter always returns null and the setter discards the listener, so assigning one has no
     * effect.
     */
    var onBannerSwiped: OnBannerSwipedListener?
        get() {
            return null
        }
        set (onBannerSwipedListener) {}

    /**
     * The carousel item which is currently shown
     *
     * @return The carousel item
     */
    private val currentCarouselItem: Carousel?
        private get() = null

    /**
     * close view
     */
    val ivCloseIconView: View
        get() = mBinding.ivCloseBanner

    /**
     * manually set full advertisement banner
     *
     * @param message full advertisement to be set
     */
    fun setFullBannerMessage(message: String) {
        mBinding.tvFullBannerMessage.text = message
    }

    /**
     * Set position of advertisement banner
     */
    private fun setPageOfAdBanner(i: Int) {
        // Passing true animates the page change instead of jumping.
        mBinding.vpAdBanner.setCurrentItem(i, true)
    }

    var autoScroll = false

    /**
     * enable/disable share button visibility
     *
     * @param carousel [Carousel]
     */
    private fun setShareButtonVisibility(carousel: Carousel?) {
        val landingPageType: String? = carousel?.landingPageType
        // True only for a non-empty type matching "WEB" in any case, so "web" also shows the
        // button; a null carousel hides it.
        shareButtonVisibility.set (
            !TextUtils.isEmpty(landingPageType) &&
                    landingPageType.equals("WEB", true)
        )
    }

    fun setBannerPadding(padding: BannerPadding?) {}

    /**
     * responsible to hide banner view
     */
    fun hide() {
        // GONE removes the view from layout, not just from sight.
        visibility = GONE
    }

    /**
     * Swipe and close both end in the same hide, so they differ only by entry point.
     */
    fun hideFromSwipe() {
        hide()
    }

    fun hideFromClose() {
        hide()
    }

    interface OnBannerSwipedListener
}
