/*
 * Tests each ActionHandler kind under Robolectric. A handler is built from a kind number and a
 * captured target, then called with a single argument. Each test checks either the returned value
 * or what the call changed in the target: descriptor text, element rendering, Bundle lookups,
 * navigation, controller restore, live data, deferred calls, display mode, bridge dispatch, icon
 * sizing and setters.
 */
package app.ui.providers

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.WindowInsets
import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import cache.DiskCache
import core.Catalog
import core.DisplayModeController
import core.JsBridge
import core.WebActivity
import drawables.IconDrawable
import events.CallbackHolder
import kotlin.jvm.internal.Ref
import navhost.NavigationController
import navigation.BackStackEntry
import navigation.Destination
import navigation.DestinationNavigator
import navigation.EntryState
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import semantics.PropertyReceiver
import toggles.SwitchState
import ui.IndexedContent

@RunWith(RobolectricTestRunner::class)
class ActionHandlerTest {

    /**
     * JUnit makes a new instance for each test, so every test gets a freshly created and resumed
     * WebActivity whose bridge is null.
     */
    private val activity = Robolectric.buildActivity(WebActivity::class.java).setup().get()

    private fun bundleOf(key: String, value: String) = Bundle().apply { putString(key, value) }

    @Test
    fun describesDescriptorElement() {
        // Kind 0 joins an element's name and its descriptor's serial name with ": ". Catalog's
        // element 0 is "entries".
        assertEquals("entries: kotlin.collections.ArrayList", ActionHandler(0, Catalog.serializer().descriptor)(0))
    }

    @Test
    fun rendersCollectionAndMapContents() {
        val collection = object : AbstractList<Any?>() { override val size = 0; override fun get(index: Int) = null }
        val map = object : AbstractMap<Any?, Any?>() { override val entries = emptySet<Map.Entry<Any?, Any?>>() }
        // Kind 1 renders the collection itself as "(this Collection)" and null as "null", as
        // AbstractCollection.toString does.
        assertEquals("(this Collection)", ActionHandler(1, collection)(collection))
        assertEquals("null", ActionHandler(1, collection)(null))
        // Kind 2 renders an entry as key=value, and the map itself shows as "(this Map)" on either
        // side.
        assertEquals("(this Map)=null", ActionHandler(2, map)(mapOf(map to null).entries.first()))
        assertEquals("null=(this Map)", ActionHandler(2, map)(mapOf(null to map).entries.first()))
    }

    @Test
    fun asksWhetherBundleLacksKey() {
        // The ref starts empty, and kind 3 answers true while it holds no Bundle. It still answers
        // true for "other" once the Bundle exists.
        val ref = Ref.ObjectRef<Bundle?>()
        assertEquals(true, ActionHandler(3, ref)("key"))
        ref.element = bundleOf("key", "value")
        assertEquals(false, ActionHandler(3, ref)("key"))
        assertEquals(true, ActionHandler(3, ref)("other"))
    }

    @Test
    fun navigatesBackStackEntry() {
        val home = Destination("home", null)
        val registered = Destination("detail", bundleOf("mode", "default").apply { putString("id", "0") })
        val navigator = DestinationNavigator(mapOf("home" to home, "detail" to registered))
        val entry = BackStackEntry(home, EntryState(null))
        // An entry whose destination is home comes back as the very same object.
        assertSame(entry, ActionHandler(4, navigator)(entry))

        // For route detail the result takes the registered destination. Its default mode=default
        // stays, and the given id 7 replaces the default 0.
        val next = ActionHandler(4, navigator)(BackStackEntry(Destination("detail", null), EntryState(bundleOf("id", "7")))) as BackStackEntry
        assertSame(registered, next.destination)
        assertEquals("default", next.state.arguments!!.getString("mode"))
        assertEquals("7", next.state.arguments.getString("id"))

        // A null destination or an unregistered route both give null.
        assertNull(ActionHandler(4, navigator)(BackStackEntry(null, EntryState(null))))
        assertNull(ActionHandler(4, navigator)(BackStackEntry(Destination("unknown", null), EntryState(null))))
    }

