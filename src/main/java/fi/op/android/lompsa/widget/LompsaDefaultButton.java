/*
 * A text button that draws a rotating spinner bitmap over itself while loading, and passes clicks
 * through a shared ClickGuard. showSpinner builds and caches the scaled spinner, then saves and
 * clears the label. onDraw then rotates the bitmap and keeps scheduling redraws for as long as
 * spinnerBitmap is non-null. While the spinner exists, onTouchEvent swallows each ACTION_DOWN.
 * Calls to the two-argument typeface setter always come out bold, and text is stored as a plain
 * string.
 */
package fi.op.android.lompsa.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import fi.op.android.lompsa.R;

import util.BitmapHelper;
import common.ClickGuard;

public class LompsaDefaultButton extends LompsaFontFitTextView {

    // The loading spinner animation
    public Bitmap spinnerBitmap;
    public String savedText = "";


    public LompsaDefaultButton(Context context) {
        super(context);
        // Skipped in the layout editor preview.
        if (!isInEditMode()) {
            setGravity(Gravity.CENTER);
            setEnabled(true);
        }
    }

    public LompsaDefaultButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setGravity(Gravity.CENTER);
            setEnabled(true);
        }
    }

    public LompsaDefaultButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            setGravity(Gravity.CENTER);
            setEnabled(true);
        }
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        // The requested typeface is ignored; only the style argument is passed on.
        super.setTypeface(LompsaTextView.getTypeface(getContext(), LompsaTextView.Font.FONT_BOLD), style);
    }

    @Override
    public void setFont(LompsaTextView.Font font) {
        // Uses the one-argument setter, so the chosen font isn't replaced by bold as in the
        // override above.
        super.setTypeface(LompsaTextView.getTypeface(getContext(), font));
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // toString drops any spans, so styled text shows unstyled.
        super.setText(text == null ? null : text.toString(), type);
    }

    @Override
    public void setOnClickListener(final OnClickListener l) {

        // The wrapped listener is only called when the click guard lets the click through
        if (l == null)
            super.setOnClickListener(null);
        else {
            super.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickGuard.isClickAllowed())
                        l.onClick(view);
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        if(spinnerBitmap != null){

            final int width = getWidth();
            final int height = getHeight();

            // Centres the bitmap; the division is done on ints before the result becomes a float.
            float left = (width - spinnerBitmap.getWidth()) / 2;
            float top = (height - spinnerBitmap.getHeight()) / 2;

            // One full turn every 2000 ms at 0.18 degrees per millisecond, so at 1000 ms the
            // spinner stands at 180 degrees.
            int time = (int)(SystemClock.uptimeMillis() % 2000);
            float rotation = time * 0.18f;

            canvas.save();
            canvas.rotate(rotation,width/2, height/2);
            canvas.drawBitmap(spinnerBitmap, left, top, null);
            canvas.restore();

            // Force a redraw
            postInvalidate();
        }
    }

    public final void showSpinner() {
        // Built and scaled only once; later calls reuse the cached bitmap.
        if (spinnerBitmap == null) {
            final Bitmap rawSpinnerBitmap = createSpinnerBitmap();
            // The square side is the current height minus the gap above and below, so the button
            // should already be laid out.
            final int dimension = (int)(getHeight() - 2*getResources().getDimension(R.dimen.gap_spinner_size));
            spinnerBitmap = BitmapHelper.scaleBitmap(rawSpinnerBitmap, dimension, dimension, true, "button_spinner_scaled", 0);
        }

        // The label is kept in savedText and cleared so it isn't drawn under the spinner.
        savedText = this.getText().toString();
        this.setText("");

        // Force a redraw
        invalidate();
    }

    // Touches are swallowed while the spinner is shown
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && spinnerBitmap != null)
            return true;

        Boolean tmpRet = true; // Stays consumed if the superclass throws
        try {
            tmpRet = super.onTouchEvent(event);
        } catch (Exception e) {
        }
        return tmpRet;
    }

    private Bitmap createSpinnerBitmap() {
        // Get the preferred spinner
        final Drawable d = getResources().getDrawable(R.drawable.swipe_button_circle_spinner, null);

        // Draw the drawable into a bitmap
        final Canvas canvas = new Canvas();
        // Sized to the drawable's intrinsic width and height; showSpinner scales the result to the
        // button afterwards.
        final Bitmap bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        d.draw(canvas);

        return bitmap;
    }
}
