/*
 * Extends the list with a non-selectable footer holding a spinner image and a text label, and
 * animates the spinner while the footer is the last visible row and is visible. The spinner state
 * is rechecked on every scroll callback and scroll change, unless handleScrollChanged is off;
 * setAdapter resets the spinner image and switches that handling back on. Other setters replace
 * the spinner with an image or text, add bottom space to the footer, or tint the spinner.
 */
package fi.op.android.lompsa.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import fi.op.android.lompsa.R;

public class LompsaSearchListView extends LompsaListView
{
    private FooterScrollListener footerScrollListener;
    
    private View footerView;
    private TextView footerText;
    private ImageView spinner;
    
    /**
     * When false, updateSpinner returns at once and the spinner keeps whatever animation it has.
     */
    private boolean handleScrollChanged = true;
    
    public LompsaSearchListView(Context context)
    {
        super(context);
        
        setup();
    }

    public LompsaSearchListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        
        setup();
    }

    public LompsaSearchListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        
        setup();
    }
    
    /* OVERRIDES */
    
    @Override
    public void setAdapter(ListAdapter adapter)
    {
        // Resets only the spinner image and scroll handling; visibility and footer text set
        // earlier are left unchanged.
        spinner.setImageResource(R.drawable.wait_indicator_white);
        
        handleScrollChanged = true;
        
        super.setAdapter(adapter);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);
        
        updateSpinner();
    }
    
    /* UTIL METHODS */

    private void updateSpinner()
    {
        // The spinner is unassigned until setup runs, and scroll callbacks can arrive before then.
        if (spinner == null)
            return;
        
        if (!handleScrollChanged)
            return;
        
        if (isAtFooter())
        {
            // Starting the animation only when none is attached keeps repeated scroll callbacks
            // from restarting it.
            if (spinner.getAnimation() == null)
                spinner.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.wait_spinner));
            
            if (footerScrollListener != null)
                return;
        }
        else
        {
            // Scrolling away from the footer detaches the animation.
            spinner.setAnimation(null);
        }
    }
    
    private boolean isAtFooter()
    {
        // The adapter count includes footer rows, so with 20 items and one footer the count is 21
        // and the footer sits at position 21 - 1 = 20.
        return (getAdapter() != null
                && getLastVisiblePosition() == getAdapter().getCount() - getFooterViewsCount()
                && footerView.getVisibility() == View.VISIBLE);
    }
    
    /* PUBLIC METHODS */
    
    @SuppressLint("InflateParams")
    public void setup()
    {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        // Inflated without a parent, so the footer has no layout params until the list attaches
        // it; setFooterBottomMargin relies on this.
        footerView = inflater.inflate(R.layout.footer_view, null);
        spinner = (ImageView) footerView.findViewById(R.id.footer_view_image);
        footerText = (TextView) footerView.findViewById(R.id.footer_view_text);
        
        footerView.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });
        
        // Added with no data and not selectable, so list item clicks and selection skip the
        // footer.
        addFooterView(footerView, null, false);
        
        // This listener drives spinner updates; replacing it through setOnScrollListener later
        // stops updates from onScroll.
        setOnScrollListener(new OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) { }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                updateSpinner();
            }
        });
    }
    
    public void setFooterScrollListener(FooterScrollListener footerScrollListener)
    {
        this.footerScrollListener = footerScrollListener;
    }
    
    public void setFooterImage(int resId)
    {
        spinner.setAnimation(null);
        spinner.setImageResource(resId);
    }
    
    public void setFooterText(String text)
    {
        spinner.setAnimation(null);
        spinner.setVisibility(View.GONE);
        footerText.setText(text);
        footerText.setVisibility(View.VISIBLE);
    }
    
    public void setFooterBottomMargin(final int bottomMargin)
    {
        // Without layout params the footer is not yet attached, so resizing waits for its first
        // global layout.
        if (footerView.getLayoutParams() == null)
        {
            ViewTreeObserver vto = footerView.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
            {
                @Override
                public void onGlobalLayout()
                {
                    footerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    setFooterHeight(bottomMargin);
                }
            });
        }
        else
        {
            setFooterHeight(bottomMargin);
        }
    }
    
    private void setFooterHeight(int bottomMargin)
    {
        // Measuring with 0,0 asks for the footer's natural size; a natural height of 48 px plus a
        // 24 px margin gives 72 px.
        footerView.measure(0, 0);
        int newHeight = footerView.getMeasuredHeight() + bottomMargin;
        footerView.getLayoutParams().height = newHeight;
        footerView.requestLayout();
    }
    
    public void setFooterSpinnerColor(int color)
    {
        // The MULTIPLY filter scales the spinner's colors by the given color.
        spinner.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }
    
    public void setHandleScrollChanged(boolean setHandleScrollChanged)
    {
        this.handleScrollChanged = setHandleScrollChanged;
    }
    
    /* INNER CLASSES */

    
    public interface FooterScrollListener
    {
    }
}
