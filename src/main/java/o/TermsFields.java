package o;

public final class TermsFields {

   /**
    * Serialized under these JSON keys, so renaming the Java fields leaves the wire names
    * unchanged.
    */
   @JsonKey(name = "terms_version")
   @JsonExpose
   public String termsVersion;
   @JsonKey(name = "terms_id")
   @JsonExpose
   public String termsId;
}
