package o;

/**
 * Stand-in for Universal Image Loader's ImageScaleType (renamed into o/): how a loaded image is
 * scaled down to its target view.
 */
public enum ImageScaleType {
    IN_SAMPLE_POWER_OF_2,
    EXACTLY
}
