// Stand-in for Airship's com.urbanairship.channel.AirshipChannel: the device's push channel. The
// app reaches the renamed fields IconCompatParcelizer (channel listeners) and MediaBrowserCompat$-
// CustomActionResultReceiver (the preference store holding the channel id).
package com.urbanairship.channel;

import com.urbanairship.PreferenceDataStore;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class AirshipChannel {

    public static final String CHANNEL_ID_KEY = "com.urbanairship.push.CHANNEL_ID";

    public final List<Object> IconCompatParcelizer = new CopyOnWriteArrayList<>();
    public final PreferenceDataStore MediaBrowserCompat$CustomActionResultReceiver;

    public AirshipChannel(PreferenceDataStore store) {
        MediaBrowserCompat$CustomActionResultReceiver = store;
    }

    /**
     * Registers the channel: the first update creates the channel id, later ones keep it.
     */
    public synchronized void requestUpdate() {
        if (MediaBrowserCompat$CustomActionResultReceiver.write(CHANNEL_ID_KEY).read() == null) {
            MediaBrowserCompat$CustomActionResultReceiver.put(CHANNEL_ID_KEY, UUID.randomUUID().toString());
        }
    }
}
