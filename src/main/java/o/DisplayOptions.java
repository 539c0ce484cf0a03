/*
 * Holds an immutable set of image display settings copied field by field from a mutable Builder.
 * The Builder has no methods, so callers assign its fields directly and then pass it to the public
 * constructor. Every field here is final, so later changes to the Builder's own fields do not
 * reach an already built DisplayOptions. Object fields such as decodingOptions, the drawables and
 * the processors are copied by reference, so both objects share those instances.
 */
package o;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;

public final class DisplayOptions {
    final boolean cacheInMemory;
    final boolean cacheOnDisk;
    final boolean considerExifParams;
    final int emptyResId;
    final int errorResId;
    final int placeholderResId;
    final boolean syncLoading;
    final int preloadDelay;
    public final boolean shouldDelayDisplay;
    final Drawable emptyDrawable;
    final Drawable errorDrawable;
    final Drawable placeholderDrawable;
    public final ImageScaleType imageScaleType;
    public final BitmapFactory.Options decodingOptions;
    final Handler handler;
    public final Object extraData;
    final AppMeasurementDynamiteService downloader;
    final ImageProcessor loader;
    public final ImageProcessor displayer;

    /**
     * The byte argument is ignored; this overload only forwards to the private constructor, which
     * makes the copy.
     */
    public DisplayOptions(Builder builder, byte b) {
        this(builder);
    }

    private DisplayOptions(Builder builder) {
        this.placeholderResId = builder.placeholderResId;
        this.emptyResId = builder.emptyResId;
        this.errorResId = builder.errorResId;
        this.placeholderDrawable = builder.placeholderDrawable;
        this.errorDrawable = builder.errorDrawable;
        this.emptyDrawable = builder.emptyDrawable;
        this.cacheInMemory = builder.cacheInMemory;
        this.cacheOnDisk = builder.cacheOnDisk;
        this.considerExifParams = builder.considerExifParams;
        this.imageScaleType = builder.imageScaleType;
        this.decodingOptions = builder.decodingOptions;
        this.preloadDelay = builder.preloadDelay;
        this.shouldDelayDisplay = builder.shouldDelayDisplay;
        this.extraData = builder.extraData;
        this.displayer = builder.displayer;
        this.loader = builder.loader;
        this.downloader = builder.downloader;
        this.handler = builder.handler;
        this.syncLoading = builder.syncLoading;

    }

    public static final class Builder {
        int placeholderResId = 0;
        int errorResId = 0;
        int emptyResId = 0;
        Drawable placeholderDrawable = null;
        Drawable errorDrawable = null;
        Drawable emptyDrawable = null;
        public boolean cacheInMemory = false;
        public boolean cacheOnDisk = false;
        public boolean considerExifParams = false;
        /**
         * Unless a caller assigns another value, decoding uses the IN_SAMPLE_POWER_OF_2 scale
         * type.
         */
        public ImageScaleType imageScaleType = ImageScaleType.IN_SAMPLE_POWER_OF_2;
        /**
         * Each Builder creates its own Options instance, which the built DisplayOptions then holds
         * without copying.
         */
        BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
        int preloadDelay = 0;
        public boolean shouldDelayDisplay = false;
        Object extraData = null;
        public ImageProcessor displayer = null;
        ImageProcessor loader = null;
        /**
         * Each Builder starts with a new DefaultImageDownloader, while displayer, loader and
         * handler start as null.
         */
        public AppMeasurementDynamiteService downloader = new DefaultImageDownloader();
        Handler handler = null;
        boolean syncLoading = false;

    }
}
