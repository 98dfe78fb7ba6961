package com.tortetec.wedroidlibbase.offline.v2

import android.content.Context
import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.Gson
import com.tortetec.wedroidlibbase.offline.OfflineSyncState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import prefs.PrefsUtil

/**
 * Provides operations on offline data.
 */
@Keep
class BaseOfflineDataFetcher {

    @Keep
    companion object {

        private const val PREF_NAME = "sp_offline_weye"
        /**
         * Each apiName keeps its JSON under off_<apiName>, with the _ts and _v suffixes holding
         * its write time and version.
         */
        private const val OFFLINE_KEY = "off_"
        private const val OFFLINE_TIMESTAMP = "_ts"
        private const val OFFLINE_VERSION_APP = "_v"
        private const val OFFLINE_SERVER_CONFIG = "off_server_config"

        private fun <T> exceptionHandler(onError: (T) -> Unit): CoroutineExceptionHandler {
            return CoroutineErrorHandler(onError)
        }

        /**
         * Runs {block} on the IO dispatcher; a failure passes null to {onError}.
         */
        private fun <T> launch(
            onError: (T) -> Unit = {},
            block: suspend CoroutineScope.() -> Unit
        ): Job =
            CoroutineScope(Dispatchers.IO + exceptionHandler(onError)).launch(block = block)

        @JvmStatic
        fun clearOfflineData(context: Context?) {
            context ?: return
            launch<Any> {
                // Failures while clearing are swallowed, and the store may be left partly cleared.
                runCatching {
                    with(
                        PrefsUtil.getInstance(
                            context,
                            PREF_NAME
                        )
                    ) {
                        clear()
                        getAll().keys.forEach { remove(it) }
                    }
                }
            }
        }

        /**
         * Sets the server config. The config is persisted in a preference store;
         * a blank config is stored as an empty string.
         */
        @JvmStatic
        fun saveServerConfig(context: Context?, serverConfig: String?) {
            context ?: return
            launch<Any> {
                with(
                    PrefsUtil.getInstance(
                        context,
                        PREF_NAME
                    )
                ) {
                    // A blank config is stored as "". Readers treat that as absent and fall back
                    // to the default config.
                    putString(OFFLINE_SERVER_CONFIG, serverConfig?.takeIf { it.isNotBlank() } ?: "")
                }
            }
        }

        @JvmStatic
        fun cleanLanguageSensitiveOfflineData(context: Context, defaultServerConfig: String?) {
            launch<Any> {
                val prefStore =
                    PrefsUtil.getInstance(
                        context,
                        PREF_NAME
                    )
                // A saved non-blank config takes precedence over defaultServerConfig.
                val serverConfigStr = prefStore.getString(OFFLINE_SERVER_CONFIG, "")
                    ?.takeIf { it.isNotBlank() } ?: defaultServerConfig
                // Malformed JSON throws here. The launch's no-op error handler swallows it, so no
                // data is removed.
                val serverConfigJson = serverConfigStr?.let { JSONObject(it) }
                serverConfigJson?.keys()?.forEach { key ->
                    val dataKey = key
                    val jsonStr = serverConfigJson.optJSONObject(key)?.toString()
                    // An entry that is not an object gives a null string, which Gson maps to null,
                    // so that entry's data is kept.
                    val syncStateModel = Gson().fromJson(jsonStr, OfflineSyncState::class.java)
                    val updateSync = syncStateModel?.languageSensitive ?: false
                    if (updateSync) {
                        // These are the same three keys offlineDataBg removes for outdated data.
                        prefStore.remove(OFFLINE_KEY + dataKey)
                        prefStore.remove(OFFLINE_KEY + dataKey + OFFLINE_TIMESTAMP)
                        prefStore.remove(OFFLINE_KEY + dataKey + OFFLINE_VERSION_APP)
                    }
                }
            }

        }


        /**
         * Loads the offline data stored for {apiName} as {data} and passes it to {block};
         * null when nothing is stored or the data is outdated.
         */
        internal fun <T> offlineData(
            ctx: Context,
            apiName: String,
            data: Class<T>,
            defaultServerConfig: String?,
            block: (T?) -> Unit
        ) {
            offlineDataBg(ctx, apiName, defaultServerConfig) {
                val result = runCatching {
                    // Data that does not parse as {data} reaches block as null, the same as
                    // missing data.
                    Gson().fromJson(it, data)
                }.getOrNull()
                block(result)

            }
        }

        /**
         * Updates offline data
         */
        internal fun <T> updateOfflineData(context: Context?, apiName: String, data: T?) {
            context ?: return
            // Null data is ignored, so it never clears a stored entry.
            data ?: return
            launch<Any> {
                // Serialization and the write run on the IO dispatcher. Failures go to a handler
                // that does nothing.
                updateOfflineDataAsStr(
                    context,
                    apiName,
                    Gson().toJson(data)
                )

            }
        }

        /**
         * Updates offline data
         */
        private fun updateOfflineDataAsStr(context: Context?, key: String?, data: String?) {
            context ?: return

            // Nothing to update with
            data ?: return
            with(PrefsUtil.getInstance(context, PREF_NAME)) {
                putString(OFFLINE_KEY + key, data)
                // This write time drives the minute-based expiry. The version key is not touched
                // here.
                putLong(OFFLINE_KEY + key + OFFLINE_TIMESTAMP, System.currentTimeMillis())
            }
        }

        /**
         * @return true when the offline data stored for {key} is outdated
         * and has to be cleared
         */
        private fun clearKeyIffOutDateData(
            prefs: PrefsUtil,
            offlineSyncState: OfflineSyncState?,
            key: String
        ): Boolean {

            // With no sync state for the key, nothing may be served.
            offlineSyncState ?: return true

            // Only a missing or zero limit keeps the data
            if (offlineSyncState.limit == null || offlineSyncState.limit == 0) {
                // Check version app
                val versionApp = offlineSyncState.count
                // A stored version below count means the data is stale. The new count is recorded
                // and true is returned.
                if (versionApp != null && prefs.getInt(OFFLINE_KEY + key + OFFLINE_VERSION_APP, 0) < versionApp) {
                    prefs.putInt(OFFLINE_KEY + key + OFFLINE_VERSION_APP, versionApp)

                    // New version
                    return true
                }
                return clearKeyIffOutDateDataWithTime(prefs, offlineSyncState.timestamp, key)
            }

            // Any non-zero limit marks the data outdated on every read.
            return true
        }

        /**
         * @return true when the data stored for {key} is older than
         * {timestamp} minutes
         */
        private fun clearKeyIffOutDateDataWithTime(
            prefs: PrefsUtil,
            timestamp: Long?,
            key: String
        ): Boolean {

            // Without a timestamp the data counts as outdated
            (timestamp ?: return true).let {
                val storedTime = prefs.getLong(OFFLINE_KEY + key + OFFLINE_TIMESTAMP, 0L)
                // The timestamp is in minutes. With 30, data written at T expires once now passes
                // T + 1,800,000 ms. A missing write time reads as 0, so any positive limit treats
                // it as outdated.
                val isOutDatedData = storedTime + 1 * 60 * 1000 * it < System.currentTimeMillis()
                return isOutDatedData
            }
        }

        /**
         * @return the server config to be used with the data model from
         * the preference store or the {defaultServerConfig}
         */
        private fun serverConfigModel(
            prefs: PrefsUtil,
            key: String,
            defaultServerConfig: String?
        ): OfflineSyncState? {
            // The saved config is used only when it is non-blank and parses to an object for key.
            // Otherwise the default config is tried.
            val config = prefs.getString(
                OFFLINE_SERVER_CONFIG,
                ""
            )
                ?.takeIf { it.isNotBlank() }
                ?.let { getJsonObject(it, key) } ?:
            // Try with default server config
            defaultServerConfig?.takeIf { !TextUtils.isEmpty(it) }?.let {
                getJsonObject(it, key)
            }
            // No entry in either config yields null, which clearKeyIffOutDateData treats as
            // outdated.
            val str = config?.toString() ?: return null
            return (runCatching {
                Gson().fromJson(
                    str,
                    OfflineSyncState::class.java
                )
            }).getOrNull()
        }

        private fun getJsonObject(
            data: String,
            key: String
        ) = runCatching {
            JSONObject(data).optJSONObject(key)
        }.getOrNull()

        private fun offlineDataBg(
            context: Context,
            key: String,
            defaultServerConfig: String?,
            onLoad: (String?) -> Unit
        ) {

            with(
                PrefsUtil.getInstance(context, PREF_NAME)
            ) {
               val config = serverConfigModel(this, key, defaultServerConfig)
                // A missing value loads as an empty string, which Gson parses to null.
                if (clearKeyIffOutDateData(this, config, key)) {
                    // Data out-date. Clear all keys, then record the current version again.
                    remove("$OFFLINE_KEY$key")
                    remove("$OFFLINE_KEY$key$OFFLINE_TIMESTAMP")
                    remove("$OFFLINE_KEY$key$OFFLINE_VERSION_APP")
                    config?.count?.let { putInt(OFFLINE_KEY + key + OFFLINE_VERSION_APP, it) }

                    onLoad(null)
                } else {
                    // Get data
                    onLoad(getString(OFFLINE_KEY + key, ""))
                }
            }
        }
    }



    /**
     * Passes the offline data pointed to by {helper} to {block}; when nothing is
     * stored, the error handler of the launched coroutine passes null instead.
     */
    fun <T> getData(helper: OfflineFetchHelper<T>, block: (T) -> Unit) {
        // offlineData runs on the caller's thread, preference reads included, so a loaded value
        // reaches block on that thread.
        offlineData(
            helper.context,
            helper.apiName,
            helper.dataClass,
            helper.serverConfig
        ) {
            if (null == it)
                // Null is delivered by throwing inside a launched coroutine. CoroutineErrorHandler
                // then calls block(null) on an IO thread.
                launch(block) { throw NullPointerException() }
            else
                block(it)
        }
    }

    /**
     * Sets the data on the store corresponding to {helper} with the given data {data}
     */
    fun <T> setData(helper: OfflineFetchHelper<T>, data: T?) {
        updateOfflineData(
            helper.context,
            helper.apiName,
            data
        )
    }


}
