/*
 * Produces one value per call to invoke, chosen by the kind fixed at construction: serial
 * descriptors, errors for absent composition locals, a view-model factory, icon-font character
 * maps and typefaces, or list serializers for catalog types. Some branches return existing
 * objects, while kinds 0, 8, 9, 13 and 15 and the list serializers build a new object on every
 * call, so callers that need a single instance should keep the result.
 */
package app.ui.providers

import androidx.lifecycle.SavedStateHandlesVM

import backstack.BackStackViewModel

import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome

import compose.LocalOwners

import core.Catalog
import core.EntrySerializer
import core.GroupSerializer
import core.ItemSerializer
import core.LevelSerializer
import core.OptionSerializer
import core.PageSerializer
import core.ProfileSerializer
import core.RecordSerializer
import core.ScriptSerializer
import core.TagSerializer

import factory.InitializerFactoryBuilder

import icons.GlyphSet
import icons.GlyphTypeface
import icons.SecondaryGlyphSet
import icons.SecondaryGlyphTypeface

import json.ArrayElementSerializer
import json.LiteralElementSerializer
import json.NullElementSerializer
import json.ObjectElementSerializer
import json.PrimitiveElementSerializer
import json.ViewModelInitializer

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

import serialization.NullableSerializers

// Supplies one lazily created value, selected by kind.
class ProviderFactory(val kind: Int) : () -> Any? {

    constructor(owner: UnitDescriptorOwner) : this(0)

    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any? {
        return when (kind) {
            // A descriptor of object kind named kotlin.Unit with no elements.
            0 -> buildSerialDescriptor("kotlin.Unit", StructureKind.OBJECT)
            1 -> PrimitiveElementSerializer.descriptor
            2 -> NullElementSerializer.descriptor
            3 -> LiteralElementSerializer.descriptor
            4 -> ObjectElementSerializer.descriptor
            5 -> ArrayElementSerializer.descriptor
            // Kinds 6 and 10 never produce a value; invoking them always throws
            // IllegalStateException with the message shown.
            6 -> throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
            7 -> {
                // The owner is read but discarded, and this kind always yields null.
                LocalOwners.lifecycleOwner
                null
            }
            8 -> SavedStateHandlesVM()
            9 -> {
                val builder = InitializerFactoryBuilder()
                // Registers one initializer for BackStackViewModel before building, so the built
                // factory carries that initializer.
                val initializer = ViewModelInitializer(12)
                builder.addInitializer(BackStackViewModel::class, initializer)
                builder.build()
            }
            10 -> throw IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present")
            11 -> FontAwesome.characters()
            12 -> FontAwesome
            // Maps each constant's name to its glyph character; enum names are unique, so no entry
            // is overwritten.
            13 -> GlyphSet.values().associateBy({ it.name }, { it.character })
            14 -> GlyphTypeface
            15 -> SecondaryGlyphSet.values().associateBy({ it.name }, { it.character })
            16 -> SecondaryGlyphTypeface
            // Wraps the element serializer in a list serializer; the nullable wrapper lets list
            // elements be null.
            17 -> ElementListSerializer(NullableSerializers.nullable(RecordSerializer))
            18 -> ElementListSerializer(EntrySerializer)
            19 -> ElementListSerializer(ItemSerializer)
            20 -> ElementListSerializer(TagSerializer)
            21 -> ElementListSerializer(ElementSerializer)
            22 -> ElementListSerializer(NullableSerializers.nullable(GroupSerializer))
            23 -> ElementListSerializer(NullableSerializers.nullable(LevelSerializer))
            24 -> ElementListSerializer(NullableSerializers.nullable(OptionSerializer))
            25 -> Catalog.serializer()
            26 -> ElementListSerializer(ProfileSerializer)
            27 -> ElementListSerializer(ScriptSerializer)
            28 -> ElementListSerializer(ScriptSerializer)
            else -> ElementListSerializer(NullableSerializers.nullable(PageSerializer))
        }
    }
}
