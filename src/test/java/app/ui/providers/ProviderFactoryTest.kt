/*
 * Checks what ProviderFactory(kind)() returns for each kind. Depending on the kind this is a
 * descriptor, a JSON serializer, a composition-local value, a view model or its factory, an icon
 * map or typeface, or a list serializer. The round-trip helper decodes and re-encodes JSON, so
 * getting the same string back shows nothing was lost.
 */
package app.ui.providers

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.SavedStateHandlesVM
import androidx.lifecycle.viewmodel.MutableCreationExtras
import backstack.BackStackViewModel
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome
import icons.GlyphSet
import icons.GlyphTypeface
import icons.SecondaryGlyphSet
import icons.SecondaryGlyphTypeface
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class ProviderFactoryTest {

    /**
     * Casting to KSerializer<Any?> lets one helper both decode and encode with any kind.
     */
    @Suppress("UNCHECKED_CAST")
    private fun serializer(kind: Int) = ProviderFactory(kind)() as KSerializer<Any?>

    private fun roundTrip(kind: Int, json: String) =
        Json.encodeToString(serializer(kind), Json.decodeFromString(serializer(kind), json))

    @Test
    fun unitDescriptor() {
        // An object with no elements, as kotlinx describes Unit.
        val descriptor = ProviderFactory(UnitDescriptorOwner())() as SerialDescriptor
        assertEquals("kotlin.Unit", descriptor.serialName)
        assertEquals(StructureKind.OBJECT, descriptor.kind)
        assertEquals(0, descriptor.elementsCount)
    }

    @Test
    fun jsonElementDescriptors() {
        // Kinds 1 to 5 follow the element serializers in order. Kind 3 is checked only by its
        // STRING kind.
        assertEquals(JsonPrimitive.serializer().descriptor, ProviderFactory(1)())
        assertEquals(JsonNull.serializer().descriptor, ProviderFactory(2)())
        assertEquals(PrimitiveKind.STRING, (ProviderFactory(3)() as SerialDescriptor).kind)
        assertEquals(JsonObject.serializer().descriptor, ProviderFactory(4)())
        assertEquals(JsonArray.serializer().descriptor, ProviderFactory(5)())
    }

    @Test
    fun compositionLocals() {
        // Kinds 6 and 10 throw with a message naming the composition local; kind 7 gives null.
        assertEquals("CompositionLocal LocalLifecycleOwner not present",
            assertThrows(IllegalStateException::class.java) { ProviderFactory(6)() }.message)
        assertEquals("CompositionLocal LocalSavedStateRegistryOwner not present",
            assertThrows(IllegalStateException::class.java) { ProviderFactory(10)() }.message)
        assertNull(ProviderFactory(7)())
    }

    @Test
    fun viewModels() {
        assertTrue(ProviderFactory(8)() is SavedStateHandlesVM)
        // Each call builds a new view model.
        assertNotSame(ProviderFactory(8)(), ProviderFactory(8)())
        val factory = ProviderFactory(9)() as ViewModelProvider.Factory
        assertEquals(BackStackViewModel::class, factory.create(BackStackViewModel::class, MutableCreationExtras())::class)
        // The factory builds only BackStackViewModel; asking for another class throws.
        assertThrows(IllegalArgumentException::class.java) { factory.create(SavedStateHandlesVM::class, MutableCreationExtras()) }
    }

    @Test
    fun iconTypefaces() {
        // Kind 11 maps Font Awesome names to characters, and kind 12 is the typeface object
        // itself.
        assertEquals('\uf004', (ProviderFactory(11)() as Map<*, *>)["faw_heart"])
        assertSame(FontAwesome, ProviderFactory(12)())
        // Kinds 13 to 16 alternate between a glyph map and its typeface.
        assertEquals(GlyphSet.values().associate { it.name to it.character }, ProviderFactory(13)())
        assertSame(GlyphTypeface, ProviderFactory(14)())
        assertEquals(SecondaryGlyphSet.values().associate { it.name to it.character }, ProviderFactory(15)())
        assertSame(SecondaryGlyphTypeface, ProviderFactory(16)())
    }

    @Test
    fun listSerializers() {
        // Every list kind except 25 decodes and encodes a list of name records unchanged.
        for (kind in listOf(17, 18, 19, 20, 21, 22, 23, 24, 26, 27, 28, 29)) {
            assertEquals("""[{"name":"a"}]""", roundTrip(kind, """[{"name":"a"}]"""))
        }
        // Only these kinds accept null elements.
        for (kind in listOf(17, 22, 23, 24, 29)) {
            assertEquals("""[null,{"name":"a"}]""", roundTrip(kind, """[null,{"name":"a"}]"""))
        }
        // Kind 18 rejects a null element.
        assertThrows(SerializationException::class.java) { roundTrip(18, "[null]") }
    }

    @Test
    fun catalogSerializer() {
        val json = """{"entries":[{"name":"a"},{"name":"b"}]}"""
        // Kind 25 round-trips a Catalog, keeping both entries in order.
        assertEquals(json, roundTrip(25, json))
    }
}
