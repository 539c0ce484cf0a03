/*
 * Converts CrashlyticsLifecycleEvents to and from a streamed object form whose keys are numeric
 * field ids. The writer opens an object and emits each of five fields as an id from FieldWriter,
 * followed by a value that an adapter picked from gson by TypeAdapterResolver writes; then it
 * closes the object. The reader opens an object, turns each key into an id with TokenReader, and
 * reads or nulls the matching field. The two directions use different ids for the same field:
 * RemoteActionCompatParcelizer is written as 163 but read as 181.
 */
package o;

import java.io.IOException;
import java.math.BigInteger;

public final class LifecycleEventsAdapter extends uidHasPackageName implements GeneratedAdapter {
    /**
     * Source of the value adapters for captureAnrEventData, BigInteger, String and Boolean.
     */
    private getErrorString gson;
    /**
     * Maps each incoming key to the int id the reader dispatches on.
     */
    private TokenReader reader;
    /**
     * Emits the key for a given field id before its value.
     */
    private FieldWriter writer;

    public LifecycleEventsAdapter(getErrorString gson, TokenReader tokenReader, FieldWriter fieldWriter) {
        this.gson = gson;
        this.reader = tokenReader;
        this.writer = fieldWriter;
    }

    /**
     * A null object results only in the MediaMetadataCompat call; any other object that is not a
     * CrashlyticsLifecycleEvents fails the cast below with ClassCastException.
     */
    @Override
    public final void IconCompatParcelizer(TelemetryData telemetryData, Object obj) throws IOException {
        if (obj == null) {
            telemetryData.MediaMetadataCompat();
            return;
        }
        CrashlyticsLifecycleEvents crashlyticsLifecycleEvents = (CrashlyticsLifecycleEvents) obj;
        getErrorString gson = this.gson;
        FieldWriter fieldWriter = this.writer;
        // Opens the object; the IconCompatParcelizer call at the end closes it, and the two must
        // stay paired.
        telemetryData.write();
        // Fields are written under numeric ids instead of names.
        if ((Object) crashlyticsLifecycleEvents != crashlyticsLifecycleEvents.RemoteActionCompatParcelizer) {
            fieldWriter.IconCompatParcelizer(telemetryData, 163);
            captureAnrEventData eventData = crashlyticsLifecycleEvents.RemoteActionCompatParcelizer;
            // The adapter is resolved for each value, from the declared class and the value
            // itself.
            TypeAdapterResolver.IconCompatParcelizer(gson, captureAnrEventData.class, eventData).IconCompatParcelizer(telemetryData, eventData);
        }
        if ((Object) crashlyticsLifecycleEvents != crashlyticsLifecycleEvents.read) {
            fieldWriter.IconCompatParcelizer(telemetryData, 62);
            BigInteger bigInteger = crashlyticsLifecycleEvents.read;
            TypeAdapterResolver.IconCompatParcelizer(gson, BigInteger.class, bigInteger).IconCompatParcelizer(telemetryData, bigInteger);
        }
        if ((Object) crashlyticsLifecycleEvents != crashlyticsLifecycleEvents.write) {
            fieldWriter.IconCompatParcelizer(telemetryData, 146);
            BigInteger bigInteger2 = crashlyticsLifecycleEvents.write;
            TypeAdapterResolver.IconCompatParcelizer(gson, BigInteger.class, bigInteger2).IconCompatParcelizer(telemetryData, bigInteger2);
        }
        if ((Object) crashlyticsLifecycleEvents != crashlyticsLifecycleEvents.IconCompatParcelizer) {
            fieldWriter.IconCompatParcelizer(telemetryData, 225);
            String str = crashlyticsLifecycleEvents.IconCompatParcelizer;
            TypeAdapterResolver.IconCompatParcelizer(gson, String.class, str).IconCompatParcelizer(telemetryData, str);
        }
        if ((Object) crashlyticsLifecycleEvents != crashlyticsLifecycleEvents.MediaBrowserCompat$CustomActionResultReceiver) {
            fieldWriter.IconCompatParcelizer(telemetryData, 173);
            Boolean bool = crashlyticsLifecycleEvents.MediaBrowserCompat$CustomActionResultReceiver;
            TypeAdapterResolver.IconCompatParcelizer(gson, Boolean.class, bool).IconCompatParcelizer(telemetryData, bool);
        }
        telemetryData.IconCompatParcelizer();
    }

