/*
 * Screen for choosing a build URL index and a user type from two radio groups, and for editing a
 * dev URL, all kept in the "TorteTec" preferences. onCreate inflates the binding and calls init to
 * restore the saved choices into the views. Radio changes map the checked id to an index and store
 * it on a network executor thread. The dev URL is stored on back press, and a button opens the
 * system app details page for this package.
 */
package com.tortetec.wedroidlibbase.onebuild

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding2.OneBuildActivityWedroidBinding as OneBuildBinding
import app.executor.AppExecutors
import prefs.PrefsUtil
import com.tortetec.wedroidlibbase.R.layout as LayoutIds
import com.tortetec.wedroidlibbase.R.id as ViewIds

class OneBuildActivity : AppCompatActivity() {

    private lateinit var binding: OneBuildBinding

    /**
     * Any unrecognised id, including the -1 a RadioGroup reports when cleared, falls back to index
     * 0 (debug).
     */
    private fun onBuildUrlChanged(id: Int?) {
        val urlIndex = when (id) {
            ViewIds.rbDebug -> 0
            ViewIds.rbStaging -> 1
            ViewIds.rbDevelopment -> 2
            else -> 0
        }
        // The preference write runs off the calling thread, and a new AppExecutors is created on
        // every change.
        AppExecutors().getNetworkExecutor().execute {
            persistBuildUrlIndex(urlIndex)
        }

    }
    private fun persistBuildUrlIndex(urlIndex: Int) {
        PrefsUtil.getInstance(this, "TorteTec").putInt("one_build_url_index", urlIndex)
    }

    /**
     * The extension receiver is this activity, so the call just forwards the checked id to
     * onBuildUrlChanged.
     */
    private fun OneBuildActivity.onBuildRadioChecked(group: RadioGroup, i: Int) {
        this@onBuildRadioChecked.onBuildUrlChanged(i)
    }

    private fun OneBuildActivity.onUserRadioChecked(rg: RadioGroup, i: Int) {
        this@onUserRadioChecked.onUserTypeChanged(i)
    }

    private fun OneBuildActivity.onSettingsClicked(view: View) {
        this@onSettingsClicked.openAppSettings()
    }

    private fun openAppSettings() {
        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.parse("package:$packageName")
        intent.data = uri
        startActivity(intent)
    }

    /**
     * Unknown ids map to 0, the same index as rbUser.
     */
    private fun onUserTypeChanged(id: Int) {
        val userIndex = when (id) {
            ViewIds.rbDev -> 1
            ViewIds.rbUser -> 0
            else -> 0
        }
        AppExecutors().getNetworkExecutor().execute {
            persistUserIndex(userIndex)
        }

    }

    private fun persistUserIndex(userIndex: Int) {
        PrefsUtil.getInstance(this, "TorteTec").putInt("user_index", userIndex)
    }


    private fun init() {
        // With nothing stored, the default 1 checks staging. A stored value outside 0 to 2 leaves
        // no button checked.
        val urlIndex = PrefsUtil.getInstance(this, "TorteTec").getInt("one_build_url_index", 1)
        when (urlIndex) {
            0 -> binding.rbDebug.isChecked = true
            1 -> binding.rbStaging.isChecked = true
            2 -> binding.rbDevelopment.isChecked = true
        }
        val userIndex = PrefsUtil.getInstance(this, "TorteTec").getInt("user_index", 0)
        when (userIndex) {
            0 -> binding.rbUser.isChecked = true
            1 -> binding.rbDev.isChecked = true
        }
        binding.etDevUrl.setText(PrefsUtil.getInstance(this, "TorteTec").getString("dev_url", ""))

    }

    companion object {
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The dev URL is saved only here, so leaving the screen any other way does not store edits
        // to the field.
        val url = binding.etDevUrl.text.toString()
        PrefsUtil.getInstance(this, "TorteTec").putString("dev_url", url)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = DataBindingUtil.setContentView(this, LayoutIds.one_build_activity_wedroid)
        // init runs before the listeners are attached, so checking the restored buttons does not
        // trigger a write back to preferences.
        init()
        binding.rgBuildUrl.setOnCheckedChangeListener { group, i -> onBuildRadioChecked(group,i) }
        binding.rgUserType.setOnCheckedChangeListener { group, i -> onUserRadioChecked(group,i) }
        binding.btnAppSettings.setOnClickListener { view -> onSettingsClicked(view) }
    }
}
