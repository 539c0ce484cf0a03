/*
 * Holds a payment instrument's data in fields bound to JSON member names through @JsonKey, and
 * converts it to and from a token stream. readFields opens an object and asks the FieldNameReader
 * for an integer index for each member. It passes that index to readField, which reads the value
 * with the adapter the AdapterRegistry returns for the field's type, consumes an explicit null, or
 * skips members it has no case for. write wraps writeFields in an object, and writeFields emits
 * every field in a fixed order, each preceded by a numeric name id given to the FieldNameWriter.
 * Reading assigns only the members present in the input, so fields absent from it keep whatever
 * value the instance already held.
 */
package o;

import java.io.IOException;
import java.math.BigInteger;

public class PaymentInstrument {
    /**
     * Fields declared as BigInteger (balance, availableFunds, creditLimit, maxPayment,
     * manualConfirmLimit) hold integers of any size, so a large value read into them cannot
     * overflow the way an int or long would.
     */
    @JsonKey(name = "balance")
    public BigInteger balance;
    @JsonKey(name = "available_funds")
    private BigInteger availableFunds;
    @JsonKey(name = "credit_limit")
    public BigInteger creditLimit;
    @JsonKey(name = "number")
    public String number;
    @JsonKey(name = "iban")
    public String iban;
    /**
     * expiry and updatedAt are Long wrappers rather than long, so the null branch in readField can
     * store null for a JSON null instead of a 0.
     */
    @JsonKey(name = "expiry")
    public Long expiry;
    @JsonKey(name = "display_name")
    public String displayName;
    @JsonKey(name = "payment_capable")
    public Boolean paymentCapable;
    @JsonKey(name = "type")
    public Integer type;
    /**
     * Declared as Object, so readField reads it with the adapter registered for Object, and the
     * stored value is whatever that adapter builds from the JSON value.
     */
    @JsonKey(name = "name")
    private Object name;
    @JsonKey(name = "cvc_required")
    private Boolean cvcRequired;
    @JsonKey(name = "product_name")
    private String productName;
    @JsonKey(name = "id")
    private String id;
    @JsonKey(name = "title")
    private String title;
    @JsonKey(name = "description")
    private String description;
    @JsonKey(name = "is_capable_of_nfc_tokenization")
    private Boolean isCapableOfNfcTokenization;
    @JsonKey(name = "is_nfc_tokenized")
    private Boolean isNfcTokenized;
    /**
     * remainingCredit and accountLimit are kept as strings, unlike the BigInteger amounts, so
     * their text is stored as the String adapter returns it, with no numeric parsing in this
     * class.
     */
    @JsonKey(name = "remaining_credit")
    public String remainingCredit;
    @JsonKey(name = "kplussa")
    private String loyaltyCard;
    @JsonKey(name = "account_limit")
    public String accountLimit;
    @JsonKey(name = "credit_id")
    public String creditId;
    @JsonKey(name = "credit_operator_name")
    public String creditOperatorName;
    @JsonKey(name = "max_payment")
    public BigInteger maxPayment;
    /**
     * The whole array is a single value to readField and writeFields, handled in one adapter call
     * for String[].
     */
    @JsonKey(name = "channels")
    public String[] channels;
    @JsonKey(name = "manual_confirm_limit")
    public BigInteger manualConfirmLimit;
    @JsonKey(name = "manual_confirm")
    public Boolean manualConfirm;
    /**
     * account and credit share the AccountInfo type, and each is read by a nested call to the
     * AccountInfo adapter from the registry.
     */
    @JsonKey(name = "account")
    public AccountInfo account;
    @JsonKey(name = "credit")
    public AccountInfo credit;
    @JsonKey(name = "default_payment_option")
    public PaymentOption defaultPaymentOption;
    @JsonKey(name = "updated_at")
    public Long updatedAt;

