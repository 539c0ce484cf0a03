/*
 * Renders one month of category spending as sized circles, together with the month total and the
 * daily average, as one page of the monthly pager. setMonth maps a pager position to a month key
 * (size - position - 1), copies that month's categories and dates from BudgetService, and derives
 * the inclusive day count. refreshViews then shows a loading animation while the categories are
 * null, an empty view for an empty list, or the circles. bindCategories turns each category into a
 * CategoryBubble, lets BudgetUtils size and place them, and has createCircle build each view. When
 * a successful fetch event arrives for this fragment's key, the month is re-read and the views are
 * refreshed.
 */
package fi.op.android.lompsa.page.budget;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.pagecontent.PageContent;
import fi.op.android.lompsa.widget.CategoryCircle;
import fi.op.android.lompsa.widget.LompsaLottieAnimationView;
import fi.op.android.lompsa.widget.LompsaScrollView;
import fi.op.android.lompsa.widget.LompsaTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import common.AnalyticsKeys;
import common.BudgetService;
import common.BudgetUtils;
import common.CategoryBubble;
import common.CategoryMonth;
import common.CategoryMonthFetchedEvent;
import common.CategorySpending;
import common.DisplayUtils;
import common.PageNavigator;
import common.ServiceLocator;
import o.AnalyticsTracker;
import o.CurrencyFormatter;
import o.Layout;
import o.ScreenSize;
import org.greenrobot.eventbus.Subscribe;

@Layout(2131558452)
public class CategoryMontlyFragment extends PageContent {

    @BindView(R.id.category_content)
    protected FrameLayout mCategoryContent;
    @BindView(R.id.monthly_total)
    protected LompsaTextView mMontlyTotal;
    @BindView(R.id.daily_average)
    protected LompsaTextView mDailyAverage;
    @BindView(R.id.scrollview)
    protected LompsaScrollView mMonthlyScrollview;
    @BindView(R.id.update_animation_view)
    protected LompsaLottieAnimationView mUpdatingAnimationView;
    @BindView(R.id.category_empty)
    protected ConstraintLayout mCategoryEmpty;

    /**
     * Null means the month's categories are not loaded yet; refreshViews shows the loading
     * animation in that case.
     */
    List<CategorySpending> transactions;
    int position;
    private Long startDate;
    private Long endDate;
    private int dayCount;

    /**
     * Month map key for this position, compared against the key in fetch events.
     */
    private int monthKey;
    /**
     * Size of the last circle whose label was hidden. It is reset at the start of each bind.
     */
    private int lastCircleSize = 0;

    public CategoryMontlyFragment(final CategoryMonthlyPage parent, final int position) {
        super(parent);
        setMonth(position);
    }


    final void setMonth(final int position) {
        final HashMap<Integer, CategoryMonth> map = ServiceLocator.get(BudgetService.class).getCategoryMonths();
        // Position p maps to key size - p - 1: with 12 months, position 11 reads key 0. The key
        // must be present in the map, because its summary is read without a check.
        monthKey = map.size() - position - 1;
        final List<CategorySpending> transactions = map.get(map.size() - position - 1).summary.categories;
        final Long startDate = map.get(map.size() - position - 1).summary.startDate;
        final Long endDate = map.get(map.size() - position - 1).summary.endDate;
        this.position = position;
        this.transactions = transactions;
        this.startDate = startDate;
        this.endDate = endDate;
        // Counts the whole days between the two timestamps, truncated, and adds one so that both
        // ends count. A start on the 1st at 00:00 and an end on the 31st at 23:59 give 30 + 1 = 31
        // days.
        this.dayCount = (int) TimeUnit.DAYS.convert(endDate - startDate, TimeUnit.MILLISECONDS) + 1;
    }

    @Override
    public void onViewCreated(final View root) {
        super.onViewCreated(root);
        refreshViews();
    }

    final void refreshViews() {

        // Once the data is loaded, the animation is stopped and hidden first, so it is gone in
        // both the empty and the filled case.
        if (transactions != null) {
            mUpdatingAnimationView.cancelAnimation();
            mUpdatingAnimationView.setVisibility(View.GONE);
            if (transactions.isEmpty()) {
                mCategoryEmpty.setVisibility(View.VISIBLE);
                // Returns before the scroll view is made visible, so in the empty case the scroll
                // view keeps its previous visibility.
                return;
            }
            mMonthlyScrollview.setVisibility(View.VISIBLE);
            bindCategories();
        } else {
            // Resumes at once when on screen, otherwise once shown (Lottie's resumeAnimation).
            mUpdatingAnimationView.resumeAnimation();
            mUpdatingAnimationView.setVisibility(View.VISIBLE);
            mMonthlyScrollview.setVisibility(View.GONE);
        }
    }

