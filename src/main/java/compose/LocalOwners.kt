/*
 * Defines a static composition local for the lifecycle owner. Its default value is ProviderFactory
 * kind 6, cast to LifecycleOwner.
 */
package compose

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.LifecycleOwner

import app.ui.providers.ProviderFactory

object LocalOwners {
    // Read where nothing provides an owner, the default throws "not present".
    val lifecycleOwner = staticCompositionLocalOf<LifecycleOwner> { ProviderFactory(6)() as LifecycleOwner }
}
