/*
 * A value object holding a limit and two flags, compared and hashed on all three; DEFAULT uses the
 * largest int limit with both flags set.
 */
package o;

public final class ImmutableQualityInfo implements QualityInfo {
    public static final QualityInfo DEFAULT = new ImmutableQualityInfo(Integer.MAX_VALUE, true, true);

    boolean defaultFlag;
    boolean enabled;
    int limit;

    private ImmutableQualityInfo(int limit, boolean enabled, boolean defaultFlag) {
        this.limit = limit;
        this.enabled = enabled;
        this.defaultFlag = defaultFlag;
    }

    @Override // o.QualityInfo
    public final int getLimit() {
        return this.limit;
    }

    @Override // o.QualityInfo
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override // o.QualityInfo
    public final boolean isDefault() {
        return this.defaultFlag;
    }

    @Override
    public final int hashCode() {
        // The flags toggle bits 22 and 23 of the limit: limit 5 with enabled true and defaultFlag
        // false hashes to 4194309.
        return (this.limit ^ (this.enabled ? 4194304 : 0)) ^ (this.defaultFlag ? 8388608 : 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ImmutableQualityInfo)) {
            return false;
        }
        ImmutableQualityInfo other = (ImmutableQualityInfo) obj;
        if (this.limit == other.limit && this.enabled == other.enabled && this.defaultFlag == other.defaultFlag) {
            return true;
        }
        return false;
    }

    // The third flag is always stored as false.
    public static QualityInfo create(int limit, boolean enabled, boolean defaultFlag) {
        // Because the third flag is forced false, no result of create ever equals DEFAULT, even
        // create(Integer.MAX_VALUE, true, true).
        return new ImmutableQualityInfo(limit, enabled, false);
    }
}
