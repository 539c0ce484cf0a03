package o;

import java.util.List;

/**
 * Every field carries the same two annotations, with the key string naming its source entry.
 */
public class ServiceInfo {
    @cancelAvailabilityErrorNotifications(write = "android_code_location_url")
    @enableUsingApkIndependentContext
    public String androidCodeLocationUrl;

    @cancelAvailabilityErrorNotifications(write = "android_version")
    @enableUsingApkIndependentContext
    public String androidVersion;

    @cancelAvailabilityErrorNotifications(write = "bundle_file_name")
    @enableUsingApkIndependentContext
    public String bundleFileName;

    @cancelAvailabilityErrorNotifications(write = "custom_consent")
    @enableUsingApkIndependentContext
    public LocalizedLabel customConsent;

    @cancelAvailabilityErrorNotifications(write = "customer_service_info")
    @enableUsingApkIndependentContext
    public CustomerServiceInfo customerServiceInfo;

    @cancelAvailabilityErrorNotifications(write = "descriptions")
    @enableUsingApkIndependentContext
    public ServiceDescriptions descriptions;

    @cancelAvailabilityErrorNotifications(write = "loyalty_program_id")
    @enableUsingApkIndependentContext
    public String loyaltyProgramId;

    @cancelAvailabilityErrorNotifications(write = "logo_url")
    @enableUsingApkIndependentContext
    public String logoUrl;

    @cancelAvailabilityErrorNotifications(write = "module_name")
    @enableUsingApkIndependentContext
    public String moduleName;

    @cancelAvailabilityErrorNotifications(write = "names")
    @enableUsingApkIndependentContext
    public LocalizedName names;

    @cancelAvailabilityErrorNotifications(write = "primary_color")
    @enableUsingApkIndependentContext
    public String primaryColor;

    @cancelAvailabilityErrorNotifications(write = "privacy_policy_url")
    @enableUsingApkIndependentContext
    public String privacyPolicyUrl;

    /**
     * Explicitly null, so an absent list must be checked for before use.
     */
    @cancelAvailabilityErrorNotifications(write = "scopes")
    @enableUsingApkIndependentContext
    public List<String> scopes = null;

    /**
     * Typed as Object, so callers must check the runtime type before casting.
     */
    @cancelAvailabilityErrorNotifications(write = "service_consent")
    @enableUsingApkIndependentContext
    public Object serviceConsent;

    @cancelAvailabilityErrorNotifications(write = "service_id")
    @enableUsingApkIndependentContext
    public String serviceId;

    @cancelAvailabilityErrorNotifications(write = "service_name")
    @enableUsingApkIndependentContext
    public String serviceName;

    @cancelAvailabilityErrorNotifications(write = "taglines")
    @enableUsingApkIndependentContext
    public LocalizedStrings taglines;

    @cancelAvailabilityErrorNotifications(write = "terms_of_use_url")
    @enableUsingApkIndependentContext
    public String termsOfUseUrl;
    @cancelAvailabilityErrorNotifications(write = "usage_descriptions")
    @enableUsingApkIndependentContext
    public UsageDescriptions usageDescriptions;

    /**
     * Primitive, so an absent value reads as false rather than null.
     */
    @cancelAvailabilityErrorNotifications(write = "visibility")
    @enableUsingApkIndependentContext
    public boolean visibility;

    @cancelAvailabilityErrorNotifications(write = "welcome_screen")
    @enableUsingApkIndependentContext
    public String welcomeScreen;

    // Falls back to the Finnish name when no service name is set.
    public final String getServiceName() {
        String name = this.serviceName;
        // An empty string counts as unset, the same as null.
        if (name == null || name.length() == 0) {
            // This result can itself be null when no Finnish name is set.
            return this.names.finnish;
        }
        return this.serviceName;
    }
}
