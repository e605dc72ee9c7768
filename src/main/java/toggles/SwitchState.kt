/*
 * A switch whose checked flag starts false and changes only through setActive.
 */
package toggles

class SwitchState {
    var checked = false
        private set

    fun setActive(active: Boolean) {
        checked = active
    }
}
