/*
 * Contract for an analytics sink: events keyed by category and label with an action, a parameter
 * map or a data map, plus boolean flags, user properties, errors and an enabled check.
 */
package o;

import java.util.Map;

public interface AnalyticsLogger {
    void logEvent(String category, String label, String action);

    void setFlag(String category, String action, boolean value);

    boolean isEnabled(String arg);

    void setUserProperty(String name, String value);

    void logEventWithParams(String category, String label, Map<String, String> params);

    void logError(String category, String action, Throwable throwable, Map<String, String> params);

    void logEventWithData(String category, String label, Map<String, String> data);
}
