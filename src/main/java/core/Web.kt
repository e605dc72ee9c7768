/*
 * Connects an activity's WebView to a JSON handler. JsBridge forwards page messages to its
 * handler, ScriptRunnable loads script text into the bridge's WebView, and WebActivity holds the
 * bridge, which stays null until someone sets it.
 */
package core

import android.app.Activity
import android.webkit.WebView

import org.json.JSONObject

// Hands JSON messages from the page to the handler its creator gave.
class JsBridge(val activity: Activity, val webView: WebView?, private val handler: (JSONObject) -> Unit) {
    /**
     * Calls the handler at once, on the caller's thread.
     */
    fun dispatch(json: JSONObject) = handler(json)
}

// Loads a script into the bridge's WebView; kind 1 runs it as a URL.
class ScriptRunnable(val bridge: JsBridge, val script: String, val kind: Int) : Runnable {
    override fun run() {
        // With no WebView nothing is loaded.
        bridge.webView?.loadUrl(script)
    }
}

open class WebActivity : Activity() {
    var bridge: JsBridge? = null
}
