/*
 * Turns one kind number into one of sixteen unrelated actions, each run against the target
 * captured at construction and the argument passed to invoke. Kinds 0 to 2 format values as text,
 * 3 and 4 answer bundle and navigation queries, 5 builds a restored controller, and the later
 * kinds mostly run side effects and return Unit. The matching of kind, target type and argument
 * type rests only on the casts, so each instance must be built with a target that suits its kind.
 */
package app.ui.providers

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.TypedValue

import androidx.lifecycle.MutableLiveData
import androidx.work.impl.utils.PreferenceUtils

import cache.DiskCache

import core.DisplayModeController
import core.JsBridge
import core.ScriptRunnable
import core.WebActivity

import drawables.IconDrawable
import drawables.IconSize

import events.CallbackHolder

import kotlin.jvm.internal.Ref

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

import navhost.ControllerFactory

import navigation.BackStackEntry
import navigation.DestinationNavigator

import org.json.JSONObject

import semantics.PropertyReceiver
import semantics.SemanticsSetters

import toggles.SwitchState

import ui.IndexedContent

// Applies one callback, selected by kind, to the captured target.
class ActionHandler(val kind: Int, val target: Any?) : (Any?) -> Any? {

    constructor(kind: Int, target: Any?, extra: Any?) : this(kind, target)

    @OptIn(ExperimentalSerializationApi::class)
    override fun invoke(o: Any?): Any? {
        val target = this.target
        // A mismatch between kind, target and argument types fails with ClassCastException at the
        // first cast; any kind above 14 or below 0 falls to the final branch.
        return when (kind) {
            0 -> {
                // Builds "name: serialName" for element index o, e.g. index 1 of a descriptor
                // whose second element is id of type Int gives "id: kotlin.Int".
                val index = o as Int
                (target as SerialDescriptor).getElementName(index) + ": " + target.getElementDescriptor(index).serialName
            }
            // Replaces a self-reference with a marker so a collection that contains itself does
            // not recurse endlessly in toString; a null element prints as null.
            1 -> if (o === (target as AbstractCollection<*>)) "(this Collection)" else o.toString()
            2 -> {
                val map = target as AbstractMap<*, *>
                val entry = o as Map.Entry<*, *>
                val key = entry.key
                // Formats one entry as key=value, showing either side that is the map itself as
                // (this Map).
                val keyPart = StringBuilder().append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                keyPart.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
            3 -> {
                val ref = target as Ref.ObjectRef<*>
                val key = o as String
                val element = ref.element
                // True when the ref holds no bundle yet or the bundle lacks the key, so true means
                // the key is absent.
                element == null || !(element as Bundle).containsKey(key)
            }
            4 -> {
                val navigator = target as DestinationNavigator
                val entry = o as BackStackEntry
                var result: BackStackEntry? = null
                val state = entry.state
                val destination = entry.destination
                // Yields null when the entry has no destination or the navigator returns null; an
                // unchanged destination keeps the original entry, otherwise a new back-stack entry
                // is built from the old arguments passed through the new destination's
                // withDefaultArgs.
                if (destination != null) {
                    val navigated = navigator.navigate(destination)
                    if (navigated != null) {
                        result = if (navigated == destination) entry else navigator.backStack().createEntry(navigated, navigated.withDefaultArgs(state.arguments))
                    }
                }
                result
            }
            5 -> {
                val context = target as Context
                val bundle = o as Bundle?
                val controller = ControllerFactory.create(context)
                controller.restoreState(bundle)
                controller
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                (target as MutableLiveData<Any?>).value = PreferenceUtils.timestampOrZero(o as Long?)
                Unit
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                (target as () -> Any?)()
            }
            8 -> (target as IndexedContent).contentAt(o as Int)
            9 -> {
                val controller = target as DisplayModeController
                // Chooses applyModern on API 30 (R) and later and applyLegacy below it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    controller.applyModern()
                } else {
                    controller.applyLegacy()
                }
                Unit
            }
            10 -> {
                val holder = target as CallbackHolder
                val json = o as JSONObject
                // Fails with ClassCastException if the holder's owner is not a WebActivity; a null
                // bridge skips dispatch.
                val bridge = (holder.owner as WebActivity).bridge
                bridge?.dispatch(json)
                Unit
            }
            11 -> {
                val bridge = target as JsBridge
                val json = o as JSONObject
                bridge.dispatch(json)
                // The JSON's string form is embedded in a javascript: URL that logs it to the page
                // console; dispatch always happens, but the script is posted to the UI thread only
                // when a WebView is attached.
                val script = "javascript:console.log($json);"
                if (bridge.webView != null) {
                    bridge.activity.runOnUiThread(ScriptRunnable(bridge, script, 1))
                }
                Unit
            }
            12 -> {
                val size = target as Int?
                val drawable = o as IconDrawable
                // A null size skips resizing, but the tint below is still applied.
                if (size != null) {
                    val iconSize = IconSize(size)
                    val res = drawable.res
                    // Reuses a cached pixel size if present, else converts dp using the display
                    // density, e.g. 24 dp at density 2.0 gives 48 px.
                    val px = iconSize.cachedPx
                        ?: TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size.toFloat(), res.displayMetrics).toInt()
                    iconSize.cachedPx = px
                    // Width and height are set one at a time, each followed by setBounds; after
                    // both steps the bounds are 0, 0, px, px.
                    drawable.sizeXPx = px
                    drawable.setBounds(0, 0, px, drawable.sizeYPx)
                    drawable.sizeYPx = px
                    drawable.setBounds(0, 0, drawable.sizeXPx, px)
                }
                // Tints every state of the drawable with one fixed color.
                val color = Color.parseColor("#FF0000")
                drawable.applyColorList(ColorStateList.valueOf(color))
                Unit
            }
            13 -> {
                val description = target as String
                val receiver = o as PropertyReceiver
                // Sets the content description first and then the role on the receiver.
                SemanticsSetters.setDescription(receiver, description)
                SemanticsSetters.setRole(receiver, 5)
                Unit
            }
            14 -> {
                (target as DiskCache).journalErrors = true
                Unit
            }
            else -> {
                (target as SwitchState).setActive(true)
                Unit
            }
        }
    }
}
