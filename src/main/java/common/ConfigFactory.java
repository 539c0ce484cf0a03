package common;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Typed reads of the remote configuration: a value is JSON text in common.RemoteConfig, read into
 * the asked class.
 */
public final class ConfigFactory {

    public Values get() {
        return new Values();
    }

    public static final class Values {
        private final Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        /**
         * The value of the key read into the type, or null when the key has no value.
         */
        public <T> T getValue(String key, Class<T> type) {
            String json = RemoteConfig.getString(key);
            if (json == null || json.length() == 0) {
                return null;
            }
            return gson.fromJson(json, type);
        }
    }
}
