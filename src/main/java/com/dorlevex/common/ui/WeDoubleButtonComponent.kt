/*
 * Wraps a two-button layout in a ConstraintLayout and exposes the text, visibility and click
 * handling of its negative and positive buttons. The binding is lazy, but init forces it, so the
 * layout is inflated before any method can run.
 */
package com.dorlevex.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.DoubleButtonComponentBinding
import safeclick.setSafeClickListener

class WeDoubleButtonComponent @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttrs: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttrs) {

    private val binding by lazy {
        // Passing this as the parent with attach set to true adds the inflated layout to this
        // component.
        DoubleButtonComponentBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        initBinding()
    }

    // Touches the lazy binding so the layout is inflated right away
    private fun initBinding() {
        binding
    }

    fun setNegButtonVisible(isVisible:Boolean){
        binding.nagetiveBtn.visibility = if(isVisible) VISIBLE else GONE
    }

    fun setPosButtonVisible(isVisible: Boolean) {
        binding.positiveBtn.visibility = if(isVisible) VISIBLE else GONE
    }

    fun getNegText(): String {
        return binding.nagetiveBtn.text.toString()
    }

    fun getPosText(): String {
        return binding.positiveBtn.text.toString()
    }

    fun setNegText(buttonText: String?) {
        binding.nagetiveBtn.text = buttonText
    }

    fun setPosText(buttonText: String?) {
        binding.positiveBtn.text = buttonText
    }

    /**
     * Hides with GONE rather than INVISIBLE, so the hidden part takes no space. Because the
     * parameter is a Boolean, this overloads View.setVisibility(Int) instead of overriding it.
     */
    fun setVisibility(isVisible: Boolean){
        binding.root.visibility = if(isVisible) VISIBLE else GONE
    }

    /**
     * Routes the click through setSafeClickListener instead of setOnClickListener, and the lambda
     * receives the clicked View.
     */
    fun setWeSafeOnClickListenerNeg(onClickWe: (View) -> Unit) {
        binding.nagetiveBtn.setSafeClickListener(onClickWe)
    }

    fun setWeSafeOnClickListenerPos(onClickWe: (View) -> Unit) {
        binding.positiveBtn.setSafeClickListener(onClickWe)
    }

}
