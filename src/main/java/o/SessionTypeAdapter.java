/*
 * Converts SessionApplicationData.Summary to and from JSON field by field, taking each value's
 * adapter from the shared GsonContext. write emits sessionId, appId and appVersion in that order,
 * naming each by a number given to fieldWriter. read takes a number per key from tokenReader and
 * fills the matching field, with keys in any order. A repeated key leaves its last value.
 */
package o;

import java.io.IOException;

public final class SessionTypeAdapter extends BaseTypeAdapter implements GeneratedTypeAdapter {
  private GsonContext gson;
  private FieldWriter fieldWriter;
  private TokenReader tokenReader;

  public SessionTypeAdapter(GsonContext paramGsonContext, TokenReader paramTokenReader, FieldWriter paramFieldWriter) {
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
    paramObject = (SessionApplicationData.Summary)paramObject;
    GsonContext gsonContext = this.gson;
    FieldWriter fieldWriter = this.fieldWriter;
    paramJsonWriter.beginObject();
    if (paramObject != ((SessionApplicationData.Summary)paramObject).sessionId) {
      // Write numbers are 34 for sessionId, 14 for appId and 147 for appVersion; the read side
      // numbers them 60, 237 and 170.
      fieldWriter.writeField(paramJsonWriter, 34);
      (TypeAdapterResolver.<String>resolve(gsonContext, String.class, ((SessionApplicationData.Summary)paramObject).sessionId)).write(paramJsonWriter, ((SessionApplicationData.Summary)paramObject).sessionId);
    } 
    if (paramObject != ((SessionApplicationData.Summary)paramObject).appId) {
      fieldWriter.writeField(paramJsonWriter, 14);
      (TypeAdapterResolver.<String>resolve(gsonContext, String.class, ((SessionApplicationData.Summary)paramObject).appId)).write(paramJsonWriter, ((SessionApplicationData.Summary)paramObject).appId);
    } 
    if (paramObject != ((SessionApplicationData.Summary)paramObject).appVersion) {
      fieldWriter.writeField(paramJsonWriter, 147);
      (TypeAdapterResolver.<String>resolve(gsonContext, String.class, ((SessionApplicationData.Summary)paramObject).appVersion)).write(paramJsonWriter, ((SessionApplicationData.Summary)paramObject).appVersion);
    } 
    paramJsonWriter.endObject();
  }

  @Override
  public final Object read(JsonStreamReader paramJsonReader) throws IOException {
    boolean bool;
    // A JSON null for the whole summary is consumed and returns null.
    if (paramJsonReader.peek() == JsonTokenType.NULL) {
      paramJsonReader.skipValue();
      return null;
    } 
    SessionApplicationData.Summary summary = new SessionApplicationData.Summary();
    GsonContext gsonContext = this.gson;
    TokenReader tokenReader = this.tokenReader;
    paramJsonReader.beginObject();
    while (paramJsonReader.hasNext()) {
      // index of the next field name
      int i = tokenReader.read(paramJsonReader);
      // bool is set before dispatch so that a null value can go to nextNull instead of the String
      // adapter.
      if (paramJsonReader.peek() != JsonTokenType.NULL) {
        bool = true;
      } else {
        bool = false;
      } 
      // A key numbered 237 with value "x" sets appId to "x", while one numbered 237 with null sets
      // appId to null and falls through to nextNull. Any number other than 60, 170 or 237 is
      // skipped.
      if (i != 60) {
        if (i != 170) {
          if (i != 237) {
            paramJsonReader.skipValue();
            continue;
          } 
          if (bool) {
            summary.appId = (String)gsonContext.getAdapter(new TypeDescriptor(String.class)).read(paramJsonReader);
            continue;
          } 
          summary.appId = null;
        } else {
          if (bool) {
            summary.appVersion = (String)gsonContext.getAdapter(new TypeDescriptor(String.class)).read(paramJsonReader);
            continue;
          } 
          summary.appVersion = null;
        }
      } else {
        if (bool) {
          summary.sessionId = (String)gsonContext.getAdapter(new TypeDescriptor(String.class)).read(paramJsonReader);
          continue;
        } 
        summary.sessionId = null;
      }
      // Consumes the null left by a null branch, so the next hasNext and tokenReader calls see the
      // following key or the closing brace.
      paramJsonReader.nextNull();
    } 
    paramJsonReader.endObject();
    return summary;
  }
}
