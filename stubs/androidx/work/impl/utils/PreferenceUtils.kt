// Stand-in for WorkManager's PreferenceUtils: timestampOrZero(timestamp) gives the timestamp, or 0 when there is none.
package androidx.work.impl.utils

object PreferenceUtils {
    fun timestampOrZero(timestamp: Long?) = timestamp ?: 0L
}
