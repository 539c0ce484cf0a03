/*
 * Converts PaymentPayload objects to and from a token stream, property by property. write opens an
 * object, emits each property as a number handed to the FieldWriter followed by its value, written
 * by an adapter that TypeAdapterResolver obtains from the JsonContext, and then closes the object.
 * read walks the incoming names, turns each into an index through the TokenReader and switches on
 * that index to fill the matching field, asking the JsonContext for each value's adapter. The
 * three collaborators are set once in the constructor and shared by both directions; nested
 * objects and lists are left to their own adapters.
 */
package o;

import java.io.IOException;
import java.util.List;

public final class PaymentPayloadAdapter extends JsonTypeAdapter implements GeneratedAdapter {
    /**
     * Source of value adapters: write reaches it through TypeAdapterResolver, while read calls its
     * getAdapter directly with a type token.
     */
    private JsonContext gson;
    /**
     * Emits the numbered property names in write; read does not use it.
     */
    private FieldWriter excluder;
    /**
     * Maps each incoming property name to the int that the switch in read branches on; write does
     * not use it.
     */
    private TokenReader reader;

    /**
     * No argument is checked here, so a null collaborator only shows up once write or read calls
     * into it.
     */
    public PaymentPayloadAdapter(JsonContext gson, TokenReader reader, FieldWriter excluder) {
        this.gson = gson;
        this.reader = reader;
        this.excluder = excluder;
    }

