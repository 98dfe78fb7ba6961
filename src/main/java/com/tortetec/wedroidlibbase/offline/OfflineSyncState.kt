package com.tortetec.wedroidlibbase.offline

/**
 * Offline state holder; [limit] starts out equal to [count].
 */
class OfflineSyncState {
    var timestamp: Long? = 0L
        private set
    var count: Int? = 0
        private set
    /**
     * This copies count at construction, so limit starts at 0 and does not follow later changes to
     * count.
     */
    var limit: Int? = count
        private set
    var enabled: Boolean? = true
        private set
    var languageSensitive: Boolean? = false
        private set
}
