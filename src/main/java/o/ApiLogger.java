/*
 * Passes each OkHttp logging-interceptor message to a static handler, through one shared logger
 * instance.
 */
package o;

import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiLogger implements HttpLoggingInterceptor.Logger {
    public static final ApiLogger INSTANCE = new ApiLogger();

    @Override
    public final void log(String message) {
        CategoryMontlyFragment_ViewBinding._lambda$static$0(message);
    }
}
