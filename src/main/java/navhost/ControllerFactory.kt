/*
 * Builds navigation controllers and restores their route stack from a saved Bundle.
 */
package navhost

import android.content.Context
import android.os.Bundle

// A navigation controller whose back stack is a list of routes.
class NavigationController(val context: Context) {
    val backStack = mutableListOf<String>()

    fun restoreState(state: Bundle?) {
        // Appends the saved routes without clearing first, so restoring twice repeats them. A null
        // state or a missing key leaves the stack unchanged.
        state?.getStringArrayList(BACK_STACK)?.let { backStack.addAll(it) }
    }

    companion object {
        const val BACK_STACK = "backStack"
    }
}

object ControllerFactory {
    fun create(context: Context) = NavigationController(context)
}
