/*
 * Sends app events and user properties to one shared AnalyticsClient, and sends open, sign-up and
 * session events to AppsFlyer as well. trackPermission, trackSession, trackMap and trackTimestamp
 * call initialize first. initialize creates the client if needed and sets the user id from a chain
 * of three reflective calls. trackEventWithData, trackMedia and trackSource create nothing, so
 * they act only after an earlier call has set the client. Timestamps are written in UTC, to the
 * second, with no zone suffix. Throwables from the reflective calls, checked ones included, are
 * rethrown unchanged through sneakyThrow.
 */
package o;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.core.app.NotificationManagerCompat;

import fi.op.android.lompsa.app.Pivo;

import common.AnalyticsKeys;
import core.AppConfig;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps AnalyticsClient and AppsFlyer logging. Most methods do nothing when
 * AnalyticsKeys.isEnabled() is false. The client is created lazily with
 * AppConfig.analyticsToken.
 */
public class AnalyticsTracker {
    private static final String TAG = AnalyticsTracker.class.getSimpleName();
    /**
     * Created by the first getInstance call and never cleared by this class, so every caller
     * shares one client field.
     */
    private static AnalyticsTracker instance;
    /**
     * Null until initialize, trackCampaign or trackEvent creates it. Several methods read it
     * without a null check once initialize has run, and because it is public, other code can read
     * or replace it.
     */
    public AnalyticsClient analytics;

    private AnalyticsTracker() {
        this.analytics = null;
    }

    /**
     * Synchronized, so two threads making the first call at the same time still get the same
     * instance.
     */
    public static synchronized AnalyticsTracker getInstance() {
        if (AnalyticsTracker.instance == null) {
            AnalyticsTracker.instance = new AnalyticsTracker();
        }
        return AnalyticsTracker.instance;
    }

