package common;

/**
 * Keys of the remote configuration values (common.RemoteConfig) that PhoneUtils reads.
 */
public final class RemoteKeys {

    /** The support phone number in each language (a LocalizedName as JSON). */
    public static final String SUPPORT_PHONE_KEY = "support_phone";
    /** The support notice shown after a QR payment (a SupportInfo as JSON). */
    public static final String SUPPORT_INFO_KEY = "support_info";
    /** Whether the support notice is shown after the first QR payment. */
    public static final String QR_FEATURE_KEY = "show_qr_success_info";
    /** The Siirto information page's address in each language (a LocalizedName as JSON; SiirtoStatusPage). */
    public static final String SIIRTO_INFO_KEY = "siirto_info_url";

    private RemoteKeys() {
    }

    /**
     * The name a key's value is stored under: the key itself.
     */
    public static String keyName(String key) {
        return key;
    }

    public static boolean isQrFeatureEnabled(String key) {
        return RemoteConfig.getBoolean(keyName(key));
    }
}
