/*
 * Builds a round icon button by inflating a layout that holds a circle container, an icon, a label
 * and an overlay, then configuring them from XML attributes. The circle's background comes from
 * the ellipse drawable and is tinted with buttonColor through a MULTIPLY filter. While pressed,
 * the touch handler swaps that tint for a touch color as long as the finger stays inside the
 * bounds recorded on press, and applyTint restores the normal tint. Disabling the view lays a
 * colored overlay over it, waiting for layout if the view has no size yet.
 */
package fi.op.android.lompsa.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fi.op.android.lompsa.R;

import util.Dimens;
import util.LocaleHelper;
import util.Styleables;
import util.Tinter;

public class LompsaRoundButton extends FrameLayout
{
    /**
     * When true, an image given through attributes gets a fixed color filter, and the circle
     * receives the buttonColor tint during init.
     */
    private boolean tintIcon = true;
    /**
     * Chooses in applyTint between the buttonColor MULTIPLY filter and no filter; setBgImage sets
     * it true only for the ellipse drawable.
     */
    private boolean tintBackground = true;
    /**
     * When false, the ellipse is never attached, the overlay is hidden, the container shrinks to
     * 35 dp square, and touch tinting, setButtonColor and setBgImage leave the background alone.
     */
    private boolean showCircle = true;
    
    /**
     * Tint that applyTint restores after a press; it is assigned in init and replaced only through
     * setButtonColor.
     */
    private int buttonColor;
    
    private TextView label;
    private ImageView icon;
    private FrameLayout circle;
    private View disabledOverlay;
    
    private View root;
    
    /**
     * Source bitmap for setCustomImageBitmap.
     */
    private Bitmap customBitmap;
    
    /**
     * This view's frame in parent coordinates, captured on ACTION_DOWN so that later moves can be
     * tested against where the press began.
     */
    private Rect pressBounds = new Rect();
    
    public LompsaRoundButton(Context context)
    {
        super(context);
        init(context, null);
    }

    public LompsaRoundButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    public LompsaRoundButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /* UTIL METHODS */

    @SuppressLint("InflateParams")
    private void init(Context context, AttributeSet attrs)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root is attached below with explicit MATCH_PARENT
        // params to fill this frame.
        root = inflater.inflate(R.layout.lompsaround_button, null);
        circle = (FrameLayout) root.findViewById(R.id.lompsaround_button_container);

        label = (TextView) root.findViewById(R.id.lompsaround_button_text);
        icon = (ImageView) root.findViewById(R.id.lompsaround_button_icon);
        View overlay = root.findViewById(R.id.lompsaround_button_overlay);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        
        if (attrs != null)
        {
            // Attribute indices used below: 0 is the image, 1 the text, 2 showCircle and 3
            // tintIcon; both booleans default to true when absent.
            TypedArray array = context.obtainStyledAttributes(attrs, Styleables.Attrs.LompsaIconButton, 0, 0);
            try {
                String buttonText = array.getString(1);
                Drawable buttonImage = array.getDrawable(0);
                showCircle = array.getBoolean(2, true);
                tintIcon = array.getBoolean(3, true);

                if (buttonText != null)
                {
                    // The text is upper-cased with the app's locale, so "pay" becomes "PAY".
                    buttonText = buttonText.toUpperCase(LocaleHelper.getLocale());
                    label.setText(buttonText);
                }
                else
                {
                    // With no text the label is GONE, so it takes no space in the layout.
                    label.setVisibility(View.GONE);
                }
                
                if (buttonImage != null)
                {
                    icon.setImageDrawable(buttonImage);
                    if (tintIcon)
                    {
                        getResources();
                        icon.setColorFilter(0xFF515151);
                    }
                }
            } finally {
                // Recycled in finally so the typed array is released even if a getter throws.
                array.recycle();
            }
        }
        
        getResources();
        // Assigned after the attributes are read, so every button starts with this same color.
        buttonColor = 0xFF00C6BA;

        if (showCircle)
        {
            Drawable d = getResources().getDrawable(R.drawable.ellipse);
            d.clearColorFilter();
            // The circle receives a new drawable built from the ellipse's constant state; all
            // later tinting works on circle.getBackground().
            circle.setBackgroundDrawable(d.getConstantState().newDrawable());
        }
        else
        {
            overlay.setVisibility(View.GONE);
            // The cast requires the container's parent in the inflated layout to be a
            // LinearLayout; any other parent type throws ClassCastException here.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) circle.getLayoutParams();
            params.width = (int) Dimens.dp(35);
            params.height = params.width;
        }
        
