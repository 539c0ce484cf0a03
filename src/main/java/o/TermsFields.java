/*
 * Gson model for the terms version and terms id, read from the terms_version and terms_id JSON
 * keys.
 */
package o;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TermsFields {

   @SerializedName(value = "terms_version")
   @Expose
   public String termsVersion;
   @SerializedName(value = "terms_id")
   @Expose
   public String termsId;
}
