/*
 * An ImageView that loads images by URL through ImageLoader, with memory and disk caching and EXIF
 * orientation handled. It can also keep the picture scaled to cover the view from its top edge.
 * The crop mode comes from the XML attribute or from setPivoScaleType. In CROP_TOP mode the image
 * matrix is rebuilt in setFrame and onLayout so that it follows size changes.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import common.DisplayUtils;
import o.ImageProcessor;
import common.ImageLoader;
import common.ImageRequestListener;
import o.DisplayOptions;
import o.ImageScaleType;
import fi.op.android.lompsa.R;

public class LompsaImageView extends ImageView {

    public static final int TEN_DP = (int) DisplayUtils.dpToPx(10f);

    public enum CropMode {
        DEFAULT,
        CROP_TOP
    }

    private CropMode cropMode = CropMode.DEFAULT;

    public LompsaImageView(Context context) {
        super(context);
    }

    public LompsaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public LompsaImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    protected void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.LompsaImageView, 0, 0);

            // The attribute is 1-based and defaults to 1, so subtracting one maps 1 to DEFAULT and
            // 2 to CROP_TOP.
            int mode = a.getInt(0, 1);
            a.recycle();
            setPivoScaleType(LompsaImageView.CropMode.values()[mode - 1]);
        }
    }

    /**
     * Unlike setImageFromUri, this leaves the current scale type untouched, so a CROP_TOP matrix
     * set earlier stays in effect.
     */
    public void setUrl(String link) {
        DisplayOptions.Builder builder = new DisplayOptions.Builder();
        builder.cacheInMemory = true;
        builder.cacheOnDisk = true;
        builder.considerExifParams = true;
        ImageLoader.load(link, this, new DisplayOptions(builder, (byte) 0));
    }

    public void setUrl(String link, ImageRequestListener listener) {
        DisplayOptions.Builder builder = new DisplayOptions.Builder();
        builder.cacheInMemory = true;
        builder.cacheOnDisk = true;
        builder.considerExifParams = true;
        ImageLoader.load(link, this, new DisplayOptions(builder, (byte) 0), listener);
    }

    public void setImageFromUri(String url) {
        setImageFromUri(url, null, null);
    }

    /**
     * This forces CENTER_CROP every time, whatever the crop mode was. Both branches request
     * EXACTLY scaling and delayed display, and they differ only in whether the given displayer is
     * attached.
     */
    public void setImageFromUri(String url, ImageProcessor displayer, ImageRequestListener listener) {
        setScaleType(ImageView.ScaleType.CENTER_CROP);

        DisplayOptions displayOptions;
        if (displayer != null) {
            DisplayOptions.Builder builder = new DisplayOptions.Builder();
            builder.imageScaleType = ImageScaleType.EXACTLY;
            builder.cacheInMemory = true;
            builder.cacheOnDisk = true;
            builder.considerExifParams = true;
            builder.shouldDelayDisplay = true;
            if (displayer == null) {
                throw new IllegalArgumentException("displayer can't be null");
            }
            builder.displayer = displayer;
            displayOptions = new DisplayOptions(builder, (byte) 0);
        } else {
            DisplayOptions.Builder builder = new DisplayOptions.Builder();
            builder.imageScaleType = ImageScaleType.EXACTLY;
            builder.cacheInMemory = true;
            builder.cacheOnDisk = true;
            builder.considerExifParams = true;
            builder.shouldDelayDisplay = true;
            displayOptions = new DisplayOptions(builder, (byte) 0);
        }

        ImageLoader.load(url, this, displayOptions, listener);
    }


    /**
     * CROP_TOP switches to MATRIX and applies the matrix at once. DEFAULT only records the mode
     * and keeps whatever scale type the view already has.
     */
    public void setPivoScaleType(CropMode mode) {
        cropMode = mode;
        if (mode == CropMode.CROP_TOP) {
            setScaleType(ImageView.ScaleType.MATRIX);
            cropTop();
        }
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (cropMode == CropMode.CROP_TOP) {
            cropTop();
        }
    }

    /**
     * The matrix is computed here from the size the view had before super.setFrame applies the new
     * bounds. The later onLayout call recomputes it with the final size.
     */
    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        if (cropMode == CropMode.CROP_TOP) {
            cropTop();
        }
        return super.setFrame(l, t, r, b);
    }

    /**
     * Scales uniformly by the larger of the width and height ratios, so the drawable covers the
     * whole view and the overflow is cut off below and to the right. For a 200x100 view and a
     * 100x100 drawable, scaleX=2 and scaleY=1, so the scale is 2 and only the top 100 px of the
     * 200 px image show. The pivot of (0.5, 0) pixels keeps the top edge in place.
     */
    private void cropTop() {
        final Drawable drawable = getDrawable();
        // Without a drawable there are no intrinsic sizes to scale from, so the matrix is left as
        // it is.
        if (drawable == null) {
            return;
        }

        final Matrix matrix = getImageMatrix();
        if (matrix != null) {
            float viewWidth = getWidth();
            float drawableWidth = drawable.getIntrinsicWidth();
            float scaleX = viewWidth / drawableWidth;

            float viewHeight = getHeight();
            float drawableHeight = drawable.getIntrinsicHeight();
            float scaleY = viewHeight / drawableHeight;

            if (scaleY > scaleX) {
                scaleX = scaleY; // to cover whole view center top
            }
            matrix.setScale(scaleX, scaleX, 0.5f, 0.0f);
            setImageMatrix(matrix);
        }
    }

}
