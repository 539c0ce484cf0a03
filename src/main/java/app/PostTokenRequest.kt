/*
 * Posts a token wrapped in a JSON object: execute validates the Service interface, builds a proxy
 * over ServiceInvocationHandler, builds the body from params[1], and calls Service.post with
 * params[0] and that body, returning the body from BaseResponse.execute.
 */
package app

import fi.op.android.lompsa.data.BaseResponse

import java.lang.reflect.Proxy

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONException
import org.json.JSONObject

class PostTokenRequest(vararg params: Any?) : ApiRequest(*params.copyOf(2)){
    @Throws(Exception::class)
    override fun execute(adapter: ServiceAdapter, vararg params: Any?): BaseResponse {
        // Service proxy backed by the adapter
        adapter.validateServiceInterface(ApiRequest.Service::class.java)
        val service = Proxy.newProxyInstance(
            ApiRequest.Service::class.java.classLoader, arrayOf<Class<*>>(ApiRequest.Service::class.java),
            ServiceInvocationHandler(adapter, ApiRequest.Service::class.java)
        ) as ApiRequest.Service
        val first = params[0] as String
        val token = params[1] as String
        // A token "abc" gives the body {"token":"abc"}; if put fails, the body stays {}.
        val postData = JSONObject()
        try {
            postData.put("token", token)
        } catch (e: JSONException) {
            // the token is left out of the body
        }
        // The JSON text is sent with an application/json media type.
        return BaseResponse.execute(service.post(
            first, RequestBody.create(
                MediaType.parse("application/json"),
                postData.toString()
            )
        )).body
    }
}