    // Reads the value of one field picked by its index; unknown indices are skipped.
    protected final void readField(AdapterRegistry registry, TokenReader reader, int fieldIndex) throws IOException {
        // peek inspects the next token without consuming it. The null test is therefore decided
        // once, before the switch, and the value stays in place for either the adapter or
        // nextNull.
        boolean notNull = false;
        if (reader.peek() != TokenType.NULL) {
            notNull = true;
        }
        // Cases are the indices that readFields gets from the FieldNameReader, and each one
        // targets a single field. Every case consumes exactly one value, so the reader ends at the
        // next member name or at the end of the object.
        switch (fieldIndex) {
            case 2:
                if (notNull) {
                    // The adapter is looked up in the registry on every call by a TypeKey for the
                    // field's declared class, and its result is cast to that class. The cast
                    // throws ClassCastException if the adapter returns some other type.
                    this.remainingCredit = (String) registry.adapterFor(new TypeKey(String.class)).read(reader);
                    return;
                }
                // An explicit JSON null clears the field instead of keeping the old value.
                // nextNull consumes the null token; without that call the reader would stay on the
                // null, and the next nextField call would start at a value instead of a name.
                this.remainingCredit = null;
                reader.nextNull();
                return;
            case 12:
                if (notNull) {
                    this.iban = (String) registry.adapterFor(new TypeKey(String.class)).read(reader);
                    return;
                }
                this.iban = null;
                reader.nextNull();
                return;
            case 16:
                if (notNull) {
                    this.productName = (String) registry.adapterFor(new TypeKey(String.class)).read(reader);
                    return;
                }
                this.productName = null;
                reader.nextNull();
                return;
            case 27:
                if (notNull) {
                    this.isNfcTokenized = (Boolean) registry.adapterFor(new TypeKey(Boolean.class)).read(reader);
                    return;
                }
                this.isNfcTokenized = null;
                reader.nextNull();
                return;
            case 52:
                if (notNull) {
                    this.paymentCapable = (Boolean) registry.adapterFor(new TypeKey(Boolean.class)).read(reader);
                    return;
                }
                this.paymentCapable = null;
                reader.nextNull();
                return;
            case 54:
                if (notNull) {
                    this.manualConfirm = (Boolean) registry.adapterFor(new TypeKey(Boolean.class)).read(reader);
                    return;
                }
                this.manualConfirm = null;
                reader.nextNull();
                return;
            case 57:
                if (notNull) {
                    this.account = (AccountInfo) registry.adapterFor(new TypeKey(AccountInfo.class)).read(reader);
                    return;
                }
                this.account = null;
                reader.nextNull();
                return;
            case 60:
                if (notNull) {
                    // With Object as the key, the value keeps whatever runtime type the registry's
                    // Object adapter gives it, and the cast to Object cannot fail.
                    this.name = (Object) registry.adapterFor(new TypeKey(Object.class)).read(reader);
                    return;
                }
                this.name = null;
                reader.nextNull();
                return;
            case 67:
                if (notNull) {
                    this.creditId = (String) registry.adapterFor(new TypeKey(String.class)).read(reader);
                    return;
                }
                this.creditId = null;
                reader.nextNull();
                return;
            case 83:
                if (notNull) {
                    this.creditLimit = (BigInteger) registry.adapterFor(new TypeKey(BigInteger.class)).read(reader);
                    return;
                }
                this.creditLimit = null;
                reader.nextNull();
                return;
            case 84:
                if (notNull) {
                    this.description = (String) registry.adapterFor(new TypeKey(String.class)).read(reader);
                    return;
                }
                this.description = null;
                reader.nextNull();
                return;
            case 85:
                if (notNull) {
                    this.loyaltyCard = (String) registry.adapterFor(new TypeKey(String.class)).read(reader);
                    return;
                }
                this.loyaltyCard = null;
                reader.nextNull();
                return;
            case 86:
                if (notNull) {
                    this.number = (String) registry.adapterFor(new TypeKey(String.class)).read(reader);
                    return;
                }
                this.number = null;
                reader.nextNull();
                return;
            case 96:
                if (notNull) {
                    this.creditOperatorName = (String) registry.adapterFor(new TypeKey(String.class)).read(reader);
                    return;
                }
                this.creditOperatorName = null;
                reader.nextNull();
                return;
            case 105:
                if (notNull) {
                    // The adapter for String[] must consume the entire JSON array as one value;
                    // otherwise the next member would be read from inside the array.
                    this.channels = (String[]) registry.adapterFor(new TypeKey(String[].class)).read(reader);
                    return;
                }
                this.channels = null;
                reader.nextNull();
                return;
            case 126:
                if (notNull) {
                    this.title = (String) registry.adapterFor(new TypeKey(String.class)).read(reader);
                    return;
                }
                this.title = null;
                reader.nextNull();
                return;
            case 136:
                if (notNull) {
                    this.type = (Integer) registry.adapterFor(new TypeKey(Integer.class)).read(reader);
                    return;
                }
                this.type = null;
                reader.nextNull();
                return;
            case 144:
                if (notNull) {
                    this.expiry = (Long) registry.adapterFor(new TypeKey(Long.class)).read(reader);
                    return;
                }
                this.expiry = null;
                reader.nextNull();
                return;
            case 151:
                if (notNull) {
                    this.isCapableOfNfcTokenization = (Boolean) registry.adapterFor(new TypeKey(Boolean.class)).read(reader);
                    return;
                }
                this.isCapableOfNfcTokenization = null;
                reader.nextNull();
                return;
            case 155:
                if (notNull) {
                    this.displayName = (String) registry.adapterFor(new TypeKey(String.class)).read(reader);
                    return;
                }
                this.displayName = null;
                reader.nextNull();
                return;
            case 180:
                if (notNull) {
                    this.maxPayment = (BigInteger) registry.adapterFor(new TypeKey(BigInteger.class)).read(reader);
                    return;
                }
                this.maxPayment = null;
                reader.nextNull();
                return;
            case 182:
                if (notNull) {
                    this.cvcRequired = (Boolean) registry.adapterFor(new TypeKey(Boolean.class)).read(reader);
                    return;
                }
                this.cvcRequired = null;
                reader.nextNull();
                return;
            case 192:
                if (notNull) {
                    this.id = (String) registry.adapterFor(new TypeKey(String.class)).read(reader);
                    return;
                }
                this.id = null;
                reader.nextNull();
                return;
            case 202:
                if (notNull) {
                    this.accountLimit = (String) registry.adapterFor(new TypeKey(String.class)).read(reader);
                    return;
                }
                this.accountLimit = null;
                reader.nextNull();
                return;
            case 213:
                if (notNull) {
                    this.manualConfirmLimit = (BigInteger) registry.adapterFor(new TypeKey(BigInteger.class)).read(reader);
                    return;
                }
                this.manualConfirmLimit = null;
                reader.nextNull();
                return;
            case 217:
                if (notNull) {
                    this.balance = (BigInteger) registry.adapterFor(new TypeKey(BigInteger.class)).read(reader);
                    return;
                }
                this.balance = null;
                reader.nextNull();
                return;
            case 219:
                if (notNull) {
                    this.updatedAt = (Long) registry.adapterFor(new TypeKey(Long.class)).read(reader);
                    return;
                }
                this.updatedAt = null;
                reader.nextNull();
                return;
            case 226:
                if (notNull) {
                    // credit goes through the same AccountInfo adapter as account does under index
                    // 57; the two cases differ only in which field receives the result.
                    this.credit = (AccountInfo) registry.adapterFor(new TypeKey(AccountInfo.class)).read(reader);
                    return;
                }
                this.credit = null;
                reader.nextNull();
                return;
            case 230:
                if (notNull) {
                    this.defaultPaymentOption = (PaymentOption) registry.adapterFor(new TypeKey(PaymentOption.class)).read(reader);
                    return;
                }
                this.defaultPaymentOption = null;
                reader.nextNull();
                return;
            case 236:
                if (notNull) {
                    this.availableFunds = (BigInteger) registry.adapterFor(new TypeKey(BigInteger.class)).read(reader);
                    return;
                }
                this.availableFunds = null;
                reader.nextNull();
                return;
            // Any index without a case is consumed with skipValue, so unmapped members, nested
            // objects and arrays among them, are ignored instead of breaking the read or being
            // assigned anywhere.
            default:
                reader.skipValue();
                return;
        }
    }

