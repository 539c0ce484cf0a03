/*
 * A zoomable image view: the user can drag, pinch-scale and rotate a bitmap, and on release the
 * bitmap animates back so it covers a capture rectangle. Every transform is posted onto one shared
 * `matrix`, which `onDraw` uses to draw the bitmap and to refresh `displayRect`, the bitmap's
 * on-screen bounds. `setCaptureRect` must be called before the first layout with a bitmap, because
 * `fitBitmap` (run from `onLayout`) and `settleBitmap` read `captureRect`. `onTouchEvent` passes
 * events to the three detectors built in `fitBitmap`, and on `ACTION_UP` calls `settleBitmap`,
 * which starts animators. The static update methods apply an animator's current value to the
 * matrix.
 */
package fi.op.android.lompsa.widget.other;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import fi.op.android.lompsa.app.Pivo;

import common.LeftAnimatorListener;
import common.MoveGestureDetector;
import common.RotateGestureDetector;
import o.ScaleAnimatorListener;
import common.TopAnimatorListener;

public class StudentCardPreviewView extends AppCompatImageView {
  public Bitmap bitmap;
  /**
   * Pinch scaling is applied only while the cumulative `scale` stays below this value; zooming out
   * has no lower bound here.
   */
  private final float maxScale = 2.5F;
  private final Matrix matrix = new Matrix();
  private final Matrix inverseMatrix = new Matrix();
  /**
   * Bounds of the bitmap in its own pixel coordinates; `onTouchEvent` hit-tests touches against it
   * after inverse mapping.
   */
  private RectF bitmapRect;
  /**
   * The same bounds mapped through `matrix`; it is refreshed only in `onDraw`, so it holds the
   * bounds from the last drawn frame.
   */
  private RectF displayRect;
  /**
   * Capture size divided by bitmap size; the larger of the two ratios is the smallest scale that
   * still covers the capture area. For example, a capture width of 800 and a bitmap width of 1000
   * give 0.8.
   */
  private float widthRatio;
  private float heightRatio;
  private MoveGestureDetector panDetector;
  private ScaleGestureDetector scaleDetector;
  /**
   * Cumulative zoom factor applied through pinches and the scale animation, starting at 1.
   */
  private float scale = 1.0F;
  private float rotation = 0.0F;
  private RotateGestureDetector rotationDetector;
  private RectF captureRect = null;
  private static final OvershootInterpolator overshootInterpolator = new OvershootInterpolator();
  private ValueAnimator leftAnimator;
  private ValueAnimator topAnimator;
  private ValueAnimator scaleAnimator;
  /**
   * Divisor that turns animator play time in milliseconds into a fraction of the 350 ms
   * animations.
   */
  private static final float ANIMATION_DURATION_FACTOR = 350.0F;

  public StudentCardPreviewView(Context context) {
    super(context);
  }

  public StudentCardPreviewView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public StudentCardPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Draws the source into a new bitmap of the same size and config, so the view keeps its own
   * mutable copy.
   */
  private static Bitmap copyBitmap(Bitmap bitmap) {
    Bitmap b = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    Canvas canvas = new Canvas(b);
    canvas.drawBitmap(bitmap, 0.0F, 0.0F, new Paint());
    return b;
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    // The bitmap is refitted only when the bounds changed and a bitmap is set; each refit crops
    // the already cropped bitmap again.
    super.onLayout(changed, left, top, right, bottom);
    if (changed && this.bitmap != null) {
      this.fitBitmap();
    }

  }

