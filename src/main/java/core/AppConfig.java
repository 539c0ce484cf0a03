package core;

/**
 * The app's configuration: the environment it talks to and the service keys read at startup.
 * A key left null means that service is not configured and stays off.
 */
public final class AppConfig {

    public enum Environment {
        STAGING,
        QA,
        PRODUCTION
    }

    private static Environment environment = Environment.PRODUCTION;

    /** Base URL of the app's backend for the current environment. */
    public static String apiBaseUrl;
    public static boolean debugLogging;
    public static boolean appsFlyerEnabled;
    public static String appsFlyerDevKey;
    public static String analyticsToken;
    public static String airshipProductionKey;
    public static String airshipProductionSecret;
    public static String airshipDevelopmentKey;
    public static String airshipDevelopmentSecret;
    private static String cognitoPool;
    /** The platform named in the x-pivo header. */
    public static String platform = "android";
    /** Whether the backend lists the user's bank accounts, so onboarding offers to pick one. */
    public static boolean accountsEnabled = true;
    /** Credit (Limiitti) can be applied for in the app [= FeatureConfig.limiittiApplicationEnabled]; off: its info page is shown. */
    public static boolean limiittiApplicationEnabled = false;
    /** Whether the main view shows payment methods; their detail pages offer the "show in main view" switch. */
    public static boolean mainViewEnabled = true;
    /** Whether the main view's saldo pager opens with the month's spending by category (budget). */
    public static boolean showCategories = true;
    /** Appended to the user id before the analytics id is derived from it. */
    public static String analyticsIdSuffix = "";

    private AppConfig() {
    }

    /**
     * Debug logging is on only outside release builds; AppsFlyer runs only with a dev key.
     */
    public static void init(boolean release) {
        debugLogging = !release;
        appsFlyerEnabled = appsFlyerDevKey != null && appsFlyerDevKey.length() != 0;
    }

    public static Environment getEnvironment() {
        return environment;
    }

    public static void setEnvironment(Environment value) {
        environment = value;
    }

    /**
     * The user pool's configuration once the app has made it (CognitoSessionManager builds its pool
     * from Pivo's AWS configuration); null before.
     */
    public static String getCognitoPool() {
        return fi.op.android.lompsa.app.Pivo.awsConfiguration != null
                ? fi.op.android.lompsa.app.Pivo.awsConfiguration.getConfiguration() : cognitoPool;
    }
}
