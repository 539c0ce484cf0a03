/*
 * Posts an expense: execute validates the Service interface with the adapter, builds a proxy over
 * ServiceInvocationHandler, and calls postExpense with a String and an ExpenseCreationData,
 * returning the body BaseResponse.execute yields.
 */
package app

import fi.op.android.lompsa.data.BaseResponse

import java.io.IOException
import java.lang.reflect.Proxy

class PostExpenseRequest(vararg params: Any?) : ApiRequest(*params.copyOf(2)){

    @Throws(BaseResponse.HttpStatusException::class, IOException::class)
    override fun execute(adapter: ServiceAdapter, vararg params: Any?): BaseResponse {
        // Service proxy backed by the adapter
        adapter.validateServiceInterface(ApiRequest.Service::class.java)
        val service = Proxy.newProxyInstance(
            ApiRequest.Service::class.java.classLoader, arrayOf<Class<*>>(ApiRequest.Service::class.java),
            ServiceInvocationHandler(adapter, ApiRequest.Service::class.java)
        ) as ApiRequest.Service
        // Both casts throw if execute's params hold a null or another type at index 0 or 1.
        return BaseResponse.execute(service
            .postExpense(params[0] as String, params[1] as ExpenseCreationData)).body
    }
}