  /**
   * Requires a laid-out view with non-zero size and a set `captureRect`. Each call replaces the
   * detectors. It does not reset `matrix`, so the centring translation is posted onto whatever
   * transform the matrix already holds.
   */
  public final void fitBitmap() {
    this.bitmap = copyBitmap(centerCrop(this.bitmap, this.getWidth(), this.getHeight()));
    this.bitmapRect = new RectF(0.0F, 0.0F, (float)this.bitmap.getWidth(), (float)this.bitmap.getHeight());
    this.displayRect = new RectF(this.bitmapRect);
    this.panDetector = new MoveGestureDetector(Pivo.getInstance(), new MoveGestureDetector.OnMoveGestureListener() {
      @Override
      public final boolean onMove(MoveGestureDetector detector) {
        // The focus movement since the previous event is posted in screen space, so the drag
        // follows the finger whatever the current zoom or rotation.
        PointF dt = detector.focusDelta;
        StudentCardPreviewView.this.matrix.postTranslate(dt.x, dt.y);
        StudentCardPreviewView.this.invalidate();
        return true;
      }
    });
    this.scaleDetector = new ScaleGestureDetector(Pivo.getInstance(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
      @Override
      public final boolean onScale(ScaleGestureDetector detector) {
        float scale = detector.getScaleFactor();
        // The factor is relative to the previous event. For example, a scale of 2.0 and a factor
        // of 1.3 give 2.6, which is at or above 2.5, so neither the matrix nor `scale` changes.
        float scaledScale = StudentCardPreviewView.this.scale * scale;
        if (scaledScale < StudentCardPreviewView.this.maxScale) {
          StudentCardPreviewView.this.matrix.postScale(scale, scale, detector.getFocusX(), detector.getFocusY());
          StudentCardPreviewView.this.scale = scaledScale;
          StudentCardPreviewView.this.invalidate();
        }

        return true;
      }
    });
    this.rotationDetector = new RotateGestureDetector(Pivo.getInstance(), new RotateGestureDetector.OnRotateGestureListener() {
      @Override
      public final boolean onRotate(RotateGestureDetector detector) {
        detector.getRotationDegreesDelta();
        float dRotation = -detector.getRotationDegreesDelta();
        StudentCardPreviewView.this.rotation = dRotation;
        // The delta is negated before posting, and the pivot is the scale detector's focus point.
        StudentCardPreviewView.this.matrix.postRotate(dRotation, StudentCardPreviewView.this.scaleDetector.getFocusX(), StudentCardPreviewView.this.scaleDetector.getFocusY());
        StudentCardPreviewView.this.invalidate();
        return true;
      }

      @Override
      public final void onRotateEnd(RotateGestureDetector detector) {
        detector.getRotationDegreesDelta();
      }
    });
    // Centres the cropped bitmap in the view. `centerCrop` makes it at least as large as the view
    // along the limiting side, so the offsets are zero or negative.
    int x = this.getWidth() / 2 - this.bitmap.getWidth() / 2;
    int y = this.getHeight() / 2 - this.bitmap.getHeight() / 2;
    this.matrix.invert(this.inverseMatrix);
    this.matrix.postTranslate((float)x, (float)y);
    // Uses the cropped bitmap's size. For example, a capture rect of 900×600 over a 1080×1920
    // bitmap gives roughly 0.83 and 0.31.
    this.widthRatio = this.captureRect.width() / (float)this.bitmap.getWidth();
    this.heightRatio = this.captureRect.height() / (float)this.bitmap.getHeight();
    this.invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.save();
    // Clears to transparent first, so earlier frames do not show through when the bitmap moves.
    canvas.drawColor(0, PorterDuff.Mode.CLEAR);
    canvas.drawBitmap(this.bitmap, this.matrix, null);
    // The mapped bounds are updated after each draw; `settleBitmap` and the update methods read
    // them.
    this.matrix.mapRect(this.displayRect, this.bitmapRect);
    canvas.restore();
  }

