/*
 * Holds the settings an API client is built with: account, requested scopes, calling package names
 * and client options. The constructor freezes the scopes, puts ClientOptions.DEFAULT in place of
 * null options and derives allScopes. Builder collects the same values step by step and passes
 * them to that constructor. Only clientId can change after construction, through setClientId.
 */
package common;

import android.accounts.Account;
import android.view.View;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.common.api.Scope;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ClientSettings {
    public final String packageName;
    public final ClientOptions highlighter;
    public final Account account;
    /**
     * Null until setClientId is called.
     */
    public Integer clientId;
    private final Set<Scope> scopes;
    private final Set<Scope> allScopes;
    private final int flags;
    private final View view;
    private final Map<Api<?>, OptionalApiSettings> optionalApis;
    private final String realClientPackageName;

    public ClientSettings(Account account, @RecentlyNonNull Set<Scope> set, @RecentlyNonNull String clientPackageName, @RecentlyNonNull String realPackageName, ClientOptions clientOptions) {
        this.account = account;
        // A null set becomes an empty set; the Builder passes null when addScopes was never
        // called. Otherwise the caller's set is wrapped read-only, so later changes to that set
        // still show through.
        if (set == null) {
            scopes = Collections.emptySet();
        } else {
            scopes = Collections.unmodifiableSet(set);
        }
        // optionalApis is always empty here, so the loop below adds nothing and allScopes ends up
        // with the same scopes as scopes.
        optionalApis = Collections.emptyMap();
        view = null;
        flags = 0;
        packageName = clientPackageName;
        realClientPackageName = realPackageName;
        if (clientOptions == null) {
            clientOptions = ClientOptions.DEFAULT;
        }
        highlighter = clientOptions;
        // Copies into a new HashSet so that optional API scopes can be merged without touching
        // scopes.
        Set<Scope> setAllScopes = new HashSet<>(scopes);
        for (OptionalApiSettings optionalApiSettings : optionalApis.values()) {
            setAllScopes.addAll(optionalApiSettings.scopes);
        }
        allScopes = Collections.unmodifiableSet(setAllScopes);
    }

    @RecentlyNullable
    public final Account getAccount() {
        return account;
    }

    @RecentlyNullable
    public final String getRealClientPackageName() {
        return realClientPackageName;
    }

    @RecentlyNonNull
    public final ClientOptions getHighlighter() {
        return highlighter;
    }

    public final void setClientId(@RecentlyNonNull Integer num) {
        clientId = num;
    }

    @RecentlyNonNull
    public final Set<Scope> getScopes() {
        return scopes;
    }

    @RecentlyNonNull
    public final Set<Scope> getAllScopes() {
        return allScopes;
    }

    public static final class Builder {
        private String packageName;
        private Account account;
        private CompactSet<Scope> scopes;
        private String realClientPackageName;
        /**
         * Builder has no setter for this, so build() always passes ClientOptions.DEFAULT.
         */
        private ClientOptions highlighter = ClientOptions.DEFAULT;

        @RecentlyNonNull
        public final ClientSettings build() {
            // Fields that were never set are passed as null, and a null scope set becomes empty in
            // the constructor.
            return new ClientSettings(account, scopes, packageName, realClientPackageName, highlighter);
        }

        @RecentlyNonNull
        public final Builder addScopes(@RecentlyNonNull Collection<Scope> collection) {
            Builder required = this;
            // The scope set is created on first use, and later calls add to the same set.
            if (required.scopes == null) {
                required.scopes = new CompactSet<>();
            }
            required.scopes.addAll(collection);
            return required;
        }

        @RecentlyNonNull
        public final Builder setPackageName(@RecentlyNonNull String packageName) {
            Builder required = this;
            required.packageName = packageName;
            return required;
        }

        @RecentlyNonNull
        public final Builder setAccount(Account account) {
            Builder required = this;
            required.account = account;
            return required;
        }

        @RecentlyNonNull
        public final Builder setRealClientPackageName(@RecentlyNonNull String realClientPackageName) {
            Builder required = this;
            required.realClientPackageName = realClientPackageName;
            return required;
        }
    }
}
