// Stand-in for Google Play services' GetServiceRequest, with the fields that o.GetServiceRequestCreator reads and
// writes (the library's own are obfuscated, so they are named after what they hold).
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;

public class GetServiceRequest {

    public final int version;
    public final int serviceId;
    public int clientLibraryVersion;
    public String callingPackage;
    public IBinder accountAccessorBinder;
    public Scope[] scopes;
    public Bundle extraArgs;
    public Account clientRequestedAccount;
    public Feature[] defaultFeatures;
    public Feature[] apiFeatures;
    public boolean supportsConnectionInfo;
    public int methodInvocationId;
    public boolean requestingTelemetryConfiguration;
    private final String attributionTag;

    /**
     * Keeps every argument as given, null included; the Play services constructor puts empty
     * arrays and an empty Bundle in place of null scopes, features and extras.
     */
    public GetServiceRequest(int version, int serviceId, int clientLibraryVersion, String callingPackage,
                             IBinder accountAccessor, Scope[] scopes, Bundle extraArgs, Account account,
                             Feature[] defaultFeatures, Feature[] apiFeatures, boolean supportsConnectionInfo,
                             int methodInvocationId, boolean requestingTelemetryConfiguration, String attributionTag) {
        this.version = version;
        this.serviceId = serviceId;
        this.clientLibraryVersion = clientLibraryVersion;
        this.callingPackage = callingPackage;
        this.accountAccessorBinder = accountAccessor;
        this.scopes = scopes;
        this.extraArgs = extraArgs;
        this.clientRequestedAccount = account;
        this.defaultFeatures = defaultFeatures;
        this.apiFeatures = apiFeatures;
        this.supportsConnectionInfo = supportsConnectionInfo;
        this.methodInvocationId = methodInvocationId;
        this.requestingTelemetryConfiguration = requestingTelemetryConfiguration;
        this.attributionTag = attributionTag;
    }

    public String getAttributionTag() {
        return attributionTag;
    }
}
