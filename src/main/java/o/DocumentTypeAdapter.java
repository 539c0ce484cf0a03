/*
 * Converts a Document to and from a keyed object, using numeric tags that the TagWriter turns into
 * keys on output and that the TagReader produces from keys on input. write() walks the fields in
 * one fixed order and, for each field, writes its tag and then hands the value to the adapter that
 * AdapterFactory picks from the registry. read() loops over whatever keys arrive, switches on each
 * tag and asks the registry for an adapter of that field's type. The registry, reader and writer
 * are set once at construction and shared by every call, and neither method keeps state between
 * calls.
 */
package o;

import java.io.IOException;
import java.util.List;

// Writing and reading use different tag numbers for the same field.
public final class DocumentTypeAdapter extends ValueAdapter implements MessageWriter {
    /**
     * Supplies the adapters for each field's type; write() reaches it through AdapterFactory, and
     * read() calls adapterFor on it directly.
     */
    private AdapterRegistry gson;
    /**
     * Used only by read(), once per key, to turn the incoming key into the tag number that the
     * switch dispatches on.
     */
    private TagReader reader;
    /**
     * Used only by write(), once per emitted field, to put out the key for a tag number before the
     * field's value.
     */
    private TagWriter writer;

    /**
     * Stores all three as given; write() uses the registry and writer, and read() uses the
     * registry and reader.
     */
    public DocumentTypeAdapter(AdapterRegistry gson, TagReader reader, TagWriter writer) {
        this.gson = gson;
        this.reader = reader;
        this.writer = writer;
    }

