/*
 * Serializers for each kind of JSON element, plus a factory for the back-stack view model. Each
 * object passes every call to the serializer kotlinx provides.
 */
package json

import backstack.BackStackViewModel

import androidx.lifecycle.viewmodel.CreationExtras

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

object PrimitiveElementSerializer : KSerializer<JsonPrimitive> by JsonPrimitive.serializer()

object NullElementSerializer : KSerializer<JsonNull> by JsonNull.serializer()

object ObjectElementSerializer : KSerializer<JsonObject> by JsonObject.serializer()

object ArrayElementSerializer : KSerializer<JsonArray> by JsonArray.serializer()

// kotlinx keeps its literal serializer internal; a literal is written as a string.
object LiteralElementSerializer {
    /**
     * Only a descriptor of kind STRING is defined here, with no serializer behind it;
     * ProviderFactory kind 3 returns this kind.
     */
    val descriptor = PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING)
}

// Creates the view model of the given kind; kind 12 is the back-stack view model.
class ViewModelInitializer(val kind: Int) : (CreationExtras) -> BackStackViewModel {
    /**
     * Ignores the extras and builds a new BackStackViewModel on each call.
     */
    override fun invoke(extras: CreationExtras) = BackStackViewModel()
}