    /**
     * The client is created only when the field is null, so repeated calls reuse it. The user id
     * is recomputed on every call. When the first reflective call returns null or an empty string,
     * the method does nothing further.
     */
    public final void initialize(final Context context) {
        try {
            if (this.analytics == null) {
                this.analytics = AnalyticsClient.create(context, AppConfig.analyticsToken);
            }
            // The analytics user id is derived through reflectively loaded helpers
            String newId;
            try {
                // This result only gates the rest: null or empty skips setting the id, and
                // otherwise its value is not used.
                newId = (String) ((Class) ReflectionLoader.loadClass(TextUtils.lastIndexOf("", '0') + 743, 19 - TextUtils.getOffsetBefore("", 0), (char) TextUtils.indexOf("", "", 0, 0))).getMethod("RemoteActionCompatParcelizer", (Class<?>[]) null).invoke(null, (Object[]) null);
            } catch (Throwable t) {
                // Method.invoke wraps an exception thrown by the target in
                // InvocationTargetException. Rethrowing the cause lets callers see the target's
                // own exception, and a throwable with no cause, such as a failed lookup, is
                // rethrown as it is.
                final Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            if (newId != null && newId.length() != 0) {
                final StringBuilder sb = new StringBuilder();
                String idString;
                try {
                    idString = (String) ((Class) ReflectionLoader.loadClass(741 - TextUtils.indexOf("", '0'), (ViewConfiguration.getWindowTouchSlop() >> 8) + 19, (char) (ViewConfiguration.getPressedStateDuration() >> 16))).getMethod("RemoteActionCompatParcelizer", (Class<?>[]) null).invoke(null, (Object[]) null);
                } catch (Throwable t) {
                    final Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                // The second call's result with AppConfig.analyticsIdSuffix appended is the input to the
                // third call. That call's result becomes the user id.
                final String suffix = sb.append(idString).append(AppConfig.analyticsIdSuffix).toString();
                String userId;
                try {
                    userId = (String) ((Class) ReflectionLoader.loadClass(599 - Color.alpha(0), TextUtils.lastIndexOf("", '0') + 16, (char) (android.os.Process.myPid() >> 22))).getMethod("RemoteActionCompatParcelizer", String.class).invoke(null, new Object[] { suffix });
                } catch (Throwable t) {
                    final Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                // The same id goes to setUserId on the client and to identify on its tracker. If
                // the client is null, neither call happens.
                final AnalyticsClient client = this.analytics;
                if (client != null) {
                    final AnalyticsClient.Tracker tracker = client.tracker;
                    this.analytics.setUserId(userId);
                    tracker.identify(userId);
                }
            }
        } catch (Throwable thrown) {
            // Lets a checked throwable leave the method without a throws clause, so callers see
            // the original exception type.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Ignores AnalyticsKeys.isEnabled(). Nothing is sent unless both ids are non-empty. The ids
     * must be decimal integers: for example, "12" and "7" become 12 and 7, while "abc" throws a
     * NumberFormatException, which the JSONException handler does not catch.
     */
    public final void trackCampaign(final Context context, final String event, final String campaignId, final String messageId) {
        if (campaignId != null && campaignId.length() != 0 && messageId != null && messageId.length() != 0) {
            final JSONObject jsonObject = new JSONObject();
            try {
                if (this.analytics == null && this.analytics == null) {
                    this.analytics = AnalyticsClient.create(context, AppConfig.analyticsToken);
                }
                jsonObject.put("campaign_id", Integer.valueOf(campaignId).intValue());
                jsonObject.put("message_id", Integer.valueOf(messageId).intValue());
                jsonObject.put("message_type", "push");
                // Runs inside the try, so if any put fails, the event is not sent at all.
                this.analytics.track(event, jsonObject);
            }
            catch (final JSONException ex) {}
        }
    }

    /**
     * Status 0 sends enabled true and status 1103 sends enabled false. Any other status, for
     * example 5, sends the permission event with null properties.
     */
    public final void trackPermission(final Context context, final int status) {
        if (!AnalyticsKeys.isEnabled()) {
            return;
        }
        this.initialize(context);
        JSONObject o = null;
        if (status == 0 || status == 1103) {
            o = new JSONObject();
            try {
                o.put(AnalyticsKeys.PERMISSION_ENABLED_KEY, status != 1103);
            }
            catch (JSONException ex) {}
        }
        // Relies on initialize having set the client.
        this.analytics.track(AnalyticsKeys.PERMISSION_EVENT, o);
    }

    /**
     * For OPEN_ACTION with a non-null context, the client is created, and if tracking is enabled
     * the user id is recomputed as in initialize. That path also records the id with the current
     * session id. Every action then sends ACTION_EVENT, but only when tracking is enabled and a
     * client exists. A null action throws at the equals call.
     */
    public final void trackEvent(final Context context, final String action) {
        try {
            final boolean equals = action.equals(AnalyticsKeys.OPEN_ACTION);
            JSONObject track = null;
            if (equals) {
                if (context != null) {
                    if (this.analytics == null) {
                        this.analytics = AnalyticsClient.create(context, AppConfig.analyticsToken);
                    }
                    if (AnalyticsKeys.isEnabled()) {
                        String newId;
                        try {
                            final int classIndex = 741 - android.os.Process.getGidForName("");
                            final long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            newId = (String) ((Class) ReflectionLoader.loadClass(classIndex, (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 18, (char) Color.alpha(0))).getMethod("RemoteActionCompatParcelizer", (Class<?>[]) null).invoke(null, (Object[]) null);
                        } catch (Throwable t) {
                            final Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        if (newId != null && newId.length() != 0) {
                            final StringBuilder sb = new StringBuilder();
                            String idString;
                            try {
                                idString = (String) ((Class) ReflectionLoader.loadClass(TextUtils.indexOf("", "", 0) + 742, 19 - ExpandableListView.getPackedPositionType(0L), (char) View.MeasureSpec.getSize(0))).getMethod("RemoteActionCompatParcelizer", (Class<?>[]) null).invoke(null, (Object[]) null);
                            } catch (Throwable t) {
                                final Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            final String suffix = sb.append(idString).append(AppConfig.analyticsIdSuffix).toString();
                            String userId;
                            try {
                                userId = (String) ((Class) ReflectionLoader.loadClass((ViewConfiguration.getEdgeSlop() >> 16) + 599, 15 - KeyEvent.getDeadChar(0, 0), (char) (ViewConfiguration.getScrollBarSize() >> 8))).getMethod("RemoteActionCompatParcelizer", String.class).invoke(null, new Object[] { suffix });
                            } catch (Throwable t) {
                                final Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            final AnalyticsClient.Tracker tracker = this.analytics.tracker;
                            final AnalyticsClient client = this.analytics;
                            // record receives the new id and the session provider's current id
                            // before setUserId and identify run.
                            client.record(userId, client.sessionIdProvider.currentId());
                            this.analytics.setUserId(userId);
                            tracker.identify(userId);
                        }
                    }
                }
                // Outside the isEnabled and context checks, so AppsFlyer gets the open event for
                // every OPEN_ACTION call, even when tracking is off or the context is null.
                final String openEvent = AnalyticsKeys.APPSFLYER_OPEN_EVENT;
                com.appsflyer.AppsFlyerLib.getInstance().logEvent(Pivo.getContext(), openEvent, null);
            }
            else if (this.analytics == null) {
                this.analytics = AnalyticsClient.create(context, AppConfig.analyticsToken);
            }
            try {
                track = new JSONObject();
                // If put fails, track stays an empty object and the event is still sent without
                // the action.
                track.put(AnalyticsKeys.ACTION_KEY, action);
            }
            catch (JSONException ex) { }
            if (AnalyticsKeys.isEnabled()) {
                final AnalyticsClient client = this.analytics;
                if (client != null) {
                    client.track(AnalyticsKeys.ACTION_EVENT, track);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Only acts once a client exists and tracking is enabled. With Android's JSONObject, putting a
     * null value removes the key, so a null deviceId, platform or version is left out of the
     * event.
     */
    public final void trackEventWithData(final String event, final String deviceId, final String platform, final String version) {
        if (AnalyticsKeys.isEnabled() && this.analytics != null) {
            if (event.equals(AnalyticsKeys.RATING_EVENT)) {
                final AnalyticsClient.Tracker tracker = this.analytics.tracker;
                // Rating events also set the rating count metric to 1.0 and write the current UTC
                // time as both the first and the last rating time.
                tracker.setMetric(AnalyticsKeys.RATING_COUNT, 1.0);
                final long currentTimeMillis = System.currentTimeMillis();
                final TimeZone timeZone = TimeZone.getTimeZone("UTC");
                final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                simpleDateFormat.setTimeZone(timeZone);
                final String format = simpleDateFormat.format(currentTimeMillis);
                tracker.setValue(AnalyticsKeys.FIRST_RATING_TIME, format);
                tracker.setProperty(AnalyticsKeys.LAST_RATING_TIME, format);
            }
            JSONObject track = null;
            try {
                track = new JSONObject();
                track.put(AnalyticsKeys.DEVICE_ID_KEY, deviceId);
                track.put(AnalyticsKeys.PLATFORM_KEY, platform);
                track.put(AnalyticsKeys.VERSION_KEY, version);
            }
            catch (JSONException ex) {}
            this.analytics.track(event, track);
        }
    }

    /**
     * Purchase events set the purchase count and purchase times. Sign-up events set sign-up times
     * and also log an AppsFlyer sign-up event whose method is value. Every event is then sent with
     * the single property key=value.
     */
    public final void trackMedia(final String event, final String key, final String value) {
        if (AnalyticsKeys.isEnabled() && this.analytics != null) {
            if (event.equals(AnalyticsKeys.PURCHASE_EVENT)) {
                final AnalyticsClient.Tracker tracker = this.analytics.tracker;
                tracker.setMetric(AnalyticsKeys.PURCHASE_COUNT, 1.0);
                final long currentTimeMillis = System.currentTimeMillis();
                final TimeZone timeZone = TimeZone.getTimeZone("UTC");
                final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                simpleDateFormat.setTimeZone(timeZone);
                final String format = simpleDateFormat.format(currentTimeMillis);
                tracker.setValue(AnalyticsKeys.FIRST_PURCHASE_TIME, format);
                tracker.setProperty(AnalyticsKeys.LAST_PURCHASE_TIME, format);
            }
            else if (event.equals(AnalyticsKeys.SIGN_UP_EVENT)) {
                final AnalyticsClient.Tracker tracker2 = this.analytics.tracker;
                final long currentTimeMillis2 = System.currentTimeMillis();
                final TimeZone timeZone2 = TimeZone.getTimeZone("UTC");
                final SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                simpleDateFormat2.setTimeZone(timeZone2);
                final String format2 = simpleDateFormat2.format(currentTimeMillis2);
                tracker2.setValue(AnalyticsKeys.FIRST_SIGN_UP_TIME, format2);
                tracker2.setProperty(AnalyticsKeys.LAST_SIGN_UP_TIME, format2);
                final Map<String, Object> hashMap = new HashMap<String, Object>();
                hashMap.put(AnalyticsKeys.SIGN_UP_METHOD_KEY, value);
                final String signUpEvent = AnalyticsKeys.APPSFLYER_SIGN_UP_EVENT;
                com.appsflyer.AppsFlyerLib.getInstance().logEvent(Pivo.getContext(), signUpEvent, hashMap);
            }
            JSONObject track = null;
            try {
                track = new JSONObject();
                track.put(key, value);
            }
            catch (JSONException ex) {}
            this.analytics.track(event, track);
        }
    }

    /**
     * Builds a new formatter on each call, so callers on different threads never share one
     * SimpleDateFormat. For example, 0 ms formats as midnight at the start of the epoch in UTC,
     * with no zone letter.
     */
    public static String formatTimestamp(final long timeInMillis) {
        final TimeZone timeZone = TimeZone.getTimeZone("UTC");
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        simpleDateFormat.setTimeZone(timeZone);
        return simpleDateFormat.format(timeInMillis);
    }

    /**
     * Sets the session count, the first and last session times and the overall notification
     * permission, then the per-channel flags. Finally it marks the session and logs the AppsFlyer
     * session event.
     */
    public final void trackSession(final Context context) {
        try {
            if (!AnalyticsKeys.isEnabled()) {
                return;
            }
            this.initialize(context);
            final AnalyticsClient.Tracker tracker = this.analytics.tracker;
            tracker.setMetric(AnalyticsKeys.SESSION_COUNT, 1.0);
            final long currentTimeMillis = System.currentTimeMillis();
            final TimeZone timeZone = TimeZone.getTimeZone("UTC");
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            simpleDateFormat.setTimeZone(timeZone);
            final String format = simpleDateFormat.format(currentTimeMillis);
            tracker.setValue(AnalyticsKeys.FIRST_SESSION_TIME, format);
            tracker.setProperty(AnalyticsKeys.LAST_SESSION_TIME, format);
            final boolean notificationsEnabled = NotificationManagerCompat.from(Pivo.getContext()).areNotificationsEnabled();
            tracker.setProperty(AnalyticsKeys.NOTIFICATIONS_ENABLED, Boolean.valueOf(notificationsEnabled));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Needs a main activity, because the channel lookups use Pivo.getMainActivity()
                // rather than Pivo.getContext().
                final NotificationChannel notificationChannel = ((NotificationManager) Pivo.getMainActivity().getSystemService("notification")).getNotificationChannel("pivo_fcm_default_channel");
                // A channel counts as enabled only if it exists and its importance is not
                // IMPORTANCE_NONE. A missing channel reports false.
                final boolean defaultChannelEnabled = notificationChannel != null && notificationChannel.getImportance() != NotificationManager.IMPORTANCE_NONE;
                final Context activityContext = Pivo.getMainActivity();
                final String secondChannelId = "pivo_fcm_default_channel1";
                final NotificationChannel notificationChannel2 = ((NotificationManager) activityContext.getSystemService("notification")).getNotificationChannel(secondChannelId);
                final boolean secondChannelEnabled = notificationChannel2 != null && notificationChannel2.getImportance() != NotificationManager.IMPORTANCE_NONE;
                tracker.setProperty(AnalyticsKeys.DEFAULT_CHANNEL_ENABLED, Boolean.valueOf(defaultChannelEnabled));
                tracker.setProperty(AnalyticsKeys.CARD_CHANNEL_ENABLED, Boolean.valueOf(secondChannelEnabled));
            }
            else {
                // On API levels below 26 there are no channels. Only the card flag is set, from a
                // reflectively read setting, and the default-channel flag is not written.
                final Boolean defaultValue = Boolean.TRUE;
                String retValue;
                try {
                    final Object[] args = new Object[2];
                    // The key goes into args[0] and the default into args[1], matching the
                    // (String, Object) parameter order of the method looked up below.
                    args[1] = defaultValue;
                    args[0] = "SHOW_CARD_NOTIFICATIONS";
                    final float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                    retValue = (String) ((Class) ReflectionLoader.loadClass((android.os.Process.myTid() >> 22) + 731, 11 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), (char) (complexToFraction > 0.0f ? 1 : complexToFraction == 0.0f ? 0 : -1))).getMethod("IconCompatParcelizer", String.class, Object.class).invoke(null, args);
                }
                catch (Throwable t) {
                    final Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                // Boolean.parseBoolean returns true only for "true" in any case. For example,
                // "TRUE" gives true, while null or "1" gives false.
                final boolean cardNotifications = Boolean.parseBoolean(retValue);
                tracker.setProperty(AnalyticsKeys.CARD_CHANNEL_ENABLED, Boolean.valueOf(cardNotifications));
            }
            // Passes SESSION_END_EVENT here, while trackSource passes SESSION_START_EVENT.
            this.analytics.markSessionStart(AnalyticsKeys.SESSION_END_EVENT);
            final String sessionEvent = AnalyticsKeys.APPSFLYER_SESSION_EVENT;
            com.appsflyer.AppsFlyerLib.getInstance().logEvent(Pivo.getContext(), sessionEvent, null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Each map entry is first set as a user property, and then all entries are sent together as
     * one attribution event.
     */
    public final void trackMap(final Context context, final HashMap<String, Boolean> hashMap) {
        if (!AnalyticsKeys.isEnabled()) {
            return;
        }
        this.initialize(context);
        for (final Map.Entry<String, Boolean> entry : hashMap.entrySet()) {
            new StringBuilder("Key: ").append(entry.getKey()).append(" & Value: ").append(entry.getValue());
            final String key = entry.getKey();
            // String.valueOf turns a null Boolean into the string "null", so such an entry is
            // still sent.
            final String value = String.valueOf(entry.getValue());
            try {
                if (AnalyticsKeys.isEnabled() && this.analytics != null) {
                    this.analytics.tracker.setProperty(key, value);
                }
            }
            catch (Exception ex) {}
        }
        JSONObject track = null;
        try {
            track = new JSONObject();
            for (final Map.Entry<String, Boolean> entry2 : hashMap.entrySet()) {
                new StringBuilder("Key: ").append(entry2.getKey()).append(" & Value: ").append(entry2.getValue());
                track.put(entry2.getKey(), String.valueOf(entry2.getValue()));
            }
        }
        catch (JSONException ex) {}
        this.analytics.track(AnalyticsKeys.ATTRIBUTION_EVENT, track);
    }

    /**
     * Has no isEnabled check and needs no tracker instance.
     */
    public static void logAppsFlyerEvent(final String eventName, final Map<String, Object> eventValues) {
        com.appsflyer.AppsFlyerLib.getInstance().logEvent(Pivo.getContext(), eventName, eventValues);
    }

    /**
     * Ignores AnalyticsKeys.isEnabled() and acts only when a client already exists. The campaign
     * is added only when it is non-empty.
     */
    public final void trackSource(final String mediaSource, final String campaign, final boolean markStart) {
        if (this.analytics != null) {
            try {
                final JSONObject userAttributes = new JSONObject();
                userAttributes.put("media_source", mediaSource);
                if (campaign != null && campaign.length() != 0) {
                    userAttributes.put("campaign", campaign);
                }
                this.analytics.setUserAttributes(userAttributes);
            }
            catch (Exception ex) {}
            // Runs even if setUserAttributes threw, because that exception is swallowed just
            // above.
            if (markStart) {
                this.analytics.markSessionStart(AnalyticsKeys.SESSION_START_EVENT);
            }
        }
    }

    /**
     * If initialize throws an Exception, nothing is sent and the method returns quietly. Errors
     * still propagate.
     */
    public final void trackTimestamp(final Context context, final String event, final String tag, final Long timestamp) {
        try {
            if (!AnalyticsKeys.isEnabled()) {
                return;
            }
            this.initialize(context);
        }
        catch (Exception ex) {
            return;
        }
        JSONObject track = null;
        try {
            track = new JSONObject();
            track.put(AnalyticsKeys.TAG_KEY, tag);
            // A null timestamp means the current time.
            if (timestamp != null) {
                track.put(AnalyticsKeys.TIMESTAMP_KEY, formatTimestamp(timestamp));
            }
            else {
                track.put(AnalyticsKeys.TIMESTAMP_KEY, formatTimestamp(System.currentTimeMillis()));
            }
        }
        catch (Exception ex) {}
        try {
            // Any exception from track is swallowed, so this method never throws for a failed
            // send.
            this.analytics.track(event, track);
        }
        catch (Exception ex) {}
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // T is erased, so the cast does nothing at runtime and the throwable keeps its type. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(t)" so the
        // compiler treats that path as ended.
        throw (T) thrown;
    }
}
