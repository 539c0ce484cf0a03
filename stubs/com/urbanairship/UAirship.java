// Stand-in for Airship's com.urbanairship.UAirship with the members the app uses: takeOff, the ready
// callback UAirship.OnReadyCallback, getApplicationContext(), getPushManager() and getChannel().
package com.urbanairship;

import android.app.Application;
import android.content.Context;

import com.urbanairship.channel.AirshipChannel;

import core.PushController;

public class UAirship {

    private static volatile UAirship shared;
    private static Context applicationContext;

    public final AirshipConfigOptions options;
    private final PushController pushManager;
    private final AirshipChannel channel;

    UAirship(Application application, AirshipConfigOptions options) {
        this.options = options;
        PreferenceDataStore store = new PreferenceDataStore(application);
        channel = new AirshipChannel(store);
        pushManager = new PushController(store, channel);
    }

    /** The ready callback. */
    public interface OnReadyCallback {
        void onAirshipReady(UAirship airship);
    }

    /**
     * Sets Airship up once, off the main thread, then calls the ready callback there.
     */
    public static void takeOff(final Application application, final AirshipConfigOptions options,
                               final OnReadyCallback readyCallback) {
        synchronized (UAirship.class) {
            if (shared != null || applicationContext != null) {
                return;
            }
            applicationContext = application.getApplicationContext();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                UAirship airship = new UAirship(application, options);
                shared = airship;
                if (readyCallback != null) {
                    readyCallback.onAirshipReady(airship);
                }
            }
        }, "Airship takeOff").start();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    /** The push manager (the app names it core.PushController). */
    public PushController getPushManager() {
        return pushManager;
    }

    public AirshipChannel getChannel() {
        return channel;
    }

    public static UAirship shared() {
        return shared;
    }
}
