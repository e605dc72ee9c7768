/*
 * Routes lookups to registered destinations and merges default arguments with given ones.
 */
package navigation

import android.os.Bundle

class Destination(val route: String, val defaultArgs: Bundle?) {
    // The default arguments with the given ones over them.
    fun withDefaultArgs(args: Bundle?) = Bundle().apply {
        // Defaults go in first so that the given arguments overwrite them: mode=default,id=0
        // merged with id=7 gives mode=default,id=7.
        defaultArgs?.let { putAll(it) }
        // Always returns a new Bundle, which is empty if both sides are null.
        args?.let { putAll(it) }
    }
}

class EntryState(val arguments: Bundle?)

class BackStackEntry(val destination: Destination?, val state: EntryState)

class BackStack {
    /**
     * The arguments are wrapped as given, without merging in the destination's defaults.
     */
    fun createEntry(destination: Destination, arguments: Bundle?) = BackStackEntry(destination, EntryState(arguments))
}

class DestinationNavigator(private val destinations: Map<String, Destination>) {
    private val backStack = BackStack()

    // The destination registered under the route, or null.
    fun navigate(destination: Destination) = destinations[destination.route]

    fun backStack() = backStack
}
