/*
 * A frame that inflates a layout with two concentric oval views and two text views, then shows a
 * formatted amount and an HTML description. Every `setData` overload sizes the inner circle at
 * 0.6946 of the outer. The three-argument overload uses a fixed size, while the four-argument
 * overload grows the circle from 0.3 to 1.5 times `CircleMetrics.baseSize()` by value relative to
 * `maxValue`. It finishes sizing in a one-shot global layout listener and a posted pass that
 * squares the circles.
 */
package fi.op.android.lompsa.widget.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Random;

import common.AmountFormatter;
import common.AppColors;
import common.CircleLayoutListener;
import common.CircleMetrics;

public class TransactionCircleView extends FrameLayout {
  View outerCircle;
  View innerCircle;
  View wrapper;
  private TextView valueView;
  TextView descriptionView;

  public TransactionCircleView(Context context) {
    super(context);
    initViews();
  }

  public TransactionCircleView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  public TransactionCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  @SuppressLint({"InflateParams"})
  private void initViews() {
    // The string is the value of `Context.LAYOUT_INFLATER_SERVICE`.
    LayoutInflater li = (LayoutInflater)this.getContext().getSystemService("layout_inflater");
    // Inflated with no parent, so `addView` gives the root the frame's default layout params.
    View v = li.inflate(2131558806, null);
    View circle = v.findViewById(2131363866);
    this.outerCircle = circle;
    // The alpha of this same paint is randomised later in the four-argument `setData`.
    ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
    drawable.getPaint().setColor(AppColors.primary);
    circle.setBackgroundDrawable(drawable);
    circle = v.findViewById(2131363867);
    this.innerCircle = circle;
    drawable = new ShapeDrawable(new OvalShape());
    Paint paint = drawable.getPaint();
    this.getResources();
    // −1 is opaque white (`0xFFFFFFFF`).
    paint.setColor(-1);
    circle.setBackgroundDrawable(drawable);
    this.wrapper = v.findViewById(2131362989);
    this.valueView = (TextView)v.findViewById(2131363762);
    this.descriptionView = (TextView)v.findViewById(2131363763);
    this.addView(v);
  }

  public void setData(double value, String description) {
    this.setData(value, description, (CircleLayoutListener)null);
  }

  public void setData(double value, String description, CircleLayoutListener listener) {
    this.valueView.setText(AmountFormatter.format(value));
    // The flags overload exists from API 24; 0 is `FROM_HTML_MODE_LEGACY`.
    if (Build.VERSION.SDK_INT >= 24) {
      this.descriptionView.setText(Html.fromHtml(description, 0));
    } else {
      this.descriptionView.setText(Html.fromHtml(description));
    }

    // For example, a base of 400 gives an outer size of 360 and an inner size of 250.
    int size = (int)(0.9F * CircleMetrics.baseSize());
    this.outerCircle.getLayoutParams().width = size;
    this.outerCircle.getLayoutParams().height = size;
    this.outerCircle.requestLayout();
    size = (int)(0.6946F * (float)size);
    this.innerCircle.getLayoutParams().width = size;
    this.innerCircle.getLayoutParams().height = size;
    this.innerCircle.requestLayout();
  }

  public void setData(double value, double maxValue, String description) {
    this.setData(value, maxValue, description, (CircleLayoutListener)null);
  }

  public void setData(double value, double maxValue, String description, CircleLayoutListener listener) {
    this.valueView.setText(AmountFormatter.format(value));
    boolean isEmpty = false;
    // A null or empty description hides the text view (8 is `GONE`); otherwise it is set and shown
    // (0 is `VISIBLE`).
    if (description == null || description.length() == 0) {
      isEmpty = true;
    }

    if (isEmpty) {
      this.descriptionView.setVisibility(8);
    } else if (Build.VERSION.SDK_INT >= 24) {
      this.descriptionView.setText(Html.fromHtml(description, 0));
    } else {
      this.descriptionView.setText(Html.fromHtml(description));
    }

    if (!isEmpty) {
      this.descriptionView.setVisibility(0);
    }

    // For example, a base of 400 gives a minimum of 120 and a maximum of 600.
    int maxSize = (int)CircleMetrics.baseSize();
    float baseSize = (float)maxSize;
    int minSize = (int)(0.3F * baseSize);
    int maxCircleSize = (int)(1.5F * baseSize);
    // Circle grows with the value's share of the maximum, capped at the maximum
    int size2 = (int)(minSize + (maxCircleSize - minSize) * Math.min(1.0, Math.abs(value) / maxValue));
    // The frame itself is enlarged only when the circle exceeds the base size; smaller circles
    // leave it unchanged.
    if (size2 > maxSize) {
      this.getLayoutParams().width = size2;
      this.getLayoutParams().height = size2;
      this.requestLayout();
    }

    this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public final void onGlobalLayout() {
        // Removed on the first callback so it runs once, but each `setData` call adds a new
        // listener.
        TransactionCircleView.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        TransactionCircleView.this.outerCircle.getLayoutParams().width = size2;
        TransactionCircleView.this.outerCircle.getLayoutParams().height = size2;
        TransactionCircleView.this.outerCircle.requestLayout();
        ((ShapeDrawable)TransactionCircleView.this.outerCircle.getBackground()).getPaint().setAlpha(TransactionCircleView.randomValue());
        int innerCircleSize = (int)((float)size2 * 0.6946F);
        TransactionCircleView.this.innerCircle.getLayoutParams().width = innerCircleSize;
        TransactionCircleView.this.innerCircle.getLayoutParams().height = innerCircleSize;
        TransactionCircleView.this.innerCircle.requestLayout();
        // The widths measured in the layout that just finished are capped at the base size.
        if (TransactionCircleView.this.wrapper.getWidth() > maxSize) {
          TransactionCircleView.this.wrapper.getLayoutParams().width = maxSize;
        }

        if (TransactionCircleView.this.valueView.getWidth() > maxSize) {
          TransactionCircleView.this.valueView.getLayoutParams().width = maxSize;
        }

        if (TransactionCircleView.this.descriptionView.getWidth() > maxSize) {
          TransactionCircleView.this.descriptionView.getLayoutParams().width = maxSize;
        }

        // Keep both circles round once their heights are known
        TransactionCircleView.this.post(new Runnable() {
          @Override
          public final void run() {
            // Posted so it runs after the layout requested above; each circle's width is set to
            // its height.
            if (TransactionCircleView.this.outerCircle.getWidth() != TransactionCircleView.this.outerCircle.getHeight()) {
              TransactionCircleView.this.outerCircle.getLayoutParams().width = TransactionCircleView.this.outerCircle.getHeight();
              TransactionCircleView.this.outerCircle.requestLayout();
            }

            if (TransactionCircleView.this.innerCircle.getWidth() != TransactionCircleView.this.innerCircle.getHeight()) {
              TransactionCircleView.this.innerCircle.getLayoutParams().width = TransactionCircleView.this.innerCircle.getHeight();
              TransactionCircleView.this.innerCircle.requestLayout();
            }

          }
        });
      }
    });
  }

  // Random alpha in the range 26..78
  private static int randomValue() {
    // `nextInt(53)` yields 0–52, and adding 26 shifts the range.
    Random value = new Random();
    int bound = 53;
    return value.nextInt(bound) + 26;
  }
}