    @Test
    fun restoresNavigationController() {
        val state = Bundle().apply { putStringArrayList(NavigationController.BACK_STACK, arrayListOf("home", "detail")) }
        // Kind 5 uses the activity as the context, and the saved routes come back in the same
        // order.
        assertEquals(listOf("home", "detail"), (ActionHandler(5, activity)(state) as NavigationController).backStack)
        // A null state leaves the stack empty.
        assertEquals(emptyList<String>(), (ActionHandler(5, activity)(null) as NavigationController).backStack)
    }

    @Test
    fun publishesTimestamp() {
        val liveData = MutableLiveData<Long>()
        ActionHandler(6, liveData)(42L)
        assertEquals(42L, liveData.value)
        ActionHandler(6, liveData)(null)
        // A null timestamp is stored as 0L. The value can be read back at once because the test
        // runs on the main thread.
        assertEquals(0L, liveData.value)
    }

    @Test
    fun runsDeferredFunctionAndLooksUpContent() {
        // Kind 7 calls the captured function and returns its result, whatever the argument.
        assertEquals("done", ActionHandler(7, { "done" })(null))
        assertEquals("b", ActionHandler(8, IndexedContent(listOf("a", "b")))(1))
        // Index 1 of a one-item list is past the end.
        assertThrows(IndexOutOfBoundsException::class.java) { ActionHandler(8, IndexedContent(listOf("a")))(1) }
    }

    @Test
    fun appliesDisplayMode() {
        val controller = DisplayModeController(activity.window)
        ActionHandler(9, controller)(null)
        // Afterwards, the requested visible types no longer include the system bars.
        assertEquals(0, activity.window.insetsController!!.requestedVisibleTypes and WindowInsets.Type.systemBars())

        // The legacy path is checked by a direct call.
        controller.applyLegacy()
        @Suppress("DEPRECATION")
        assertTrue(activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN != 0)
    }

    @Test
    fun dispatchesJsonToWebBridge() {
        val received = mutableListOf<JSONObject>()
        val json = JSONObject().put("event", "ready")
        ActionHandler(10, CallbackHolder(activity))(json)
        // With no bridge set, kind 10 does nothing and throws nothing.
        assertTrue(received.isEmpty())

        activity.bridge = JsBridge(activity, null, { received.add(it) })
        // Kind 10 reaches the bridge through the holder's activity, so the JSON arrives once.
        ActionHandler(10, CallbackHolder(activity))(json)
        assertEquals(listOf(json), received)

        // Kind 11 dispatches straight to the given bridge, so the count becomes 2.
        ActionHandler(11, activity.bridge)(json)
        assertEquals(2, received.size)

        val webView = WebView(activity)
        ActionHandler(11, JsBridge(activity, webView, { received.add(it) }))(json)
        // Runs any work queued on the main looper before the assertions.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, received.size)
        // With a WebView, the JSON is also sent to the page as a javascript: URL that logs it.
        assertEquals("javascript:console.log({\"event\":\"ready\"});", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun sizesAndTintsIcon() {
        val drawable = IconDrawable(activity.resources)
        // xhdpi has density 2, so 24 dp becomes 48 px for the bounds and both sizes.
        ActionHandler(12, 24)(drawable)
        assertEquals(Rect(0, 0, 48, 48), drawable.bounds)
        assertEquals(48, drawable.sizeXPx)
        assertEquals(48, drawable.sizeYPx)
        assertEquals(Color.RED, drawable.paint.color)

        val unsized = IconDrawable(activity.resources)
        // With no size, the bounds stay empty, but the icon is still tinted red.
        ActionHandler(12, null)(unsized)
        assertEquals(Rect(), unsized.bounds)
        assertEquals(Color.RED, unsized.paint.color)
    }

    @Test
    fun setsStateTargets() {
        val receiver = PropertyReceiver()
        // Kind 13 sets the captured text as the description and sets role 5.
        ActionHandler(13, "Close")(receiver)
        assertEquals("Close", receiver.description)
        assertEquals(5, receiver.role)

        val cache = DiskCache()
        ActionHandler(14, cache)(null)
        assertTrue(cache.journalErrors)

        val switch = SwitchState()
        ActionHandler(15, switch)(null)
        assertTrue(switch.checked)
    }

    @Test
    fun wrongTargetTypeThrows() {
        // Kind 14 casts its target to DiskCache, so a String target fails.
        assertThrows(ClassCastException::class.java) { ActionHandler(14, "cache")(null) }
    }
}
