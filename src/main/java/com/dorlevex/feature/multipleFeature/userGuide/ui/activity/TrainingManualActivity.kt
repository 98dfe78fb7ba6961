/*
 * Shows a screen of five training buttons. onCreate gives each button a white fill and a 4-pixel
 * orange outline, and wires it to open a fixed web document through an ACTION_VIEW intent.
 * onCreate must set the content view before setupToolbar and the button wiring run, because both
 * read views through mBinding. The toolbar's up arrow reaches onOptionsItemSelected, which
 * finishes the activity and returns to the screen that started it.
 */
package com.dorlevex.feature.multipleFeature.userGuide.ui.activity

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.databinding.ToolbarButtonsBinding2
import app.installer.PrefsManager
import com.dorlevex.R
import safeclick.setSafeClickListener

class TrainingManualActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate by DataBindingUtil.setContentView, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: ToolbarButtonsBinding2
    private lateinit var manualHelper: PrefsManager
    /**
     * Installs the binding's toolbar as the support action bar, then sets a fixed title and a
     * custom back arrow. The let block is skipped if no action bar is attached.
     * setDisplayHomeAsUpEnabled makes taps on the arrow arrive in onOptionsItemSelected as
     * android.R.id.home.
     */
    private fun setupToolbar() {
        setSupportActionBar(mBinding.toolbar)
        supportActionBar?.let {
            it.title = "Training Module"
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeButtonEnabled(true)
            it.setHomeAsUpIndicator(androidx.appcompat.content.res.AppCompatResources.getDrawable(
                this@TrainingManualActivity, R.drawable.ic_back))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates and binds the layout, and every later step in onCreate reads its views through
        // mBinding, so this call must come first.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_training_manual)
        manualHelper = PrefsManager(this)
        setupToolbar()

        // For right installation manual button
        var  shape : GradientDrawable = mBinding.btnRightInstallationManual.background as GradientDrawable
        // The cast just above assumes the button's background is a GradientDrawable, such as a
        // shape drawable, so any other background type throws ClassCastException at startup. The
        // same white fill and orange stroke are repeated for all five buttons.
        shape.setColor(ContextCompat.getColor(this, R.color.white))
        shape.setStroke(4, ContextCompat.getColor(this, R.color.quantum_orange300))

        // For quality installation manual button
        shape  = mBinding.btnQualityInstallationManual.background as GradientDrawable
        shape.setColor(ContextCompat.getColor(this, R.color.white))
        shape.setStroke(4, ContextCompat.getColor(this, R.color.quantum_orange300))

        // For Hulk app functioning button
        shape  = mBinding.btnHulkAppFunctioning.background as GradientDrawable
        shape.setColor(ContextCompat.getColor(this, R.color.white))
        shape.setStroke(4, ContextCompat.getColor(this, R.color.quantum_orange300))

        // For company overview button
        shape  = mBinding.btnCompanyOverview.background as GradientDrawable
        shape.setColor(ContextCompat.getColor(this, R.color.white))
        shape.setStroke(4, ContextCompat.getColor(this, R.color.quantum_orange300))

        // For right installation video button
        shape  = mBinding.btnRightInstallationVideo.background as GradientDrawable
        shape.setColor(ContextCompat.getColor(this, R.color.white))
        shape.setStroke(4, ContextCompat.getColor(this, R.color.quantum_orange300))

        // Each listener builds a view intent for its own fixed document address and passes it to
        // startActivity. The five handlers differ only in that address.
        mBinding.btnRightInstallationManual.setSafeClickListener {
            val intent =
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        "https://drive.google.com/file/d/14WPy0fkUxzqqd1BK7IjChRrlOLrXaW9K/view"
                    )
                )

            // startActivity throws ActivityNotFoundException when no installed app can handle the
            // URI. Catching it keeps the screen from crashing, and the tap then has no visible
            // effect.
            try {
                startActivity(intent)
            } catch (e1: Exception) {
            }
        }

        mBinding.btnQualityInstallationManual.setSafeClickListener {
            val intent =
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        "https://drive.google.com/file/d/1qnW5T89_UJe0p689q4C5FkNJNpQ4KJxt/view"
                    )
                )

            try {
                startActivity(intent)
            } catch (e1: Exception) {
            }
        }

        mBinding.btnHulkAppFunctioning.setSafeClickListener {
            val intent =
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        "https://drive.google.com/file/d/1GHnR0PjLsctFww_2Tk3uANst4vUK4yAX/view"
                    )
                )

            try {
                startActivity(intent)
            } catch (e1: Exception) {
            }
        }

        mBinding.btnCompanyOverview.setSafeClickListener {
            val intent =
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        "https://drive.google.com/file/d/1pAq6V092dHHRuyodkEniyvblTmY-xXNG/view"
                    )
                )

            try {
                startActivity(intent)
            } catch (e1: Exception) {
            }
        }

        mBinding.btnRightInstallationVideo.setSafeClickListener {
            val intent =
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        "https://drive.google.com/file/d/12WdhS6W5QTo4eCXcJlFPi7rUCfYhbFLo/view"
                    )
                )

            try {
                startActivity(intent)
            } catch (e1: Exception) {
            }
        }
    }

    /**
     * Returns true after finishing on the up arrow so the event counts as handled. Every other
     * item falls through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
