/*
 * Continuation that returns a successful async result as a Bundle. On failure it logs the
 * exception when debug logging is enabled, then throws an IOException carrying that exception as
 * the cause.
 */
package o;

import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

public final class RpcResponseHandler implements ResultContinuation {
    public static final RpcResponseHandler INSTANCE = new RpcResponseHandler();

    private RpcResponseHandler() {
    }

    @Override // o.ResultContinuation
    public final Object then(AsyncResult result) throws IOException {
        if (result.isSuccessful()) {
            return (Bundle) result.getResult();
        }
        if (Log.isLoggable("Rpc", 3)) {
            String error = String.valueOf(result.getException());
            // The capacity adds 22, the length of the fixed prefix, so the builder never needs to
            // grow.
            StringBuilder sb = new StringBuilder(error.length() + 22);
            sb.append("Error making request: ");
            sb.append(error);
            Log.d("Rpc", sb.toString());
        }
        throw new IOException("SERVICE_NOT_AVAILABLE", result.getException());
    }
}
