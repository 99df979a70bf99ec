// Stand-in for the unserved DSBridge library (wendu.dsbridge): the page calls window._dsbridge.call(method, '{"data":arg,"_dscbstub":callbackName}'), native calls page handlers with evaluateJavascript.
package wendu.dsbridge

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebView
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

fun interface OnReturnValue {
    fun onValue(retValue: Any?)
}

interface CompletionHandler<T> {
    fun complete(retValue: T)
    fun complete()
    fun setProgressData(value: T)
}

open class DWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {
    private val objects = HashMap<String, Any>()
    private val main = Handler(Looper.getMainLooper())

    init {
        super.addJavascriptInterface(Bridge(), "_dsbridge")
    }

    /** The page reaches obj's @JavascriptInterface methods as "namespace.method", or "method" for "". */
    fun addJavascriptObject(obj: Any, namespace: String?) {
        objects[namespace ?: ""] = obj
    }

    fun callHandler(method: String, handler: OnReturnValue) = callHandler(method, emptyArray(), handler)

    /** Calls the page's handler (registered with dsBridge.register, or a global function) and hands back its result. */
    fun callHandler(method: String, args: Array<out Any?>, handler: OnReturnValue) {
        val name = JSONObject.quote(method)
        val js = "(function(){var f=(window._dsf&&window._dsf[$name])||window[$name];" +
                "return typeof f=='function'?f.apply(null,${JSONArray(args.toList())}):null})()"
        // A page handler that answers later through a callback (dsBridge.registerAsyn) does not
        // hand its answer back here, unlike in the library.
        evaluateJavascript(js) { value ->
            handler.onValue(runCatching { JSONTokener(value).nextValue() }.getOrNull()?.takeIf { it != JSONObject.NULL })
        }
    }

    inner class Bridge {
        /** Returns {"code":0,"data":result}, or {"code":-1} when there is no such method. */
        @JavascriptInterface
        fun call(method: String, argJson: String?): String {
            val arg = runCatching { JSONObject(argJson ?: "{}") }.getOrDefault(JSONObject())
            val dot = method.lastIndexOf('.')
            // Only objects added through addJavascriptObject are found, so the library's built-in
            // _dsb methods such as hasNativeMethod get code -1 here.
            val target = objects[if (dot < 0) "" else method.substring(0, dot)]
            val name = method.substring(dot + 1)
            val m = target?.javaClass?.methods?.firstOrNull {
                it.name == name && it.isAnnotationPresent(JavascriptInterface::class.java) && it.parameterTypes.size in 1..2
            } ?: return """{"code":-1}"""
            val data = arg.opt("data") ?: JSONObject.NULL
            return runCatching {
                val ret = if (m.parameterTypes.size == 2) m.invoke(target, data, Completion(arg.optString("_dscbstub")))
                else m.invoke(target, data)
                JSONObject().put("code", 0).put("data", ret).toString()
            }.getOrElse {
                it.printStackTrace()
                """{"code":-1}"""
            }
        }
    }

    private inner class Completion(private val callback: String) : CompletionHandler<Any?> {
        override fun complete(retValue: Any?) = send(retValue, true)

        override fun complete() = send(null, true)

        override fun setProgressData(value: Any?) = send(value, false)

        private fun send(value: Any?, done: Boolean) {
            if (callback.isEmpty()) return
            val js = "try{window.$callback(${JSONObject().put("data", value)}.data);" +
                    (if (done) "delete window.$callback" else "") + "}catch(e){}"
            main.post { evaluateJavascript(js, null) }
        }
    }
}