    private void bindCategories() {
        final List<CategoryBubble> viewModels = new ArrayList<>();
        // Old circles are removed and the label state is reset, so each call rebuilds the content
        // from scratch.
        mCategoryContent.removeAllViews();
        lastCircleSize = 0;
        double monthTotal = 0;
        for (CategorySpending transaction : transactions) {
            final CategoryBubble viewModel = new CategoryBubble();
            viewModel.color = getResources().getColor(2131099949, null);
            viewModel.icon = transaction.icon;
            viewModel.amount = transaction.amount;
            viewModel.categoryId = transaction.categoryId;
            viewModel.startDate = startDate;
            viewModel.endDate = endDate;
            viewModel.name = transaction.name;
            viewModel.transactionCount = transaction.transactionCount;
            viewModels.add(viewModel);
            // Amounts are summed in hundredths: a total of 12345 becomes 123.45 after the division
            // below.
            monthTotal = monthTotal + transaction.amount;
        }

        BudgetUtils.calculateSizes(viewModels);
        // Circles are laid out in the screen width minus 32 dp. The returned height drives the
        // content's minimum height.
        final int height = BudgetUtils.layoutCircles(viewModels, (int) (ScreenSize.width() - DisplayUtils.dpToPx(32.0F)));

        for (int i = 0; i < viewModels.size(); i++) {
            final CategoryBubble model = viewModels.get(i);

            final View circleView = createCircle(model);
            ((ConstraintLayout) circleView.findViewById(2131362218)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // The page receives the same model object that createCircle may have changed.
                    PageNavigator.push(new CategoryTransactionsPage(getContext(), model));
                    AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.CATEGORY_BUDGET, AnalyticsKeys.ACTION_OPEN_CATEGORY, model.name);
                }
            });

            // Each circle is placed absolutely, using the bounds that layoutCircles computed.
            circleView.setX(model.bounds.left);
            circleView.setY(model.bounds.top);

            mCategoryContent.addView(circleView);

        }

        // Adds 16 dp of space below the lowest circle.
        mCategoryContent.setMinimumHeight((int) (height + DisplayUtils.dpToPx(16.0F)));



        mMontlyTotal.setText(CurrencyFormatter.format(monthTotal / 100.0));
        // Divides by the inclusive day count: 31000 over 31 days gives 10.0 before formatting.
        mDailyAverage.setText(CurrencyFormatter.format(monthTotal / dayCount / 100.0));

    }

    private View createCircle(final CategoryBubble viewModel) {

        final CategoryCircle circle = new CategoryCircle(getContext());

        int drawableId;
        Resources res = Pivo.getAppContext().getResources();

        // Looks up a drawable named by the category's icon string in the app package.
        // getIdentifier returns 0 when no such resource exists, and that selects the fallback
        // icon.
        drawableId = res.getIdentifier(
                viewModel.icon, "drawable",
                Pivo.getAppContext().getPackageName());

        if (drawableId != 0) {
            circle.setCategoryIcon(getResources().getDrawable(drawableId, null));
        } else {
            circle.setCategoryIcon(getResources().getDrawable(R.drawable.tuntematon, null));
        }

        final LompsaTextView categoryName = circle.findViewById(2131363475);

        // measure(0, 0) passes UNSPECIFIED specs, so getMeasuredWidth below gives the label's
        // unconstrained width.
        categoryName.measure(0, 0);

        circle.setSize(viewModel.size);
        if (viewModel.categoryId == BudgetService.UNCATEGORIZED_ID.intValue()) {
            final int color = getResources().getColor(2131099813, null);
            final int color1 = getResources().getColor(2131099811, null);
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                    color, color1});
            gradientDrawable.setShape(GradientDrawable.OVAL);
            circle.setBackground(gradientDrawable);
            // The model's transactionCount is cleared as well, and the click handler later passes
            // this same model on.
            viewModel.transactionCount = null;
            if (viewModel.transactionCount != null) {
                circle.setNumberOfTransactions(viewModel.transactionCount);
            } else {
                // Hiding the name and setting the icon's vertical bias to 0.5 centers the icon
                // within the circle's layout.
                categoryName.setVisibility(View.INVISIBLE);
                final ConstraintSet cs = new ConstraintSet();
                final ConstraintLayout constraintLayout = circle.findViewById(2131362218);
                cs.clone(constraintLayout);
                cs.setVerticalBias(R.id.category_icon, 0.5f);
                cs.applyTo(constraintLayout);

            }
        } else {

            final int color = getResources().getColor(2131099950, null);
            final int color1 = getResources().getColor(2131099949, null);



            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                    color,
                    color1});

            gradientDrawable.setShape(GradientDrawable.OVAL);

            circle.setBackground(gradientDrawable);
            circle.setAmount(viewModel.amount);

            // Example: a circle of size 200 with a label 120 wide hides the label (120 > 100) and
            // sets lastCircleSize to 200. A later circle of size 150 then hides its label even if
            // the text fits, so the order of viewModels matters.
            if (categoryName.getMeasuredWidth() > viewModel.size * 0.5f || lastCircleSize > viewModel.size) {
                // hide the text if it is too wide, or if a larger circle already hid its text
                categoryName.setVisibility(View.INVISIBLE);
                lastCircleSize = viewModel.size;

                final ConstraintSet cs = new ConstraintSet();
                final ConstraintLayout constraintLayout = circle.findViewById(2131362218);
                cs.clone(constraintLayout);
                cs.setVerticalBias(R.id.category_icon, 0.5f);
                cs.applyTo(constraintLayout);
            }
        }

        return circle;
    }

    @Subscribe
    public void onCategoryMonthFetchedEvent(final CategoryMonthFetchedEvent event) {
        // A failed fetch leaves the current state as it is, including a running loading animation.
        if (event.error != null) {
            return;
        }
        if (monthKey != event.monthKey) {
            return;
        }
        // Re-reads the month so that the fetched categories replace the null list, then rebinds
        // the views.
        setMonth(position);
        refreshViews();
    }


}
