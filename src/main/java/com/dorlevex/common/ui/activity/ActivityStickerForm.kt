/*
 * Hosts a StickerFormFragment in a frame container beneath a toolbar titled "Forms". The fragment
 * is added only on first creation, and the toolbar's up arrow closes the screen.
 */
package com.dorlevex.common.ui.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import app.base.DebouncedClickActivity
import app.installer.PrefsManager
import garlator.kycupload.StickerFormFragment
import com.dorlevex.R
import app.databinding.ToolbarFrameBinding

class ActivityStickerForm : DebouncedClickActivity() {

    private lateinit var binding: ToolbarFrameBinding
    private var session: PrefsManager? = null
    private val valueOne: Int = 1
    private val valueTwo: Int = 2
    private val valueThree: Int = 10110

    /**
     * Requires binding to be set, since the layout's toolbar becomes the action bar; the safe call
     * skips configuration if none is attached.
     */
    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            title = "Forms"
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setHomeAsUpIndicator(
                AppCompatResources.getDrawable(
                    this@ActivityStickerForm,
                    R.drawable.ic_back
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The inflated activity_sticker layout must contain the flcontainer view that the fragment
        // is placed into.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sticker)
        session = PrefsManager(this)

        if (savedInstanceState == null) {
            val fragmentManager = supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            val fragment = StickerFormFragment()
            // This runs only on first creation; after recreation the restored fragment and its
            // state are kept.
            fragmentTransaction.replace(R.id.flcontainer, fragment)
            // commit schedules the transaction asynchronously, so the fragment attaches on a later
            // main-thread pass, after setupToolbar has run.
            fragmentTransaction.commit()
        }

        setupToolbar()


    }

    /**
     * Home finishes the activity and returns true; any other item goes to the superclass.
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
