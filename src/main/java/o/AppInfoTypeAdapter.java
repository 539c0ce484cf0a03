/*
 * Converts AppInfo objects to and from JSON field by field, taking each value's adapter from the
 * shared GsonContext. write names fields by number through fieldWriter, and read gets a number for
 * each key from tokenReader and branches on it. The two sides number a field differently: name is
 * 178 on write and 192 on read.
 */
package o;

import java.io.IOException;

public final class AppInfoTypeAdapter extends BaseTypeAdapter implements GeneratedTypeAdapter {
  private GsonContext gson;
  private FieldWriter fieldWriter;
  private TokenReader tokenReader;

  public AppInfoTypeAdapter(GsonContext paramGsonContext, TokenReader paramTokenReader, FieldWriter paramFieldWriter) {
    this.gson = paramGsonContext;
    this.tokenReader = paramTokenReader;
    this.fieldWriter = paramFieldWriter;
  }

  @Override
  public final void write(JsonStreamWriter paramJsonWriter, Object paramObject) throws IOException {
    // A null AppInfo is written as a JSON null, not as an empty object.
    if (paramObject == null) {
      paramJsonWriter.nullValue();
      return;
    }
    paramObject = (AppInfo)paramObject;
    GsonContext gsonContext = this.gson;
    FieldWriter fieldWriter = this.fieldWriter;
    paramJsonWriter.beginObject();
    if (paramObject != ((AppInfo)paramObject).name) {
      fieldWriter.writeField(paramJsonWriter, 178);
      (TypeAdapterResolver.<String>resolve(gsonContext, String.class, ((AppInfo)paramObject).name)).write(paramJsonWriter, ((AppInfo)paramObject).name);
    } 
    if (paramObject != ((AppInfo)paramObject).version) {
      fieldWriter.writeField(paramJsonWriter, 133);
      (TypeAdapterResolver.<String>resolve(gsonContext, String.class, ((AppInfo)paramObject).version)).write(paramJsonWriter, ((AppInfo)paramObject).version);
    } 
    if (paramObject != ((AppInfo)paramObject).enabled) {
      fieldWriter.writeField(paramJsonWriter, 79);
      (TypeAdapterResolver.<Boolean>resolve(gsonContext, Boolean.class, ((AppInfo)paramObject).enabled)).write(paramJsonWriter, ((AppInfo)paramObject).enabled);
    } 
    paramJsonWriter.endObject();
  }

  @Override
  public final Object read(JsonStreamReader paramJsonReader) throws IOException {
    boolean bool;
    if (paramJsonReader.peek() == JsonTokenType.NULL) {
      paramJsonReader.skipValue();
      return null;
    } 
    AppInfo appInfo = new AppInfo();
    GsonContext gsonContext = this.gson;
    TokenReader tokenReader = this.tokenReader;
    paramJsonReader.beginObject();
    while (paramJsonReader.hasNext()) {
      // index of the next field name
      int i = tokenReader.read(paramJsonReader);
      // Nullness is checked before any branch reads, because a null must be consumed by nextNull
      // rather than by a value adapter.
      if (paramJsonReader.peek() != JsonTokenType.NULL) {
        bool = true;
      } else {
        bool = false;
      } 
      // On read, 78 selects enabled, 116 selects version and 192 selects name. Any other number
      // has its value skipped, and a repeated key overwrites the earlier value.
      if (i != 78) {
        if (i != 116) {
          if (i != 192) {
            paramJsonReader.skipValue();
            continue;
          } 
          if (bool) {
            appInfo.name = (String)gsonContext.getAdapter(new TypeDescriptor(String.class)).read(paramJsonReader);
            continue;
          } 
          appInfo.name = null;
        } else {
          if (bool) {
            appInfo.version = (String)gsonContext.getAdapter(new TypeDescriptor(String.class)).read(paramJsonReader);
            continue;
          } 
          appInfo.version = null;
        }
      } else {
        if (bool) {
          appInfo.enabled = (Boolean)gsonContext.getAdapter(new TypeDescriptor(Boolean.class)).read(paramJsonReader);
          continue;
        } 
        appInfo.enabled = null;
      }
      // Reached only from a null branch: for a key numbered 116 with value null, version is set to
      // null and this call consumes the null, so the loop resumes at the next key.
      paramJsonReader.nextNull();
    } 
    paramJsonReader.endObject();
    return appInfo;
  }
}
