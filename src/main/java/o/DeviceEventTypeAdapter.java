/*
 * Converts DeviceEventData to and from JSON field by field, taking each value's adapter from the
 * shared GsonContext. fieldWriter names fields on write and tokenReader numbers keys on read.
 * write puts code first, then model and serial, while read accepts keys in any order. The int
 * field code is boxed for writing and unboxed after reading.
 */
package o;

import java.io.IOException;

public final class DeviceEventTypeAdapter extends BaseTypeAdapter implements GeneratedTypeAdapter {
  private GsonContext gson;
  private FieldWriter fieldWriter;
  private TokenReader tokenReader;

  public DeviceEventTypeAdapter(GsonContext paramGsonContext, TokenReader paramTokenReader, FieldWriter paramFieldWriter) {
    this.gson = paramGsonContext;
    this.tokenReader = paramTokenReader;
    this.fieldWriter = paramFieldWriter;
  }

  @Override
  public final void write(JsonStreamWriter paramJsonWriter, Object paramObject) throws IOException {
    if (paramObject == null) {
      paramJsonWriter.nullValue();
      return;
    }
    paramObject = (DeviceEventData)paramObject;
    GsonContext gsonContext = this.gson;
    FieldWriter fieldWriter = this.fieldWriter;
    paramJsonWriter.beginObject();
    // Because code is a primitive, it is always written, even when 0; its field number on write is
    // 180.
    fieldWriter.writeField(paramJsonWriter, 180);
    (TypeAdapterResolver.<Integer>resolve(gsonContext, int.class, Integer.valueOf(((DeviceEventData)paramObject).code))).write(paramJsonWriter, Integer.valueOf(((DeviceEventData)paramObject).code));
    if (paramObject != ((DeviceEventData)paramObject).model) {
      fieldWriter.writeField(paramJsonWriter, 208);
      (TypeAdapterResolver.<String>resolve(gsonContext, String.class, ((DeviceEventData)paramObject).model)).write(paramJsonWriter, ((DeviceEventData)paramObject).model);
    } 
    if (paramObject != ((DeviceEventData)paramObject).serial) {
      fieldWriter.writeField(paramJsonWriter, 105);
      (TypeAdapterResolver.<String>resolve(gsonContext, String.class, ((DeviceEventData)paramObject).serial)).write(paramJsonWriter, ((DeviceEventData)paramObject).serial);
    } 
    paramJsonWriter.endObject();
  }

  @Override
  public final Object read(JsonStreamReader paramJsonReader) throws IOException {
    boolean bool;
    // A top-level JSON null is consumed and yields null instead of an empty DeviceEventData.
    if (paramJsonReader.peek() == JsonTokenType.NULL) {
      paramJsonReader.skipValue();
      return null;
    } 
    DeviceEventData deviceEventData = new DeviceEventData();
    GsonContext gsonContext = this.gson;
    TokenReader tokenReader = this.tokenReader;
    paramJsonReader.beginObject();
    while (paramJsonReader.hasNext()) {
      // index of the next field name
      int i = tokenReader.read(paramJsonReader);
      if (paramJsonReader.peek() != JsonTokenType.NULL) {
        bool = true;
      } else {
        bool = false;
      } 
      // On read, 26 selects model, 37 selects code and 168 selects serial, unlike the write
      // numbers 208, 180 and 105; other keys are skipped.
      if (i != 26) {
        if (i != 37) {
          if (i != 168) {
            paramJsonReader.skipValue();
            continue;
          } 
          if (bool) {
            deviceEventData.serial = (String)gsonContext.getAdapter(new TypeDescriptor(String.class)).read(paramJsonReader);
            continue;
          } 
          deviceEventData.serial = null;
        } else if (bool) {
          deviceEventData.code = ((Integer)gsonContext.getAdapter(new TypeDescriptor(Integer.class)).read(paramJsonReader)).intValue();
          continue;
        } 
      } else {
        if (bool) {
          deviceEventData.model = (String)gsonContext.getAdapter(new TypeDescriptor(String.class)).read(paramJsonReader);
          continue;
        } 
        deviceEventData.model = null;
      }
      // Every null branch ends here, so the null token is consumed before the next key is read.
      paramJsonReader.nextNull();
    } 
    paramJsonReader.endObject();
    return deviceEventData;
  }
}