    /**
     * Accepts a PaymentPayload or null; any other object fails with ClassCastException at the
     * cast. Properties go out in the fixed order below, and the numbers given to writeName are not
     * the indices that read switches on: the property held in the field named read is written
     * under 235 but is read back as case 44.
     */
    @Override
    public final void write(TelemetryData writer, Object obj) throws IOException {
        // For a null payload MediaMetadataCompat is the only call on the writer, so no object is
        // opened or closed.
        if (obj == null) {
            writer.MediaMetadataCompat();
            return;
        }
        PaymentPayload paymentPayload = (PaymentPayload) obj;
        // The fields are copied into locals once, so every property below uses the same
        // JsonContext and FieldWriter.
        JsonContext gson = this.gson;
        FieldWriter excluder = this.excluder;
        // Opens the payload before any property; IconCompatParcelizer at the end is its
        // counterpart, and since nothing here catches exceptions, a failing property leaves the
        // output without that closing call.
        writer.write();
        // str is reused by every String property below.
        String str;
        // Each field is compared with the payload itself, not with null, so every field is written, nulls included.
        if ((Object) paymentPayload != paymentPayload.read) {
            excluder.writeName(writer, 235);
            str = paymentPayload.read;
            // resolve gets the value as well as its declared class, so a null String still goes
            // through the resolved adapter's write.
            TypeAdapterResolver.resolve(gson, String.class, str).write(writer, str);
        }
        if ((Object) paymentPayload != paymentPayload.text194) {
            excluder.writeName(writer, 194);
            str = paymentPayload.text194;
            TypeAdapterResolver.resolve(gson, String.class, str).write(writer, str);
        }
        if ((Object) paymentPayload != paymentPayload.longValue181) {
            excluder.writeName(writer, 181);
            // Long, Integer and Boolean properties are resolved by their boxed classes, unlike
            // intValue22 and flag144 further down, which use the primitive TYPE classes.
            Long l = paymentPayload.longValue181;
            TypeAdapterResolver.resolve(gson, Long.class, l).write(writer, l);
        }
        if ((Object) paymentPayload != paymentPayload.intValue62) {
            excluder.writeName(writer, 62);
            Integer num = paymentPayload.intValue62;
            TypeAdapterResolver.resolve(gson, Integer.class, num).write(writer, num);
        }
        if ((Object) paymentPayload != paymentPayload.write) {
            excluder.writeName(writer, 126);
            str = paymentPayload.write;
            TypeAdapterResolver.resolve(gson, String.class, str).write(writer, str);
        }
        if ((Object) paymentPayload != paymentPayload.text14) {
            excluder.writeName(writer, 14);
            str = paymentPayload.text14;
            TypeAdapterResolver.resolve(gson, String.class, str).write(writer, str);
        }
        if ((Object) paymentPayload != paymentPayload.text147) {
            excluder.writeName(writer, 147);
            str = paymentPayload.text147;
            TypeAdapterResolver.resolve(gson, String.class, str).write(writer, str);
        }
        if ((Object) paymentPayload != paymentPayload.longValue121) {
            excluder.writeName(writer, 121);
            Long l2 = paymentPayload.longValue121;
            TypeAdapterResolver.resolve(gson, Long.class, l2).write(writer, l2);
        }
        if ((Object) paymentPayload != paymentPayload.intValue116) {
            excluder.writeName(writer, 116);
            Integer num2 = paymentPayload.intValue116;
            TypeAdapterResolver.resolve(gson, Integer.class, num2).write(writer, num2);
        }
        if ((Object) paymentPayload != paymentPayload.intValue117) {
            excluder.writeName(writer, 117);
            Integer num3 = paymentPayload.intValue117;
            TypeAdapterResolver.resolve(gson, Integer.class, num3).write(writer, num3);
        }
        if ((Object) paymentPayload != paymentPayload.intValue174) {
            excluder.writeName(writer, 174);
            Integer num4 = paymentPayload.intValue174;
            TypeAdapterResolver.resolve(gson, Integer.class, num4).write(writer, num4);
        }
        if ((Object) paymentPayload != paymentPayload.originator) {
            excluder.writeName(writer, 128);
            // Nested objects such as Originator are written by their own adapter, so their inner
            // property names are not known to this method.
            Originator originator = paymentPayload.originator;
            TypeAdapterResolver.resolve(gson, Originator.class, originator).write(writer, originator);
        }
        // section85 and section95 share the PayloadSection class but go out under different
        // numbers, 85 and 95, and come back under cases 183 and 120 respectively.
        if ((Object) paymentPayload != paymentPayload.section85) {
            excluder.writeName(writer, 85);
            PayloadSection section = paymentPayload.section85;
            TypeAdapterResolver.resolve(gson, PayloadSection.class, section).write(writer, section);
        }
        if ((Object) paymentPayload != paymentPayload.text129) {
            excluder.writeName(writer, 129);
            str = paymentPayload.text129;
            TypeAdapterResolver.resolve(gson, String.class, str).write(writer, str);
        }
        if ((Object) paymentPayload != paymentPayload.text216) {
            excluder.writeName(writer, 216);
            str = paymentPayload.text216;
            TypeAdapterResolver.resolve(gson, String.class, str).write(writer, str);
        }
        if ((Object) paymentPayload != paymentPayload.text104) {
            excluder.writeName(writer, 104);
            str = paymentPayload.text104;
            TypeAdapterResolver.resolve(gson, String.class, str).write(writer, str);
        }
        // Written with no guard and through the adapter for primitive int; read stores this
        // property via intValue(), so the field holds an int.
        excluder.writeName(writer, 22);
        Integer valueOf = paymentPayload.intValue22;
        TypeAdapterResolver.resolve(gson, Integer.TYPE, valueOf).write(writer, valueOf);
        if ((Object) paymentPayload != paymentPayload.text27) {
            excluder.writeName(writer, 27);
            str = paymentPayload.text27;
            TypeAdapterResolver.resolve(gson, String.class, str).write(writer, str);
        }
        // Lists are resolved with a list token instead of a Class, because a Class cannot carry
        // the element type; a new token is made on each call.
        if ((Object) paymentPayload != paymentPayload.items) {
            excluder.writeName(writer, 82);
            PayloadItemListToken itemListToken = new PayloadItemListToken();
            List<PayloadItem> list = paymentPayload.items;
            TypeAdapterResolver.read(gson, itemListToken, list).write(writer, list);
        }
        if ((Object) paymentPayload != paymentPayload.flag186) {
            excluder.writeName(writer, 186);
            Boolean bool = paymentPayload.flag186;
            TypeAdapterResolver.resolve(gson, Boolean.class, bool).write(writer, bool);
        }
        if ((Object) paymentPayload != paymentPayload.text228) {
            excluder.writeName(writer, 228);
            str = paymentPayload.text228;
            TypeAdapterResolver.resolve(gson, String.class, str).write(writer, str);
        }
        // Same list pattern as items, with BreadcrumbListToken carrying List<Breadcrumb>.
        if ((Object) paymentPayload != paymentPayload.breadcrumbs) {
            excluder.writeName(writer, 36);
            BreadcrumbListToken breadcrumbListToken = new BreadcrumbListToken();
            List<Breadcrumb> list2 = paymentPayload.breadcrumbs;
            TypeAdapterResolver.read(gson, breadcrumbListToken, list2).write(writer, list2);
        }
        if ((Object) paymentPayload != paymentPayload.section95) {
            excluder.writeName(writer, 95);
            PayloadSection section2 = paymentPayload.section95;
            TypeAdapterResolver.resolve(gson, PayloadSection.class, section2).write(writer, section2);
        }
        if ((Object) paymentPayload != paymentPayload.intValue225) {
            excluder.writeName(writer, 225);
            Integer num5 = paymentPayload.intValue225;
            TypeAdapterResolver.resolve(gson, Integer.class, num5).write(writer, num5);
        }
        if ((Object) paymentPayload != paymentPayload.text72) {
            excluder.writeName(writer, 72);
            str = paymentPayload.text72;
            TypeAdapterResolver.resolve(gson, String.class, str).write(writer, str);
        }
        if ((Object) paymentPayload != paymentPayload.text205) {
            excluder.writeName(writer, 205);
            str = paymentPayload.text205;
            TypeAdapterResolver.resolve(gson, String.class, str).write(writer, str);
        }
        // extra goes out under 23 and is read back as case 195.
        if ((Object) paymentPayload != paymentPayload.extra) {
            excluder.writeName(writer, 23);
            PayloadExtra extra = paymentPayload.extra;
            TypeAdapterResolver.resolve(gson, PayloadExtra.class, extra).write(writer, extra);
        }
        // Like intValue22, written unconditionally and through the primitive boolean adapter,
        // Boolean.TYPE.
        excluder.writeName(writer, 144);
        Boolean valueOf2 = paymentPayload.flag144;
        TypeAdapterResolver.resolve(gson, Boolean.TYPE, valueOf2).write(writer, valueOf2);
        if ((Object) paymentPayload != paymentPayload.text91) {
            excluder.writeName(writer, 91);
            str = paymentPayload.text91;
            TypeAdapterResolver.resolve(gson, String.class, str).write(writer, str);
        }
        // Closes the object opened by writer.write() above, after the last property, text91.
        writer.IconCompatParcelizer();
    }

