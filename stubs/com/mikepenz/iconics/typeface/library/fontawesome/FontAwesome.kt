// Stand-in for the Font Awesome typeface of the Iconics library: characters() maps icon names to their characters.
package com.mikepenz.iconics.typeface.library.fontawesome

object FontAwesome {
    /**
     * Lists four icons, where the library's typeface maps its whole icon set.
     */
    fun characters() = mapOf(
        "faw_music" to '\uf001',
        "faw_search" to '\uf002',
        "faw_heart" to '\uf004',
        "faw_star" to '\uf005',
    )
}
