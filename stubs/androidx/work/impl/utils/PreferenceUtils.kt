// Stand-in for WorkManager's PreferenceUtils: a(timestamp) gives the timestamp, or 0 when there is none.
package androidx.work.impl.utils

object PreferenceUtils {
    fun a(timestamp: Long?) = timestamp ?: 0L
}