  /**
   * Scales by the larger of the two ratios and sizes the output to the whole scaled image, so the
   * result covers the target in both directions without cropping. For example, a 2000×1000 bitmap
   * into 1080×1920 gives a factor of 1.92 and an output of 3840×1920.
   */
  private static Bitmap centerCrop(Bitmap bm, int newWidth, int newHeight) {
    float bmWidth = (float)bm.getWidth();
    float bmHeight = (float)bm.getHeight();
    float dScale = Math.max((float)newWidth / bmWidth, (float)newHeight / bmHeight);
    float dx1 = bmWidth * dScale;
    float dy1 = bmHeight * dScale;
    int width = Math.round(dx1);
    int height = Math.round(dy1);
    float dx2 = (float)width / 2.0F;
    float dy2 = (float)height / 2.0F;
    Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Matrix m = new Matrix();
    m.setScale(dScale, dScale, dx2, dy2);
    Canvas canvas = new Canvas(output);
    canvas.setMatrix(m);
    // The bitmap's centre is placed on the output's centre, and the canvas matrix scales about
    // that same point.
    canvas.drawBitmap(bm, dx2 - (float)bm.getWidth() / 2.0F, dy2 - (float)bm.getHeight() / 2.0F, new Paint(Paint.FILTER_BITMAP_FLAG));
    float dynamicLeft = dx2 - (float)output.getWidth() / 2.0F;
    float dynamicTop = dy2 - (float)output.getHeight() / 2.0F;
    canvas.translate(dynamicLeft, dynamicTop);
    return output;
  }

  public void setCaptureRect(RectF captureRect) {
    this.captureRect = captureRect;
  }

  public static Bitmap captureView(View v, int width, int height) {
    if (width > 0 && height > 0) {
      // With a non-positive width or height the view keeps its previous measurement.
      int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
      int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
      v.measure(widthSpec, heightSpec);
    }

    v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    // The bitmap is sized to the measured dimensions after the layout pass above.
    Bitmap b = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
    Canvas c = new Canvas(b);
    Drawable background = v.getBackground();
    if (background != null) {
      background.draw(c);
    }

    v.draw(c);
    return b;
  }

  // Animates the bitmap back so that it covers the capture area again
  private void settleBitmap() {
    RectF captureRect = this.captureRect;
    if (!this.displayRect.contains(captureRect)) {
      RectF rect = new RectF(this.displayRect);
      ValueAnimator other;
      // Moves the target edges so the capture area lies inside. When the right or bottom edge
      // falls short, the left or top edge is set so that the current width or height ends on the
      // capture edge. For example, a display left of 120 against a capture left of 100 gives a
      // target left of 100.
      if (rect.left > captureRect.left) {
        rect.left = captureRect.left;
      }

      if (rect.top > captureRect.top) {
        rect.top = captureRect.top;
      }

      if (rect.right < captureRect.right) {
        rect.left = captureRect.right - this.displayRect.width();
      }

      if (rect.bottom < captureRect.bottom) {
        rect.top = captureRect.bottom - this.displayRect.height();
      }

      RectF currentRect = this.displayRect;
      float minScale = Math.max(this.widthRatio, this.heightRatio);
      // Only the scale animation runs in this branch; the edge animations wait for a later
      // `ACTION_UP`. The target goes 0.02 past `minScale`.
      if (minScale > this.scale) {
        // Too small to fill the capture area: scale up first
        Matrix matrix = new Matrix();
        this.scaleAnimator = ValueAnimator.ofFloat(this.scale, minScale + 0.02F);
        other = this.scaleAnimator;
        other.setDuration(350L);
        other.setInterpolator(overshootInterpolator);
        other.addUpdateListener(new ScaleAnimatorListener(this, matrix));
        other.start();
      } else {
        float from;
        float to;
        // Each edge gets its own animator, and only when that edge must move. The animator is kept
        // so the next touch can cancel it.
        if (currentRect.left != rect.left) {
          from = currentRect.left;
          to = rect.left;
          other = ValueAnimator.ofFloat(from, to);
          other.setDuration(350L);
          other.setInterpolator(overshootInterpolator);
          other.addUpdateListener(new LeftAnimatorListener(this));
          other.start();
          this.leftAnimator = other;
        }

        if (currentRect.top != rect.top) {
          from = currentRect.top;
          to = rect.top;
          other = ValueAnimator.ofFloat(from, to);
          other.setDuration(350L);
          other.setInterpolator(overshootInterpolator);
          other.addUpdateListener(new TopAnimatorListener(this));
          other.start();
          this.topAnimator = other;
        }
      }
    }

  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Recomputed on every event because gestures and animations keep changing `matrix`.
    this.matrix.invert(this.inverseMatrix);
    float[] pxy = new float[]{event.getX(), event.getY()};
    this.inverseMatrix.mapPoints(pxy);
    boolean isBitmapContained = false;
    // Hit-tests the touch point, mapped into bitmap coordinates, against the bitmap bounds. Fully transparent pixels do not
    // count as a hit.
    if (this.bitmapRect.contains(pxy[0], pxy[1]) && Color.alpha(this.bitmap.getPixel((int)pxy[0], (int)pxy[1])) != 0) {
      isBitmapContained = true;
    }

    if (isBitmapContained) {
      // Any other action than ACTION_UP cancels running settle animations so they do not fight
      // the gesture.
      if (event.getAction() == MotionEvent.ACTION_UP) {
        this.settleBitmap();
      } else {
        if (this.leftAnimator != null) {
          ValueAnimator animator = this.leftAnimator;
          if (animator.isRunning()) {
            animator.cancel();
          }
        }

        if (this.topAnimator != null) {
          ValueAnimator animator = this.topAnimator;
          if (animator.isRunning()) {
            animator.cancel();
          }
        }

        if (this.scaleAnimator != null) {
          ValueAnimator animator = this.scaleAnimator;
          if (animator.isRunning()) {
            animator.cancel();
          }
        }
      }

      // Each event is hit-tested on its own, so once a finger leaves opaque pixels the detectors
      // stop receiving that gesture's events.
      this.panDetector.onTouchEvent(event);
      this.scaleDetector.onTouchEvent(event);
      this.rotationDetector.onTouchEvent(event);
    } else if (event.getAction() == MotionEvent.ACTION_UP) {
      this.settleBitmap();
    }

    // Every event is consumed, even outside the bitmap.
    return true;
  }

