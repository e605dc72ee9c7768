/*
 * Two glyph enums and their typeface objects. ProviderFactory turns each enum into a map from name
 * to character.
 */
package icons

// Glyphs of the icon typefaces, at private-use code points.
enum class GlyphSet(val character: Char) {
    HOME('\ue000'),
    SEARCH('\ue001'),
    SETTINGS('\ue002'),
}

enum class SecondaryGlyphSet(val character: Char) {
    ADD('\ue100'),
    REMOVE('\ue101'),
}

object GlyphTypeface

object SecondaryGlyphTypeface
