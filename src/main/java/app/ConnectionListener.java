/*
 * Callbacks for a connection becoming ready, with a Bundle, or suspended, with an int.
 */
package app;

import android.os.Bundle;

public interface ConnectionListener {
    void onConnected(Bundle bundle);

    void onConnectionSuspended(int i);
}