    /**
     * Builds a PaymentPayload from the next value on jsonReader. Properties may arrive in any
     * order because each name is dispatched separately; properties absent from the input keep
     * whatever the new PaymentPayload started with, and a property repeated in the input keeps its
     * last value because each case assigns without checking for an earlier one.
     */
    @Override
    public final Object read(ClientIdentity jsonReader) throws IOException {
        // When the next token is NULL the method returns null instead of building a payload.
        if (jsonReader.MediaBrowserCompat$ItemReceiver() == MethodInvocation.NULL) {
            jsonReader.RatingCompat();
            return null;
        }
        // Created before any property is read; if a property fails, the exception propagates and
        // this partial payload is not returned.
        PaymentPayload paymentPayload = new PaymentPayload();
        JsonContext gson = this.gson;
        TokenReader tokenReader = this.reader;
        // Opening call on the reader, paired with write() after the loop.
        jsonReader.IconCompatParcelizer();
        // One pass per property; the loop ends when RemoteActionCompatParcelizer returns false.
        while (jsonReader.RemoteActionCompatParcelizer()) {
            // index of the property name just read
            int nameIndex = tokenReader.write(jsonReader);
            // Checked once per property before the switch, so a JSON null never reaches a value
            // adapter in any case below.
            boolean hasValue = jsonReader.MediaBrowserCompat$ItemReceiver() != MethodInvocation.NULL;
            GetServiceRequest typeToken;
            // Case numbers are TokenReader indices, not writeName numbers: case 22 fills
            // intValue117, while intValue22, written under 22, is read under case 28.
            switch (nameIndex) {
                case 22:
                    if (hasValue) {
                        // A fresh type token per value; its class decides which adapter getAdapter
                        // returns.
                        typeToken = new GetServiceRequest(Integer.class);
                        paymentPayload.intValue117 = (Integer) gson.getAdapter(typeToken).read(jsonReader);
                        break;
                    }
                    // An explicit null sets the field to null rather than leaving its initial
                    // value; every nullable case below follows this shape.
                    paymentPayload.intValue117 = null;
                    jsonReader.MediaDescriptionCompat();
                    break;
                case 28:
                    if (hasValue) {
                        typeToken = new GetServiceRequest(Integer.class);
                        // Unboxed with intValue() because the field holds an int.
                        paymentPayload.intValue22 = ((Integer) gson.getAdapter(typeToken).read(jsonReader)).intValue();
                        break;
                    }
                    // No assignment on null here, so a JSON null leaves intValue22 as the new
                    // payload had it.
                    jsonReader.MediaDescriptionCompat();
                    break;
                case 29:
                    if (hasValue) {
                        typeToken = new GetServiceRequest(String.class);
                        paymentPayload.text194 = (String) gson.getAdapter(typeToken).read(jsonReader);
                        break;
                    }
                    paymentPayload.text194 = null;
                    jsonReader.MediaDescriptionCompat();
                    break;
                case 44:
                    if (hasValue) {
                        typeToken = new GetServiceRequest(String.class);
                        paymentPayload.read = (String) gson.getAdapter(typeToken).read(jsonReader);
                        break;
                    }
                    paymentPayload.read = null;
                    jsonReader.MediaDescriptionCompat();
                    break;
                case 50:
                    if (hasValue) {
                        // The list token carries the element type to getAdapter; the (List) cast
                        // itself is unchecked, so element typing rests on the token.
                        typeToken = new PayloadItemListToken();
                        paymentPayload.items = (List) gson.getAdapter(typeToken).read(jsonReader);
                        break;
                    }
                    paymentPayload.items = null;
                    jsonReader.MediaDescriptionCompat();
                    break;
                case 55:
                    if (hasValue) {
                        typeToken = new BreadcrumbListToken();
                        paymentPayload.breadcrumbs = (List) gson.getAdapter(typeToken).read(jsonReader);
                        break;
                    }
                    paymentPayload.breadcrumbs = null;
                    jsonReader.MediaDescriptionCompat();
                    break;
                case 71:
                    if (hasValue) {
                        typeToken = new GetServiceRequest(Boolean.class);
                        // Read through the Boolean.class adapter, while write emits this property
                        // with Boolean.TYPE.
                        paymentPayload.flag144 = (Boolean) gson.getAdapter(typeToken).read(jsonReader);
                        break;
                    }
                    // As with intValue22, a JSON null leaves flag144 unchanged instead of clearing
                    // it.
                    jsonReader.MediaDescriptionCompat();
                    break;
                case 72:
                    if (hasValue) {
                        typeToken = new GetServiceRequest(Long.class);
                        // Long properties, here and under case 212, are read through the boxed
                        // Long adapter.
                        paymentPayload.longValue181 = (Long) gson.getAdapter(typeToken).read(jsonReader);
                        break;
                    }
                    paymentPayload.longValue181 = null;
                    jsonReader.MediaDescriptionCompat();
                    break;
                case 80:
                    if (hasValue) {
                        typeToken = new GetServiceRequest(Integer.class);
                        paymentPayload.intValue62 = (Integer) gson.getAdapter(typeToken).read(jsonReader);
                        break;
                    }
                    paymentPayload.intValue62 = null;
                    jsonReader.MediaDescriptionCompat();
                    break;
                case 91:
                    if (hasValue) {
                        typeToken = new GetServiceRequest(String.class);
                        paymentPayload.text72 = (String) gson.getAdapter(typeToken).read(jsonReader);
                        break;
                    }
                    paymentPayload.text72 = null;
                    jsonReader.MediaDescriptionCompat();
                    break;
                case 100:
                    if (hasValue) {
                        typeToken = new GetServiceRequest(String.class);
                        paymentPayload.text104 = (String) gson.getAdapter(typeToken).read(jsonReader);
                        break;
                    }
                    paymentPayload.text104 = null;
                    jsonReader.MediaDescriptionCompat();
                    break;
                case 106:
                    if (hasValue) {
                        typeToken = new GetServiceRequest(Originator.class);
                        // The nested Originator is built entirely by its own adapter from the
                        // current position of the reader.
                        paymentPayload.originator = (Originator) gson.getAdapter(typeToken).read(jsonReader);
                        break;
                    }
                    paymentPayload.originator = null;
                    jsonReader.MediaDescriptionCompat();
                    break;
                case 120:
                    if (hasValue) {
                        typeToken = new GetServiceRequest(PayloadSection.class);
                        paymentPayload.section95 = (PayloadSection) gson.getAdapter(typeToken).read(jsonReader);
                        break;
                    }
                    paymentPayload.section95 = null;
                    jsonReader.MediaDescriptionCompat();
                    break;
                case 130:
                    if (hasValue) {
                        typeToken = new GetServiceRequest(String.class);
                        paymentPayload.text91 = (String) gson.getAdapter(typeToken).read(jsonReader);
                        break;
                    }
                    paymentPayload.text91 = null;
                    jsonReader.MediaDescriptionCompat();
                    break;
                case 136:
                    if (hasValue) {
                        typeToken = new GetServiceRequest(Integer.class);
                        paymentPayload.intValue225 = (Integer) gson.getAdapter(typeToken).read(jsonReader);
                        break;
                    }
                    paymentPayload.intValue225 = null;
                    jsonReader.MediaDescriptionCompat();
                    break;
                case 167:
                    if (hasValue) {
                        typeToken = new GetServiceRequest(String.class);
                        paymentPayload.text216 = (String) gson.getAdapter(typeToken).read(jsonReader);
                        break;
                    }
                    paymentPayload.text216 = null;
                    jsonReader.MediaDescriptionCompat();
                    break;
                case 169:
                    if (hasValue) {
                        typeToken = new GetServiceRequest(Integer.class);
                        paymentPayload.intValue116 = (Integer) gson.getAdapter(typeToken).read(jsonReader);
                        break;
                    }
                    paymentPayload.intValue116 = null;
                    jsonReader.MediaDescriptionCompat();
                    break;
                case 170:
                    if (hasValue) {
                        typeToken = new GetServiceRequest(String.class);
                        paymentPayload.text147 = (String) gson.getAdapter(typeToken).read(jsonReader);
                        break;
                    }
                    paymentPayload.text147 = null;
                    jsonReader.MediaDescriptionCompat();
                    break;
                case 176:
                    if (hasValue) {
                        typeToken = new GetServiceRequest(String.class);
                        paymentPayload.text228 = (String) gson.getAdapter(typeToken).read(jsonReader);
                        break;
                    }
                    paymentPayload.text228 = null;
                    jsonReader.MediaDescriptionCompat();
                    break;
                case 179:
                    if (hasValue) {
                        typeToken = new GetServiceRequest(String.class);
                        paymentPayload.write = (String) gson.getAdapter(typeToken).read(jsonReader);
                        break;
                    }
                    paymentPayload.write = null;
                    jsonReader.MediaDescriptionCompat();
                    break;
                case 183:
                    if (hasValue) {
                        typeToken = new GetServiceRequest(PayloadSection.class);
                        // section85 is filled here under 183 and section95 under 120, although
                        // both use the PayloadSection adapter.
                        paymentPayload.section85 = (PayloadSection) gson.getAdapter(typeToken).read(jsonReader);
                        break;
                    }
                    paymentPayload.section85 = null;
                    jsonReader.MediaDescriptionCompat();
                    break;
                case 191:
                    if (hasValue) {
                        typeToken = new GetServiceRequest(String.class);
                        paymentPayload.text27 = (String) gson.getAdapter(typeToken).read(jsonReader);
                        break;
                    }
                    paymentPayload.text27 = null;
                    jsonReader.MediaDescriptionCompat();
                    break;
                case 193:
                    if (hasValue) {
                        typeToken = new GetServiceRequest(String.class);
                        paymentPayload.text129 = (String) gson.getAdapter(typeToken).read(jsonReader);
                        break;
                    }
                    paymentPayload.text129 = null;
                    jsonReader.MediaDescriptionCompat();
                    break;
                case 195:
                    if (hasValue) {
                        typeToken = new GetServiceRequest(PayloadExtra.class);
                        // extra is read back here under 195 after being written under 23.
                        paymentPayload.extra = (PayloadExtra) gson.getAdapter(typeToken).read(jsonReader);
                        break;
                    }
                    paymentPayload.extra = null;
                    jsonReader.MediaDescriptionCompat();
                    break;
                case 200:
                    if (hasValue) {
                        typeToken = new GetServiceRequest(String.class);
                        paymentPayload.text205 = (String) gson.getAdapter(typeToken).read(jsonReader);
                        break;
                    }
                    paymentPayload.text205 = null;
                    jsonReader.MediaDescriptionCompat();
                    break;
                case 208:
                    if (hasValue) {
                        typeToken = new GetServiceRequest(Integer.class);
                        paymentPayload.intValue174 = (Integer) gson.getAdapter(typeToken).read(jsonReader);
                        break;
                    }
                    paymentPayload.intValue174 = null;
                    jsonReader.MediaDescriptionCompat();
                    break;
                case 212:
                    if (hasValue) {
                        typeToken = new GetServiceRequest(Long.class);
                        paymentPayload.longValue121 = (Long) gson.getAdapter(typeToken).read(jsonReader);
                        break;
                    }
                    paymentPayload.longValue121 = null;
                    jsonReader.MediaDescriptionCompat();
                    break;
                case 216:
                    if (hasValue) {
                        typeToken = new GetServiceRequest(Boolean.class);
                        paymentPayload.flag186 = (Boolean) gson.getAdapter(typeToken).read(jsonReader);
                        break;
                    }
                    paymentPayload.flag186 = null;
                    jsonReader.MediaDescriptionCompat();
                    break;
                case 237:
                    if (hasValue) {
                        typeToken = new GetServiceRequest(String.class);
                        paymentPayload.text14 = (String) gson.getAdapter(typeToken).read(jsonReader);
                        break;
                    }
                    paymentPayload.text14 = null;
                    jsonReader.MediaDescriptionCompat();
                    break;
                default:
                    // Names mapped to any index not listed above go through RatingCompat, the same
                    // call used for a top-level null, and the loop moves on to the next name.
                    jsonReader.RatingCompat();
                    break;
            }
        }
        // Closes the object opened before the loop, and is reached only after the loop runs out of
        // properties.
        jsonReader.write();
        return paymentPayload;
    }
}
