/*
 * Converts Breadcrumb objects to and from a JSON-like token stream for four string fields:
 * message, category, type and source. write emits the field names through tagWriter by numeric
 * index and encodes each value with a String adapter found through AdapterFactory. read asks
 * tagReader for an index per name, maps it to a field, and decodes values through the converter's
 * String adapter. The two directions use different index tables: writing uses 54, 34, 224 and 192,
 * and reading uses 20, 60, 109 and 115.
 */
package o;

import java.io.IOException;

public final class BreadcrumbAdapter extends JsonTypeAdapter implements MessageWriter {
    /**
     * Turns each incoming field name into the index switched on in read.
     */
    private TagReader tagReader;
    /**
     * Writes a field name from its index before each value in write.
     */
    private TagWriter tagWriter;
    /**
     * Supplies the String adapters used for every field value in both directions.
     */
    private JsonConverter context;

    public BreadcrumbAdapter(JsonConverter converter, TagReader tagReader, TagWriter tagWriter) {
        this.context = converter;
        this.tagReader = tagReader;
        this.tagWriter = tagWriter;
    }

    @Override
    public final void write(TelemetryData telemetryData, Object obj) throws IOException {
        // A null Breadcrumb becomes a single null token instead of an empty object.
        if (obj == null) {
            telemetryData.nullValue();
            return;
        }
        Breadcrumb breadcrumb = (Breadcrumb) obj;
        JsonConverter converter = this.context;
        TagWriter tagWriter = this.tagWriter;
        telemetryData.beginObject();

        // A Breadcrumb never is one of its own String fields, so every field is written.
        if ((Object) breadcrumb != breadcrumb.message) {
            // The name must go out before its value, otherwise the value would have no key in the
            // object.
            tagWriter.writeName(telemetryData, 54);
            String message = breadcrumb.message;
            AdapterFactory.adapterFor(converter, String.class, message).write(telemetryData, message);
        }
        if ((Object) breadcrumb != breadcrumb.category) {
            tagWriter.writeName(telemetryData, 34);
            String category = breadcrumb.category;
            AdapterFactory.adapterFor(converter, String.class, category).write(telemetryData, category);
        }
        if ((Object) breadcrumb != breadcrumb.type) {
            tagWriter.writeName(telemetryData, 224);
            String type = breadcrumb.type;
            AdapterFactory.adapterFor(converter, String.class, type).write(telemetryData, type);
        }
        if ((Object) breadcrumb != breadcrumb.source) {
            tagWriter.writeName(telemetryData, 192);
            String source = breadcrumb.source;
            AdapterFactory.adapterFor(converter, String.class, source).write(telemetryData, source);
        }
        telemetryData.endObject();
    }

    @Override
    public final Object read(ClientIdentity clientIdentity) throws IOException {
        // A null token in place of the object is consumed and yields null, so the stream stays
        // aligned for the caller.
        if (clientIdentity.peek() == MethodInvocation.NULL) {
            clientIdentity.skipValue();
            return null;
        }
        Breadcrumb breadcrumb = new Breadcrumb();
        JsonConverter converter = this.context;
        TagReader tagReader = this.tagReader;
        clientIdentity.beginObject();
        while (clientIdentity.hasNext()) {
            // Index 20 maps to source, 60 to category, 109 to message and 115 to type; any other
            // index is skipped.
            int index = tagReader.readNameIndex(clientIdentity);
            // Checked before dispatch so that an explicit null can set the field to null without
            // calling an adapter.
            boolean hasValue = clientIdentity.peek() != MethodInvocation.NULL;
            switch (index) {
                case 20:
                    if (hasValue) {
                        breadcrumb.source = (String) converter.getAdapter(new GetServiceRequest(String.class)).read(clientIdentity);
                        // continue skips the nextNull call below, because the adapter has already
                        // consumed the value.
                        continue;
                    } else {
                        breadcrumb.source = null;
                        // break falls through to nextNull, which consumes the null token; without
                        // it the next name read would meet a value.
                        break;
                    }
                case 60:
                    if (hasValue) {
                        breadcrumb.category = (String) converter.getAdapter(new GetServiceRequest(String.class)).read(clientIdentity);
                        continue;
                    } else {
                        breadcrumb.category = null;
                        break;
                    }
                case 109:
                    if (hasValue) {
                        breadcrumb.message = (String) converter.getAdapter(new GetServiceRequest(String.class)).read(clientIdentity);
                        continue;
                    } else {
                        breadcrumb.message = null;
                        break;
                    }
                case 115:
                    if (hasValue) {
                        breadcrumb.type = (String) converter.getAdapter(new GetServiceRequest(String.class)).read(clientIdentity);
                        continue;
                    } else {
                        breadcrumb.type = null;
                        break;
                    }
                default:
                    // Unknown names have their whole value skipped, however deeply nested, so that
                    // extra fields do not break parsing.
                    clientIdentity.skipValue();
                    continue;
            }
            clientIdentity.nextNull();
        }
        clientIdentity.endObject();
        // Fields missing from the input keep whatever the no-argument Breadcrumb constructor gave
        // them.
        return breadcrumb;
    }
}
