/*
 * Writes a Report field by field to a TelemetryData and rebuilds one from a ClientIdentity.
 * Writing opens with write(), emits twelve fields, each as a writeName call followed by that
 * field's own adapter, then lets Report.writeFields add the rest before closing. Reading peels off
 * a null first, then opens and loops while entries remain. For each entry it gets an int id from
 * the TokenReader, fills the matching field, and hands unknown ids to Report.readField before
 * closing. Both directions find nested adapters through the getErrorString that
 * FastParserTypeFactory passed in.
 */
package o;

import java.io.IOException;

public final class FileBackedNativeSessionFile extends uidHasPackageName implements TypeAdapterFactory
{
    /**
     * These three fields are assigned only in the constructor and never changed afterwards. The
     * adapter keeps no per-call state, so one instance can handle any number of reports in turn.
     */
    private FieldWriter tagWriter;
    private TokenReader tagReader;
    private getErrorString gson;
    
    /**
     * Parameter order is gson, reader, writer. FastParserTypeFactory passes its shared
     * StringToIntConverter second and its FavaDiagnosticsEntity third, matching this order.
     */
    public FileBackedNativeSessionFile(final getErrorString gson, final TokenReader tagReader, final FieldWriter tagWriter) {
        this.gson = gson;
        this.tagReader = tagReader;
        this.tagWriter = tagWriter;
    }
    
    /**
     * Expects a Report or null. The value is cast without a check, so a non-null object of any
     * other class throws ClassCastException.
     */
    @Override
    public final void IconCompatParcelizer(final TelemetryData telemetryData, final Object value) throws IOException {
        // A null report produces one MediaMetadataCompat call and no opening or closing calls.
        if (value == null) {
            telemetryData.MediaMetadataCompat();
            return;
        }
        final Report report = (Report) value;
        final getErrorString gson = this.gson;
        final FieldWriter tagWriter = this.tagWriter;
        telemetryData.write();
        // A field is written unless it refers to the report itself
        if ((Object) report != report.sessionRecord) {
            // Null fields still pass the self-test. With report.sessionRecord null, null differs
            // from report, so writeName receives 149 and the Sessions.Record adapter is handed
            // null.
            tagWriter.writeName(telemetryData, 149);
            Sessions.Record sessionRecord = report.sessionRecord;
            // AdapterLookup.adapterFor gets the field's declared class and its current value.
            // Reading, by contrast, asks getErrorString by declared class alone through a new
            // GetServiceRequest.
            AdapterLookup.adapterFor(gson, Sessions.Record.class, sessionRecord).IconCompatParcelizer(telemetryData, sessionRecord);
        }
        if ((Object) report != report.event) {
            tagWriter.writeName(telemetryData, 6);
            Event event = report.event;
            AdapterLookup.adapterFor(gson, Event.class, event).IconCompatParcelizer(telemetryData, event);
        }
        if ((Object) report != report.session) {
            tagWriter.writeName(telemetryData, 45);
            Sessions.Session session = report.session;
            AdapterLookup.adapterFor(gson, Sessions.Session.class, session).IconCompatParcelizer(telemetryData, session);
        }
        if ((Object) report != report.summary) {
            tagWriter.writeName(telemetryData, 44);
            Report.Summary summary = report.summary;
            AdapterLookup.adapterFor(gson, Report.Summary.class, summary).IconCompatParcelizer(telemetryData, summary);
        }
        if ((Object) report != report.details) {
            tagWriter.writeName(telemetryData, 34);
            Report.Details details = report.details;
            AdapterLookup.adapterFor(gson, Report.Details.class, details).IconCompatParcelizer(telemetryData, details);
        }
        // timestamp, name, identifier, crashed, buildId and version are Long, String or Boolean
        // fields. None of these can hold the Report, so these six branches are taken on every
        // call.
        if ((Object) report != report.timestamp) {
            tagWriter.writeName(telemetryData, 156);
            Long timestamp = report.timestamp;
            AdapterLookup.adapterFor(gson, Long.class, timestamp).IconCompatParcelizer(telemetryData, timestamp);
        }
        if ((Object) report != report.name) {
            tagWriter.writeName(telemetryData, 59);
            String name = report.name;
            AdapterLookup.adapterFor(gson, String.class, name).IconCompatParcelizer(telemetryData, name);
        }
        if ((Object) report != report.identifier) {
            tagWriter.writeName(telemetryData, 213);
            String identifier = report.identifier;
            AdapterLookup.adapterFor(gson, String.class, identifier).IconCompatParcelizer(telemetryData, identifier);
        }
        if ((Object) report != report.crashed) {
            tagWriter.writeName(telemetryData, 69);
            Boolean crashed = report.crashed;
            AdapterLookup.adapterFor(gson, Boolean.class, crashed).IconCompatParcelizer(telemetryData, crashed);
        }
        if ((Object) report != report.buildId) {
            tagWriter.writeName(telemetryData, 177);
            String buildId = report.buildId;
            AdapterLookup.adapterFor(gson, String.class, buildId).IconCompatParcelizer(telemetryData, buildId);
        }
        if ((Object) report != report.status) {
            tagWriter.writeName(telemetryData, 29);
            Status status = report.status;
            AdapterLookup.adapterFor(gson, Status.class, status).IconCompatParcelizer(telemetryData, status);
        }
        if ((Object) report != report.version) {
            tagWriter.writeName(telemetryData, 120);
            String version = report.version;
            AdapterLookup.adapterFor(gson, String.class, version).IconCompatParcelizer(telemetryData, version);
        }
        // Runs after the twelve fixed fields and before the closing call, with the same
        // FieldWriter. Whatever Report.writeFields emits therefore lands between the opening
        // write() and the closing IconCompatParcelizer().
        report.writeFields(gson, telemetryData, tagWriter);
        telemetryData.IconCompatParcelizer();
    }
    
