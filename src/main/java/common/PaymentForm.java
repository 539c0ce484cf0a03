/*
 * Holds payment and contact details and moves them between a JSON stream and these fields through
 * an AdapterRegistry. readFrom opens an object and, for each entry, asks the TokenReader for a
 * numeric field id and lets readField fill the matching field. writeTo wraps writeFields, which
 * emits the fields under their own numeric ids through the FieldWriter. Each value is converted by
 * an adapter looked up by its type, String, String[] or Boolean. For the same field the read id
 * and the write id differ, so the two number tables are not interchangeable.
 */
package common;

import java.io.IOException;

public class PaymentForm {
    @JsonName(write = "company_name")
    public String companyName;
    @JsonName(write = "image_url")
    public String imageUrl;
    @JsonName(write = "thumbnail_url")
    private String thumbnailUrl;
    @JsonName(write = "ultimate_name")
    private String ultimateName;
    /**
     * Starts as TRUE, so a payload without this key leaves it TRUE, while an explicit JSON null in
     * the payload replaces it with null through case 103 of readField.
     */
    @JsonName(write = "pivo_user")
    public Boolean pivoUser = Boolean.TRUE;
    @JsonName(write = "source")
    public String source;
    @JsonName(write = "service_id")
    public String serviceId;

    @JsonName(write = "iban")
    public String iban;
    @JsonName(write = "card_number")
    public String cardNumber;
    @JsonName(write = "name")
    public String name;
    @JsonName(write = "additional_name")
    public String additionalName;
    @JsonName(write = "last_name")
    public String lastName;

    @JsonName(write = "first_names")
    public String[] firstNames;

    @JsonName(write = "phone_number")
    public String phoneNumber;

    /**
     * Reads exactly one value for the field with the given id and stores it. Each branch consumes
     * that value by an adapter read, by nextNull or by skipValue, which keeps the readFrom loop
     * aligned on the next name. A null token sets the field to null rather than keeping its
     * default. Example: id 60 with a string token stores the adapter's result in name, and id 60
     * with a null token sets name to null and consumes the null.
     */
    protected final void readField(AdapterRegistry registry, JsonInput internalreader, int number) throws IOException {
        // The token is only inspected here; the branch chosen below is what consumes it.
        boolean noMissingVal = (internalreader.peek() != JsonTokenType.NULL);
        switch (number) {
            case 12: 
                if (noMissingVal) {
                    this.iban = (String) registry.getAdapter(new TypeKey(String.class)).read(internalreader);
                } else {
                    this.iban = null;
                    internalreader.nextNull();
                }
                return;
            case 35: 
                if (noMissingVal) {
                    this.source = (String) registry.getAdapter(new TypeKey(String.class)).read(internalreader);
                } else {
                    this.source = null;
                    internalreader.nextNull();
                }
                return;
            case 60: 
                if (noMissingVal) {
                    this.name = (String) registry.getAdapter(new TypeKey(String.class)).read(internalreader);
                } else {
                    this.name = null;
                    internalreader.nextNull();
                }
                return;
            case 77: 
                if (noMissingVal) {
                    this.additionalName = (String) registry.getAdapter(new TypeKey(String.class)).read(internalreader);
                } else {
                    this.additionalName = null;
                    internalreader.nextNull();
                }
                return;
            case 90: 
                if (noMissingVal) {
                    this.phoneNumber = (String) registry.getAdapter(new TypeKey(String.class)).read(internalreader);
                } else {
                    this.phoneNumber = null;
                    internalreader.nextNull();
                }
                return;
            case 103: 
                if (noMissingVal) {
                    this.pivoUser = (Boolean) registry.getAdapter(new TypeKey(Boolean.class)).read(internalreader);
                } else {
                    this.pivoUser = null;
                    internalreader.nextNull();
                }
                return;

            case 135: 
                if (noMissingVal) {
                    this.serviceId = (String) registry.getAdapter(new TypeKey(String.class)).read(internalreader);
                } else {
                    this.serviceId = null;
                    internalreader.nextNull();
                }
                return;
            case 150: 
                if (noMissingVal) {
                    this.ultimateName = (String) registry.getAdapter(new TypeKey(String.class)).read(internalreader);
                } else {
                    this.ultimateName = null;
                    internalreader.nextNull();
                }
                return;
            case 170: 
                if (noMissingVal) {
                    this.thumbnailUrl = (String) registry.getAdapter(new TypeKey(String.class)).read(internalreader);
                } else {
                    this.thumbnailUrl = null;
                    internalreader.nextNull();
                }
                return;
            case 175: 
                if (noMissingVal) {
                    this.companyName = (String) registry.getAdapter(new TypeKey(String.class)).read(internalreader);
                } else {
                    this.companyName = null;
                    internalreader.nextNull();
                }
                return;
            case 177: 
                if (noMissingVal) {
                    // The whole array comes from a single String[] adapter call, so the elements
                    // are not read one by one here.
                    this.firstNames = (String[]) registry.getAdapter(new TypeKey(String[].class)).read(internalreader);
                } else {
                    this.firstNames = null;
                    internalreader.nextNull();
                }
                return;
            case 207: 
                if (noMissingVal) {
                    this.lastName = (String) registry.getAdapter(new TypeKey(String.class)).read(internalreader);
                } else {
                    this.lastName = null;
                    internalreader.nextNull();
                }
                return;
            case 211: 
                if (noMissingVal) {
                    this.cardNumber = (String) registry.getAdapter(new TypeKey(String.class)).read(internalreader);
                } else {
                    this.cardNumber = null;
                    internalreader.nextNull();
                }
                return;
            case 237: 
                if (noMissingVal) {
                    this.imageUrl = (String) registry.getAdapter(new TypeKey(String.class)).read(internalreader);
                } else {
                    this.imageUrl = null;
                    internalreader.nextNull();
                }
                return;
            // Any id not listed, for example 1, has its value skipped without error, so unknown
            // keys leave every field unchanged.
            default: 
                internalreader.skipValue();
        }
    }

