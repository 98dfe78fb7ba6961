package ui

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * Toolbar helpers of the full-screen screens: the screen's toolbar set as its action bar with its title and an up
 * arrow that closes the screen, and released again when the screen goes.
 */
object PermissionUtils {

    fun setupToolbar(activity: AppCompatActivity, title: String, toolbar: Toolbar) {
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.title = title
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { activity.finish() }
    }

    fun unregister(activity: AppCompatActivity) {
        activity.setSupportActionBar(null)
    }
}
