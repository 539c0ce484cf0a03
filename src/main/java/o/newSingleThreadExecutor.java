/*
 * Converts removeAllReports.write objects to and from a field stream. Writing emits two Strings
 * and a String array, each behind an id from the zzi writer. Reading matches incoming ids and
 * fills the same three fields, with converters for each type coming from the getErrorString
 * factory. A null object becomes out.MediaMetadataCompat() on write, and a leading NULL token
 * gives null on read. The written ids (160, 31, 221) differ from those matched on read (56, 207,
 * 177), so both sets must change together.
 */
package o;

import java.io.IOException;

public final class newSingleThreadExecutor extends uidHasPackageName implements zaa {
    private getErrorString factory;
    private zzai reader;
    private zzi writer;

    public newSingleThreadExecutor(getErrorString factory, zzai reader, zzi writer) {
        this.factory = factory;
        this.reader = reader;
        this.writer = writer;
    }

    @Override
    public final void IconCompatParcelizer(TelemetryData out, Object obj) throws IOException {
        if (obj == null) {
            out.MediaMetadataCompat();
            return;
        }
        // The cast fails with ClassCastException if obj is not a removeAllReports.write.
        removeAllReports.write report = (removeAllReports.write) obj;
        getErrorString factory = this.factory;
        zzi fieldWriter = this.writer;
        out.write();
        // A field is written only when it is not the report itself. Null fields are still written,
        // and null is handed to the converter.
        if ((Object) report != report.RemoteActionCompatParcelizer) {
            fieldWriter.IconCompatParcelizer(out, 160);
            Class<String> type = String.class;
            String value = report.RemoteActionCompatParcelizer;
            zav.IconCompatParcelizer(factory, type, value).IconCompatParcelizer(out, value);
        }
        if ((Object) report != report.read) {
            fieldWriter.IconCompatParcelizer(out, 31);
            Class<String> type = String.class;
            String value = report.read;
            zav.IconCompatParcelizer(factory, type, value).IconCompatParcelizer(out, value);
        }
        if ((Object) report != report.IconCompatParcelizer) {
            fieldWriter.IconCompatParcelizer(out, 221);
            // The raw Class lets String[].class go through the same lookup call as the String
            // fields.
            Class type = String[].class;
            String[] value = report.IconCompatParcelizer;
            zav.IconCompatParcelizer(factory, type, value).IconCompatParcelizer(out, value);
        }
        out.IconCompatParcelizer();
    }

    @Override
    public final Object IconCompatParcelizer(ClientIdentity in) throws IOException {
        // A leading NULL token is passed to in.RatingCompat(), and no report is built.
        if (in.MediaBrowserCompat$ItemReceiver() == MethodInvocation.NULL) {
            in.RatingCompat();
            return null;
        }
        removeAllReports.write report = new removeAllReports.write();
        getErrorString factory = this.factory;
        zzai reader = this.reader;
        in.IconCompatParcelizer();
        while (in.RemoteActionCompatParcelizer()) {
            // fields are identified by numeric ids resolved through the reader
            int fieldId = reader.write(in);
            // The inner loop always breaks after one pass, so each field id is handled exactly
            // once per outer iteration.
            while (true) {
                int i = 1;
                if (in.MediaBrowserCompat$ItemReceiver() == MethodInvocation.NULL) {
                    i = 0;
                }
                // For example, id 56 with a present value reads a String into
                // RemoteActionCompatParcelizer; if the value is NULL, that field is set to null
                // and in.MediaDescriptionCompat() is called.
                if (fieldId == 56) {
                    if (i != 0) {
                        report.RemoteActionCompatParcelizer = (String) factory.IconCompatParcelizer(new GetServiceRequest(String.class)).IconCompatParcelizer(in);
                    } else {
                        report.RemoteActionCompatParcelizer = null;
                        in.MediaDescriptionCompat();
                    }
                } else if (fieldId == 125) {
                    // Id 125 goes to in.RatingCompat() like an unknown id, so it never sets a
                    // field.
                    in.RatingCompat();
                } else if (fieldId == 177) {
                    if (i != 0) {
                        report.IconCompatParcelizer = (String[]) factory.IconCompatParcelizer(new GetServiceRequest(String[].class)).IconCompatParcelizer(in);
                    } else {
                        report.IconCompatParcelizer = null;
                        in.MediaDescriptionCompat();
                    }
                } else if (fieldId != 207) {
                    in.RatingCompat();
                } else if (i != 0) {
                    report.read = (String) factory.IconCompatParcelizer(new GetServiceRequest(String.class)).IconCompatParcelizer(in);
                } else {
                    report.read = null;
                    in.MediaDescriptionCompat();
                }
                break;
            }
        }
        // Pairs with the in.IconCompatParcelizer() call made before the loop.
        in.write();
        return report;
    }
}
