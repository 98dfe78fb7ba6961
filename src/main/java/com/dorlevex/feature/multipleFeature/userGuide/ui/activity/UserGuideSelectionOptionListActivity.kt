/*
 * Shows the user guide option list by inflating its layout, and binds no views and sets no
 * listeners here.
 */
package com.dorlevex.feature.multipleFeature.userGuide.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dorlevex.R

class UserGuideSelectionOptionListActivity : AppCompatActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_guide_selection_option_list_activity)
    }
}
