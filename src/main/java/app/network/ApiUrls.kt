/*
 * Builds the API base URL and a device identifier. Both base URL getters return the same fixed
 * host unless the OneBuild preferences select development with a non-blank dev_url; in that case
 * they return that URL. encodeDeviceId prefers an id held by DeviceIdStore. Without one, it hashes
 * the user code and device build fields into an MD5 hex string.
 */
package app.network

import android.os.Build
import com.dorlevex.common.base.MyApplication
import prefs.PrefsUtil
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class ApiUrls {
    companion object{
        private val scheme: String
            get() =  "https://"

        @JvmStatic
        fun encodeDeviceId(userCode: String): String {
            return DeviceIdStore.getStoredDeviceId() ?: md5Hex(
                userCode +
                        Build.MANUFACTURER +
                        Build.MODEL +
                        Build.DISPLAY +
                        Build.getRadioVersion()
            )
        }

        @JvmStatic
        fun getBaseUrl(): String {
            return oneBuildUrl() ?: scheme + "installer.api.example/"
        }

        @JvmStatic
        fun stagingBaseUrl(): String = oneBuildUrl() ?: scheme + "installer.api.example/"

        /** The OneBuild switcher's choice (prefs "TorteTec"): development (2) with a dev_url points the app there. */
        private fun oneBuildUrl(): String? {
            // Without an application instance this returns null, so callers fall back to the fixed
            // host.
            val prefs = PrefsUtil.getInstance(MyApplication.getInstance() ?: return null, "TorteTec")
            val url = prefs.getString("dev_url", "")
            // The index defaults to 1, so only a stored 2 switches hosts, and only if a dev_url is
            // also set.
            return if (prefs.getInt("one_build_url_index", 1) == 2 && !url.isNullOrBlank()) url else null
        }
        fun md5Hex(data: String): String {
            try {
                val digest = MessageDigest.getInstance("MD5")
                digest.update(data.toByteArray())
                val messageDigest = digest.digest()
                val hexString = StringBuffer()
                for (aMessageDigest in messageDigest)
                    // A byte below 0x10 yields a single hex digit, for example 0x0A gives "a", so
                    // the string can be shorter than 32 characters; changing this would change
                    // every derived device id.
                    hexString.append(Integer.toHexString(0xFF and aMessageDigest.toInt()))
                return hexString.toString()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
            // Reached only when MD5 is unavailable, and the result is then an empty string.
            return ""
        }
    }
}
