/*
 * Shows an image with a pressed look by stacking two image views from an inflated layout. One is
 * the plain image and the other is a copy of the same drawable tinted with a pressed colour. The
 * copy is made visible on touch down and hidden on up, cancel or outside. Events reach
 * updatePressState through both onInterceptTouchEvent and onTouchEvent, so presses are tracked
 * even when a child handles them. Attributes given at construction supply the drawable and both
 * tint colours.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import fi.op.android.lompsa.R;

public class PressableImageView extends FrameLayout {

    private ImageView image;
    private ImageView pressedImage;


    public PressableImageView(Context context) {
        super(context);
        init(context, null);
    }

    public PressableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PressableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    /**
     * The layout is inflated without a parent and then added to fill this frame, so both image
     * fields exist before any attribute is applied. Without attrs, as from the code-only
     * constructor, no drawable or tint is set.
     */
    private void init(Context context, AttributeSet attrs) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.view_pressable_image, null);
        image = rootView.findViewById(R.id.image);
        pressedImage = rootView.findViewById(R.id.image_pressed);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        addView(rootView, params);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PressableImageView, 0, 0);
            try {
                // Styleable index 2 holds the drawable. When it is missing, both images stay
                // unchanged because setImageDrawable ignores null.
                Drawable drawable = a.getDrawable(2);
                setImageDrawable(drawable);

                // White is both the default and the no-tint marker, so an explicitly white tint
                // also leaves the image untinted.
                int tintColor = a.getColor(0, Color.WHITE);
                if (tintColor != Color.WHITE) {
                    image.setColorFilter(tintColor, PorterDuff.Mode.MULTIPLY);
                }

                // The pressed copy always gets a MULTIPLY filter, which falls back to the
                // color_text_black resource when index 1 is absent.
                int pressedColor = a.getColor(1, getResources()
                        .getColor(R.color.color_text_black, null));
                pressedImage.setColorFilter(pressedColor, PorterDuff.Mode.MULTIPLY);

            } finally {
                // Recycling in finally returns the TypedArray even when reading a value throws.
                a.recycle();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Press state is updated before the super call, so it changes even if that call throws.
        // Any exception from super is swallowed and the event is reported as consumed.
        updatePressState(event);
        try {
            return super.onTouchEvent(event);
        } catch (Exception e) {
            return true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Seeing events here as well lets touches aimed at child views still toggle the overlay.
        updatePressState(ev);
        return super.onInterceptTouchEvent(ev);
    }

    private void updatePressState(MotionEvent event) {
        // Any other action, such as ACTION_MOVE, leaves the overlay as it is.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressedImage.setVisibility(VISIBLE);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                pressedImage.setVisibility(GONE);
        }
    }

    public void setImageDrawable(Drawable drawable) {
        if (drawable != null) {
            image.setImageDrawable(drawable);
            // A new drawable from the constant state keeps the two image views from sharing one
            // drawable instance.
            pressedImage.setImageDrawable(drawable.getConstantState().newDrawable());
        }
    }
}