  public static void scaleAnimationUpdate(StudentCardPreviewView view, Matrix matrix, ValueAnimator a) {
    float animatedValue = (Float)a.getAnimatedValue();
    // The ratio of the animated value to the current scale, posted on top of the matrix, brings
    // the cumulative zoom to the animated value. For example, 0.9 / 0.8 gives 1.125.
    float diffScale = animatedValue / view.scale;
    if (diffScale == 0.0F) {
      diffScale = view.scale;
    }

    float dx = view.captureRect.centerX() - view.displayRect.centerX();
    float dy = view.captureRect.centerY() - view.displayRect.centerY();
    // The translation is dx × (1 − t/350): the full offset to the capture centre at t = 0 and none
    // at t = 350 ms. For example, dx = 50 at 175 ms posts 25. It is posted every frame after
    // scaling about the point (display width, display height).
    matrix.setTranslate(dx + -dx * (a.getCurrentPlayTime() / ANIMATION_DURATION_FACTOR), dy + -dy * (a.getCurrentPlayTime() / ANIMATION_DURATION_FACTOR));
    view.matrix.postScale(diffScale, diffScale, view.displayRect.width(), view.displayRect.height());
    view.matrix.postConcat(matrix);
    // Stored so the next frame's ratio is relative to this frame.
    view.scale = ((Float)a.getAnimatedValue()).floatValue();
    view.invalidate();
  }

  public static void horizontalAnimationUpdate(StudentCardPreviewView view, ValueAnimator a) {
    float animatedValue = (Float)a.getAnimatedValue();
    // The difference from the last drawn left edge is posted. For example, an animated value of
    // 110 against a left edge of 120 posts −10. This relies on a draw between frames to refresh
    // `displayRect`.
    float diffLeft = animatedValue - view.displayRect.left;
    view.matrix.postTranslate(diffLeft, 0.0F);
    view.invalidate();
  }

  public static void verticalAnimationUpdate(StudentCardPreviewView view, ValueAnimator a) {
    float animatedValue = (Float)a.getAnimatedValue();
    // Same as the horizontal update, using the top edge.
    float diffTop = animatedValue - view.displayRect.top;
    view.matrix.postTranslate(0.0F, diffTop);
    view.invalidate();
  }
}
