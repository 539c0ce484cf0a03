/*
 * Round category badge made of a coloured circle background, an icon and one text line that shows
 * either a currency amount or a transaction count. It inflates one of two layouts depending on the
 * API level and binds its four views with ButterKnife. setBackground must treat the drawable the
 * matching way: on API 24 and up it swaps one layer of a LayerDrawable, below that it replaces the
 * whole image.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import fi.op.android.lompsa.R;

import o.CurrencyFormatter;

/**
 * Composite control to display category info.
 */

public class CategoryCircle extends ConstraintLayout {

    @BindView(R.id.category_circle_parent)
    protected ConstraintLayout mCategoryCircleParent;
    @BindView(R.id.category_background_image)
    protected LompsaImageView mBackgroundImage;
    @BindView(R.id.category_icon)
    protected LompsaImageView mCategoryIcon;
    @BindView(R.id.category_amount)
    protected LompsaTextView mCategoryAmount;

    public CategoryCircle(Context context) {
        super(context);
        inflateView();
    }

    public CategoryCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView();
    }

    public CategoryCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView();
    }

    private void inflateView() {
        // API 24 and up use a layer-list background, older versions a separate layout
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            inflate(getContext(), R.layout.view_category_circle, this);
        } else {
            inflate(getContext(), R.layout.view_category_circle_stub, this);
        }

        // bind(this) looks up children that already exist, so it must come after inflate. The
        // binding throws if a required id is missing from the chosen layout.
        ButterKnife.bind(this);
    }

    /**
     * On API 24 and up, the image drawable must be a LayerDrawable with a layer whose id is
     * category_background_circle, or the cast fails.
     */
    public void setBackground(GradientDrawable colorCircle) {
        // On API 24 and up only the circle layer of the layer-list is replaced
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            ((LayerDrawable) mBackgroundImage.getDrawable()).setDrawableByLayerId(R.id.category_background_circle, colorCircle);
        } else {
            mBackgroundImage.setImageDrawable(colorCircle);
        }
    }

    public void setCategoryIcon(Drawable icon) {
        mCategoryIcon.setImageDrawable(icon);
    }

    public void setAmount(double amount) {
        // The amount is in hundredths: 2550 reaches the formatter as 25.5.
        mCategoryAmount.setText(CurrencyFormatter.format(amount / 100));
    }

    public void setNumberOfTransactions(Integer numberOfTransactions) {
        // This shares the amount text view, so it overwrites any amount set earlier, and the
        // reverse. A null count throws on toString.
        mCategoryAmount.setText(numberOfTransactions.toString());
    }

    public void setSize(int size){
        // Makes the parent a square of size pixels. setLayoutParams is needed so the change
        // triggers a new layout pass.
        ViewGroup.LayoutParams layoutParams = mCategoryCircleParent.getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = size;
        mCategoryCircleParent.setLayoutParams(layoutParams);
    }

}