    /**
     * Fields are emitted in a fixed order. read() loops over whatever keys arrive and does not
     * depend on this order.
     */
    @Override
    public final void write(TelemetryData out, Object value) throws IOException {
        // A null document is written as a single null value, not an empty object. read() turns
        // that null back into a null Document.
        if (value == null) {
            out.nullValue();
            return;
        }
        // A non-null value that is not a Document makes this cast throw ClassCastException before
        // anything is written.
        Document document = (Document) value;
        // The registry and writer are copied to locals once, so every field below uses the same
        // pair.
        AdapterRegistry registry = this.gson;
        TagWriter tagWriter = this.writer;
        // Opened here and closed only at the end, so a non-null document that writes without error
        // yields exactly one object, even when every checked field is skipped.
        out.beginObject();
        // The holder is compared with its own field, so a field is skipped only if it refers to the holder itself.
        if ((Object) document != document.text178) {
            // A null field passes the check above, so its tag is still written and the field's
            // adapter is given the null to write.
            tagWriter.writeTag(out, 178);
            // The local copy is read once and used both to choose the adapter and as the value
            // written, so both see the same reference.
            String text178 = document.text178;
            // forClass is given the registry, the declared type String and the current value; the
            // adapter it returns writes that value right after tag 178.
            AdapterFactory.forClass(registry, String.class, text178).write(out, text178);
        }
        if ((Object) document != document.text34) {
            // Example: with text34 set to "a", the writer emits the key for 34 and the String
            // adapter then writes "a"; read() expects this field under tag 60.
            tagWriter.writeTag(out, 34);
            String text34 = document.text34;
            AdapterFactory.forClass(registry, String.class, text34).write(out, text34);
        }
        if ((Object) document != document.text33) {
            // read() fills text33 from tag 43, not 33.
            tagWriter.writeTag(out, 33);
            String text33 = document.text33;
            AdapterFactory.forClass(registry, String.class, text33).write(out, text33);
        }
        if ((Object) document != document.text151) {
            // read() fills text151 from tag 143.
            tagWriter.writeTag(out, 151);
            String text151 = document.text151;
            AdapterFactory.forClass(registry, String.class, text151).write(out, text151);
        }
        // Primitive-valued fields have no presence check and are written on every call, even when
        // they hold a default.
        tagWriter.writeTag(out, 111);
        Integer number111 = document.number111;
        // number111 goes through the adapter for int.class; read() fills it from tag 123, which
        // write() uses for text123 further down.
        AdapterFactory.forClass(registry, int.class, number111).write(out, number111);
        tagWriter.writeTag(out, 140);
        Boolean flag140 = document.flag140;
        // The declared type is boolean.class, not Boolean.class, for each of the four flags.
        AdapterFactory.forClass(registry, boolean.class, flag140).write(out, flag140);
        tagWriter.writeTag(out, 58);
        Boolean flag58 = document.flag58;
        // read() fills flag58 from tag 199, and flag110, written next, from tag 14.
        AdapterFactory.forClass(registry, boolean.class, flag58).write(out, flag58);
        tagWriter.writeTag(out, 110);
        Boolean flag110 = document.flag110;
        AdapterFactory.forClass(registry, boolean.class, flag110).write(out, flag110);
        if ((Object) document != document.text182) {
            // text182 comes back through tag 84 in read().
            tagWriter.writeTag(out, 182);
            String text182 = document.text182;
            AdapterFactory.forClass(registry, String.class, text182).write(out, text182);
        }
        if ((Object) document != document.text56) {
            tagWriter.writeTag(out, 56);
            String text56 = document.text56;
            AdapterFactory.forClass(registry, String.class, text56).write(out, text56);
        }
        if ((Object) document != document.text7) {
            // read() has no case 7, so a value arriving under tag 7 is skipped there; text7 is
            // read from tag 156.
            tagWriter.writeTag(out, 7);
            String text7 = document.text7;
            AdapterFactory.forClass(registry, String.class, text7).write(out, text7);
        }
        tagWriter.writeTag(out, 125);
        Integer number125 = document.number125;
        AdapterFactory.forClass(registry, int.class, number125).write(out, number125);
        // Tag 0 is written like any other number; read() fills flag0 from tag 128.
        tagWriter.writeTag(out, 0);
        Boolean flag0 = document.flag0;
        AdapterFactory.forClass(registry, boolean.class, flag0).write(out, flag0);
        if ((Object) document != document.text54) {
            // text54, text57 and text4 are read back from tags 109, 11 and 81.
            tagWriter.writeTag(out, 54);
            String text54 = document.text54;
            AdapterFactory.forClass(registry, String.class, text54).write(out, text54);
        }
        if ((Object) document != document.text57) {
            tagWriter.writeTag(out, 57);
            String text57 = document.text57;
            AdapterFactory.forClass(registry, String.class, text57).write(out, text57);
        }
        if ((Object) document != document.text4) {
            tagWriter.writeTag(out, 4);
            String text4 = document.text4;
            AdapterFactory.forClass(registry, String.class, text4).write(out, text4);
        }
        tagWriter.writeTag(out, 168);
        // number168 is written under 168, while read() fills it from tag 204, the tag write()
        // gives eventLogger just below.
        Integer number168 = document.number168;
        AdapterFactory.forClass(registry, int.class, number168).write(out, number168);
        if ((Object) document != document.eventLogger) {
            // The two tag mappings are independent. 204 marks eventLogger here, but read() stores
            // tag 204 into number168. Likewise text178 goes out as 178 and is read back from 192.
            tagWriter.writeTag(out, 204);
            UnavailableAnalyticsEventLogger eventLogger = document.eventLogger;
            AdapterFactory.forClass(registry, UnavailableAnalyticsEventLogger.class, eventLogger).write(out, eventLogger);
        }
        if ((Object) document != document.entries) {
            tagWriter.writeTag(out, 142);
            // A fresh EntryListType carries the full generic list type, which a class literal
            // cannot express for List<Entry>; read() builds its own for tag 94.
            EntryListType entryListType = new EntryListType();
            List<Entry> entries = document.entries;
            AdapterFactory.forType(registry, entryListType, entries).write(out, entries);
        }
        if ((Object) document != document.rows) {
            tagWriter.writeTag(out, 53);
            // RowListType plays the same role for List<Row>; read() takes rows from tag 209.
            RowListType rowListType = new RowListType();
            List<Row> rows = document.rows;
            AdapterFactory.forType(registry, rowListType, rows).write(out, rows);
        }
        if ((Object) document != document.text123) {
            tagWriter.writeTag(out, 123);
            String text123 = document.text123;
            AdapterFactory.forClass(registry, String.class, text123).write(out, text123);
        }
        if ((Object) document != document.nestedValue) {
            // nestedValue and nestedObject are written under 190 and 124 and read from 162 and
            // 118.
            tagWriter.writeTag(out, 190);
            NestedValue nestedValue = document.nestedValue;
            AdapterFactory.forClass(registry, NestedValue.class, nestedValue).write(out, nestedValue);
        }
        if ((Object) document != document.nestedObject) {
            tagWriter.writeTag(out, 124);
            NestedObject nestedObject = document.nestedObject;
            AdapterFactory.forClass(registry, NestedObject.class, nestedObject).write(out, nestedObject);
        }
        if ((Object) document != document.optionalNumber) {
            // optionalNumber is an Integer reference, so, unlike the four fields passed with
            // int.class, it is checked against the document and passed with Integer.class; read()
            // uses tag 15.
            tagWriter.writeTag(out, 70);
            Integer optionalNumber = document.optionalNumber;
            AdapterFactory.forClass(registry, Integer.class, optionalNumber).write(out, optionalNumber);
        }
        if ((Object) document != document.stringList) {
            tagWriter.writeTag(out, 94);
            // StringListType gives the List<String> type; read() takes stringList from tag 5,
            // while tag 94 there fills entries.
            StringListType stringListType = new StringListType();
            List<String> stringList = document.stringList;
            AdapterFactory.forType(registry, stringListType, stringList).write(out, stringList);
        }
        if ((Object) document != document.text136) {
            tagWriter.writeTag(out, 136);
            String text136 = document.text136;
            AdapterFactory.forClass(registry, String.class, text136).write(out, text136);
        }
        if ((Object) document != document.items) {
            tagWriter.writeTag(out, 215);
            // items and item follow as tags 215 and 16, and are read back from 79 and 69.
            ItemListType itemListType = new ItemListType();
            List<Item> items = document.items;
            AdapterFactory.forType(registry, itemListType, items).write(out, items);
        }
        if ((Object) document != document.item) {
            tagWriter.writeTag(out, 16);
            Item item = document.item;
            AdapterFactory.forClass(registry, Item.class, item).write(out, item);
        }
        // number232 is the last field and is written on every non-null call, so the output of such
        // a call ends with tag 232 before endObject.
        tagWriter.writeTag(out, 232);
        Integer number232 = document.number232;
        AdapterFactory.forClass(registry, int.class, number232).write(out, number232);
        // Closes the object from beginObject; an exception from any adapter leaves it unclosed,
        // since nothing here catches.
        out.endObject();
    }

