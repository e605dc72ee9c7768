/*
 * A shape drawable for icons that keeps its size in pixels and is tinted from a ColorStateList.
 */
package drawables

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.ShapeDrawable

// An icon drawn as one solid shape in the colour its state selects.
class IconDrawable(val res: Resources) : ShapeDrawable() {
    /**
     * Both sizes stay 0 until set; at xhdpi, 24 dp gives 48.
     */
    var sizeXPx = 0
    var sizeYPx = 0

    fun applyColorList(colors: ColorStateList) {
        // Picks the colour for the drawable's current state, or the default colour if that state
        // has none.
        paint.color = colors.getColorForState(state, colors.defaultColor)
        invalidateSelf()
    }
}

class IconSize(val dp: Int) {
    /**
     * Null until a pixel size is stored.
     */
    var cachedPx: Int? = null
}
