/*
 * Offers two ways to hide a window's system bars: the insets controller, or the legacy decor-view
 * flags.
 */
package core

import android.view.View
import android.view.Window
import android.view.WindowInsets

// Hides the system bars of a window for full-screen display.
class DisplayModeController(private val window: Window) {

    // API 30 and above.
    fun applyModern() {
        // If insetsController is null, nothing is hidden.
        window.insetsController?.hide(WindowInsets.Type.systemBars())
    }

    @Suppress("DEPRECATION")
    fun applyLegacy() {
        // Sticky immersive mode lets a swipe show the bars for a moment before they hide again.
        // The assignment replaces any flags set earlier.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }
}
