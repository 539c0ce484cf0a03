// Stand-in for AppsFlyer's com.appsflyer.AppsFlyerLib. The attribution service can't be had here:
// no install on this machine comes from a campaign, so start() reports an organic install to the
// conversion listener, with is_first_launch true only on the first start on this device.
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerLib {

    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private String devKey;
    private AppsFlyerConversionListener listener;
    private String customerUserId;
    private String[] oneLinkDomains = new String[0];

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void setOneLinkCustomDomain(String... domains) {
        oneLinkDomains = domains;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        this.listener = listener;
        return this;
    }

    /** In-app events logged so far (name and values); nothing is sent from this machine. */
    public final java.util.List<Map<String, Object>> loggedEvents = new java.util.concurrent.CopyOnWriteArrayList<>();

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Map<String, Object> event = new HashMap<>();
        if (eventValues != null) {
            event.putAll(eventValues);
        }
        event.put("af_event_name", eventName);
        loggedEvents.add(event);
    }

    public void setCustomerUserId(String id) {
        customerUserId = id;
    }

    public void start(Context context) {
        if (devKey == null || devKey.length() == 0) {
            Log.e("AppsFlyer", "start: no dev key, call init first");
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
        int launches = preferences.getInt("appsFlyerCount", 0);
        preferences.edit().putInt("appsFlyerCount", launches + 1).apply();
        final AppsFlyerConversionListener target = listener;
        if (target == null) {
            return;
        }
        final Map<String, Object> data = new HashMap<>();
        data.put("is_first_launch", launches == 0);
        data.put("af_status", "Organic");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onConversionDataSuccess(data);
            }
        });
    }
}
