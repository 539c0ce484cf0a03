// Stand-in for AWS Mobile SDK's com.amazonaws.mobile.config.AWSConfiguration: names the
// configuration (environment) that the stand-in user pool is built for.
package com.amazonaws.mobile.config;

import android.content.Context;

public class AWSConfiguration {

    final int resourceId;
    final String configName;

    public AWSConfiguration(Context context, int resourceId, String configName) {
        this.resourceId = resourceId;
        this.configName = configName;
    }

    public String getConfiguration() {
        return configName;
    }
}
