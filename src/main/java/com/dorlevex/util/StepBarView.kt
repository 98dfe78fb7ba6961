/*
 * Builds a row of equal-weight rounded step segments inside an inflated layout and colours them to
 * show progress. setSteps creates the segments and stores the tint, and highlightRange later
 * recolours existing segments with that stored tint. It has no effect until segments exist. Tints
 * are colour resource ids resolved through ContextCompat.
 */
package com.dorlevex.util

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat

import com.tortetec.wedroidlibbase.CallUtils
import com.dorlevex.R

import app.databinding.StepBarBinding3

import app.installer.ColorResolver

class StepBarView(context: Context, set: AttributeSet?) : LinearLayoutCompat(context, set) {

    /**
     * Inflated without a parent, so initView attaches the root itself with addView.
     */
    private val binding by lazy {
        StepBarBinding3.inflate(LayoutInflater.from(context), null, false)
    }
    /**
     * Colour resource id kept from setSteps; when null, highlightRange falls back to
     * R.color.color_248E28.
     */
    var selectionTint: Int? = null

    init {
        initView()
    }

    private fun initView() {
        orientation = VERTICAL
        addView(binding.root)
    }

    fun setSteps(steps: Int, currentStep: Int, tint: Int?) {
        selectionTint = tint
        val layout = binding.stepBarLayout
        (0 until steps).forEach {
            val view = View(layout.context)
            view.background = ColorResolver.createRoundedDrawable(
                view.context,
                R.color.color_ebedf1,
                CallUtils.toRadius(layout.context.resources.getDimension(R.dimen._4sdp).toInt())
            )
            // Every segment gets weight 1 and the same 4sdp side margins, so all segments share
            // the layout's space equally.
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                LinearLayoutCompat.LayoutParams.MATCH_PARENT
            ).apply {
                setMargins(
                    layout.context.resources.getDimension(R.dimen._4sdp).toInt(),
                    0,
                    layout.context.resources.getDimension(R.dimen._4sdp).toInt(),
                    0
                )
                weight = 1F
            }
            layout.addView(view, layoutParams)
        }

        // Tint every step up to and including the current one; missing children are skipped
        for (index in -1..currentStep) {
            (layout.getChildAt(index)?.background as? GradientDrawable)?.setColor(
                ContextCompat.getColor(
                    layout.context,
                    tint ?: R.color.color_248E28
                )
            )
        }
    }

    /**
     * Tints indices 0..from inclusive and resets from+1 up to but not including to. For example,
     * from=1, to=4 tints 0 and 1, resets 2 and 3, and leaves 4 as it was.
     */
    fun highlightRange(from: Int, to: Int) {
        val layout = binding.stepBarLayout

        for (index in 0..from) {
            (layout.getChildAt(index)?.background as? GradientDrawable)?.setColor(
                ContextCompat.getColor(
                    layout.context,
                    selectionTint ?: R.color.color_248E28
                )
            )
        }

        // Recolouring happens only when a child exists and its background is a GradientDrawable.
        for (index in (from + 1) until to) {
            (layout.getChildAt(index)?.background as? GradientDrawable)?.setColor(
                ContextCompat.getColor(
                    layout.context,
                    R.color.color_ebedf1
                )
            )
        }
    }
}
