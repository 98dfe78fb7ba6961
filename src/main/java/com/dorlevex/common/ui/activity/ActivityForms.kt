/*
 * Shows a screen of form buttons. Each button builds a link by appending the saved user code to a
 * base address and entry query from AppConstants. It opens that link with an ACTION_VIEW intent,
 * then logs a "button_click" analytics event tagged with that button's label. onCreate must
 * inflate the binding and create the PrefsManager before the toolbar and listeners use them. Four
 * of the buttons get a white fill and an orange stroke applied in code, and the toolbar's up arrow
 * finishes the activity.
 */
package com.dorlevex.common.ui.activity

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.analytics.AnalyticsEventBuilder
import app.databinding.ToolbarButtonsBinding
import app.installer.AppConstants
import app.installer.AppUtils
import app.installer.PrefsManager
import com.dorlevex.R
import safeclick.setSafeClickListener

class ActivityForms : AppCompatActivity() {

    /**
     * Assigned in onCreate from the data-binding inflate; because it is lateinit, reading it
     * before then throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: ToolbarButtonsBinding
    /**
     * Created in onCreate; every click handler reads its code both to build the link and to tag
     * the analytics event.
     */
    private var session: PrefsManager? = null

    /**
     * Needs mBinding already assigned, since it installs the layout's toolbar as the action bar
     * before setting the title and back icon.
     */
    private fun setupToolbar() {
        setSupportActionBar(mBinding.toolbar)

        // The safe call skips the whole block if no action bar is attached.
        supportActionBar?.apply {
            title = "Forms"
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setHomeAsUpIndicator(
                AppCompatResources.getDrawable(
                    this@ActivityForms,
                    R.drawable.ic_back
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflates activity_forms and returns its binding; all later view access goes through it,
        // so this must come first.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_forms)
        session = PrefsManager(this)

        setupToolbar()

        // The cast assumes the background is a GradientDrawable, and any other drawable type makes
        // it throw ClassCastException. setColor and setStroke recolor that drawable at runtime,
        // and the stroke width of 4 is in pixels.
        mBinding.btnConveyance.background.apply {
            this as GradientDrawable
            setColor(ContextCompat.getColor(this@ActivityForms, R.color.white))  // background
            setStroke(4, ContextCompat.getColor(this@ActivityForms, R.color.quantum_orange300))
        }

        mBinding.btnDeviceChange.background.apply {
            this as GradientDrawable
            setColor(ContextCompat.getColor(this@ActivityForms, R.color.white))  // background
            setStroke(4, ContextCompat.getColor(this@ActivityForms, R.color.quantum_orange300))
        }

        mBinding.btnInventoryRequest.background.apply {
            this as GradientDrawable
            setColor(ContextCompat.getColor(this@ActivityForms, R.color.white))  // background
            setStroke(4, ContextCompat.getColor(this@ActivityForms, R.color.quantum_orange300))
        }

        mBinding.btnInventoryRequestFT.background.apply {
            this as GradientDrawable
            setColor(ContextCompat.getColor(this@ActivityForms, R.color.white))  // background
            setStroke(4, ContextCompat.getColor(this@ActivityForms, R.color.quantum_orange300))
        }

        // Every listener follows the same three steps: build the URL, open it, then log. For
        // example, base "b", query "q" and code "42" give "bq42". A null session or code appends
        // the text "null", because string templates and concatenation render null that way.
        mBinding.btnConveyance.setSafeClickListener {
            val baseUrl = AppConstants.formBaseUrl1
            val entryQuery = AppConstants.formEntryQuery1
            val url = baseUrl + entryQuery + session?.code
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // Lets the viewing app start in its own task.
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Any failure to start the intent, such as no app able to handle the link, is
            // swallowed here, so the analytics step below still runs.
            try {
                startActivity(browserIntent)
            } catch (e: Exception) {
            }
            // Logging happens whether or not the link opened. Errors are printed and handed to
            // AppUtils.reportException instead of escaping the click handler.
            try {
                AnalyticsEventBuilder("button_click", null, "forms")
                    .setUserCode(session!!.code)
                    .logEvent(this, "conveyance")
            } catch (e: Exception) {
                e.printStackTrace()
                AppUtils.reportException(e)
            }

        }
        // Same flow with the second base URL and query pair, logged as "device_change".
        mBinding.btnDeviceChange.setSafeClickListener {
            val baseUrl = AppConstants.formBaseUrl2
            val entryQuery = AppConstants.formEntryQuery2
            val url = baseUrl + entryQuery + session?.code
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                startActivity(browserIntent)
            } catch (e: Exception) {

            }
            try {
                AnalyticsEventBuilder("button_click", null, "forms")
                    .setUserCode(session!!.code)
                    .logEvent(this, "device_change")
            } catch (e: Exception) {
                e.printStackTrace()
                AppUtils.reportException(e)
            }
        }

        // Uses the third URL pair, logged as "inventory_request".
        mBinding.btnInventoryRequest.setSafeClickListener {
            val baseUrl = AppConstants.formBaseUrl3
            val entryQuery = AppConstants.formEntryQuery3
            val url = baseUrl + entryQuery + session?.code
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                startActivity(browserIntent)
            } catch (e: Exception) {

            }
            try {
                AnalyticsEventBuilder("button_click", null, "forms")
                    .setUserCode(session!!.code)
                    .logEvent(this, "inventory_request")
            } catch (e: Exception) {
                e.printStackTrace()
                AppUtils.reportException(e)
            }
        }
        // Uses the fourth URL pair, logged as "inventory_request_ft".
        mBinding.btnInventoryRequestFT.setSafeClickListener {
            val baseUrl = AppConstants.formBaseUrl4
            val entryQuery = AppConstants.formEntryQuery4
            val url = baseUrl + entryQuery + session?.code
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                startActivity(browserIntent)
            } catch (e: Exception) {

            }
            try {
                AnalyticsEventBuilder("button_click", null, "forms")
                    .setUserCode(session!!.code)
                    .logEvent(this, "inventory_request_ft")
            } catch (e: Exception) {
                e.printStackTrace()
                AppUtils.reportException(e)
            }

        }

        // This listener and the one for btnRelayInstallation pass session?.code to setUserCode
        // rather than session!!.code. Neither button is restyled above, so both keep the
        // background defined in the layout.
        mBinding.btnDeviceTransfer.setSafeClickListener {
            val baseUrl = AppConstants.formBaseUrl5
            val entryQuery = AppConstants.formEntryQuery5
            val url = baseUrl + entryQuery + session?.code
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                startActivity(browserIntent)
            } catch (e: Exception) {

            }
            try {
                AnalyticsEventBuilder("button_click", null, "forms")
                    .setUserCode(session?.code)
                    .logEvent(this, "device_transfer")
            } catch (e: Exception) {
                e.printStackTrace()
                AppUtils.reportException(e)
            }

        }

        // Uses the sixth URL pair, logged as "relay_installation".
        mBinding.btnRelayInstallation.setSafeClickListener {
            val baseUrl = AppConstants.formBaseUrl6
            val entryQuery = AppConstants.formEntryQuery6
            val url = baseUrl + entryQuery + session?.code
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                startActivity(browserIntent)
            } catch (e: Exception) {
            }
            try {
                AnalyticsEventBuilder("button_click", null, "forms")
                    .setUserCode(session?.code)
                    .logEvent(this, "relay_installation")
            } catch (e: Exception) {
                e.printStackTrace()
                AppUtils.reportException(e)
            }

        }

    }

    /**
     * Only the home (up) item is handled: it finishes the activity and returns true to mark the
     * event consumed. Every other item falls through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