        // The circle is tinted at init only when both tintIcon and showCircle are true; otherwise
        // the ellipse keeps no filter until applyTint or setButtonColor runs.
        if (tintIcon)
        {
            if (showCircle)
                circle.getBackground().setColorFilter(buttonColor, PorterDuff.Mode.MULTIPLY);
        }
    }
    
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e)
    {
        // A disabled button consumes every event without changing tints, so touches do not reach
        // views beneath it.
        if (!isEnabled())
        {
            return true;
        }
        
        switch (e.getAction())
        {
        case MotionEvent.ACTION_DOWN:
            if (showCircle && circle.getBackground() != null)
            {
                // Stored in parent coordinates; the move check below converts event positions,
                // which are relative to this view, by adding getLeft and getTop.
                pressBounds.set(getLeft(), getTop(), getRight(), getBottom());
                Tinter.tint(getContext(), circle.getBackground(), R.color.lompsa_bg_touch);
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if (showCircle && circle.getBackground() != null)
            {
                // Example: a button at left 100 and top 200 measuring 80 by 80 gives bounds
                // 100..180 and 200..280; a move at local (90, 10) maps to (190, 210), which is
                // outside, so the normal tint returns.
                if (!pressBounds.contains(getLeft() + (int) e.getX(), getTop() + (int) e.getY()))
                    applyTint();
                else
                    Tinter.tint(getContext(), circle.getBackground(), R.color.lompsa_bg_touch);
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_OUTSIDE:
            // Release, cancel and outside events all restore the normal tint.
            if (showCircle && circle.getBackground() != null)
                applyTint();
            break;
        }
        
        // The framework handles click dispatch; if it throws, the event is still reported as
        // consumed.
        boolean retVal = true;
        
        try
        {
            retVal = super.onTouchEvent(e);
        }
        catch (Exception ex)
        {
        }

        return retVal;
    }
    
    
    /**
     * Callers check that the circle has a background before calling, since both branches
     * dereference it.
     */
    private void applyTint()
    {
        if (tintBackground)
            circle.getBackground().setColorFilter(buttonColor, PorterDuff.Mode.MULTIPLY);
        else
            circle.getBackground().setColorFilter(null);
    }

    public void setButtonText(String text)
    {
        // Null or empty text hides the label; any other text is upper-cased with the default
        // locale and shown.
        if (text == null || text.length() == 0)
        {
            label.setVisibility(View.GONE);
        }
        else
        {
            label.setText(text.toUpperCase());
            label.setVisibility(View.VISIBLE);
        }
    }
    
    public void setButtonColor(int color)
    {
        // The color is stored only when a circle background exists, so with showCircle false the
        // call changes nothing, not even buttonColor.
        if (showCircle && circle != null && circle.getBackground() != null)
        {
            buttonColor = color;
            Tinter.tint(getContext(), circle.getBackground(), buttonColor);
        }
    }
    
    public void setTextColor(int color)
    {
        label.setTextColor(color);
    }
    
    public void setImage(int resId)
    {
        // Clearing the filter lets the new image show its own colors.
        icon.setColorFilter(null);
        icon.setImageResource(resId);
    }
    
    public void setImage(int resId, int color)
    {
        icon.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        icon.setImageResource(resId);
    }
    
    public void setImageBitmap(Bitmap bitmap)
    {
        // Defaults the bitmap's tint to the actionbar_text color.
        setImageBitmap(bitmap, getResources().getColor(R.color.actionbar_text, null));
    }
    
    public void setImageBitmap(Bitmap bitmap, int color)
    {
        icon.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        icon.setImageBitmap(bitmap);
    }
    
    public void setBgImage(int resId)
    {
        // -1 is the marker meaning no color filter.
        setBgImage(resId, -1);
    }
    
    public void setBgImage(int resId, int color)
    {
        // Only the plain ellipse keeps the buttonColor tint after a press; any other background
        // has its filter cleared by applyTint.
        tintBackground = (resId == R.drawable.ellipse);
        Drawable d = getResources().getDrawable(resId);
        d.clearColorFilter();
        
        // With showCircle false the drawable is loaded but never attached.
        if (showCircle)
        {
            circle.setBackgroundDrawable(d.getConstantState().newDrawable());
            if (color != -1)
                circle.getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            else
                circle.getBackground().setColorFilter(null);
        }
    }
    
    /* OVERRIDES */
    
    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        
        // Enabling removes any overlay; disabling adds one only if none exists yet.
        if (enabled)
        {
            removeView(disabledOverlay);
            disabledOverlay = null;
        }
        else if (!enabled && disabledOverlay == null)
        {
            // The overlay is sized from the current width and height, so before the first layout
            // creation waits for the next global layout.
            if (getWidth() == 0 || getHeight() == 0)
            {
                ViewTreeObserver vto = getViewTreeObserver();
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
                {
                    @Override
                    public void onGlobalLayout()
                    {
                        // The listener removes itself so the overlay is added only once.
                        getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        addDisabledOverlay();
                    }
                });
            }
            else
            {
                addDisabledOverlay();
            }
            
        }
    }
    
    private void addDisabledOverlay()
    {
        // Checked again because the enabled state may change before a deferred layout runs, and
        // this also prevents stacking a second overlay.
        if (!isEnabled() && disabledOverlay == null)
        {
            disabledOverlay = new View(getContext());
            disabledOverlay.setBackgroundColor(getResources().getColor(R.color.lompsa_disabled, null));
            // Added after root so it draws on top, with the pixel size current at this moment; it
            // does not follow later resizes.
            addView(disabledOverlay, new LayoutParams(getWidth(), getHeight()));
        }
    }
    
    /* PUBLIC METHODS */
    
    public void setCustomImageBitmap()
    {
        // Uses the actionbar_text tint through setImageBitmap(Bitmap).
        setImageBitmap(customBitmap);
    }
    
    public void setCustomImageBitmap(int color)
    {
        setImageBitmap(customBitmap, color);
    }
}
