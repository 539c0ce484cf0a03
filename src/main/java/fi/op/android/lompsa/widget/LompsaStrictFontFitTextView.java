/*
 * Picks a text size at which the text fits both the available width on one line and the view's
 * height once laid out with wrapping. The search counts down from the current size on a background
 * task, while the view stays INVISIBLE. On completion the new size is applied and the view fades
 * in over 300 ms. Each new refit cancels the earlier task. measurePaint is kept at the same
 * typeface and size as mTextPaint so that both checks use the same font.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import common.BackgroundTask;
import common.TaskExecutors;
import common.VisibilityAnimator;

/**
 * Font fit text view that also checks the height of the wrapped text
 * when choosing the text size.
 */
public class LompsaStrictFontFitTextView extends LompsaFontFitTextView {

    /**
     * Copy of mTextPaint used only to build the StaticLayout for the height check.
     */
    private TextPaint measurePaint;
    private TextSizeListener sizeListener;
    private BackgroundTask refitTask;

    public LompsaStrictFontFitTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected final void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);

        // Copied after super.init so it starts from the parent's paint settings; setFont later
        // applies typeface changes to both paints.
        measurePaint = new TextPaint(mTextPaint);
    }
    /**
     * Sets the size the next refit search starts from.
     */
    public void setCurrentTextSize(int currentTextSize) {
        this.mCurrentTextSize = currentTextSize;
    }

    @Override
    public void setFont(LompsaTextView.Font font) {
        super.setFont(font);
        Typeface currentTypeface = resolveTypeface(getContext(), font);
        measurePaint.setTypeface(currentTypeface);
        mTextPaint.setTypeface(currentTypeface);
    }

    /**
     *
     * @param text text to fit
     * @param width width available to the measuredWidth
     */
    @Override
    protected final void refitText(final String text, final int width) {
        if (isInEditMode()) {
            return;
        }

        // Nothing happens when width is not positive or mRefitEnabled is false; otherwise the view
        // is hidden until a size is chosen.
        if (width > 0 && mRefitEnabled) {
            setVisibility(INVISIBLE);
            // Any earlier task is cancelled before a new one starts.
            if (null != refitTask) {
                refitTask.cancel();
            }
            (refitTask = new BackgroundTask() {
                @Override
                public void onPostExecute(Object result) {
                    // A result of -1 means no size was chosen, so the view keeps its text size and
                    // stays INVISIBLE.
                    int newSize = (Integer) result;
                    if (newSize != -1) {
                        LompsaStrictFontFitTextView.this.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) newSize);
                        VisibilityAnimator.animateVisibility(LompsaStrictFontFitTextView.this, View.VISIBLE, 300, null);
                    }

                }

                @Override
                public Integer doInBackground(Object... params) {
                    // The horizontal padding is taken off the width, while the height is the full
                    // getHeight with no padding removed.
                    int boundedWidth = width - getPaddingLeft() - getPaddingRight();
                    int boundedHeight = getHeight();
                    int textSize = (int) mCurrentTextSize;
                    if ((boundedWidth != 0) && (boundedHeight != 0)) {
                        mTextPaint.setTextSize(textSize);
                        measurePaint.setTextSize(textSize);
                        // At each size a line too wide shrinks the size by 1, and one that fits is
                        // accepted once its wrapped height also fits. For example, starting at 40
                        // with a minimum of 12, the size drops one step at a time and stops at 12
                        // even if the text still does not fit. If the current size is already at
                        // or below the minimum, it is returned unchanged.
                        while(textSize > mMinTextSize) {
                            float mainWidth = mTextPaint.measureText(text);
                            if (mainWidth > boundedWidth) {
                            } else {
                                // The layout width is the rounded-up single-line width, with a
                                // spacing multiplier of 1.0 and no added spacing.
                                StaticLayout measureLayout = new StaticLayout(text, measurePaint, (int) Math.ceil(mainWidth), Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, true);
                                int measuredHeight = measureLayout.getHeight();
                                if (measuredHeight <= boundedHeight) {
                                    break;
                                }
                            }
                            --textSize;
                            // Clamps to the minimum and stops, so the result is never below
                            // mMinTextSize once the loop has shrunk it.
                            if (textSize <= mMinTextSize) {
                                // force minimum
                                textSize = (int) mMinTextSize;
                                break;
                            }
                            float forMeasureTextSize = textSize;
                            // Both paints get the new size so the next width and height checks
                            // measure at the same size.
                            mTextPaint.setTextSize(forMeasureTextSize);
                            measurePaint.setTextSize(forMeasureTextSize);
                        }
                        if (sizeListener != null) {
                            // TextSizeListener declares no callback
                        }

                    } else {
                        // view not measured yet
                        return -1;
                    }

                    return textSize;
                }
            }).execute(TaskExecutors.background(), new Object[]{});
        }
    }

    /**
     * The listener is only stored; the background search checks it for null.
     */
    public void setTextSizeListener(TextSizeListener sizeListener) {
        this.sizeListener = sizeListener;
    }

    public interface TextSizeListener {
    }

}
