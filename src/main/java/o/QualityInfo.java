package o;

/**
 * Implemented by ImmutableQualityInfo, whose DEFAULT has limit Integer.MAX_VALUE and
 * both flags true.
 */
public interface QualityInfo {
    int getLimit();

    boolean isDefault();

    boolean isEnabled();
}
