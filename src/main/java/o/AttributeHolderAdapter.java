/*
 * Converts AttributeHolder objects to and from JSON, with three fields: title, payment and
 * fontSize. Each field's value goes through an adapter taken from the mapper. Field names are
 * written as numeric indexes through FieldWriter and recognised as indexes returned by
 * TokenReader, not as literal strings. writeValue emits all three fields in a fixed order.
 * readValue walks the object, fills the known fields and skips any others.
 */
package o;

import java.io.IOException;

public final class AttributeHolderAdapter extends JsonValueAdapter implements JsonBinding {
    private JsonMapper gson;
    private TokenReader reader;
    private FieldWriter writer;

    public AttributeHolderAdapter(JsonMapper gson, TokenReader reader, FieldWriter writer) {
        this.gson = gson;
        this.reader = reader;
        this.writer = writer;
    }

    @Override
    public final void writeValue(JsonOutput out, Object obj) throws IOException {
        // A null holder becomes a JSON null, matching readValue, which returns null for a null
        // token.
        if (obj == null) {
            out.nullValue();
            return;
        }
        AttributeHolder attributeHolder = (AttributeHolder) obj;
        JsonMapper mapper = this.gson;
        FieldWriter fieldWriter = this.writer;
        out.write();
        // The holder is never its own field, so every field is written, null or not.
        if ((Object) attributeHolder != attributeHolder.title) {
            fieldWriter.writeName(out, 116);
            // The adapter is resolved on each call from the declared type and the actual value, so
            // null field values still pass through an adapter.
            TypeAdapterResolver.resolve(mapper, String.class, attributeHolder.title).writeValue(out, attributeHolder.title);
        }
        if ((Object) attributeHolder != attributeHolder.payment) {
            fieldWriter.writeName(out, 48);
            TypeAdapterResolver.resolve(mapper, PaymentPayload.class, attributeHolder.payment).writeValue(out, attributeHolder.payment);
        }
        if ((Object) attributeHolder != attributeHolder.fontSize) {
            fieldWriter.writeName(out, 23);
            TypeAdapterResolver.resolve(mapper, FontSize.class, attributeHolder.fontSize).writeValue(out, attributeHolder.fontSize);
        }
        out.endObject();
    }

    @Override
    public final Object readValue(JsonInput accessToken) throws IOException {
        // skipValue consumes the null token so the reader moves past it before null is returned.
        if (accessToken.peek() == JsonTokenType.NULL) {
            accessToken.skipValue();
            return null;
        }
        AttributeHolder attributeHolder = new AttributeHolder();
        JsonMapper gson = this.gson;
        TokenReader tokenReader = this.reader;
        accessToken.beginObject();
        // Each pass reads one name as an integer index and then handles exactly one value, which
        // keeps names and values aligned.
        while (accessToken.hasNext()) {
            // Index 169 selects title, 195 selects fontSize and 234 selects payment. Any other
            // index has its value skipped, so unknown keys are tolerated.
            int write = tokenReader.write(accessToken);
            // Nullness is checked before dispatch. A non-null value is read by the field's adapter
            // and the loop continues. A null value sets the field to null and falls through to
            // nextNull below.
            boolean notNull = accessToken.peek() != JsonTokenType.NULL;
            if (write != 169) {
                if (write != 195) {
                    if (write != 234) {
                        accessToken.skipValue();
                        continue;
                    } else if (notNull) {
                        attributeHolder.payment = (PaymentPayload) gson.adapterFor(new TypeReference(PaymentPayload.class)).readValue(accessToken);
                        continue;
                    } else {
                        attributeHolder.payment = null;
                    }
                } else if (notNull) {
                    attributeHolder.fontSize = (FontSize) gson.adapterFor(new TypeReference(FontSize.class)).readValue(accessToken);
                    continue;
                } else {
                    attributeHolder.fontSize = null;
                }
            } else if (notNull) {
                attributeHolder.title = (String) gson.adapterFor(new TypeReference(String.class)).readValue(accessToken);
                continue;
            } else {
                attributeHolder.title = null;
            }
            // Reached only for the three known fields when their value is null. It consumes that
            // null token.
            accessToken.nextNull();
        }
        // Runs once, after every member is read, pairing with beginObject above.
        accessToken.write();
        return attributeHolder;
    }
}
