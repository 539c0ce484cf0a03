/*
 * Configures the Airship push SDK at startup and finishes setting it up once it is ready.
 * createAirshipConfigOptions supplies the app keys, notification colours and icons, the EU site,
 * the allowed URL pattern and the log level. onAirshipReady then enables user notifications on the
 * first run only, registers one adapter for push, named user, analytics and channel events, and
 * enables in-app automation. If a channel ID is already stored, it also hands the ID to the
 * platform provider's tagger under the platform name.
 */
package fi.op.android.lompsa.pushnotification;

import android.content.Context;
import android.content.SharedPreferences;

import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.Autopilot;
import com.urbanairship.UAirship;

import fi.op.android.lompsa.R;

import java.util.Arrays;

import o.AirshipKeys;
import o.AnalyticsListener;
import o.ChannelComponent;
import o.ChannelListener;
import o.ChannelManager;
import o.ColorUtils;
import o.InAppAutomation;
import o.ListenerAdapter;
import o.NamedUserListener;
import o.PlatformProvider;
import o.PlatformSupport;
import o.PushListener;
import o.PushManager;

public final class AirshipAutopilot extends Autopilot {
    public static final Companion companion = new Companion((byte)0);

    @Override
    public void onAirshipReady(UAirship airship) {
        // The flag lives in a no_backup preferences file; a missing key reads as true, so a fresh
        // install or cleared data counts as a first run.
        SharedPreferences sharedPreferences = UAirship.getApplicationContext().getSharedPreferences("fi.op.android.lompsa.pivo.no_backup", 0);
        if (sharedPreferences.getBoolean("first_run", true)) {
            // The flag is cleared first, so the notification opt-in below happens at most once per
            // install.
            sharedPreferences.edit().putBoolean("first_run", false).apply();
            PushManager pushManager = airship.pushManager;
            // The opt-in is written to the preference store, and updateRegistration then sends the
            // changed state.
            pushManager.preferenceStore.put("com.urbanairship.push.USER_NOTIFICATIONS_ENABLED", true);
            pushManager.registrar.updateRegistration();
        }

        // A single adapter serves as every listener type, so all these events reach one object.
        ListenerAdapter listenerAdapter = new ListenerAdapter();
        airship.pushManager.pushListeners.add((PushListener)listenerAdapter);
        airship.pushManager.namedUserListeners.add((NamedUserListener)listenerAdapter);
        airship.pushManager.analyticsListener = (AnalyticsListener)listenerAdapter;
        ChannelComponent channelComponent = airship.channel;
        channelComponent.channelListeners.add((ChannelListener)listenerAdapter);
        InAppAutomation inAppAutomation = InAppAutomation.shared();
        inAppAutomation.setEnabled(true);
        ChannelManager channelManager = airship.channel;
        String channelId = channelManager.preferenceStore.getPreference("com.urbanairship.push.CHANNEL_ID").getValue();
        String tagValue = null;
        if (channelId == null) {
            channelId = tagValue;
        }

        // Tagging is skipped while no channel ID is stored.
        if (channelId != null) {
            PlatformProvider platformProvider = PlatformProvider.current();
            String tagKey = PlatformSupport.PLATFORM_NAME;
            channelManager = airship.channel;
            // The ID is read again here; tagValue takes it and stays null if this read returns
            // null.
            channelId = channelManager.preferenceStore.getPreference("com.urbanairship.push.CHANNEL_ID").getValue();
            if (channelId != null) {
                tagValue = channelId;
            }

            // Any exception from the tagger is swallowed so a tagging failure cannot break Airship
            // startup.
            try {
                if (PlatformSupport.isSupported() && platformProvider.provider != null) {
                    platformProvider.provider.tagger.setTag(tagKey, tagValue);
                }
            } catch (Exception ignored) {}
        }
    }

    @Override
    public AirshipConfigOptions createAirshipConfigOptions(Context context) {
        AirshipConfigOptions.Builder builder = new AirshipConfigOptions.Builder();
        builder.analyticsEnabled = Boolean.TRUE;
        builder.productionAppKey = AirshipKeys.PRODUCTION_APP_KEY;
        builder.productionAppSecret = AirshipKeys.PRODUCTION_APP_SECRET;
        builder.developmentAppKey = AirshipKeys.DEVELOPMENT_APP_KEY;
        builder.developmentAppSecret = AirshipKeys.DEVELOPMENT_APP_SECRET;
        builder.notificationAccentColor = ColorUtils.getColor(context, 2131100000);
        builder.notificationIcon = R.drawable.ic_status_bar;
        builder.notificationLargeIcon = R.drawable.ic_notification;
        builder.site = "EU";
        String[] urlArray = new String[]{"https://*.app.example"};
        // The list is cleared first, so the pattern below is the only allowed URL entry.
        builder.whitelistedUrls.clear();
        builder.whitelistedUrls.addAll(Arrays.asList(urlArray));
        // Production and development use the same log level.
        builder.logLevel = builder.developmentLogLevel = 6;
        return builder.build();
    }

    /**
     * Holds no state; the byte constructor just delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
            super();
        }

        public Companion(byte b) {
            this();
        }
    }
}
