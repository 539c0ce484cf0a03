// Stand-in for Airship's com.urbanairship.AirshipConfigOptions with the renamed members the app
// uses: the builder AirshipConfigOptions.IconCompatParcelizer, its fields, and IconCompatParcelizer()
// (build).
package com.urbanairship;

import java.util.ArrayList;
import java.util.List;

public class AirshipConfigOptions {

    public final boolean inProduction;
    public final String appKey;
    public final String appSecret;
    public final int notificationAccentColor;
    public final int notificationIcon;
    public final int notificationLargeIcon;
    public final String site;
    public final List<String> urlAllowList;
    public final int logLevel;
    public final boolean analyticsEnabled;

    AirshipConfigOptions(IconCompatParcelizer builder) {
        inProduction = builder.ParcelableVolumeInfo;
        appKey = inProduction ? builder.IconCompatParcelizer : builder.MediaBrowserCompat$CustomActionResultReceiver;
        appSecret = inProduction ? builder.RemoteActionCompatParcelizer : builder.MediaDescriptionCompat;
        notificationAccentColor = builder.IntentSenderRequest;
        notificationIcon = builder.ImmLeaksCleaner;
        notificationLargeIcon = builder.Keep;
        site = builder.setBackgroundResource;
        urlAllowList = new ArrayList<>(builder.MediaSessionCompat$ResultReceiverWrapper);
        logLevel = inProduction ? builder.PlaybackStateCompat : builder.PlaybackStateCompat$CustomAction;
        analyticsEnabled = builder.setContentView;
    }

    /** The builder. */
    public static class IconCompatParcelizer {
        /** inProduction */
        public boolean ParcelableVolumeInfo;
        /** productionAppKey */
        public String IconCompatParcelizer;
        /** productionAppSecret */
        public String RemoteActionCompatParcelizer;
        /** developmentAppKey */
        public String MediaBrowserCompat$CustomActionResultReceiver;
        /** developmentAppSecret */
        public String MediaDescriptionCompat;
        /** notificationAccentColor */
        public int IntentSenderRequest;
        /** notificationIcon */
        public int ImmLeaksCleaner;
        /** notificationLargeIcon */
        public int Keep;
        /** site */
        public String setBackgroundResource = "US";
        /** urlAllowList */
        public final List<String> MediaSessionCompat$ResultReceiverWrapper = new ArrayList<>();
        /** developmentLogLevel */
        public int PlaybackStateCompat$CustomAction = 3;
        /** productionLogLevel */
        public int PlaybackStateCompat = 6;
        /** analyticsEnabled */
        public boolean setContentView = true;

        /** build */
        public AirshipConfigOptions IconCompatParcelizer() {
            return new AirshipConfigOptions(this);
        }
    }
}
