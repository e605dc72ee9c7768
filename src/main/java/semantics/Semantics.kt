/*
 * Stores accessibility semantics, a description and a role, on a receiver; both stay null until
 * set.
 */
package semantics

class PropertyReceiver {
    var description: String? = null
    var role: Int? = null
}

object SemanticsSetters {
    fun setDescription(receiver: PropertyReceiver, text: String) {
        receiver.description = text
    }

    fun setRole(receiver: PropertyReceiver, role: Int) {
        receiver.role = role
    }
}
