// Texts of the permission dialogs: PermissionRequestActivity reads DialogText; ui.base.PermissionTexts implements the provider.
package permission

interface DialogText {
    val positiveText: String?
    val negativeText: String?
    val settingsText: String?
    val rationale: String?
    val settingsRationale: String?
    val pkgName: String?
}

interface PermissionTextProvider : DialogText {
    val appPackageName: String
    fun getDeniedMessage(): String
    fun getNegativeLabel(): String
    fun getRationaleMessage(): String
    fun getPositiveLabel(): String
    fun getSettingsLabel(): String

    override val positiveText: String? get() = getPositiveLabel()
    override val negativeText: String? get() = getNegativeLabel()
    override val settingsText: String? get() = getSettingsLabel()
    override val rationale: String? get() = getRationaleMessage()
    override val settingsRationale: String? get() = getDeniedMessage()
    override val pkgName: String? get() = appPackageName
}
