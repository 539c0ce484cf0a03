// Stand-in for Airship's com.urbanairship.AirshipConfigOptions and its Builder, with the members the
// app uses.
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

    AirshipConfigOptions(Builder builder) {
        inProduction = builder.inProduction;
        appKey = inProduction ? builder.productionAppKey : builder.developmentAppKey;
        appSecret = inProduction ? builder.productionAppSecret : builder.developmentAppSecret;
        notificationAccentColor = builder.notificationAccentColor;
        notificationIcon = builder.notificationIcon;
        notificationLargeIcon = builder.notificationLargeIcon;
        site = builder.site;
        urlAllowList = new ArrayList<>(builder.urlAllowList);
        logLevel = inProduction ? builder.productionLogLevel : builder.developmentLogLevel;
        analyticsEnabled = builder.analyticsEnabled;
    }

    public static final class Builder {
        private boolean inProduction;
        private String productionAppKey;
        private String productionAppSecret;
        private String developmentAppKey;
        private String developmentAppSecret;
        private int notificationAccentColor;
        private int notificationIcon;
        private int notificationLargeIcon;
        private String site = "US";
        /**
         * Filled by adding to this public list; Airship's Builder takes the allow list through
         * setUrlAllowList instead.
         */
        public final List<String> urlAllowList = new ArrayList<>();
        private int developmentLogLevel = 3;
        private int productionLogLevel = 6;
        private boolean analyticsEnabled = true;

        public Builder setInProduction(boolean inProduction) {
            this.inProduction = inProduction;
            return this;
        }

        public Builder setProductionAppKey(String productionAppKey) {
            this.productionAppKey = productionAppKey;
            return this;
        }

        public Builder setProductionAppSecret(String productionAppSecret) {
            this.productionAppSecret = productionAppSecret;
            return this;
        }

        public Builder setDevelopmentAppKey(String developmentAppKey) {
            this.developmentAppKey = developmentAppKey;
            return this;
        }

        public Builder setDevelopmentAppSecret(String developmentAppSecret) {
            this.developmentAppSecret = developmentAppSecret;
            return this;
        }

        public Builder setNotificationAccentColor(int notificationAccentColor) {
            this.notificationAccentColor = notificationAccentColor;
            return this;
        }

        public Builder setNotificationIcon(int notificationIcon) {
            this.notificationIcon = notificationIcon;
            return this;
        }

        public Builder setNotificationLargeIcon(int notificationLargeIcon) {
            this.notificationLargeIcon = notificationLargeIcon;
            return this;
        }

        public Builder setSite(String site) {
            this.site = site;
            return this;
        }

        public Builder setDevelopmentLogLevel(int developmentLogLevel) {
            this.developmentLogLevel = developmentLogLevel;
            return this;
        }

        public Builder setProductionLogLevel(int productionLogLevel) {
            this.productionLogLevel = productionLogLevel;
            return this;
        }

        public Builder setAnalyticsEnabled(boolean analyticsEnabled) {
            this.analyticsEnabled = analyticsEnabled;
            return this;
        }

        public AirshipConfigOptions build() {
            return new AirshipConfigOptions(this);
        }
    }
}