    /**
     * Expects the reader to be positioned at the start of a JSON object. It reads members until
     * hasNext is false and then closes the object, so an empty object leaves every field
     * unchanged.
     */
    public final void readFields(AdapterRegistry registry, TokenReader reader, FieldNameReader fieldNames) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            // nextField is given the reader and yields the index for the current member, and
            // readField then consumes that member's value. Keeping the two calls paired in this
            // order keeps the loop aligned on member boundaries.
            readField(registry, reader, fieldNames.nextField(reader));
        }
        // Closing the object here leaves the reader just past it, ready for whatever follows in an
        // enclosing structure.
        reader.endObject();
    }

    // The identity checks always hold, so every field is written, null ones included.
    protected final void writeFields(AdapterRegistry registry, TokenWriter writer, FieldNameWriter fieldNames) throws IOException {
        // Every field is written the same way: its name id first, then the value, through an
        // adapter chosen by RuntimeAdapters.forValue from the registry, the declared class and the
        // current value.
        if ((Object) this != this.balance) {
            // These ids are what the FieldNameWriter turns into output names, and they are
            // separate from readField's case numbers. For example, balance is read under 217 but
            // written as 137, so adding or renaming a field means updating both places.
            fieldNames.writeName(writer, 137);
            Class<BigInteger> cls = BigInteger.class;
            BigInteger obj = this.balance;
            // forValue receives the value itself as well as its declared class, so the adapter
            // used can depend on what the field holds at the time of writing.
            RuntimeAdapters.forValue(registry, cls, obj).write(writer, obj);
        }
        if ((Object) this != this.availableFunds) {
            fieldNames.writeName(writer, 198);
            Class<BigInteger> cls = BigInteger.class;
            BigInteger obj = this.availableFunds;
            RuntimeAdapters.forValue(registry, cls, obj).write(writer, obj);
        }
        if ((Object) this != this.creditLimit) {
            fieldNames.writeName(writer, 139);
            Class<BigInteger> cls = BigInteger.class;
            BigInteger obj = this.creditLimit;
            RuntimeAdapters.forValue(registry, cls, obj).write(writer, obj);
        }
        if ((Object) this != this.number) {
            fieldNames.writeName(writer, 122);
            Class<String> cls = String.class;
            String obj = this.number;
            RuntimeAdapters.forValue(registry, cls, obj).write(writer, obj);
        }
        if ((Object) this != this.iban) {
            fieldNames.writeName(writer, 152);
            Class<String> cls = String.class;
            String obj = this.iban;
            RuntimeAdapters.forValue(registry, cls, obj).write(writer, obj);
        }
        if ((Object) this != this.expiry) {
            fieldNames.writeName(writer, 108);
            Class<Long> cls = Long.class;
            Long obj = this.expiry;
            RuntimeAdapters.forValue(registry, cls, obj).write(writer, obj);
        }
        if ((Object) this != this.displayName) {
            fieldNames.writeName(writer, 153);
            Class<String> cls = String.class;
            String obj = this.displayName;
            RuntimeAdapters.forValue(registry, cls, obj).write(writer, obj);
        }
        if ((Object) this != this.paymentCapable) {
            fieldNames.writeName(writer, 24);
            Class<Boolean> cls = Boolean.class;
            Boolean obj = this.paymentCapable;
            RuntimeAdapters.forValue(registry, cls, obj).write(writer, obj);
        }
        if ((Object) this != this.type) {
            fieldNames.writeName(writer, 225);
            Class<Integer> cls = Integer.class;
            Integer obj = this.type;
            RuntimeAdapters.forValue(registry, cls, obj).write(writer, obj);
        }
        // Since name is declared as Object, forValue gets Object.class together with the stored
        // value. This is the one block where the declared class says nothing about the shape of
        // what gets written.
        if ((Object) this != this.name) {
            fieldNames.writeName(writer, 34);
            Class<Object> cls = Object.class;
            Object obj = this.name;
            RuntimeAdapters.forValue(registry, cls, obj).write(writer, obj);
        }
        // Members come out in the order of these blocks, which is close to but not the same as
        // declaration order: productName is written here before cvcRequired, while the
        // declarations list cvcRequired first.
        if ((Object) this != this.productName) {
            fieldNames.writeName(writer, 195);
            Class<String> cls = String.class;
            String obj = this.productName;
            RuntimeAdapters.forValue(registry, cls, obj).write(writer, obj);
        }
        if ((Object) this != this.cvcRequired) {
            fieldNames.writeName(writer, 172);
            Class<Boolean> cls = Boolean.class;
            Boolean obj = this.cvcRequired;
            RuntimeAdapters.forValue(registry, cls, obj).write(writer, obj);
        }
        if ((Object) this != this.id) {
            fieldNames.writeName(writer, 178);
            Class<String> cls = String.class;
            String obj = this.id;
            RuntimeAdapters.forValue(registry, cls, obj).write(writer, obj);
        }
        if ((Object) this != this.title) {
            fieldNames.writeName(writer, 99);
            Class<String> cls = String.class;
            String obj = this.title;
            RuntimeAdapters.forValue(registry, cls, obj).write(writer, obj);
        }
        if ((Object) this != this.description) {
            fieldNames.writeName(writer, 182);
            Class<String> cls = String.class;
            String obj = this.description;
            RuntimeAdapters.forValue(registry, cls, obj).write(writer, obj);
        }
        if ((Object) this != this.isNfcTokenized) {
            fieldNames.writeName(writer, 231);
            Class<Boolean> cls = Boolean.class;
            Boolean obj = this.isNfcTokenized;
            RuntimeAdapters.forValue(registry, cls, obj).write(writer, obj);
        }
        if ((Object) this != this.isCapableOfNfcTokenization) {
            fieldNames.writeName(writer, 188);
            Class<Boolean> cls = Boolean.class;
            Boolean obj = this.isCapableOfNfcTokenization;
            RuntimeAdapters.forValue(registry, cls, obj).write(writer, obj);
        }
        if ((Object) this != this.loyaltyCard) {
            fieldNames.writeName(writer, 212);
            Class<String> cls = String.class;
            String obj = this.loyaltyCard;
            RuntimeAdapters.forValue(registry, cls, obj).write(writer, obj);
        }
        if ((Object) this != this.creditId) {
            fieldNames.writeName(writer, 220);
            Class<String> cls = String.class;
            String obj = this.creditId;
            RuntimeAdapters.forValue(registry, cls, obj).write(writer, obj);
        }
        if ((Object) this != this.creditOperatorName) {
            fieldNames.writeName(writer, 193);
            Class<String> cls = String.class;
            String obj = this.creditOperatorName;
            RuntimeAdapters.forValue(registry, cls, obj).write(writer, obj);
        }
        // account and credit are written as nested values by the AccountInfo adapter, placed
        // directly after their name ids 80 and 5.
        if ((Object) this != this.account) {
            fieldNames.writeName(writer, 80);
            Class<AccountInfo> cls = AccountInfo.class;
            AccountInfo obj = this.account;
            RuntimeAdapters.forValue(registry, cls, obj).write(writer, obj);
        }
        if ((Object) this != this.credit) {
            fieldNames.writeName(writer, 5);
            Class<AccountInfo> cls = AccountInfo.class;
            AccountInfo obj = this.credit;
            RuntimeAdapters.forValue(registry, cls, obj).write(writer, obj);
        }
        if ((Object) this != this.remainingCredit) {
            fieldNames.writeName(writer, 162);
            Class<String> cls = String.class;
            String obj = this.remainingCredit;
            RuntimeAdapters.forValue(registry, cls, obj).write(writer, obj);
        }
        if ((Object) this != this.accountLimit) {
            fieldNames.writeName(writer, 13);
            Class<String> cls = String.class;
            String obj = this.accountLimit;
            RuntimeAdapters.forValue(registry, cls, obj).write(writer, obj);
        }
        // channels is written as one array value, through whatever adapter forValue returns for
        // String[] and the current array.
        if ((Object) this != this.channels) {
            fieldNames.writeName(writer, 50);
            Class cls = String[].class;
            String[] obj = this.channels;
            RuntimeAdapters.forValue(registry, cls, obj).write(writer, obj);
        }
        if ((Object) this != this.manualConfirmLimit) {
            fieldNames.writeName(writer, 30);
            Class<BigInteger> cls = BigInteger.class;
            BigInteger obj = this.manualConfirmLimit;
            RuntimeAdapters.forValue(registry, cls, obj).write(writer, obj);
        }
        if ((Object) this != this.manualConfirm) {
            fieldNames.writeName(writer, 41);
            Class<Boolean> cls = Boolean.class;
            Boolean obj = this.manualConfirm;
            RuntimeAdapters.forValue(registry, cls, obj).write(writer, obj);
        }
        if ((Object) this != this.maxPayment) {
            fieldNames.writeName(writer, 158);
            Class<BigInteger> cls = BigInteger.class;
            BigInteger obj = this.maxPayment;
            RuntimeAdapters.forValue(registry, cls, obj).write(writer, obj);
        }
        if ((Object) this != this.defaultPaymentOption) {
            fieldNames.writeName(writer, 29);
            Class<PaymentOption> cls = PaymentOption.class;
            PaymentOption obj = this.defaultPaymentOption;
            RuntimeAdapters.forValue(registry, cls, obj).write(writer, obj);
        }
        // updatedAt is the last member written, so a field added after this block appears at the
        // end of the output object.
        if ((Object) this != this.updatedAt) {
            fieldNames.writeName(writer, 42);
            Class<Long> cls = Long.class;
            Long obj = this.updatedAt;
            RuntimeAdapters.forValue(registry, cls, obj).write(writer, obj);
        }
    }

    /**
     * Wraps the members in a JSON object so a whole instance can be written in one call;
     * writeFields on its own emits bare members with no surrounding braces.
     */
    public final void write(AdapterRegistry registry, TokenWriter writer, FieldNameWriter fieldNames) throws IOException {
        writer.beginObject();
        // Members are written between beginObject and endObject, so the writer must accept a new
        // value at this point, for example at the top level or after a member name in an enclosing
        // object.
        writeFields(registry, writer, fieldNames);
        writer.endObject();
    }
}
