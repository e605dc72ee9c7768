/*
 * Declares ten serializable records that each have a single name, plus Catalog, which holds a list
 * of Entry. Each record also gets an object serializer that hands every call to the generated
 * serializer, so a named object can be passed wherever a KSerializer is needed.
 */
package core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Encodes as {"name":"a"}, the shape used in the round-trip tests.
 */
@Serializable class Record(val name: String)
@Serializable class Entry(val name: String)
@Serializable class Item(val name: String)
@Serializable class Tag(val name: String)
@Serializable class Group(val name: String)
@Serializable class Level(val name: String)
@Serializable class Option(val name: String)
@Serializable class Profile(val name: String)
@Serializable class Script(val name: String)
@Serializable class Page(val name: String)

/**
 * Encodes as {"entries":[...]} and keeps the entries in order. Its one element's descriptor is
 * named kotlin.collections.ArrayList.
 */
@Serializable class Catalog(val entries: List<Entry>)

object RecordSerializer : KSerializer<Record> by Record.serializer()
object EntrySerializer : KSerializer<Entry> by Entry.serializer()
object ItemSerializer : KSerializer<Item> by Item.serializer()
object TagSerializer : KSerializer<Tag> by Tag.serializer()
object GroupSerializer : KSerializer<Group> by Group.serializer()
object LevelSerializer : KSerializer<Level> by Level.serializer()
object OptionSerializer : KSerializer<Option> by Option.serializer()
object ProfileSerializer : KSerializer<Profile> by Profile.serializer()
object ScriptSerializer : KSerializer<Script> by Script.serializer()
object PageSerializer : KSerializer<Page> by Page.serializer()
