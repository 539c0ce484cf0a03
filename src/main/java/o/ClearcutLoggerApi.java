/*
 * Client for the Clearcut logging API with no options, used through LogEventSender. send wraps a
 * log event and the current API client in a LogEventApiCall and returns its pending status.
 */
package o;

import android.content.Context;

import com.google.android.gms.clearcut.zze;
import com.google.android.gms.common.api.Status;

public final class ClearcutLoggerApi extends ServiceApi<ApiDefinition.Options.NoOptions> implements LogEventSender {
    /**
     * Private, so create is the only way to build one.
     */
    private ClearcutLoggerApi(Context context) {
        super(context, ClearcutApis.API, null, new DefaultExceptionMapper());
    }

    public static LogEventSender create(Context context) {
        return new ClearcutLoggerApi(context);
    }

    @Override
    public final PendingResult<Status> send(zze logEvent) {
        return execute(new LogEventApiCall(logEvent, getApiClient()));
    }
}
