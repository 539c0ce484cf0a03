/*
 * Converts ReportAction objects to and from JSON through pluggable adapters. write emits a JSON
 * object field by field: it names each field through the FieldWriter by a numeric index and asks
 * the registry for an adapter matched to the field's declared type and value. read walks an
 * object, turns each key into an index with the TokenReader, and switches on it to fill a new
 * ReportAction. The registry, reader and writer are supplied once at construction and shared by
 * every call, and a JSON null for the whole value maps to Java null in both directions.
 */
package o;

import java.io.IOException;
import java.math.BigInteger;
import java.util.List;

public final class ReportActionTypeAdapter extends ValueAdapter implements GeneratedAdapter {
	private AdapterRegistry registry;

	private TokenReader tokenReader;

	private FieldWriter fieldWriter;

	public ReportActionTypeAdapter(AdapterRegistry registry, TokenReader tokenReader, FieldWriter fieldWriter) {
		this.registry = registry;
		this.tokenReader = tokenReader;
		this.fieldWriter = fieldWriter;
	}

	@Override
	public final void write(JsonOutput data, Object obj) throws IOException {
		if (obj == null) {
			data.writeNull();
			return;
		}
		ReportAction undownloadedSegmentStatus = (ReportAction) obj;
		AdapterRegistry registry = this.registry;
		FieldWriter fieldWriter = this.fieldWriter;
		data.beginObject();
		// a field is written unless it refers back to the object itself, so null values are written too
		if (undownloadedSegmentStatus != (Object) undownloadedSegmentStatus.name) {
			fieldWriter.writeFieldName(data, 178);
			TypeAdapterResolver.adapterFor(registry, String.class, undownloadedSegmentStatus.name).write(data, undownloadedSegmentStatus.name);
		}
		if (undownloadedSegmentStatus != (Object) undownloadedSegmentStatus.number) {
			fieldWriter.writeFieldName(data, 62);
			TypeAdapterResolver.adapterFor(registry, BigInteger.class, undownloadedSegmentStatus.number).write(data, undownloadedSegmentStatus.number);
		}
		if (undownloadedSegmentStatus != (Object) undownloadedSegmentStatus.title) {
			fieldWriter.writeFieldName(data, 34);
			TypeAdapterResolver.adapterFor(registry, String.class, undownloadedSegmentStatus.title).write(data, undownloadedSegmentStatus.title);
		}
		if (undownloadedSegmentStatus != (Object) undownloadedSegmentStatus.type) {
			fieldWriter.writeFieldName(data, 182);
			TypeAdapterResolver.adapterFor(registry, String.class, undownloadedSegmentStatus.type).write(data, undownloadedSegmentStatus.type);
		}
		if (undownloadedSegmentStatus != (Object) undownloadedSegmentStatus.description) {
			fieldWriter.writeFieldName(data, 14);
			TypeAdapterResolver.adapterFor(registry, String.class, undownloadedSegmentStatus.description).write(data, undownloadedSegmentStatus.description);
		}
		if (undownloadedSegmentStatus != (Object) undownloadedSegmentStatus.value) {
			fieldWriter.writeFieldName(data, 147);
			TypeAdapterResolver.adapterFor(registry, String.class, undownloadedSegmentStatus.value).write(data, undownloadedSegmentStatus.value);
		}
		// A boolean can never be the enclosing object, so enabled skips the check and is written
		// on every call, through the adapter for boolean.class.
		fieldWriter.writeFieldName(data, 86);
		TypeAdapterResolver.adapterFor(registry, boolean.class, undownloadedSegmentStatus.enabled).write(data, undownloadedSegmentStatus.enabled);
		if (undownloadedSegmentStatus != (Object) undownloadedSegmentStatus.timestamp) {
			fieldWriter.writeFieldName(data, 181);
			TypeAdapterResolver.adapterFor(registry, Long.class, undownloadedSegmentStatus.timestamp).write(data, undownloadedSegmentStatus.timestamp);
		}
		if (undownloadedSegmentStatus != undownloadedSegmentStatus.items) {
			fieldWriter.writeFieldName(data, 141);
			// items is resolved from a ReportActionItemListType descriptor instead of a Class, the
			// same descriptor type read uses for this field.
			TypeAdapterResolver.adapterForType(registry, new ReportActionItemListType(), undownloadedSegmentStatus.items).write(data, undownloadedSegmentStatus.items);
		}
		data.endObject();
	}