    /**
     * Rebuilds a Document from an object of tagged keys that may come in any order. A repeated key
     * overwrites the earlier value. An empty object yields a Document holding only its constructor
     * defaults.
     */
    @Override
    public final Object read(ClientIdentity in) throws IOException {
        // The null token is consumed before returning, so the caller's reader stays positioned
        // after this value.
        if (in.peek() == MethodInvocation.NULL) {
            in.skipValue();
            return null;
        }
        Document document = new Document();
        AdapterRegistry registry = this.gson;
        TagReader tagReader = this.reader;
        // Entered only after the null check, so a null token never reaches beginObject.
        in.beginObject();
        // Each pass consumes one key and its value, so the loop runs once per key, duplicates
        // included.
        while (in.hasNext()) {
            // This mapping belongs to the reader and is separate from the one write() uses.
            int tag = tagReader.readTag(in);
            // Checked before the switch because the field adapters are never handed a null token.
            // Null values are consumed by nextNull below instead.
            boolean hasValue = in.peek() != MethodInvocation.NULL;
            // Cases are in ascending tag order; each reads one field with the adapter for that
            // field's type.
            switch (tag) {
                case 5:
                    if (hasValue) {
                        // continue bypasses the nextNull below, since the adapter has already
                        // consumed the value.
                        document.stringList = (List) registry.adapterFor(new StringListType()).read(in);
                        continue;
                    }
                    // Reference fields take an explicit null, so a null key clears a value set
                    // earlier in the same object.
                    document.stringList = null;
                    break;
                // Tag 11 fills text57, which write() emits as 57; every String case below follows
                // this shape.
                case 11:
                    if (hasValue) {
                        document.text57 = (String) registry.adapterFor(new GetServiceRequest(String.class)).read(in);
                        continue;
                    }
                    document.text57 = null;
                    break;
                case 14:
                    // flag110 is read with the Boolean.class adapter, where write() asked for
                    // boolean.class.
                    if (hasValue) {
                        document.flag110 = (Boolean) registry.adapterFor(new GetServiceRequest(Boolean.class)).read(in);
                        continue;
                    }
                    // A null leaves flag110 unchanged. It keeps its constructor default or a value
                    // read earlier under the same tag.
                    break;
                // optionalNumber is a reference, so, unlike the int fields, a null under tag 15
                // sets it to null.
                case 15:
                    if (hasValue) {
                        document.optionalNumber = (Integer) registry.adapterFor(new GetServiceRequest(Integer.class)).read(in);
                        continue;
                    }
                    document.optionalNumber = null;
                    break;
                case 21:
                    if (hasValue) {
                        // Unboxing happens here. The hasValue check keeps a JSON null from
                        // reaching this line.
                        document.number125 = ((Integer) registry.adapterFor(new GetServiceRequest(Integer.class)).read(in)).intValue();
                        continue;
                    }
                    break;
                // eventLogger arrives under 42 here; write() uses 42 for no field.
                case 42:
                    if (hasValue) {
                        document.eventLogger = (UnavailableAnalyticsEventLogger) registry.adapterFor(new GetServiceRequest(UnavailableAnalyticsEventLogger.class)).read(in);
                        continue;
                    }
                    document.eventLogger = null;
                    break;
                case 43:
                    if (hasValue) {
                        document.text33 = (String) registry.adapterFor(new GetServiceRequest(String.class)).read(in);
                        continue;
                    }
                    document.text33 = null;
                    break;
                // text136 is read from 46, and text34 from 60.
                case 46:
                    if (hasValue) {
                        document.text136 = (String) registry.adapterFor(new GetServiceRequest(String.class)).read(in);
                        continue;
                    }
                    document.text136 = null;
                    break;
                case 60:
                    if (hasValue) {
                        document.text34 = (String) registry.adapterFor(new GetServiceRequest(String.class)).read(in);
                        continue;
                    }
                    document.text34 = null;
                    break;
                // Example: a value 7 under tag 64 sets number232 to 7; a following null under 64
                // keeps 7.
                case 64:
                    if (hasValue) {
                        document.number232 = ((Integer) registry.adapterFor(new GetServiceRequest(Integer.class)).read(in)).intValue();
                        continue;
                    }
                    break;
                // item and items come from 69 and 79, and are written as 16 and 215.
                case 69:
                    if (hasValue) {
                        document.item = (Item) registry.adapterFor(new GetServiceRequest(Item.class)).read(in);
                        continue;
                    }
                    document.item = null;
                    break;
                case 79:
                    if (hasValue) {
                        document.items = (List) registry.adapterFor(new ItemListType()).read(in);
                        continue;
                    }
                    document.items = null;
                    break;
                case 81:
                    if (hasValue) {
                        document.text4 = (String) registry.adapterFor(new GetServiceRequest(String.class)).read(in);
                        continue;
                    }
                    document.text4 = null;
                    break;
                // text182 arrives as 84, text54 as 109 and text56 as 112.
                case 84:
                    if (hasValue) {
                        document.text182 = (String) registry.adapterFor(new GetServiceRequest(String.class)).read(in);
                        continue;
                    }
                    document.text182 = null;
                    break;
                // Tag 94 fills entries here, while write() uses 94 for stringList.
                case 94:
                    if (hasValue) {
                        document.entries = (List) registry.adapterFor(new EntryListType()).read(in);
                        continue;
                    }
                    document.entries = null;
                    break;
                case 109:
                    if (hasValue) {
                        document.text54 = (String) registry.adapterFor(new GetServiceRequest(String.class)).read(in);
                        continue;
                    }
                    document.text54 = null;
                    break;
                case 112:
                    if (hasValue) {
                        document.text56 = (String) registry.adapterFor(new GetServiceRequest(String.class)).read(in);
                        continue;
                    }
                    document.text56 = null;
                    break;
                // flag140 (117), flag0 (128) and flag58 (199) share flag110's null rule: a null
                // leaves them as they were.
                case 117:
                    if (hasValue) {
                        document.flag140 = (Boolean) registry.adapterFor(new GetServiceRequest(Boolean.class)).read(in);
                        continue;
                    }
                    break;
                case 118:
                    if (hasValue) {
                        document.nestedObject = (NestedObject) registry.adapterFor(new GetServiceRequest(NestedObject.class)).read(in);
                        continue;
                    }
                    document.nestedObject = null;
                    break;
                // Tag 123 fills number111; write() uses 123 for text123, which read() takes from
                // 138.
                case 123:
                    if (hasValue) {
                        document.number111 = ((Integer) registry.adapterFor(new GetServiceRequest(Integer.class)).read(in)).intValue();
                        continue;
                    }
                    break;
                case 128:
                    if (hasValue) {
                        document.flag0 = (Boolean) registry.adapterFor(new GetServiceRequest(Boolean.class)).read(in);
                        continue;
                    }
                    break;
                case 138:
                    if (hasValue) {
                        document.text123 = (String) registry.adapterFor(new GetServiceRequest(String.class)).read(in);
                        continue;
                    }
                    document.text123 = null;
                    break;
                case 143:
                    if (hasValue) {
                        document.text151 = (String) registry.adapterFor(new GetServiceRequest(String.class)).read(in);
                        continue;
                    }
                    document.text151 = null;
                    break;
                case 156:
                    if (hasValue) {
                        document.text7 = (String) registry.adapterFor(new GetServiceRequest(String.class)).read(in);
                        continue;
                    }
                    document.text7 = null;
                    break;
                // nestedValue comes from 162, and nestedObject, above, from 118.
                case 162:
                    if (hasValue) {
                        document.nestedValue = (NestedValue) registry.adapterFor(new GetServiceRequest(NestedValue.class)).read(in);
                        continue;
                    }
                    document.nestedValue = null;
                    break;
                // text178 is read from 192; write() emits no tag 192.
                case 192:
                    if (hasValue) {
                        document.text178 = (String) registry.adapterFor(new GetServiceRequest(String.class)).read(in);
                        continue;
                    }
                    document.text178 = null;
                    break;
                case 199:
                    if (hasValue) {
                        document.flag58 = (Boolean) registry.adapterFor(new GetServiceRequest(Boolean.class)).read(in);
                        continue;
                    }
                    break;
                // A null under 204 leaves number168 unchanged, as with the other int fields.
                case 204:
                    if (hasValue) {
                        document.number168 = ((Integer) registry.adapterFor(new GetServiceRequest(Integer.class)).read(in)).intValue();
                        continue;
                    }
                    break;
                // rows arrive under 209; write() emits them as 53, a tag that read() has no case
                // for.
                case 209:
                    if (hasValue) {
                        document.rows = (List) registry.adapterFor(new RowListType()).read(in);
                        continue;
                    }
                    document.rows = null;
                    break;
                default:
                    // The value of an unrecognised tag is consumed whole and the tag is ignored.
                    // continue is required, because falling through to nextNull would try to read
                    // the next key as a null.
                    in.skipValue();
                    continue;
            }
            // Only reached for a known field holding null, which is consumed here.
            in.nextNull();
        }
        // Only balances if every key's value was consumed: by an adapter, by skipValue, or by
        // nextNull.
        in.endObject();
        return document;
    }
}
