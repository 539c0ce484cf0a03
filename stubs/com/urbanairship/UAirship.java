// Stand-in for Airship's com.urbanairship.UAirship with the renamed members the app uses:
// RemoteActionCompatParcelizer(...) (takeOff), the ready callback UAirship.IconCompatParcelizer,
// MediaBrowserCompat$MediaItem() (getApplicationContext), and the fields RatingCompat (push manager)
// and MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver (channel).
package com.urbanairship;

import android.app.Application;
import android.content.Context;

import com.urbanairship.channel.AirshipChannel;

import core.PushController;

public class UAirship {

    private static volatile UAirship shared;
    private static Context applicationContext;

    public final AirshipConfigOptions options;
    public final PushController RatingCompat;
    public final AirshipChannel MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver;

    UAirship(Application application, AirshipConfigOptions options) {
        this.options = options;
        PreferenceDataStore store = new PreferenceDataStore(application);
        MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver = new AirshipChannel(store);
        RatingCompat = new PushController(store, MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver);
    }

    /** The ready callback (OnReadyCallback.onAirshipReady). */
    public interface IconCompatParcelizer {
        void MediaBrowserCompat$CustomActionResultReceiver(UAirship airship);
    }

    /**
     * takeOff: sets Airship up once, off the main thread, then calls the ready callback there.
     */
    public static void RemoteActionCompatParcelizer(final Application application, final AirshipConfigOptions options,
                                                    final IconCompatParcelizer readyCallback) {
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
                    readyCallback.MediaBrowserCompat$CustomActionResultReceiver(airship);
                }
            }
        }, "Airship takeOff").start();
    }

    /** getApplicationContext */
    public static Context MediaBrowserCompat$MediaItem() {
        return applicationContext;
    }

    public static UAirship shared() {
        return shared;
    }
}
