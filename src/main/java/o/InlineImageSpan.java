/*
 * Text span that draws a loaded image inline in a TextView. Width and height are fixed at
 * construction from dp values, and getSize reports them to the layout. The image controller is
 * built lazily on the first draw: a request is made from the uri and source map, a new controller
 * is attached to the holder, and the holder's top drawable is cached. Attach and detach events,
 * including temporary ones, go to the holder's onAttach and onDetach.
 */
package o;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.TypedValue;
import android.widget.TextView;

import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.react.bridge.ReadableMap;

public final class InlineImageSpan extends BaseImageSpan {
  private final ImageHolder<ImageHierarchy> holder;
  private final ControllerBuilder controllerBuilder;
  private final Object callerContext;
  private int tintColor;
  private Drawable drawable;
  private int width;
  private int height;
  private TextView textView;
  private Uri uri;
  private ReadableMap source;
  private String cacheKey;

  public InlineImageSpan(Resources resources, int height, int width, int tintColor, Uri uri,
      ReadableMap source, ControllerBuilder controllerBuilder, Object callerContext,
      String cacheKey) {
    holder = new ImageHolder<>(
        HierarchyBuilder.create(resources).build());
    this.controllerBuilder = controllerBuilder;
    this.callerContext = callerContext;
    this.tintColor = tintColor;
    // A null uri is replaced by Uri.EMPTY before draw uses it.
    this.uri = uri == null ? Uri.EMPTY : uri;
    this.source = source;
    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the sizes are converted from dp to pixels; for
    // example, 20 dp at density 2.0 gives 40 px.
    this.width =
        (int) TypedValue.applyDimension(1, (float) width, ScreenMetrics.displayMetrics);
    this.height =
        (int) TypedValue.applyDimension(1, (float) height, ScreenMetrics.displayMetrics);
    this.cacheKey = cacheKey;
  }

  @Override public void onDetached() {
    this.holder.onDetach();
  }

  @Override public void onTemporaryDetach() {
    this.holder.onDetach();
  }

  @Override public void onAttached() {
    this.holder.onAttach();
  }

  @Override public void onTemporaryDetachFinished() {
    this.holder.onAttach();
  }

  @Override public Drawable getDrawable() {
    return this.drawable;
  }

  @Override public int getSize(Paint paint, CharSequence charSequence, int n, int n2,
      Paint.FontMetricsInt fontMetricsInt) {
    if (fontMetricsInt != null) {
      // Reserves the full image height above the baseline and nothing below it, so the line grows
      // to fit the image.
      fontMetricsInt.ascent = -this.height;
      fontMetricsInt.descent = 0;
      fontMetricsInt.top = fontMetricsInt.ascent;
      fontMetricsInt.bottom = 0;
    }
    return this.width;
  }

  @Override public void setTextView(TextView textView) {
    this.textView = textView;
  }

  @Override public void draw(Canvas canvas, CharSequence charSequence, int n, int n2, float n3, int n4,
      int n5, int n6, Paint paint) {
    // Runs on the first draw only; later draws reuse the cached drawable.
    if (this.drawable == null) {
      Drawable newDrawable = null;
      ImageRequestBuilder builder = new ImageRequestBuilder();
      if (this.uri == null) {
        throw new NullPointerException();
      }
      builder.mSourceUri = this.uri;
      SourceImageRequest request =
          SourceImageRequest.fromBuilder(builder, this.source);
      BaseHierarchy hierarchy = this.holder.hierarchy;
      if (hierarchy == null) {
        throw new NullPointerException();
      }
      ((ImageHierarchy) hierarchy).setScaleType(ScaleTypes.parse(cacheKey));
      // The builder is reset before configuring and again after building, so no leftover fields
      // are carried into a build.
      this.controllerBuilder.reset();
      this.controllerBuilder.oldController = this.holder.controller;
      this.controllerBuilder.callerContext = this.callerContext;
      this.controllerBuilder.imageRequest = request;
      final ImageController result = this.controllerBuilder.build();
      this.holder.setController(result);
      this.controllerBuilder.reset();
      final ImageHolder<ImageHierarchy> holder = this.holder;
      if (holder.hierarchy != null) {
        newDrawable = holder.hierarchy.getTopDrawable();
      }
      this.drawable = newDrawable;
      // The bounds match the size given by getSize, so the drawn image fills exactly the space the
      // layout reserved.
      this.drawable.setBounds(0, 0, this.width, this.height);
      // A tint of 0 means no tint; otherwise SRC_IN keeps the image's alpha and replaces its
      // colours with the tint.
      if (this.tintColor != 0) {
        this.drawable.setColorFilter(this.tintColor, PorterDuff.Mode.SRC_IN);
      }
      // The TextView becomes the drawable's callback, so invalidations from the drawable redraw
      // the text.
      this.drawable.setCallback(this.textView);
    }
    canvas.save();
    // Center the image vertically on the text line
    canvas.translate(n3,
        (float) (n5 + (int) paint.descent()
            - (int) (paint.descent() - paint.ascent()) / 2 - (this.drawable.getBounds().bottom
            - this.drawable.getBounds().top) / 2));
    this.drawable.draw(canvas);
    canvas.restore();
  }

  @Override public int getHeight() {
    return this.height;
  }
}
