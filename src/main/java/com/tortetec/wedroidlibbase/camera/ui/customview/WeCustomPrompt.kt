/*
 * Displays an optional prompt card inside a vertical LinearLayout: init inflates the prompt
 * layout, caches its child views and starts hidden. show() makes the view visible, then fills in
 * the icon, heading, description and dismiss button. The dismiss button is the only thing that
 * calls hide(), so the view hides itself only when that button is shown and tapped.
 */
package com.tortetec.wedroidlibbase.camera.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import safeclick.setSafeClickListener
import app.resources.DrawableIds
import com.tortetec.wedroidlibbase.R.layout as LayoutIds
import com.tortetec.wedroidlibbase.R.id as ViewIds

class WeCustomPrompt @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {


    private var heading: AppCompatTextView? = null
    private var description: AppCompatTextView? = null
    private var cardContainer: MaterialCardView? = null
    private var dismissButton: MaterialButton? = null
    private var icon: AppCompatImageView? = null

    init {
        orientation = VERTICAL
        // The layout is inflated with no parent and then added as the single child, so any layout
        // params on its root in the XML are not applied.
        LayoutInflater.from(context)
            .inflate(LayoutIds.we_custom_prompt, null, false)
            ?.let {
                heading = it.findViewById(ViewIds.tvHeading)
                description = it.findViewById(ViewIds.tvDescription)
                cardContainer = it.findViewById(ViewIds.cardContainer)
                dismissButton = it.findViewById(ViewIds.btnDismiss)
                icon = it.findViewById(ViewIds.ivIcon)
                addView(it)
            }
        visibility = GONE
    }

    private fun hide() {
        visibility = GONE
    }

    fun show(heading: String, icon: Int? = null, description: String? = null, showDismiss: Boolean = false) {
        // A call made while the prompt is already visible is ignored entirely, so its new text and
        // icon never appear.
        if (visibility == VISIBLE) return
        visibility = VISIBLE

        // A null icon id falls back to the ic_info drawable.
        icon?.let { this.icon?.setImageDrawable(ContextCompat.getDrawable(context, it)) }
            ?: run { this.icon?.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.ic_info)) }

        this.heading?.text = heading

        // An empty string is treated the same as null and hides the description.
        if (description.isNullOrEmpty()) {
            this.description?.visibility = GONE
        } else {
            this.description?.visibility = VISIBLE
            this.description?.text = description
        }

        if (!showDismiss) {
            dismissButton?.visibility = GONE
        } else {
            dismissButton?.visibility = VISIBLE
            dismissButton?.setSafeClickListener {
                hide()
            }
        }

    }
}
