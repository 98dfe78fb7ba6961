/*
 * Shows a bottom sheet that the user cannot cancel, asking them to allow notifications, and
 * reports their choice to the parent fragment manager. newInstance packs string resource ids into
 * the arguments. onViewCreated locks the dialog and calls populateContent, which resolves those
 * ids, fills the inflated stub and wires both buttons. Each exit path posts a fragment result
 * before dismissing, and onDestroy records in preferences that the sheet was shown.
 */
package ui.notification

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.databinding.TextDetailBinding
import app.installer.PrefsManager
import com.dorlevex.R
import app.notify.NotificationConstants
import safeclick.setSafeClickListener
import taltazo.inventory.viewmodel.TaltazoInventoryViewModel
import imageloader.GlideImageLoader
import ui.sheet.StandardBottomSheet

class FullScreenNotificationSheet : StandardBottomSheet<TextDetailBinding,TaltazoInventoryViewModel>() {

    private var title: String? = null
    private var imageUrl: String? = null
    private var body: String? = null

    private fun populateContent (){
        super.setupView()
        // Bundle.getInt returns 0 for a missing key, so the arguments must come from newInstance.
        // With no arguments at all, title and body stay null.
        title =  arguments?.getInt(titleKey)?.let { getString(it) }
        body = arguments?.getInt(btnTextKey)?.let { getString(it) }

        binding.setVisible(true)

        inflateStub {

                setNoteText(title)
                setSubtitleText(body)
                setHeadingText(imageUrl)
                val context = imageView.context
                // The icon comes from a fixed URL, not from the arguments.
                GlideImageLoader(context).load(NotificationConstants.gpsIconUrl).into(imageView)

                primaryButton.setSafeClickListener {
                    // A parent listening on fullNotiBtnClickedKey reads notiAllowedClickKey = true
                    // from the bundle.
                    parentFragmentManager.setFragmentResult(fullNotiBtnClickedKey, bundleOf(notiAllowedClickKey to true))
                    dismissAllowingStateLoss()

                }

                secondaryButton.setSafeClickListener {
                    parentFragmentManager.setFragmentResult(fullClosedClickKey, bundleOf(closedClickDataKey to true))
                    dismissAllowingStateLoss()
                }
        }
    }
    override fun getStubLayoutId() =    R.layout.full_screen_notification_bottom_sheet

    override fun onSheetCreated() {
    }

    override fun dismissSheet() {
        super.dismissSheet()
        // Reports the same close result as the secondary button, so the parent cannot tell the two
        // apart.
        parentFragmentManager.setFragmentResult(fullClosedClickKey, bundleOf(closedClickDataKey to true))
        dismissAllowingStateLoss()
    }

    override fun initViewModel() {
      viewModel = ViewModelProvider(this).get(TaltazoInventoryViewModel::class.java)
    }

    override fun onDestroy() {
        // Runs whenever the fragment is destroyed, whichever button or path closed it.
        PrefsManager(activity).setShowFullBottomsheet(true)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view,savedInstanceState)
        // Outside taps and back presses are ignored, so the sheet closes only through its buttons
        // or dismissSheet.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        populateContent()
    }

    companion object {

        private val titleKey by lazy { "title" }
        private val btnTextKey by lazy { "BTN_TEXT" }
        private val btnSecondaryKey by lazy { "BTN_SECONDARY" }
        val fullNotiBtnClickedKey by lazy { "FULL_NOTI_BTN_CLICKED" }
        val fullClosedClickKey by lazy { "FULL_CLOSED_CLICK" }
        val closedClickDataKey by lazy { "CLOSED_CLICK_DATA" }
        val notiAllowedClickKey by lazy { "NOTI_ALLOWED_CLICK" }

        /**
         * title and primaryButton are string resource ids resolved in populateContent.
         * secondaryButtonText is stored under btnSecondaryKey.
         */
        fun newInstance(title: Int, primaryButton: Int, secondaryButtonText: Int): FullScreenNotificationSheet {
            val fragment =
                FullScreenNotificationSheet()
            val args = Bundle()
            args.putInt(titleKey,title)
            args.putInt(btnTextKey, primaryButton)
            args.putInt(btnSecondaryKey, secondaryButtonText)
            fragment.arguments = args
            return fragment
        }

    }
}
