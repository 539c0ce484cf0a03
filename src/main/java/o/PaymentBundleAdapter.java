/*
 * Converts PaymentBundle objects to and from a tagged stream. On write, payload, details and note
 * each get a numeric tag from TagWriter and are serialized by an adapter from the gson object,
 * between an opening and a closing call. On read, TagReader ids select the field, nested objects
 * are decoded by the adapter for their declared class, and unknown ids are skipped. A null bundle
 * is written with one call and read back as null, and explicit null fields are stored as null.
 */
package o;

import java.io.IOException;

public final class PaymentBundleAdapter extends uidHasPackageName implements MessageWriter {
    private getErrorString gson;
    private TagReader tagReader;
    private TagWriter tagWriter;

    public PaymentBundleAdapter(getErrorString gson0, TagReader tagReader0, TagWriter tagWriter0) {
        this.gson = gson0;
        this.tagReader = tagReader0;
        this.tagWriter = tagWriter0;
    }

    @Override
    public final void IconCompatParcelizer(TelemetryData out, Object value) throws IOException {
        if (value == null) {
            out.MediaMetadataCompat();
        } else {
            PaymentBundle obj = (PaymentBundle) value;
            getErrorString gson0 = this.gson;
            TagWriter tagWriter0 = this.tagWriter;
            out.write();
            // Reference check against the object itself, so each field is always written.
            if ((Object) obj != obj.payload) {
                tagWriter0.writeTag(out, 48);
                PaymentPayload payload = obj.payload;
                // The adapter is chosen from gson0 by the declared class and the actual value, so
                // nested payment objects use their own adapters recursively.
                uidHasPackageName adapter = AdapterFactory.adapterFor(gson0, PaymentPayload.class, payload);
                adapter.IconCompatParcelizer(out, payload);
            }
            if ((Object) obj != obj.details) {
                tagWriter0.writeTag(out, 37);
                PaymentDetails details = obj.details;
                uidHasPackageName adapter = AdapterFactory.adapterFor(gson0, PaymentDetails.class, details);
                adapter.IconCompatParcelizer(out, details);
            }
            if ((Object) obj != obj.note) {
                tagWriter0.writeTag(out, 169);
                PaymentNote note = obj.note;
                uidHasPackageName adapter = AdapterFactory.adapterFor(gson0, PaymentNote.class, note);
                adapter.IconCompatParcelizer(out, note);
            }
            out.IconCompatParcelizer();
        }
    }

    @Override
    public final Object IconCompatParcelizer(ClientIdentity in) throws IOException {
        PaymentNote parseValue;
        boolean parseHasValue;
        int parseId;
        PaymentBundle result;
        PaymentDetails parseValue2;
        PaymentPayload parsePayload;
        // A NULL token for the whole bundle is consumed and null is returned, so no empty
        // PaymentBundle is created.
        if (in.MediaBrowserCompat$ItemReceiver() == MethodInvocation.NULL) {
            in.RatingCompat();
            result = null;
        } else {
            result = new PaymentBundle();
            getErrorString gson0 = this.gson;
            TagReader tagReader0 = this.tagReader;
            in.IconCompatParcelizer();

            // Reads entries until none remain; the fields can arrive in any order, later
            // duplicates overwrite earlier ones, and absent fields keep PaymentBundle's
            // constructor values.
            while (in.RemoteActionCompatParcelizer()) {
                parseId = tagReader0.readTag(in);
                // Peeks before dispatch so a null entry can be consumed without calling a nested
                // adapter.
                parseHasValue = in.MediaBrowserCompat$ItemReceiver() != MethodInvocation.NULL;
                switch (parseId) {
                    // For example, id 234 with an object decodes it through the PaymentPayload
                    // adapter into payload; id 234 with a null sets payload to null and consumes
                    // the null token.
                    case 234:
                        if (parseHasValue) {
                            parsePayload = (PaymentPayload) gson0.IconCompatParcelizer(new GetServiceRequest(PaymentPayload.class))
                                    .IconCompatParcelizer(in);
                            result.payload = parsePayload;
                        } else {
                            result.payload = null;
                            in.MediaDescriptionCompat();
                        }
                        break;
                    case 132:
                        if (parseHasValue) {
                            parseValue2 = (PaymentDetails) gson0.IconCompatParcelizer(new GetServiceRequest(PaymentDetails.class))
                                    .IconCompatParcelizer(in);
                            result.details = parseValue2;
                        } else {
                            result.details = null;
                            in.MediaDescriptionCompat();
                        }
                        break;
                    case 97:
                        if (parseHasValue) {
                            parseValue = (PaymentNote) gson0.IconCompatParcelizer(new GetServiceRequest(PaymentNote.class))
                                    .IconCompatParcelizer(in);
                            result.note = parseValue;
                        } else {
                            result.note = null;
                            in.MediaDescriptionCompat();
                        }
                        break;
                    // Any other id skips its value, so unknown fields don't break the read.
                    default:
                        in.RatingCompat();
                }
            }

            // The closing call must follow the loop so the reader ends positioned after this
            // bundle.
            in.write();
        }

        return result;
    }
}
