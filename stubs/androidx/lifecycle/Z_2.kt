// Stand-in for androidx's saved-state handles view model under its minified name.
package androidx.lifecycle

class Z_2 : ViewModel()