    /**
     * Expects the reader to be at the start of an object. Fields absent from the input keep their
     * current values, so a reused instance can carry data over from an earlier read, and on a
     * fresh one pivoUser stays TRUE.
     */
    public final void readFrom(AdapterRegistry registry, JsonInput internalreader, TokenReader tokenReader) throws IOException {
        internalreader.beginObject();
        while (internalreader.hasNext()) {
            // nextFieldId is called only while hasNext is true, and readField always consumes the
            // following value, so the loop stops at the closing token that endObject expects.
            this.readField(registry, internalreader, tokenReader.nextFieldId(internalreader));
        }
        internalreader.endObject();
    }

    /**
     * Emits one complete object; writeFields only writes names and values, so beginObject has to
     * come before it and endObject after it.
     */
    public final void writeTo(AdapterRegistry registry, JsonOutput internalwriter, FieldWriter writecontext) throws IOException {
        internalwriter.beginObject();
        this.writeFields(registry, internalwriter, writecontext);
        internalwriter.endObject();
    }

    // the checks below always hold, so every field is written, null ones included
    protected final void writeFields(AdapterRegistry registry, JsonOutput internalwriter, FieldWriter writecontext) throws IOException {
        // Each String field is copied into this local once, so the same reference is both passed
        // to resolve and written.
        String value;
        // The key order of the output follows this method, not the order of the declarations, and
        // write ids differ from read ids: name is read as 60 but written as 34.
        if ((Object) this != this.name) {
            writecontext.writeName(internalwriter, 34);
            TypeAdapterResolver.resolve(registry, String.class, (value = this.name)).write(internalwriter, value);
        }
        if ((Object) this != this.phoneNumber) {
            writecontext.writeName(internalwriter, 213);
            TypeAdapterResolver.resolve(registry, String.class, (value = this.phoneNumber)).write(internalwriter, value);
        }
        if ((Object) this != this.companyName) {
            writecontext.writeName(internalwriter, 35);
            TypeAdapterResolver.resolve(registry, String.class, (value = this.companyName)).write(internalwriter, value);
        }
        if ((Object) this != this.imageUrl) {
            writecontext.writeName(internalwriter, 14);
            TypeAdapterResolver.resolve(registry, String.class, (value = this.imageUrl)).write(internalwriter, value);
        }
        if ((Object) this != this.thumbnailUrl) {
            writecontext.writeName(internalwriter, 147);
            TypeAdapterResolver.resolve(registry, String.class, (value = this.thumbnailUrl)).write(internalwriter, value);
        }
        // firstNames goes to a String[] adapter as one array, so a null array reaches the adapter
        // as null and not as an empty array.
        if ((Object) this != this.firstNames) {
            String[] strings;
            writecontext.writeName(internalwriter, 221);
            TypeAdapterResolver.resolve(registry, String[].class, (strings = this.firstNames)).write(internalwriter, strings);
        }
        if ((Object) this != this.lastName) {
            writecontext.writeName(internalwriter, 31);
            TypeAdapterResolver.resolve(registry, String.class, (value = this.lastName)).write(internalwriter, value);
        }
        if ((Object) this != this.source) {
            writecontext.writeName(internalwriter, 234);
            TypeAdapterResolver.resolve(registry, String.class, (value = this.source)).write(internalwriter, value);
        }
        if ((Object) this != this.iban) {
            writecontext.writeName(internalwriter, 152);
            TypeAdapterResolver.resolve(registry, String.class, (value = this.iban)).write(internalwriter, value);
        }
        if ((Object) this != this.serviceId) {
            writecontext.writeName(internalwriter, 17);
            TypeAdapterResolver.resolve(registry, String.class, (value = this.serviceId)).write(internalwriter, value);
        }
        // Boolean local in the same pattern as the String one; resolve gets Boolean.class, so a
        // null pivoUser is passed to the Boolean adapter as null.
        Boolean flag;
        if ((Object) this != this.pivoUser) {
            writecontext.writeName(internalwriter, 185);
            TypeAdapterResolver.resolve(registry, Boolean.class, (flag = this.pivoUser)).write(internalwriter, flag);
        }
        if ((Object) this != this.additionalName) {
            writecontext.writeName(internalwriter, 164);
            TypeAdapterResolver.resolve(registry, String.class, (value = this.additionalName)).write(internalwriter, value);
        }
        if ((Object) this != this.cardNumber) {
            writecontext.writeName(internalwriter, 66);
            TypeAdapterResolver.resolve(registry, String.class, (value = this.cardNumber)).write(internalwriter, value);
        }
        if ((Object) this != this.ultimateName) {
            writecontext.writeName(internalwriter, 191);
            TypeAdapterResolver.resolve(registry, String.class, (value = this.ultimateName)).write(internalwriter, value);
        }
    }
}
