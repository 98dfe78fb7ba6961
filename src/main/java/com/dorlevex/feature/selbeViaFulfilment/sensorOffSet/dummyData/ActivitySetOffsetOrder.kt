/*
 * Hosts the sensor offset screen. preInit builds an injector from the app component and this
 * activity's view models, then passes the activity to onSetOffsetOrderSelected. initData clears
 * the title and places a new SensorOffsetFragment in the layout's frame container.
 */
package com.dorlevex.feature.selbeViaFulfilment.sensorOffSet.dummyData

import android.os.Bundle
import app.base.BaseActivity
import app.databinding.OverlayBinding
import app.inject.ActivityViewModels
import app.listener.ActivityInjectorImpl
import app.resource2.AppComponentProvider
import app.sticker.TaltazoViewModel
import com.dorlevex.R
import com.dorlevex.common.base.MyApplication
import selbevia.offset.SensorOffsetFragment

class ActivitySetOffsetOrder : BaseActivity<OverlayBinding, TaltazoViewModel>() {
    override fun getVariableId(): Int {
        return 1
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_taltazo_order
    }

    override fun initViews() {

    }

    override fun preInit() {
        ActivityInjectorImpl.newBuilder().setNetworkModule(
            AppComponentProvider.getAppComponent(MyApplication.getInstance()),
        ).setComponent(ActivityViewModels(this)).build().onSetOffsetOrderSelected(this)
    }

    override fun initData(savedState: Bundle?) {
        setTitle("", false)
        showFragment()
    }

    // Places the offset fragment into the frame container
    private fun showFragment() {
        // Uses replace rather than add, so the frame holds only this fragment, and the tag lets it
        // be found again through the fragment manager.
        supportFragmentManager.beginTransaction()
            .replace(
                binding.frame.id,
                SensorOffsetFragment(),SensorOffsetFragment.tag
            )
            .commit()
    }

    /**
     * Only the title text view is written here.
     */
    fun setTitle(title: String, isBackVisible: Boolean) {
        binding.titleText.text = title
    }


}
