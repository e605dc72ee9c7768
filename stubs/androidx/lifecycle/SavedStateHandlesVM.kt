// Stand-in for androidx's saved-state handles view model, which its library keeps internal.
package androidx.lifecycle

/**
 * The library's class also keeps a map of saved-state handles by key; this one holds nothing.
 */
class SavedStateHandlesVM : ViewModel()