    /**
     * The reader must be positioned at the report's first token, since the peek below either
     * consumes a null and returns null or the next call opens the report.
     */
    @Override
    public final Object IconCompatParcelizer(final ClientIdentity clientIdentity) throws IOException {
        if (clientIdentity.MediaBrowserCompat$ItemReceiver() == MethodInvocation.NULL) {
            clientIdentity.RatingCompat();
            return null;
        }
        final Report report = new Report();
        final getErrorString gson = this.gson;
        final TokenReader tagReader = this.tagReader;
        clientIdentity.IconCompatParcelizer();
        // The loop ends when RemoteActionCompatParcelizer returns false. Fields that never appear
        // keep what new Report() gave them, and an id seen twice overwrites the earlier value.
        while (clientIdentity.RemoteActionCompatParcelizer()) {
            final int fieldId = tagReader.nextFieldId(clientIdentity);
            // Peeked once before the switch, and every listed case uses it to choose between
            // delegating to an adapter and storing null.
            final boolean notNull = clientIdentity.MediaBrowserCompat$ItemReceiver() != MethodInvocation.NULL;
            // A null value is consumed from the reader only in the null branches
            switch (fieldId) {
                // Example: id 1 with a non-null value makes the Event adapter from getErrorString
                // read it, and the result is cast to Event. With a null value, report.event is set
                // to null and MediaDescriptionCompat is called.
                case 1: {
                    if (notNull) {
                        report.event = (Event) gson.IconCompatParcelizer(new GetServiceRequest(Event.class)).IconCompatParcelizer(clientIdentity);
                        break;
                    }
                    report.event = null;
                    clientIdentity.MediaDescriptionCompat();
                    break;
                }
                case 13: {
                    if (notNull) {
                        report.timestamp = (Long) gson.IconCompatParcelizer(new GetServiceRequest(Long.class)).IconCompatParcelizer(clientIdentity);
                        break;
                    }
                    report.timestamp = null;
                    clientIdentity.MediaDescriptionCompat();
                    break;
                }
                case 31: {
                    if (notNull) {
                        report.name = (String) gson.IconCompatParcelizer(new GetServiceRequest(String.class)).IconCompatParcelizer(clientIdentity);
                        break;
                    }
                    report.name = null;
                    clientIdentity.MediaDescriptionCompat();
                    break;
                }
                case 60: {
                    if (notNull) {
                        report.details = (Report.Details) gson.IconCompatParcelizer(new GetServiceRequest(Report.Details.class)).IconCompatParcelizer(clientIdentity);
                        break;
                    }
                    report.details = null;
                    clientIdentity.MediaDescriptionCompat();
                    break;
                }
                case 90: {
                    if (notNull) {
                        report.identifier = (String) gson.IconCompatParcelizer(new GetServiceRequest(String.class)).IconCompatParcelizer(clientIdentity);
                        break;
                    }
                    report.identifier = null;
                    clientIdentity.MediaDescriptionCompat();
                    break;
                }
                case 101: {
                    if (notNull) {
                        report.version = (String) gson.IconCompatParcelizer(new GetServiceRequest(String.class)).IconCompatParcelizer(clientIdentity);
                        break;
                    }
                    report.version = null;
                    clientIdentity.MediaDescriptionCompat();
                    break;
                }
                case 119: {
                    if (notNull) {
                        report.buildId = (String) gson.IconCompatParcelizer(new GetServiceRequest(String.class)).IconCompatParcelizer(clientIdentity);
                        break;
                    }
                    report.buildId = null;
                    clientIdentity.MediaDescriptionCompat();
                    break;
                }
                case 157: {
                    if (notNull) {
                        report.summary = (Report.Summary) gson.IconCompatParcelizer(new GetServiceRequest(Report.Summary.class)).IconCompatParcelizer(clientIdentity);
                        break;
                    }
                    report.summary = null;
                    clientIdentity.MediaDescriptionCompat();
                    break;
                }
                case 186: {
                    if (notNull) {
                        report.session = (Sessions.Session) gson.IconCompatParcelizer(new GetServiceRequest(Sessions.Session.class)).IconCompatParcelizer(clientIdentity);
                        break;
                    }
                    report.session = null;
                    clientIdentity.MediaDescriptionCompat();
                    break;
                }
                case 232: {
                    if (notNull) {
                        report.sessionRecord = (Sessions.Record) gson.IconCompatParcelizer(new GetServiceRequest(Sessions.Record.class)).IconCompatParcelizer(clientIdentity);
                        break;
                    }
                    report.sessionRecord = null;
                    clientIdentity.MediaDescriptionCompat();
                    break;
                }
                case 229: {
                    if (notNull) {
                        report.crashed = (Boolean) gson.IconCompatParcelizer(new GetServiceRequest(Boolean.class)).IconCompatParcelizer(clientIdentity);
                        break;
                    }
                    report.crashed = null;
                    clientIdentity.MediaDescriptionCompat();
                    break;
                }
                case 230: {
                    if (notNull) {
                        report.status = (Status) gson.IconCompatParcelizer(new GetServiceRequest(Status.class)).IconCompatParcelizer(clientIdentity);
                        break;
                    }
                    report.status = null;
                    clientIdentity.MediaDescriptionCompat();
                    break;
                }
                // Ids not listed above go to Report.readField with the same getErrorString. Within
                // this loop, nothing else moves past such an entry's value before the next
                // nextFieldId call.
                default: {
                    report.readField(gson, clientIdentity, fieldId);
                    break;
                }
            }
        }
        // Closes what the IconCompatParcelizer call before the loop opened. A report with no
        // entries still comes back as a non-null Report with default fields.
        clientIdentity.write();
        return report;
    }
}