	@Override
	public final Object read(JsonInput aIn) throws IOException {
		if (aIn.peek() == JsonTokenType.NULL) {
			aIn.skipValue();
			return null;
		}
		ReportAction undownloadedSegmentStatus = new ReportAction();
		AdapterRegistry registry = this.registry;
		TokenReader tokenReader = this.tokenReader;
		aIn.beginObject();
		fields:
		while (aIn.hasNext()) {
			// The key numbers matched below come from the TokenReader and are a separate set from
			// the numbers write passes to the FieldWriter.
			int read = tokenReader.nextFieldIndex(aIn);
			while (true) {
				// When the value is JSON null, the case clears its field and breaks out of the
				// switch, and nextNull after the switch consumes that null token.
				boolean hasValue = aIn.peek() != JsonTokenType.NULL;
				switch (read) {
					case 17:
					case 222:
						// loops again on the same token without consuming it
						continue;
					case 60:
						if (hasValue) {
							undownloadedSegmentStatus.title = (String) registry.getAdapter(new TypeDescriptor(String.class)).read(aIn);
							continue fields;
						}
						undownloadedSegmentStatus.title = null;
						break;
					case 72:
						if (hasValue) {
							undownloadedSegmentStatus.timestamp = (Long) registry.getAdapter(new TypeDescriptor(Long.class)).read(aIn);
							continue fields;
						}
						undownloadedSegmentStatus.timestamp = null;
						break;
					case 75:
						if (hasValue) {
							undownloadedSegmentStatus.items = (List) registry.getAdapter(new ReportActionItemListType()).read(aIn);
							continue fields;
						}
						undownloadedSegmentStatus.items = null;
						break;
					case 80:
						if (hasValue) {
							undownloadedSegmentStatus.number = (BigInteger) registry.getAdapter(new TypeDescriptor(BigInteger.class)).read(aIn);
							continue fields;
						}
						undownloadedSegmentStatus.number = null;
						break;
					case 84:
						if (hasValue) {
							undownloadedSegmentStatus.type = (String) registry.getAdapter(new TypeDescriptor(String.class)).read(aIn);
							continue fields;
						}
						undownloadedSegmentStatus.type = null;
						break;
					case 170:
						if (hasValue) {
							undownloadedSegmentStatus.value = (String) registry.getAdapter(new TypeDescriptor(String.class)).read(aIn);
							continue fields;
						}
						undownloadedSegmentStatus.value = null;
						break;
					case 192:
						if (hasValue) {
							undownloadedSegmentStatus.name = (String) registry.getAdapter(new TypeDescriptor(String.class)).read(aIn);
							continue fields;
						}
						undownloadedSegmentStatus.name = null;
						break;
					case 198:
						if (hasValue) {
							// A JSON null for enabled skips the assignment, so the field keeps its
							// prior value instead of being cleared; a non-null value is read as a
							// Boolean.
							undownloadedSegmentStatus.enabled = (Boolean) registry.getAdapter(new TypeDescriptor(Boolean.class)).read(aIn);
							continue fields;
						}
						break;
					case 237:
						if (hasValue) {
							undownloadedSegmentStatus.description = (String) registry.getAdapter(new TypeDescriptor(String.class)).read(aIn);
							continue fields;
						}
						undownloadedSegmentStatus.description = null;
						break;
					default:
						// Keys with no known index have their value skipped, so extra fields in
						// the input are ignored.
						aIn.skipValue();
						continue fields;
				}
				// Reached only from a known field whose value is null; consuming the null leaves
				// the reader at the next key before the inner loop exits.
				aIn.nextNull();
				break;
			}
		}
		aIn.endObject();
		return undownloadedSegmentStatus;
	}
}
