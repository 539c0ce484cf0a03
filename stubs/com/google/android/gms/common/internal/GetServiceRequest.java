// Stand-in for Google Play services' GetServiceRequest, with the renamed fields that o.Callback
// reads and writes; read() is the attribution tag.
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;

public class GetServiceRequest {

    /** version */
    public final int MediaBrowserCompat$CustomActionResultReceiver;
    /** serviceId */
    public final int write;
    /** clientLibraryVersion */
    public int RemoteActionCompatParcelizer;
    /** callingPackage */
    public String IconCompatParcelizer;
    /** accountAccessorBinder */
    public IBinder read;
    /** scopes */
    public Scope[] MediaBrowserCompat$SearchResultReceiver;
    /** extraArgs */
    public Bundle MediaDescriptionCompat;
    /** clientRequestedAccount */
    public Account MediaMetadataCompat;
    /** defaultFeatures */
    public Feature[] MediaBrowserCompat$MediaItem;
    /** apiFeatures */
    public Feature[] MediaBrowserCompat$ItemReceiver;
    /** supportsConnectionInfo */
    public boolean MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver;
    /** methodInvocationId */
    public int MediaSessionCompat$QueueItem;
    /** requestingTelemetryConfiguration */
    public boolean MediaSessionCompat$Token;
    private final String attributionTag;

    public GetServiceRequest(int version, int serviceId, int clientLibraryVersion, String callingPackage,
                             IBinder accountAccessor, Scope[] scopes, Bundle extraArgs, Account account,
                             Feature[] defaultFeatures, Feature[] apiFeatures, boolean supportsConnectionInfo,
                             int methodInvocationId, boolean requestingTelemetryConfiguration, String attributionTag) {
        this.MediaBrowserCompat$CustomActionResultReceiver = version;
        this.write = serviceId;
        this.RemoteActionCompatParcelizer = clientLibraryVersion;
        this.IconCompatParcelizer = callingPackage;
        this.read = accountAccessor;
        this.MediaBrowserCompat$SearchResultReceiver = scopes;
        this.MediaDescriptionCompat = extraArgs;
        this.MediaMetadataCompat = account;
        this.MediaBrowserCompat$MediaItem = defaultFeatures;
        this.MediaBrowserCompat$ItemReceiver = apiFeatures;
        this.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver = supportsConnectionInfo;
        this.MediaSessionCompat$QueueItem = methodInvocationId;
        this.MediaSessionCompat$Token = requestingTelemetryConfiguration;
        this.attributionTag = attributionTag;
    }

    /** getAttributionTag */
    public String read() {
        return attributionTag;
    }
}
