/*
 * Immutable value class that pairs a required Context with an optional RootViewManager, exposed
 * through the write and IconCompatParcelizer overrides of setFlexWrap. equals, hashCode and
 * toString are all derived from both fields. A null manager is treated as a value of its own, and
 * toString labels the fields context and hermeticFileOverrides.
 */
package o;

import android.content.Context;

final class setAccessibilityActions extends setFlexWrap {
    private final Context context;
    private final RootViewManager<setPaddings<getExportedCustomDirectEventTypeConstants>> hermeticFileOverrides;

    /**
     * A null context is rejected with NullPointerException, while the manager may be null.
     */
    setAccessibilityActions(Context context, RootViewManager<setPaddings<getExportedCustomDirectEventTypeConstants>> rootViewManager) {
        if (context != null) {
            this.context = context;
            this.hermeticFileOverrides = rootViewManager;
            return;
        }
        throw new NullPointerException("Null context");
    }

    @Override
    final Context write() {
        return this.context;
    }

    @Override
    final RootViewManager<setPaddings<getExportedCustomDirectEventTypeConstants>> IconCompatParcelizer() {
        return this.hermeticFileOverrides;
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.context);
        String valueOf2 = String.valueOf(this.hermeticFileOverrides);
        // The builder is presized: 46 is the combined length of the three literals (21, 24 and 1
        // characters), plus the length of both values.
        StringBuilder stringBuilder = new StringBuilder(((46 + String.valueOf(valueOf).length()) + String.valueOf(valueOf2).length()));
        stringBuilder.append("FlagsContext{context=");
        stringBuilder.append(valueOf);
        stringBuilder.append(", hermeticFileOverrides=");
        stringBuilder.append(valueOf2);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any setFlexWrap qualifies and is compared through its accessors, so an instance of
        // another subclass holding equal values counts as equal.
        if (obj instanceof setFlexWrap) {
            setFlexWrap flagsContext = (setFlexWrap) obj;
            if (this.context.equals(flagsContext.write())) {
                // Two null managers are equal, and a null manager never equals a non-null one.
                if (this.hermeticFileOverrides == null) {
                    if (flagsContext.IconCompatParcelizer() == null) {
                        return true;
                    }
                } else if (this.hermeticFileOverrides.equals(flagsContext.IconCompatParcelizer())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the context hash with 1000003 by XOR and multiplication, then XORs in the
        // manager's hash, or 0 when it is null, matching how equals handles null.
        int i = (this.context.hashCode() ^ 1000003) * 1000003;
        RootViewManager rootViewManager = this.hermeticFileOverrides;
        return i ^ (rootViewManager == null ? 0 : rootViewManager.hashCode());
    }
}
