/*
 * Holds one flag, journalErrors, which starts false and which ActionHandler kind 14 sets.
 */
package cache

class DiskCache {
    var journalErrors = false
}
