/*
 * Gson model of one service's description. SerializedName maps each snake_case JSON key to a
 * field, and Expose marks every field for a Gson that excludes unannotated fields. getServiceName
 * is the only logic, choosing between two name sources.
 */
package o;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ServiceInfo {
    @SerializedName(value = "id")
    @Expose
    public String id;

    @SerializedName(value = "terms")
    @Expose
    public TermsFields terms;

    /**
     * Boxed, so a missing key stays null and can be told apart from false.
     */
    @SerializedName(value = "service_enabled")
    @Expose
    public Boolean serviceEnabled;

    @SerializedName(value = "android_code_location_url")
    @Expose
    public String androidCodeLocationUrl;

    @SerializedName(value = "android_version")
    @Expose
    public String androidVersion;

    @SerializedName(value = "bundle_file_name")
    @Expose
    public String bundleFileName;

    @SerializedName(value = "custom_consent")
    @Expose
    public LocalizedLabel customConsent;

    @SerializedName(value = "customer_service_info")
    @Expose
    public CustomerServiceInfo customerServiceInfo;

    @SerializedName(value = "descriptions")
    @Expose
    public LocalizedStrings descriptions;

    @SerializedName(value = "loyalty_program_id")
    @Expose
    public String loyaltyProgramId;

    @SerializedName(value = "logo_url")
    @Expose
    public String logoUrl;

    @SerializedName(value = "module_name")
    @Expose
    public String moduleName;

    @SerializedName(value = "names")
    @Expose
    public LocalizedName names;

    @SerializedName(value = "owner")
    @Expose
    public common.ServiceOwner owner;

    @SerializedName(value = "primary_color")
    @Expose
    public String primaryColor;

    @SerializedName(value = "privacy_policy_url")
    @Expose
    public String privacyPolicyUrl;

    /**
     * Remains null when the JSON has no scopes key.
     */
    @SerializedName(value = "scopes")
    @Expose
    public List<String> scopes = null;

    /**
     * Typed as Object, so Gson fills it with whatever generic structure the JSON holds: maps,
     * lists, strings, booleans, or numbers as Double.
     */
    @SerializedName(value = "service_consent")
    @Expose
    public Object serviceConsent;

    @SerializedName(value = "service_id")
    @Expose
    public String serviceId;

    @SerializedName(value = "service_name")
    @Expose
    public String serviceName;

    @SerializedName(value = "taglines")
    @Expose
    public LocalizedStrings taglines;

    @SerializedName(value = "terms_of_use_url")
    @Expose
    public String termsOfUseUrl;
    @SerializedName(value = "usage_descriptions")
    @Expose
    public LocalizedStrings usageDescriptions;

    /**
     * Primitive, so a missing key leaves false, unlike serviceEnabled.
     */
    @SerializedName(value = "visibility")
    @Expose
    public boolean visibility;

    /** The service's web page, when it is one; null for a service opened in the app. */
    @SerializedName(value = "web_page")
    @Expose
    public String webPage;

    @SerializedName(value = "welcome_screen")
    @Expose
    public String welcomeScreen;

    // Falls back to the Finnish name when no service name is set.
    public final String getServiceName() {
        // A null or empty serviceName falls back to names.finnish. For example, serviceName ""
        // returns the Finnish name, and names must then be non-null or this throws
        // NullPointerException.
        String name = this.serviceName;
        if (name == null || name.length() == 0) {
            return this.names.finnish;
        }
        return this.serviceName;
    }
}
