/*
 * Builds a search field that applies shared edit-text defaults and a font chosen by attribute,
 * shows an optional tinted magnifier at the start and a clear icon at the end only while there is
 * text. When the text empties, the clear icon fades out and is removed once the fade ends; when
 * text returns, the icon comes back. A tap on the right-hand strip clears the text. onLayout sizes
 * both icons to 35% of the view's height and records that height, which onTouchEvent uses to
 * locate the clear icon's hit area.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import fi.op.android.lompsa.R;

import util.ClearIconDrawable;
import util.Dimens;
import o.FadeOutTimer;
import util.Styleables;
import util.Tinter;

public class LompsaSearchEditText extends EditText
{
    private ClearIconDrawable clearIcon;
    private Drawable searchIcon;
    
    /**
     * Color applied to both icons; it is read from attributes and stays 0 when the view is built
     * without them.
     */
    private int iconTint;
    /**
     * Height from the last layout; it doubles as the width of the clear icon's hit area and stays
     * 0 until the first layout.
     */
    private int viewHeight;
    
    public LompsaSearchEditText(Context context)
    {
        super(context);
        init(context, null);
    }

    public LompsaSearchEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    public LompsaSearchEditText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context, attrs);
    }
    
    /* UTIL METHODS */

    private void init(Context context, AttributeSet attrs)
    {
        // Used when no attributes are given.
        LompsaTextView.FontStyle fontStyle = LompsaTextView.FontStyle.FONT_REGULAR;
        
        LompsaEditText.applyDefaults(this);

        if (attrs != null)
        {
            TypedArray array = context.getTheme().obtainStyledAttributes(attrs, Styleables.Attrs.LompsaTextView, 0, 0);
            try {
                // Attribute 2 is a 1-based index into FontStyle.values(), defaulting to 4; a value
                // outside 1..values().length throws ArrayIndexOutOfBoundsException.
                int fs = array.getInt(2, 4);
                fontStyle = LompsaTextView.FontStyle.values()[fs - 1];
            } finally {
                array.recycle();
            }
            
            array = context.getTheme().obtainStyledAttributes(attrs, Styleables.Attrs.LompsaEditText, 0, 0);
            try {
                iconTint = array.getInt(1, getResources().getColor(R.color.actionbar_bg, null));

                // Attribute 2 of this array toggles the magnifier and defaults to true; a view
                // built without attributes has no magnifier.
                if (array.getBoolean(2, true))
                {
                    searchIcon = getResources().getDrawable(R.drawable.search_magnifier, null);
                    Tinter.tint(getContext(), searchIcon, iconTint);
                }
            } finally {
                array.recycle();
            }

        }

        Typeface tf = LompsaTextView.getTypeface(context, fontStyle);
        setTypeface(tf);

        setOnKeyListener(new OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Releasing Enter hides the soft keyboard and clears focus, consuming the key;
                // every other key is passed on.
                if (event.getAction() == KeyEvent.ACTION_UP)
                {
                    if (keyCode == KeyEvent.KEYCODE_ENTER)
                    {
                        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindowToken(), 0);
                        clearFocus();
                        return true;
                    }
                }
                
                return false;
            }
        });
        
        clearIcon = new ClearIconDrawable(getResources(), R.drawable.settings_page_close);
        Tinter.tint(getContext(), clearIcon, iconTint);
        // Created hidden; it is shown by attaching it as the end compound drawable.
        clearIcon.setVisible(false, false);
        
        setCompoundDrawablePadding((int) Dimens.dp(15));
        
        if (getBackground() != null)
            Tinter.tint(getContext(), getBackground(), R.color.lompsa_bg_touch);
        
        // Posting runs after construction and any initial text is set, so the clear icon is
        // attached only if text is already present.
        post(new Runnable()
        {
            @Override
            public void run()
            {
                setCompoundDrawables(searchIcon, null, getText().toString() == null || getText().toString().length() == 0 ? null : clearIcon, null);
            }
        });
    }
    
    /* OVERRIDES */
    
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter)
    {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
     
        // The TextView constructor can set text before init has created clearIcon, so the null
        // check skips that early call.
        if (clearIcon != null)
        {
            // Text was emptied while the clear icon is attached: a fade starts, and the listener
            // detaches the icon when the fade finishes.
            if ((text.toString() == null || text.toString().length() == 0) && getCompoundDrawables()[2] != null)
            {
                ClearIconDrawable.OnFadeEndListener fadeEndListener = new ClearIconDrawable.OnFadeEndListener()
                {
                    @Override
                    public void onFadeEnd()
                    {
                        setCompoundDrawables(searchIcon, null, null, null);
                    }
                };
                // fade the clear icon out; it is removed once the fade has ended
                clearIcon.fadeOutTimer = new FadeOutTimer(clearIcon, fadeEndListener).start();
                // Marks the fade so that typing during it re-attaches the icon through the next
                // branch.
                clearIcon.fadingOut = true;
            }
            else if ((text.toString() != null && text.toString().length() != 0) && (getCompoundDrawables()[2] == null || clearIcon.fadingOut))
            {
                // Re-attaching and resetting cancels the visual effect of any fade in progress.
                setCompoundDrawables(searchIcon, null, clearIcon, null);
                clearIcon.reset();
            }
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent e)
    {
        // The hit area starts at width minus right padding, minus twice the drawable padding,
        // minus the view height; for example, 600 - 20 - 2*45 - 150 = 340, so a touch with x above
        // 340 counts as a clear tap.
        if (viewHeight > 0 && getCompoundDrawables()[2] != null && (int) e.getX() > getWidth() - getPaddingRight() - getCompoundDrawablePadding() * 2 - viewHeight) {
            
            if (e.getAction() == MotionEvent.ACTION_UP)
            {
                // Setting empty text runs onTextChanged, which starts the clear icon's fade-out.
                setText("");
                Tinter.tint(getContext(), clearIcon, iconTint);
                return false;
            }
            else if (e.getAction() == MotionEvent.ACTION_DOWN)
            {
                if (clearIcon != null)
                    Tinter.tint(getContext(), clearIcon, iconTint);
                // Consuming the press ensures the matching ACTION_UP reaches this view.
                return true;
            }
        }

        if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL || e.getAction() == MotionEvent.ACTION_OUTSIDE)
        {
            if (clearIcon != null)
                Tinter.tint(getContext(), clearIcon, iconTint);
        }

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
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);

        // Layout previews skip icon sizing.
        if (isInEditMode())
            return;
        
        // For example, a 150 px tall field gives 52 px square icons.
        int iconRatio = (int) (getHeight() * 0.35F);

        viewHeight = getHeight();
        
        clearIcon.setBounds(0, 0, iconRatio, iconRatio);
        
        if (searchIcon != null)
            searchIcon.setBounds(0, 0, iconRatio, iconRatio);
    }
}
