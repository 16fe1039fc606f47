package platform.app.common.service.network

import com.mh.mobileapp.mhUtils.network.model.ApiError
import retrofit2.Call
import retrofit2.Response

/** The answer of a service call, on the main thread: a parsed body (2xx), or what went wrong. */
interface NetworkCallback<T> {
    fun onResponse(call: Call<T>?, response: Response<T>)

    fun onFailure(call: Call<T>?, apiError: ApiError)
}
