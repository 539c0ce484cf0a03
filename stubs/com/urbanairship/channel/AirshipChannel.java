// Stand-in for Airship's com.urbanairship.channel.AirshipChannel: the device's push channel. The
// app adds a channel listener and reads the channel id from its preference store (getDataStore()).
package com.urbanairship.channel;

import com.urbanairship.PreferenceDataStore;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class AirshipChannel {

    public static final String CHANNEL_ID_KEY = "com.urbanairship.push.CHANNEL_ID";

    private final List<Object> airshipChannelListeners = new CopyOnWriteArrayList<>();
    private final PreferenceDataStore dataStore;

    public AirshipChannel(PreferenceDataStore store) {
        dataStore = store;
    }

    public void addChannelListener(Object listener) {
        airshipChannelListeners.add(listener);
    }

    public PreferenceDataStore getDataStore() {
        return dataStore;
    }

    /**
     * Registers the channel: the first update creates the channel id, later ones keep it.
     */
    public synchronized void requestUpdate() {
        if (dataStore.getPreference(CHANNEL_ID_KEY).get() == null) {
            dataStore.put(CHANNEL_ID_KEY, UUID.randomUUID().toString());
        }
    }
}
