/*
 * FrameLayout button that wraps an inflated frame holding an icon and a label. Both are set from
 * XML, and the label is hidden when no text is given. init gives the frame a tinted background.
 * onTouchEvent switches that tint between a pressed color and buttonColor as the touch goes down,
 * moves or ends. Clicks pass through ClickGuard before they reach the listener.
 */
package fi.op.android.lompsa.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import fi.op.android.lompsa.R;

import common.ClickGuard;
import common.DrawableTinter;

public class LompsaContactButton extends FrameLayout {
    /**
     * Used as a color resource ID: init resolves it with getColor, and DrawableTinter.tint
     * receives the same value to restore the normal color.
     */
    private int buttonColor;

    private FrameLayout frame;
    private ImageView icon;
    private TextView textView;
    /**
     * The view's bounds in its parent's coordinates, recorded on each ACTION_DOWN. ACTION_MOVE
     * hit-tests against them.
     */
    private Rect touchBounds = new Rect();

    public LompsaContactButton(Context context) {
        super(context);
        this.init(context, (AttributeSet)null);
    }

    public LompsaContactButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    public LompsaContactButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context, attrs);
    }

    @SuppressLint({"InflateParams"})
    private final void init(Context context, AttributeSet attrs) {
        // Inflates without a root, so the MATCH_PARENT parameters given to addView below decide
        // the child's size.
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService("layout_inflater");
        View contactButton = layoutInflater.inflate(2131558550, null);
        this.frame = (FrameLayout)contactButton.findViewById(2131362543);
        this.textView = (TextView)contactButton.findViewById(2131363483);
        this.icon = (ImageView)contactButton.findViewById(2131362685);
        this.addView(contactButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LompsaIconButton, 0, 0);

            try {
                // Without a text attribute the label is hidden. Without a drawable the icon keeps
                // whatever the layout defines.
                String iconText = typedArray.getString(1);
                Drawable iconDrawable = typedArray.getDrawable(0);
                if (iconText != null) {
                    this.textView.setText(iconText);
                } else {
                    this.textView.setVisibility(View.GONE);
                }

                if (iconDrawable != null) {
                    this.icon.setImageDrawable(iconDrawable);
                }
            } finally {
                typedArray.recycle();
            }
        }

        this.buttonColor = 2131099674;
        this.frame.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.icon_bg));
        // MULTIPLY blends the resolved color into the background drawable's own pixels.
        this.frame.getBackground().setColorFilter(this.getResources().getColor(this.buttonColor), PorterDuff.Mode.MULTIPLY);
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            // ACTION_DOWN applies the pressed tint. ACTION_UP and ACTION_CANCEL restore
            // buttonColor.
            case 0:
                this.touchBounds.set(this.getLeft(), this.getTop(), this.getRight(), this.getBottom());
                DrawableTinter.tint(this.getContext(), this.frame.getBackground(), 2131099815);
                break;
            case 1:
                DrawableTinter.tint(this.getContext(), this.frame.getBackground(), this.buttonColor);
                break;
            case 2:
                // Keep the pressed color only while the touch stays inside the button
                int touchX = this.getLeft() + (int)event.getX();
                int touchY = this.getTop() + (int)event.getY();
                if (this.touchBounds.contains(touchX, touchY)) {
                    DrawableTinter.tint(this.getContext(), this.frame.getBackground(), 2131099815);
                } else {
                    DrawableTinter.tint(this.getContext(), this.frame.getBackground(), this.buttonColor);
                }
                break;
            case 3:
                DrawableTinter.tint(this.getContext(), this.frame.getBackground(), this.buttonColor);
        }

        Boolean handled;
        try {
            // If the superclass handler throws, the exception is caught and the event is reported
            // as handled.
            handled = super.onTouchEvent(event);
        } catch (Exception e) {
            handled = Boolean.TRUE;
        }

        return handled;
    }

    /**
     * The new color is stored and applied only once the frame and its background exist. Earlier
     * calls are ignored.
     */
    public void setButtonColor(int buttonColor) {
        if (this.frame != null) {
            Drawable background = this.frame.getBackground();
            if (background != null) {
                this.buttonColor = buttonColor;
                DrawableTinter.tint(this.getContext(), this.frame.getBackground(), this.buttonColor);
            }
        }

    }

    @Override
    public void setOnClickListener(final OnClickListener listener) {
        // A null listener clears click handling. Otherwise clicks reach the listener only while
        // ClickGuard.isClickAllowed() returns true.
        if (listener == null) {
            super.setOnClickListener(null);
        } else {
            super.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Drops the click whenever ClickGuard refuses it; the wrapped listener never
                    // sees that click.
                    if (ClickGuard.isClickAllowed()) {
                        listener.onClick(v);
                    }

                }
            });
        }

    }
}
