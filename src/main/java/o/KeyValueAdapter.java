/*
 * Converts KeyValue objects to and from a tagged stream. The writer brackets the name and value
 * fields between an opening and a closing call, puts a numeric tag from TagWriter before each
 * field, and serializes the field through an adapter looked up from the gson object. The reader
 * mirrors this with TagReader, maps each tag id to a field and skips ids it doesn't know, so the
 * order of fields in the input doesn't matter. A null object is written with a single call and
 * read back as null.
 */
package o;

import java.io.IOException;

public final class KeyValueAdapter extends uidHasPackageName implements MessageWriter {
    private getErrorString gson;
    private TagReader tagReader;
    private TagWriter tagWriter;

    public KeyValueAdapter(getErrorString gson0, TagReader tagReader0, TagWriter tagWriter0) {
        this.gson = gson0;
        this.tagReader = tagReader0;
        this.tagWriter = tagWriter0;
    }

    @Override
    public final void IconCompatParcelizer(TelemetryData out, Object value) throws IOException {
        if (value == null) {
            out.MediaMetadataCompat();
        } else {
            KeyValue obj = (KeyValue) value;
            getErrorString gson0 = this.gson;
            TagWriter tagWriter0 = this.tagWriter;
            out.write();
            // Reference check against the object itself, so each field is always written.
            if ((Object) obj != obj.name) {
                tagWriter0.writeTag(out, 229);
                String str = obj.name;
                // The adapter is looked up on every write from gson0, using the declared String
                // type and the actual value.
                uidHasPackageName adapter = AdapterFactory.adapterFor(gson0, String.class, str);
                adapter.IconCompatParcelizer(out, str);
            }
            if ((Object) obj != obj.value) {
                tagWriter0.writeTag(out, 8);
                String str = obj.value;
                uidHasPackageName adapter = AdapterFactory.adapterFor(gson0, String.class, str);
                adapter.IconCompatParcelizer(out, str);
            }
            out.IconCompatParcelizer();
        }
    }

    @Override
    public final Object IconCompatParcelizer(ClientIdentity in) throws IOException {
        boolean parseHasValue;
        int parseId;
        String parseValue;
        KeyValue result;
        // A NULL token here means the whole object is absent: the token is consumed and null is
        // returned without creating a KeyValue.
        if (in.MediaBrowserCompat$ItemReceiver() == MethodInvocation.NULL) {
            in.RatingCompat();
            result = null;
        } else {
            result = new KeyValue();
            getErrorString gson0 = this.gson;
            TagReader tagReader0 = this.tagReader;
            in.IconCompatParcelizer();

            // Loops until the reader reports no more entries; a repeated tag overwrites the
            // earlier value, and a missing tag leaves the field as KeyValue's constructor set it.
            while (in.RemoteActionCompatParcelizer()) {
                parseId = tagReader0.readTag(in);
                // The null check comes before the switch, so null entries are consumed directly
                // and never reach the String adapter.
                parseHasValue = in.MediaBrowserCompat$ItemReceiver() != MethodInvocation.NULL;
                switch (parseId) {
                    case 45:
                        if (parseHasValue) {
                            parseValue = (String) gson0.IconCompatParcelizer(new GetServiceRequest(String.class))
                                    .IconCompatParcelizer(in);
                            result.name = parseValue;
                        } else {
                            result.name = null;
                            in.MediaDescriptionCompat();
                        }
                        break;
                    case 190:
                        if (parseHasValue) {
                            parseValue = (String) gson0.IconCompatParcelizer(new GetServiceRequest(String.class))
                                    .IconCompatParcelizer(in);
                            result.value = parseValue;
                        } else {
                            result.value = null;
                            in.MediaDescriptionCompat();
                        }
                        break;
                    // Unknown tag ids are skipped rather than failing the read, so extra entries
                    // in the input are tolerated.
                    default:
                        in.RatingCompat();
                }
            }

            // Closes the object after the loop, leaving the reader positioned past it for the
            // caller.
            in.write();
        }

        return result;
    }
}