    /**
     * Reverses the writer. A top-level null token is consumed with RatingCompat and yields null.
     * Otherwise a fresh CrashlyticsLifecycleEvents is filled while the object has more entries.
     */
    @Override
    public final Object IconCompatParcelizer(ClientIdentity clientIdentity) throws IOException {
        if (clientIdentity.MediaBrowserCompat$ItemReceiver() == MethodInvocation.NULL) {
            clientIdentity.RatingCompat();
            return null;
        }
        CrashlyticsLifecycleEvents crashlyticsLifecycleEvents = new CrashlyticsLifecycleEvents();
        getErrorString gson = this.gson;
        TokenReader tokenReader = this.reader;
        clientIdentity.IconCompatParcelizer();
        while (clientIdentity.RemoteActionCompatParcelizer()) {
            int fieldId = tokenReader.write(clientIdentity);
            // Peeked before dispatch, so a known field holding null is set to null and its null
            // token is then consumed below.
            boolean hasValue = clientIdentity.MediaBrowserCompat$ItemReceiver() != MethodInvocation.NULL;
            // Ids: 80 read, 95 MediaBrowserCompat$CustomActionResultReceiver, 127 write, 136
            // IconCompatParcelizer, 181 RemoteActionCompatParcelizer; any other id has its value
            // skipped with RatingCompat. For id 127 with a number, the BigInteger adapter reads it
            // and continue skips the null-consuming call. For id 127 with null, write becomes null
            // and the loop falls through to that call.
            if (fieldId != 80) {
                if (fieldId != 95) {
                    if (fieldId != 127) {
                        if (fieldId != 136) {
                            if (fieldId != 181) {
                                clientIdentity.RatingCompat();
                                continue;
                            } else if (hasValue) {
                                // Each read asks gson for an adapter through a new
                                // GetServiceRequest for the field's class.
                                crashlyticsLifecycleEvents.RemoteActionCompatParcelizer = (captureAnrEventData) gson.IconCompatParcelizer(new GetServiceRequest(captureAnrEventData.class))
                                        .IconCompatParcelizer(clientIdentity);
                                continue;
                            } else {
                                crashlyticsLifecycleEvents.RemoteActionCompatParcelizer = null;
                            }
                        } else if (hasValue) {
                            crashlyticsLifecycleEvents.IconCompatParcelizer = (String) gson.IconCompatParcelizer(new GetServiceRequest(String.class))
                                    .IconCompatParcelizer(clientIdentity);
                            continue;
                        } else {
                            crashlyticsLifecycleEvents.IconCompatParcelizer = null;
                        }
                    } else if (hasValue) {
                        crashlyticsLifecycleEvents.write = (BigInteger) gson.IconCompatParcelizer(new GetServiceRequest(BigInteger.class))
                                .IconCompatParcelizer(clientIdentity);
                        continue;
                    } else {
                        crashlyticsLifecycleEvents.write = null;
                    }
                } else if (hasValue) {
                    crashlyticsLifecycleEvents.MediaBrowserCompat$CustomActionResultReceiver = (Boolean) gson.IconCompatParcelizer(new GetServiceRequest(Boolean.class))
                            .IconCompatParcelizer(clientIdentity);
                    continue;
                } else {
                    crashlyticsLifecycleEvents.MediaBrowserCompat$CustomActionResultReceiver = null;
                }
            } else if (hasValue) {
                crashlyticsLifecycleEvents.read = (BigInteger) gson.IconCompatParcelizer(new GetServiceRequest(BigInteger.class))
                        .IconCompatParcelizer(clientIdentity);
                continue;
            } else {
                crashlyticsLifecycleEvents.read = null;
            }
            // Consume the explicit JSON null of a known field.
            clientIdentity.MediaDescriptionCompat();
        }
        // Closes the object opened before the loop; fields absent from the input keep whatever the
        // new instance started with.
        clientIdentity.write();
        return crashlyticsLifecycleEvents;
    }
}
