package serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

object NullableSerializers {
    /**
     * The wrapper reads and writes JSON null and hands other values to the given serializer.
     */
    fun <T : Any> nullable(serializer: KSerializer<T>): KSerializer<T?> = serializer.nullable
}
