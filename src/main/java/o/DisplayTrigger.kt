/*
 * Builds a dynamic proxy for the JsonSyntaxException.read interface backed by the given adapter,
 * calls its write with the first argument, and returns the wrapped result cast to BaseResponse.
 */
package o

import fi.op.android.lompsa.data.BaseResponse
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.Arrays

/**
 * Arrays.copyOf pads or truncates params to exactly one element before passing them to the
 * superclass.
 */
class DisplayTrigger(vararg params: Any?) : JsonSyntaxException(*Arrays.copyOf(params, 1)) {
    @Throws(BaseResponse.HttpStatusException::class, IOException::class)
    override fun IconCompatParcelizer(adapter: AddExpenseToGroupPage_ViewBinding, vararg params: Any?): BaseResponse {
        adapter.RemoteActionCompatParcelizer(JsonSyntaxException.read::class.java)
        val labels = Proxy.newProxyInstance(JsonSyntaxException.read::class.java.classLoader, arrayOf(JsonSyntaxException.read::class.java), ProxyInvocationHandler(adapter, JsonSyntaxException.read::class.java)) as JsonSyntaxException.read
        // An empty params array throws ArrayIndexOutOfBoundsException, and a non-String first
        // argument throws ClassCastException.
        val args2 = params[0] as String
        return BaseResponse.IconCompatParcelizer(labels.write(args2)).write as BaseResponse
    }
}
