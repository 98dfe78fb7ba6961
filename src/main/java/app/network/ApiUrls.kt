package app.network

import android.os.Build
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class ApiUrls {
    companion object{
        private val scheme: String
            get() =  "https://"

        @JvmStatic
        fun buildDeviceId(userCode: String): String {
            // A stored id always wins. Otherwise the id is hashed from the user code and build
            // fields, so it stays stable per user and device.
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
            // The trailing slash is required for Retrofit base URLs so relative paths append.
            return scheme + "installer.api.example/"
        }

        @JvmStatic
        fun getInstallerBaseUrl(): String = scheme + "installer.api.example/"
        /**
         * Appends each digest byte as lowercase hex. Returns empty if MD5 is unavailable.
         */
        fun md5Hex(data: String): String {
            try {
                val digest = MessageDigest.getInstance("MD5")
                digest.update(data.toByteArray())
                val messageDigest = digest.digest()
                val hexString = StringBuffer()
                for (aMessageDigest in messageDigest)
                    hexString.append(Integer.toHexString(0xFF and aMessageDigest.toInt()))
                return hexString.toString()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
            return ""
        }
    }
}
