/*
 * Supplies fixed English text for permission prompts, namely the rationale, the denied message and
 * the button labels, plus the app's package name taken from the MyApplication instance.
 */
package ui.base

import com.dorlevex.common.base.MyApplication
import permission.PermissionTextProvider

class PermissionTexts : PermissionTextProvider {
    /**
     * This is a getter, so the package name is read on every access.
     */
    override val appPackageName: String
        get() = MyApplication.getInstance().packageName

    override fun getDeniedMessage(): String {
        return "Please allow permission from [Settings] --> [Permissions] for the following permission(s)-"
    }

    override fun getNegativeLabel(): String {
        return "No"
    }

    override fun getRationaleMessage(): String {
        return "Please grant following permission(s) for us to serve you better"
    }

    override fun getPositiveLabel(): String {
        return "Yes, grant permission"
    }

    override fun getSettingsLabel(): String {
        return "Go to settings"
    }
}
