/*
 * Callback contract that receives an analytics event's origin, name, parameter bundle and
 * timestamp.
 */
package o;

import android.os.Bundle;

public interface AnalyticsEventListener {
    void onEvent(String origin, String name, Bundle params, long timestamp);
}
