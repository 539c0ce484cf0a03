/*
 * A budget tile for the main view that inflates item_menu_budget into itself and keeps references
 * to its container, icon, total text and divider. Every constructor runs initViews, so these
 * references are filled as soon as the view exists. The class only holds them and exposes no
 * methods of its own.
 */
package fi.op.android.lompsa.widget.mainview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaTextView;

public class MainViewBudgets extends ConstraintLayout {

    private LinearLayout budgetContainer;
    private View budgetIcon;
    private LompsaTextView budgetTotal;
    private View budgetDivider;
    private LompsaTextView placeholderText;

    private boolean initialized = false;

    public MainViewBudgets(Context context) {
        super(context);
        initViews(context);
    }

    public MainViewBudgets(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MainViewBudgets(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_menu_budget, this);
        // ButterKnife binding runs here, but the fields are assigned by the explicit findViewById
        // calls below, which return null for an id absent from the layout.
        ButterKnife.bind(this, view);
        budgetContainer = view.findViewById(R.id.budget_container);
        budgetIcon = view.findViewById(R.id.budget_icon);
        budgetTotal = view.findViewById(R.id.budget_total);
        budgetDivider = view.findViewById(R.id.budget_divider);
        placeholderText = null;
    }
}
