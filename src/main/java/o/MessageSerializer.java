package o;

import java.io.IOException;

/* Writes {@link TelemetryData} items, one at a time or repeated, through the base serializer. */
public class MessageSerializer extends BaseMessageSerializer {
    /**
     * The fields are written between telemetryData.write() and flush(); keep that order.
     */
    public final void writeMessage(SerializationContext context, TelemetryData telemetryData, TagWriter tagWriter) throws IOException {
        telemetryData.write();
        writeFields(context, telemetryData, tagWriter);
        telemetryData.flush();
    }

    /**
     * As in writeMessage, write() comes before the loop and flush() after it. Each element is
     * written while hasNext() is true, through the writer from tagReader.
     */
    public final void writeRepeated(SerializationContext context, ClientIdentity clientIdentity, TagReader tagReader) throws IOException {
        clientIdentity.write();
        while (clientIdentity.hasNext()) {
            writeMessage(context, clientIdentity, tagReader.write(clientIdentity));
        }
        clientIdentity.flush();
    }
}
