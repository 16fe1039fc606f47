/*
 * Posts request objects as JSON through one shared OkHttp client and parses the answer into the
 * class the caller names. The Service methods only pick the response type and pass everything to
 * post. Each handled outcome (a bad URL, a transport failure, an unreadable body, a non-2xx
 * status, unparsable JSON, or success) is posted once to the NetworkCallback on the main thread,
 * always with a null Call. The single ApiClient is made lazily on the first getInstance call.
 */
package platform.app.common.service.network

import android.os.Handler
import android.os.Looper
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GsonHolder
import com.google.gson.JsonParseException
import com.mh.mobileapp.mhUtils.network.model.ApiError
import com.mh.mobileapp.mhUtils.network.request.FlightNoStatusGateBaggageInfoRequest
import com.mh.mobileapp.mhUtils.network.request.FlightStatusGateBaggageInfoRequest
import com.mh.mobileapp.mhUtils.network.response.FlightStatusGateBaggageInfoResponse
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.ResponseBody
import java.io.IOException
import java.util.concurrent.TimeUnit

/** The app's service calls: a JSON body posted to the URL, the JSON answer parsed into the response type. */
class ApiClient private constructor() {

    /**
     * Connecting may take up to 20 seconds, and each read may wait up to 30 seconds.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    private val service = Service()

    fun getService(): Service = service

    inner class Service {
        /** Gate and baggage status of the flights of a route on each requested date. */
        fun fetchStatusGateBaggage(
            url: String,
            callback: NetworkCallback<FlightStatusGateBaggageInfoResponse>,
            request: FlightStatusGateBaggageInfoRequest
        ) = post(url, request, FlightStatusGateBaggageInfoResponse::class.java, callback)

        /** Gate and baggage status of a flight number on each requested date. */
        fun fetchNoStatusGateBaggage(
            url: String,
            callback: NetworkCallback<FlightStatusGateBaggageInfoResponse>,
            request: FlightNoStatusGateBaggageInfoRequest
        ) = post(url, request, FlightStatusGateBaggageInfoResponse::class.java, callback)
    }

    /** Posts the body as JSON; the callback runs on the main thread. */
    fun <T> post(url: String, body: Any, type: Class<T>, callback: NetworkCallback<T>) {
        // OkHttp runs enqueue callbacks on its own threads, so every callback below is handed to
        // the main looper through this handler.
        val main = Handler(Looper.getMainLooper())
        // Request.Builder.url throws IllegalArgumentException for a malformed URL or a scheme
        // other than http or https; that failure is reported with code 0 and nothing is sent.
        val request = try {
            Request.Builder().url(url)
                .post(RequestBody.create(JSON, GsonHolder.defaultGson().toJson(body)))
                .build()
        } catch (e: IllegalArgumentException) {
            main.post { callback.onFailure(null, ApiError(0, e.toString(), null)) }
            return
        }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { callback.onFailure(null, ApiError(0, e.toString(), null)) }
            }

            override fun onResponse(call: Call, response: okhttp3.Response) {
                val text = try {
                    // string() reads the whole body and closes it; a response with no body counts
                    // as empty text.
                    response.body()?.string() ?: ""
                } catch (e: IOException) {
                    main.post { callback.onFailure(null, ApiError(0, e.toString(), null)) }
                    return
                }
                val code = response.code()
                // The body has already been consumed, so its text is wrapped again for the error.
                // For example, a 404 gives ApiError(404, the status message, that body).
                if (!response.isSuccessful) {
                    val errorBody = ResponseBody.create(JSON, text)
                    main.post { callback.onFailure(null, ApiError(code, response.message(), errorBody)) }
                    return
                }
                // A syntax error is a JsonParseException, so malformed JSON is reported here with
                // the HTTP code, such as 200.
                val parsed = try {
                    GsonHolder.defaultGson().fromJson(text, type)
                } catch (e: JsonParseException) {
                    main.post { callback.onFailure(null, ApiError(code, e.toString(), null)) }
                    return
                }
                // The parsed object is wrapped as a successful retrofit2 Response.
                main.post { callback.onResponse(null, retrofit2.Response.success(parsed)) }
            }
        })
    }

    companion object {
        private val JSON = MediaType.get("application/json; charset=utf-8")
        /**
         * The default lazy delegate is synchronized, so concurrent first calls still share one
         * ApiClient.
         */
        private val client by lazy { ApiClient() }

        @JvmStatic
        fun getInstance(): ApiClient = client
    }
}
