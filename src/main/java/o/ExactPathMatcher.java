/*
 * A shared stateless instance that parses a JSON object by passing the reader straight to
 * CrashlyticsReportJsonTransform.write and returning its result.
 */
package o;

import android.util.JsonReader;

import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;

public final class ExactPathMatcher implements CrashlyticsReportJsonTransform.ObjectParser {

  public static final ExactPathMatcher INSTANCE = new ExactPathMatcher();

  @Override
  public final Object parse(JsonReader jsonReader) {
    return CrashlyticsReportJsonTransform.write(jsonReader);
  }

}
