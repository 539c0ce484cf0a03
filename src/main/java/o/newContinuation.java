/*
 * Converts BlockingAnalyticsEventLogger objects to and from a field stream. Writing emits each of
 * five fields behind an id from the zzi writer, between out.write() and
 * out.IconCompatParcelizer(). Reading loops over the incoming fields and assigns the ones whose id
 * it recognises. Both directions get per-type converters from the getErrorString factory,
 * including for the BreadcrumbHandler list. The ids written (183, 76, 32, 25, 219) differ from
 * those matched on read (38, 39, 196, 197, 233), so changing a field means updating both sets.
 */
package o;

import java.io.IOException;
import java.util.List;

public final class newContinuation extends uidHasPackageName implements zaa {
    /**
     * Shared by both directions: factory supplies converters, reader yields each incoming field's
     * id, and writer emits an id before each value.
     */
    private getErrorString factory;
    private zzai reader;
    private zzi writer;

    public newContinuation(getErrorString factory, zzai reader, zzi writer) {
        this.factory = factory;
        this.reader = reader;
        this.writer = writer;
    }

    @Override
    public final void IconCompatParcelizer(TelemetryData out, Object obj) throws IOException {
        // A null object is written as out.MediaMetadataCompat() alone, with no field wrapper.
        if (obj == null) {
            out.MediaMetadataCompat();
            return;
        }
        BlockingAnalyticsEventLogger blockingAnalyticsEventLogger = (BlockingAnalyticsEventLogger) obj;
        getErrorString factory = this.factory;
        zzi fieldWriter = this.writer;
        out.write();
        // Each field is written only when it is not the object itself, so a field pointing back to
        // its holder is left out. A null field is still written, with null handed to the
        // converter.
        if ((Object) blockingAnalyticsEventLogger != blockingAnalyticsEventLogger.MediaBrowserCompat$CustomActionResultReceiver) {
            fieldWriter.IconCompatParcelizer(out, 183);
            Class<Object> type = Object.class;
            Object value = blockingAnalyticsEventLogger.MediaBrowserCompat$CustomActionResultReceiver;
            // The converter lookup receives both the declared type and the current value.
            zav.IconCompatParcelizer(factory, type, value).IconCompatParcelizer(out, value);
        }
        if ((Object) blockingAnalyticsEventLogger != blockingAnalyticsEventLogger.RemoteActionCompatParcelizer) {
            fieldWriter.IconCompatParcelizer(out, 76);
            Class<String> type = String.class;
            String value = blockingAnalyticsEventLogger.RemoteActionCompatParcelizer;
            zav.IconCompatParcelizer(factory, type, value).IconCompatParcelizer(out, value);
        }
        if ((Object) blockingAnalyticsEventLogger != blockingAnalyticsEventLogger.write) {
            fieldWriter.IconCompatParcelizer(out, 32);
            Class<String> type = String.class;
            String value = blockingAnalyticsEventLogger.write;
            zav.IconCompatParcelizer(factory, type, value).IconCompatParcelizer(out, value);
        }
        if ((Object) blockingAnalyticsEventLogger != blockingAnalyticsEventLogger.read) {
            fieldWriter.IconCompatParcelizer(out, 25);
            Class<String> type = String.class;
            String value = blockingAnalyticsEventLogger.read;
            zav.IconCompatParcelizer(factory, type, value).IconCompatParcelizer(out, value);
        }
        if ((Object) blockingAnalyticsEventLogger != blockingAnalyticsEventLogger.IconCompatParcelizer) {
            fieldWriter.IconCompatParcelizer(out, 219);
            // The list is looked up with an isCallbackReceived instance through zav.read rather
            // than a Class; the reader uses the same token for id 197.
            isCallbackReceived listType = new isCallbackReceived();
            List<BreadcrumbHandler> list = blockingAnalyticsEventLogger.IconCompatParcelizer;
            zav.read(factory, listType, list).IconCompatParcelizer(out, list);
        }
        // Closes the field group that out.write() opened above.
        out.IconCompatParcelizer();
    }

    @Override
    public final Object IconCompatParcelizer(ClientIdentity in) throws IOException {
        // When the next value is the NULL token, it is passed to in.RatingCompat() and null is
        // returned, without a new object being created.
        if (in.MediaBrowserCompat$ItemReceiver() == MethodInvocation.NULL) {
            in.RatingCompat();
            return null;
        }
        BlockingAnalyticsEventLogger blockingAnalyticsEventLogger = new BlockingAnalyticsEventLogger();
        getErrorString factory = this.factory;
        zzai reader = this.reader;
        in.IconCompatParcelizer();
        // Fields may arrive in any order. Fields that never appear keep whatever value the new
        // object starts with.
        while (in.RemoteActionCompatParcelizer()) {
            // fields are identified by numeric ids resolved through the reader
            int fieldId = reader.write(in);
            // i is 0 when the field's value is the NULL token. In that case the field is set to
            // null and in.MediaDescriptionCompat() is called instead of a converter.
            int i = 1;
            if (in.MediaBrowserCompat$ItemReceiver() == MethodInvocation.NULL) {
                i = 0;
            }
            // For example, id 39 with a present value reads a String into read, while id 39
            // followed by NULL sets read to null.
            if (fieldId == 38) {
                if (i != 0) {
                    blockingAnalyticsEventLogger.MediaBrowserCompat$CustomActionResultReceiver = (Object) factory.IconCompatParcelizer(new GetServiceRequest(Object.class)).IconCompatParcelizer(in);
                } else {
                    blockingAnalyticsEventLogger.MediaBrowserCompat$CustomActionResultReceiver = null;
                    in.MediaDescriptionCompat();
                }
            } else if (fieldId == 39) {
                if (i != 0) {
                    blockingAnalyticsEventLogger.read = (String) factory.IconCompatParcelizer(new GetServiceRequest(String.class)).IconCompatParcelizer(in);
                } else {
                    blockingAnalyticsEventLogger.read = null;
                    in.MediaDescriptionCompat();
                }
            } else if (fieldId == 196) {
                if (i != 0) {
                    blockingAnalyticsEventLogger.RemoteActionCompatParcelizer = (String) factory.IconCompatParcelizer(new GetServiceRequest(String.class)).IconCompatParcelizer(in);
                } else {
                    blockingAnalyticsEventLogger.RemoteActionCompatParcelizer = null;
                    in.MediaDescriptionCompat();
                }
            } else if (fieldId == 197) {
                if (i != 0) {
                    blockingAnalyticsEventLogger.IconCompatParcelizer = (List) factory.IconCompatParcelizer(new isCallbackReceived()).IconCompatParcelizer(in);
                } else {
                    blockingAnalyticsEventLogger.IconCompatParcelizer = null;
                    in.MediaDescriptionCompat();
                }
            } else if (fieldId != 233) {
                in.RatingCompat();
            } else if (i != 0) {
                blockingAnalyticsEventLogger.write = (String) factory.IconCompatParcelizer(new GetServiceRequest(String.class)).IconCompatParcelizer(in);
            } else {
                blockingAnalyticsEventLogger.write = null;
                in.MediaDescriptionCompat();
            }
        }
        // Pairs with the in.IconCompatParcelizer() call made before the loop.
        in.write();
        return blockingAnalyticsEventLogger;
    }
}
