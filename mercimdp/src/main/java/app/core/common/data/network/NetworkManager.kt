package app.core.common.data.network

import logging.core.Logger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject
import shared.app.core.data.config.LocalizedStrings
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Sends the app's HTTP requests. A request is a map: URL, METHOD ("GET"/"POST"), TYPE ("JSON" or
 * "JSON_RESPONSE_ARRAY": JSON_PARAM as a JSON body, or as query parameters for GET; "FORM": form
 * fields), REQ_TAG (names the request to its listener, the tracker and cancel), HEADERS (a map of
 * header values) and BODY_PARAM (any value the listener wants back from originalRequest). The listener is called on a network thread.
 */
object NetworkManager {

    enum class RequestParam { TYPE, METHOD, URL, JSON_PARAM, REQ_TAG, BODY_PARAM, HEADERS }

    private val JSON = MediaType.get("application/json; charset=utf-8")

    private val client = OkHttpClient.Builder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    /** The app's service URL (site parameter "serviceUrl"). */
    fun endpoint(): String = LocalizedStrings.get("serviceUrl")

    fun sendRequest(request: Map<RequestParam, Any>, listener: NetworkResponseListener) {
        val tag = request[RequestParam.REQ_TAG]?.toString() ?: ""
        val httpRequest = try {
            build(request, tag)
        } catch (e: IllegalArgumentException) {
            Logger.error("bad request $tag: $e")
            listener.onError(tag, e.toString(), request)
            return
        }
        RequestStateTracker.mark(tag, RequestStateTracker.IN_PROGRESS)
        client.newCall(httpRequest).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                RequestStateTracker.mark(tag, RequestStateTracker.FAILED)
                listener.onError(tag, e.toString(), request)
            }

            override fun onResponse(call: Call, response: Response) {
                val body = try {
                    response.body()?.string() ?: ""
                } catch (e: IOException) {
                    RequestStateTracker.mark(tag, RequestStateTracker.FAILED)
                    listener.onError(tag, e.toString(), request)
                    return
                }
                if (response.isSuccessful) {
                    RequestStateTracker.mark(tag, RequestStateTracker.DONE)
                    listener.onSuccess(tag, body, request)
                } else {
                    RequestStateTracker.mark(tag, RequestStateTracker.FAILED)
                    listener.onError(tag, "HTTP ${response.code()} $body", request)
                }
            }
        })
    }

    /** Drops the requests of a tag that are queued or running; their listeners get onError. */
    fun cancel(tag: String) {
        for (call in client.dispatcher().queuedCalls() + client.dispatcher().runningCalls()) {
            if (call.request().tag() == tag) call.cancel()
        }
    }

    private fun build(request: Map<RequestParam, Any>, tag: String): Request {
        val url = HttpUrl.get(request[RequestParam.URL]?.toString() ?: "")
        val method = request[RequestParam.METHOD]?.toString()?.uppercase() ?: "GET"
        val type = request[RequestParam.TYPE]?.toString() ?: "JSON"
        val params = request[RequestParam.JSON_PARAM]
        val builder = Request.Builder().tag(tag)
        (request[RequestParam.HEADERS] as? Map<*, *>)?.forEach { (k, v) -> builder.header(k.toString(), v.toString()) }
        if (method == "GET") {
            val withQuery = url.newBuilder()
            fields(params).forEach { (k, v) -> withQuery.addQueryParameter(k, v) }
            return builder.url(withQuery.build()).get().build()
        }
        val body: RequestBody = if (type == "FORM") {
            FormBody.Builder().apply { fields(params).forEach { (k, v) -> add(k, v) } }.build()
        } else {
            RequestBody.create(JSON, params?.toString() ?: "{}")
        }
        return builder.url(url).method(method, body).build()
    }

    private fun fields(params: Any?): Map<String, String> = when (params) {
        is JSONObject -> params.keys().asSequence().associateWith { params.get(it).toString() }
        is Map<*, *> -> params.entries.associate { it.key.toString() to it.value.toString() }
        else -> emptyMap()
    }
}

interface NetworkResponseListener {
    fun onSuccess(reqTag: String, data: String, originalRequest: Map<NetworkManager.RequestParam, Any>)
    fun onError(reqTag: String, error: String, originalRequest: Map<NetworkManager.RequestParam, Any>)
}

/** The state of the last request of each tag: REQ_IN_PROGRESS, REQ_COMPLETED or REQ_FAILED. */
object RequestStateTracker {
    const val IN_PROGRESS = "REQ_IN_PROGRESS"
    const val DONE = "REQ_COMPLETED"
    const val FAILED = "REQ_FAILED"

    private val states = ConcurrentHashMap<String, String>()

    fun getRequestStates(): Map<String, String> = states

    internal fun mark(tag: String, state: String) {
        if (tag.isNotEmpty()) states[tag] = state
    }
}
