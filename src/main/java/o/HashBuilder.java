/*
 * Builds a hash code through chained append calls, starting at 1 and computing hash = PRIME * hash
 * + the object's hash, with null counting as 0.
 */
package o;

import androidx.annotation.RecentlyNonNull;

public final class HashBuilder {
    public static int PRIME = 31;
    public int hash;

    public HashBuilder() {
        this.hash = 1;
    }

    @RecentlyNonNull
    public final HashBuilder append(Object obj) {
        this.hash = (PRIME * this.hash) + (obj == null ? 0 : obj.hashCode());
        return this;
    }
}
