/*
 * Builds a row with a switch and up to two lines of text. The layout is inflated and added to fill
 * this frame, and ButterKnife then fills the three view fields from it. XML attributes can set the
 * first line's text and give it a bold, all-caps style. Callers change the texts through the
 * setters and reach the switch through getSwitch.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fi.op.android.lompsa.R;

/**
 * A Button for binary switches.
 *
 * This button should only be used for binary choices.
 * Example use cases: On-off-type events.
 */
public class LompsaSwitchButton extends FrameLayout {
    /**
     * These fields are filled by ButterKnife.bind in initView and are null before that.
     */
    @BindView(2131363754)
    protected LompsaTextView mFirstLineText;
    @BindView(2131363755)
    protected TextView mSecondLineText;
    @BindView(2131363861)
    protected Switch mSwitch;

    public LompsaSwitchButton(Context context) {
        super(context);
        initView(context, null);
    }

    public LompsaSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public LompsaSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Initializes programmatically defined parameters.
     *
     * @param context containing context
     * @param attrs  attribute set
     */
    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the explicit MATCH_PARENT parameters below decide its
        // size.
        View view = inflater.inflate(2131558790, null);
        this.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Only the frame starts disabled; the switch inside is a separate view with its own
        // enabled state.
        this.setEnabled(false);

        // Bind ButterKnife
        ButterKnife.bind(this, view);

        if (attrs != null) {
            // Styleable index 1 is the first-line text and index 0 is a style flag.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LompsaSwitchButton, 0, 0);

            final String firstLineText = a.getString(1);
            if (firstLineText != null) {
                mFirstLineText.setText(firstLineText);
            }

            final String style = a.getString(0);
            // Any non-null style value, whatever its content, applies the bold all-caps look.
            if (style != null) {
                mFirstLineText.setTextAppearance(2131951855);
                mFirstLineText.setAllCaps(true);
                // Colour and font are set after setTextAppearance so that the appearance does not
                // override them.
                mFirstLineText.setTextColor(this.getResources().getColor(2131099748, null));
                mFirstLineText.setFont(LompsaTextView.Font.FONT_BOLD);
            }
            a.recycle();
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Padding is read before the background swap and restored after it, so changing the colour
        // keeps the current padding.
        int paddingBottom = this.getPaddingBottom();
        int paddingLeft = this.getPaddingLeft();
        int paddingRight = this.getPaddingRight();
        int paddingTop = this.getPaddingTop();
        this.setBackgroundDrawable(new ColorDrawable(color));
        this.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public void setFirstLineText(String text) {
        mFirstLineText.setText(text);
    }

    public void setSecondLineText(String text) {
        // Null or empty text hides the second line with GONE so it takes no space; any other text
        // shows it.
        if (text == null || text.length() == 0) {
            mSecondLineText.setVisibility(GONE);
        } else {
            mSecondLineText.setVisibility(VISIBLE);
        }
        mSecondLineText.setText(text);
    }

    /**
     * Provides access to the body Switch view.
     * @return {@link Switch}
     */
    public final Switch getSwitch() {
        return mSwitch;
    }
}
