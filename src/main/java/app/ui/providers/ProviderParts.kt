/*
 * Small serialization helpers. ElementListSerializer serializes any List<T> by passing every call
 * to kotlinx's ListSerializer built for the element serializer.
 */
package app.ui.providers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonElement

// Hands a Unit descriptor to ProviderFactory(owner); the owner itself carries nothing.
class UnitDescriptorOwner

class ElementListSerializer<T>(element: KSerializer<T>) : KSerializer<List<T>> by ListSerializer(element)

/**
 * Lets a named object stand wherever the JsonElement serializer is expected.
 */
object ElementSerializer : KSerializer<JsonElement> by JsonElement.serializer()
