/*
 * A view model with no state of its own; ViewModelInitializer creates a new one on each call.
 */
package backstack

import androidx.lifecycle.ViewModel

class BackStackViewModel : ViewModel()
