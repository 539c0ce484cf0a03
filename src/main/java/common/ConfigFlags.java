/*
 * Immutable settings for flags backed by a content Uri. Each with-method returns a changed copy
 * rather than mutating this one. The getter methods create ConfigFlag objects bound to the
 * instance they are called on.
 */
package common;

import android.content.Context;
import android.net.Uri;

public final class ConfigFlags {

    final boolean skipGservices;
    final String packageName;
    final String configName;
    final Uri uri;
    final String prefix;
    final boolean persistent;
    final boolean preferred;
    final Mapper<Context, Boolean> converter;
    
    final boolean debugMode;

    public ConfigFlags(Uri uri) {
        // Starts from a bare Uri: packageName and converter are null, prefix and configName are
        // empty, and every boolean is false.
        this(null, uri, "", "", false, false, false, false, null);
    }

    private ConfigFlags(
            String packageName,
            Uri uri,
            String prefix,
            String configName,
            boolean skipGservices,
            boolean debugMode,
            boolean persistent,
            boolean preferred,
            Mapper<Context, Boolean> converter) {
        this.packageName = packageName;
        this.uri = uri;
        this.prefix = prefix;
        this.configName = configName;
        this.skipGservices = skipGservices;
        this.debugMode = debugMode;
        this.persistent = persistent;
        this.preferred = preferred;
        this.converter = converter;
    }

    public final ConfigFlags withPrefix(String prefix) {
        // A prefix and skipGservices together are rejected, since the prefix only matters when
        // GServices is consulted.
        if (skipGservices) {
            throw new IllegalStateException("Cannot set GServices prefix and skip GServices");
        }
        // Every field except prefix is copied, so settings made earlier carry over into the new
        // instance.
        return new ConfigFlags(this.packageName, this.uri, prefix, this.configName, this.skipGservices, this.debugMode, this.persistent, this.preferred, this.converter);
    }

    public final ConfigFlag<Long> getLongValue(String key, long defaultValue) {
        // Since all fields are final, the flag keeps this exact configuration; a later withPrefix
        // returns a new object and leaves existing flags unchanged.
        return ConfigFlag.ofLong(this, key, defaultValue);
    }

    public final ConfigFlag<Boolean> getBooleanValue(String key, boolean defaultValue) {
        return ConfigFlag.ofBoolean(this, key, defaultValue);
    }
}
