/*
 * Converts PaymentDetails to and from JSON objects. write emits each field in a fixed order: it
 * names the field through FieldWriter by a numeric tag, then hands the value to an adapter found
 * via AdapterLookup. read turns each incoming name into a tag through TokenReader and dispatches
 * on it with Gson adapters. A field's tag in write differs from its case in read; for example,
 * code is 88 when written and 187 when read. Each method leaves its stream just past the object.
 */
package o;

import java.io.IOException;
import java.util.List;

public final class PaymentDetailsTypeAdapter
        extends TypeAdapter
        implements GeneratedAdapter {
    /**
     * Gson instance that supplies the value adapters in both directions.
     */
    private Gson gson;
    /**
     * Writes property names from tags; used only by write.
     */
    private FieldWriter writer;
    /**
     * Maps property names to tags; used only by read.
     */
    private TokenReader reader;

    /**
     * All three collaborators are stored as given, without checks.
     */
    public PaymentDetailsTypeAdapter(final Gson gson, final TokenReader reader, final FieldWriter writer) {
        this.gson = gson;
        this.reader = reader;
        this.writer = writer;
    }



    //Sérialisation
    @Override
    public final void write(final JsonWriter out, final Object value) throws IOException {
        // A null object becomes a single JSON null, with no braces.
        if (value == null) {
            out.nullValue();
            return;
        }

        // The cast throws ClassCastException for any other type before any output is written.
        final PaymentDetails details = (PaymentDetails) value;
        final Gson mGson = gson;
        final FieldWriter fieldWriter = writer;
        final JsonWriter jsonWriter = out;
        // Every branch writes a name and then a value, so the object stays well formed; a null
        // field value is still passed to its adapter rather than being skipped.
        jsonWriter.beginObject();
        // A field never references the object itself, so every field is written, nulls included
        if ((Object) details != details.id) {
            // The order of these branches fixes the property order in the output.
            fieldWriter.writeName(jsonWriter, 84);
            final String id = details.id;
            AdapterLookup.forClass(mGson, String.class, id).write(jsonWriter, id);
        }
        if ((Object) details != details.code) {
            fieldWriter.writeName(jsonWriter, 88);
            final String code = details.code;
            AdapterLookup.forClass(mGson, String.class, code).write(jsonWriter, code);
        }
        if ((Object) details != details.timestamp) {
            fieldWriter.writeName(jsonWriter, 181);
            final Long timestamp = details.timestamp;
            AdapterLookup.forClass(mGson, Long.class, timestamp).write(jsonWriter, timestamp);
        }
        if ((Object) details != details.count) {
            fieldWriter.writeName(jsonWriter, 62);
            final Integer count = details.count;
            AdapterLookup.forClass(mGson, Integer.class, count).write(jsonWriter, count);
        }
        if ((Object) details != details.quantity) {
            fieldWriter.writeName(jsonWriter, 225);
            final Integer quantity = details.quantity;
            AdapterLookup.forClass(mGson, Integer.class, quantity).write(jsonWriter, quantity);
        }
        if ((Object) details != details.title) {
            fieldWriter.writeName(jsonWriter, 126);
            final String title = details.title;
            AdapterLookup.forClass(mGson, String.class, title).write(jsonWriter, title);
        }
        if ((Object) details != details.description) {
            fieldWriter.writeName(jsonWriter, 27);
            final String description = details.description;
            AdapterLookup.forClass(mGson, String.class, description).write(jsonWriter, description);
        }
        if ((Object) details != details.label) {
            fieldWriter.writeName(jsonWriter, 14);
            final String label = details.label;
            AdapterLookup.forClass(mGson, String.class, label).write(jsonWriter, label);
        }
        if ((Object) details != details.detail) {
            fieldWriter.writeName(jsonWriter, 147);
            final String detail = details.detail;
            AdapterLookup.forClass(mGson, String.class, detail).write(jsonWriter, detail);
        }
        if ((Object) details != details.index) {
            fieldWriter.writeName(jsonWriter, 116);
            final Integer index = details.index;
            AdapterLookup.forClass(mGson, Integer.class, index).write(jsonWriter, index);
        }
        if ((Object) details != details.createdAt) {
            fieldWriter.writeName(jsonWriter, 121);
            final Long createdAt = details.createdAt;
            AdapterLookup.forClass(mGson, Long.class, createdAt).write(jsonWriter, createdAt);
        }
        if ((Object) details != details.status) {
            fieldWriter.writeName(jsonWriter, 117);
            final Integer status = details.status;
            AdapterLookup.forClass(mGson, Integer.class, status).write(jsonWriter, status);
        }
        if ((Object) details != details.rating) {
            fieldWriter.writeName(jsonWriter, 174);
            final Integer rating = details.rating;
            AdapterLookup.forClass(mGson, Integer.class, rating).write(jsonWriter, rating);
        }
        // Nested objects such as owner, total and fee are written by whatever adapter Gson
        // provides for their class.
        if ((Object) details != details.owner) {
            fieldWriter.writeName(jsonWriter, 128);
            final Originator owner = details.owner;
            AdapterLookup.forClass(mGson, Originator.class, owner).write(jsonWriter, owner);
        }
        if ((Object) details != details.total) {
            fieldWriter.writeName(jsonWriter, 85);
            final Amount total = details.total;
            AdapterLookup.forClass(mGson, Amount.class, total).write(jsonWriter, total);
        }
        if ((Object) details != details.currency) {
            fieldWriter.writeName(jsonWriter, 216);
            final String currency = details.currency;
            AdapterLookup.forClass(mGson, String.class, currency).write(jsonWriter, currency);
        }
        if ((Object) details != details.method) {
            fieldWriter.writeName(jsonWriter, 228);
            final String method = details.method;
            AdapterLookup.forClass(mGson, String.class, method).write(jsonWriter, method);
        }
        // The list is looked up through forToken with a fresh ListTypeAdapterFactory instead of
        // forClass, because the plain List class carries no element type.
        if ((Object) details != details.items) {
            fieldWriter.writeName(jsonWriter, 36);
            final ListTypeAdapterFactory itemsType = new ListTypeAdapterFactory();
            final List<PaymentItem> items = details.items;
            AdapterLookup.forToken(mGson, itemsType, items).write(jsonWriter, items);
        }
        if ((Object) details != details.fee) {
            fieldWriter.writeName(jsonWriter, 95);
            final Amount fee = details.fee;
            AdapterLookup.forClass(mGson, Amount.class, fee).write(jsonWriter, fee);
        }
        // enabled has no identity check and is always written last, through the boolean.class
        // lookup with the boxed value.
        fieldWriter.writeName(jsonWriter, 144);
        final Boolean enabled = details.enabled;
        AdapterLookup.forClass(mGson, boolean.class, enabled).write(jsonWriter, enabled);

        // Closing the object leaves the writer positioned after it, ready for the caller's next
        // value.
        jsonWriter.endObject();
    }


    @Override
    public final Object read(final JsonReader in) throws IOException {
        // A JSON null yields a null result. skipValue consumes that token so the caller's stream
        // stays aligned.
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }

        // Because a fresh PaymentDetails is filled in, fields absent from the JSON keep whatever
        // the no-argument constructor sets.
        PaymentDetails instance = new PaymentDetails();

        final Gson mGson = gson;
        final TokenReader fieldReader = reader;
        // The reader must be at the start of an object here.
        in.beginObject();

        while (in.hasNext()) {
            // readTag takes the next property name to the tag the switch tests. These tags follow
            // TokenReader's numbering, not FieldWriter's.
            int i = fieldReader.readTag(in);
            // Nullness is checked before dispatch so a known field can be set to null without
            // giving the null token to an adapter; that token is consumed after the switch.
            final boolean isNotNull = in.peek() != JsonToken.NULL;
            // A property repeated in the input is read each time, and the last value wins.
            switch (i) {
                case 187:
                    if (isNotNull) {
                        // Each known case reads with a Gson adapter looked up by TypeToken on
                        // every call, and that adapter consumes exactly one value.
                        instance.code =
                                (String) mGson.getAdapter(new TypeToken(String.class)).read(in);
                    } else {
                        instance.code = null;
                    }
                    break;
                case 136:
                    if (isNotNull) {
                        instance.quantity =
                                (Integer) mGson.getAdapter(new TypeToken(Integer.class)).read(in);
                    } else {
                        instance.quantity = null;
                    }
                    break;

                case 212:
                    if (isNotNull) {
                        instance.createdAt =
                                (Long) mGson.getAdapter(new TypeToken(Long.class)).read(in);
                    } else {
                        instance.createdAt = null;
                    }
                    break;
                case 176:
                    if (isNotNull) {
                        instance.method =
                                (String) mGson.getAdapter(new TypeToken(String.class)).read(in);
                    } else {
                        instance.method = null;
                    }
                    break;
                case 106:
                    if (isNotNull) {
                        instance.owner =
                                (Originator) mGson.getAdapter(new TypeToken(Originator.class)).read(in);
                    } else {
                        instance.owner = null;
                    }
                    break;
                case 188:
                    if (isNotNull) {
                        instance.id =
                                (String) mGson.getAdapter(new TypeToken(String.class)).read(in);
                    } else {
                        instance.id = null;
                    }
                    break;
                case 22:
                    if (isNotNull) {
                        instance.status =
                                (Integer) mGson.getAdapter(new TypeToken(Integer.class)).read(in);
                    } else {
                        instance.status = null;
                    }
                    break;
                case 55:
                    if (isNotNull) {
                        // The list adapter is requested with a fresh ListTypeAdapterFactory, the
                        // same token write uses for items.
                        instance.items =
                                (List) mGson.getAdapter(new ListTypeAdapterFactory()).read(in);
                    } else {
                        instance.items = null;
                    }
                    break;
                case 191:
                    if (isNotNull) {
                        instance.description =
                                (String) mGson.getAdapter(new TypeToken(String.class)).read(in);
                    } else {
                        instance.description = null;
                    }
                    break;
                case 72:
                    if (isNotNull) {
                        instance.timestamp =
                                (Long) mGson.getAdapter(new TypeToken(Long.class)).read(in);
                    } else {
                        instance.timestamp = null;
                    }
                    break;
                // Unlike every other case, a null enabled is not assigned, so the field keeps its
                // constructor value; the null token is still consumed below.
                case 71:
                    if (isNotNull) {
                        instance.enabled =
                                (Boolean) mGson.getAdapter(new TypeToken(Boolean.class)).read(in);
                    }
                    break;
                case 183:
                    if (isNotNull) {
                        instance.total =
                                (Amount) mGson.getAdapter(new TypeToken(Amount.class)).read(in);
                    } else {
                        instance.total = null;
                    }
                    break;
                case 179:
                    if (isNotNull) {
                        instance.title =
                                (String) mGson.getAdapter(new TypeToken(String.class)).read(in);
                    } else {
                        instance.title = null;
                    }
                    break;
                case 80:
                    if (isNotNull) {
                        instance.count =
                                (Integer) mGson.getAdapter(new TypeToken(Integer.class)).read(in);
                    } else {
                        instance.count = null;
                    }
                    break;
                case 169:
                    if (isNotNull) {
                        instance.index =
                                (Integer) mGson.getAdapter(new TypeToken(Integer.class)).read(in);
                    } else {
                        instance.index = null;
                    }
                    break;
                case 208:
                    if (isNotNull) {
                        instance.rating =
                                (Integer) mGson.getAdapter(new TypeToken(Integer.class)).read(in);
                    } else {
                        instance.rating = null;
                    }
                    break;
                case 237:
                    if (isNotNull) {
                        instance.label =
                                (String) mGson.getAdapter(new TypeToken(String.class)).read(in);
                    } else {
                        instance.label = null;
                    }
                    break;
                case 167:
                    if (isNotNull) {
                        instance.currency =
                                (String) mGson.getAdapter(new TypeToken(String.class)).read(in);
                    } else {
                        instance.currency = null;
                    }
                    break;
                case 120:
                    if (isNotNull) {
                        instance.fee =
                                (Amount) mGson.getAdapter(new TypeToken(Amount.class)).read(in);
                    } else {
                        instance.fee = null;
                    }
                    break;
                case 170:
                    if (isNotNull) {
                        instance.detail =
                                (String) mGson.getAdapter(new TypeToken(String.class)).read(in);
                    } else {
                        instance.detail = null;
                    }
                    break;
                // Unknown tags skip the whole value, including nested objects or arrays. They jump
                // past the null check because skipValue has already consumed the token.
                default:
                    in.skipValue();
                    continue;
            }
            // For a known field whose value was null, no adapter ran, so the null token is still
            // pending; without nextNull, the next readTag would meet a value instead of a name.
            // For {"code": null}, readTag yields 187, code becomes null, and nextNull then
            // consumes the null.
            if (!isNotNull) {
                in.nextNull();
            }
        }
        // endObject needs every property to have been consumed, and it leaves the reader after the
        // closing brace.
        in.endObject();
        return instance;
    }
}
