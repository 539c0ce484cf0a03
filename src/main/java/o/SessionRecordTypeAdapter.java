/*
 * Converts SessionApplicationData.Full to and from JSON field by field, taking each value's
 * adapter from the shared GsonContext. write emits userId, deviceId, sessionKey, locale, platform
 * and debug in that order, naming each through a number given to fieldWriter. read loops over the
 * object's keys, gets a number for each from tokenReader and assigns the matching field, so key
 * order in the input does not matter. Each side must agree with its own table, since write and
 * read number the same field differently.
 */
package o;

import java.io.IOException;

public final class SessionRecordTypeAdapter extends BaseTypeAdapter implements GeneratedTypeAdapter {
  private GsonContext gson;
  private FieldWriter fieldWriter;
  private TokenReader tokenReader;

  public SessionRecordTypeAdapter(GsonContext paramGsonContext, TokenReader paramTokenReader, FieldWriter paramFieldWriter) {
    this.gson = paramGsonContext;
    this.tokenReader = paramTokenReader;
    this.fieldWriter = paramFieldWriter;
  }

  @Override
  public final void write(JsonStreamWriter paramJsonWriter, Object paramObject) throws IOException {
    // A null record becomes a JSON null with no braces around it.
    if (paramObject == null) {
      paramJsonWriter.nullValue();
      return;
    }
    paramObject = (SessionApplicationData.Full)paramObject;
    GsonContext gsonContext = this.gson;
    FieldWriter fieldWriter = this.fieldWriter;
    paramJsonWriter.beginObject();
    if (paramObject != ((SessionApplicationData.Full)paramObject).userId) {
      // The field's number goes to fieldWriter first, and the value adapter then writes userId
      // right after it.
      fieldWriter.writeField(paramJsonWriter, 15);
      (TypeAdapterResolver.<String>resolve(gsonContext, String.class, ((SessionApplicationData.Full)paramObject).userId)).write(paramJsonWriter, ((SessionApplicationData.Full)paramObject).userId);
    } 
    if (paramObject != ((SessionApplicationData.Full)paramObject).deviceId) {
      fieldWriter.writeField(paramJsonWriter, 145);
      (TypeAdapterResolver.<String>resolve(gsonContext, String.class, ((SessionApplicationData.Full)paramObject).deviceId)).write(paramJsonWriter, ((SessionApplicationData.Full)paramObject).deviceId);
    } 
    if (paramObject != ((SessionApplicationData.Full)paramObject).sessionKey) {
      fieldWriter.writeField(paramJsonWriter, 102);
      (TypeAdapterResolver.<String>resolve(gsonContext, String.class, ((SessionApplicationData.Full)paramObject).sessionKey)).write(paramJsonWriter, ((SessionApplicationData.Full)paramObject).sessionKey);
    } 
    if (paramObject != ((SessionApplicationData.Full)paramObject).locale) {
      fieldWriter.writeField(paramJsonWriter, 21);
      (TypeAdapterResolver.<String>resolve(gsonContext, String.class, ((SessionApplicationData.Full)paramObject).locale)).write(paramJsonWriter, ((SessionApplicationData.Full)paramObject).locale);
    } 
    if (paramObject != ((SessionApplicationData.Full)paramObject).platform) {
      fieldWriter.writeField(paramJsonWriter, 9);
      (TypeAdapterResolver.<String>resolve(gsonContext, String.class, ((SessionApplicationData.Full)paramObject).platform)).write(paramJsonWriter, ((SessionApplicationData.Full)paramObject).platform);
    } 
    if (paramObject != ((SessionApplicationData.Full)paramObject).debug) {
      // debug is a Boolean wrapper, so its adapter is resolved for Boolean.class rather than
      // boolean.
      fieldWriter.writeField(paramJsonWriter, 200);
      (TypeAdapterResolver.<Boolean>resolve(gsonContext, Boolean.class, ((SessionApplicationData.Full)paramObject).debug)).write(paramJsonWriter, ((SessionApplicationData.Full)paramObject).debug);
    } 
    paramJsonWriter.endObject();
  }

  @Override
  public final Object read(JsonStreamReader paramJsonReader) throws IOException {
    boolean bool;
    // A JSON null in place of the object is skipped and null is returned, so no empty Full is
    // created.
    if (paramJsonReader.peek() == JsonTokenType.NULL) {
      paramJsonReader.skipValue();
      return null;
    } 
    SessionApplicationData.Full full = new SessionApplicationData.Full();
    GsonContext gsonContext = this.gson;
    TokenReader tokenReader = this.tokenReader;
    paramJsonReader.beginObject();
    while (paramJsonReader.hasNext()) {
      // index of the next field name
      int i = tokenReader.read(paramJsonReader);
      // The null test happens before dispatch because a null value is consumed by nextNull, never
      // by a value adapter.
      if (paramJsonReader.peek() != JsonTokenType.NULL) {
        bool = true;
      } else {
        bool = false;
      } 
      // Read numbers are 3 for locale, 32 for userId, 61 for sessionKey, 63 for platform, 133 for
      // deviceId and 148 for debug. write uses 21, 15, 102, 9, 145 and 200 for the same fields.
      if (i != 3) {
        if (i != 32) {
          if (i != 61) {
            if (i != 63) {
              if (i != 133) {
                if (i != 148) {
                  // Unrecognised keys have their whole value skipped, nested objects included, so
                  // unknown keys leave the record unchanged.
                  paramJsonReader.skipValue();
                  continue;
                } 
                if (bool) {
                  full.debug = (Boolean)gsonContext.getAdapter(new TypeDescriptor(Boolean.class)).read(paramJsonReader);
                  continue;
                } 
                // For a key numbered 148 with value null, debug becomes null, and the fall-through
                // to nextNull consumes the null token.
                full.debug = null;
              } else {
                if (bool) {
                  full.deviceId = (String)gsonContext.getAdapter(new TypeDescriptor(String.class)).read(paramJsonReader);
                  continue;
                } 
                full.deviceId = null;
              }
            } else {
              if (bool) {
                full.platform = (String)gsonContext.getAdapter(new TypeDescriptor(String.class)).read(paramJsonReader);
                continue;
              } 
              full.platform = null;
            }
          } else {
            if (bool) {
              full.sessionKey = (String)gsonContext.getAdapter(new TypeDescriptor(String.class)).read(paramJsonReader);
              continue;
            } 
            full.sessionKey = null;
          }
        } else {
          if (bool) {
            full.userId = (String)gsonContext.getAdapter(new TypeDescriptor(String.class)).read(paramJsonReader);
            continue;
          } 
          full.userId = null;
        }
      } else {
        if (bool) {
          full.locale = (String)gsonContext.getAdapter(new TypeDescriptor(String.class)).read(paramJsonReader);
          continue;
        } 
        full.locale = null;
      }
      // Only null branches reach this line; without it the null token would sit where the next key
      // name is expected.
      paramJsonReader.nextNull();
    } 
    paramJsonReader.endObject();
    return full;
  }
}
