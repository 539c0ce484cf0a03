/*
 * A card that shows the most recent payments in a RecyclerView. On construction it inflates its
 * layout, binds its child views and fills the list with ten shimmering placeholder rows.
 * onStateChanged later swaps in the real payments from PaymentModel, or an empty or error message
 * with a retry button, and it stops the shimmer in every case. resetToPlaceholders returns the
 * card to the loading look, and setListEnabled toggles the touch layer and the show-all button.
 * Taps on rows come back through the static onPaymentClicked, which routes them to MenuPage.
 */
package fi.op.android.lompsa.widget.mainview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.PaymentHistoryPage;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;

import java.util.ArrayList;
import java.util.List;

import shared.PaymentClickListener;
import o.PaymentHistoryAdapter;
import o.PaymentHistoryAdapter.Footer;
import o.PaymentDetails;
import common.ServiceLocator;
import o.BaseModel;
import o.PaymentModel;
import o.PaymentListReadyEvent;
import common.PageNavigator;
import common.ViewAnimations;
import core.NoOpClickListener;

public class MainViewLatestPayments extends ConstraintLayout {

    /**
     * Each bound field is filled by ButterKnife.bind in initView and stays null until then, so
     * nothing may read these fields before initView has run.
     */
    @BindView(2131363218)
    protected RecyclerView mLatestPayments;
    @BindView(2131362810)
    protected LompsaImageView mInfoImage;
    @BindView(2131363646)
    protected LompsaTextView mInfoText;
    @BindView(2131361996)
    protected Button mRetryButton;
    @BindView(2131361910)
    protected Button mShowAllButton;
    @BindView(2131363550)
    protected LompsaTextView mTitle;
    @BindView(2131362301)
    protected ConstraintLayout mInfo;
    @BindView(2131363268)
    protected ShimmerFrameLayout mShimmerFrameLayout;
    @BindView(2131362359)
    protected ConstraintLayout mTouchLayer;
    /**
     * Looked up through PageNavigator once at construction; the show-all handler and
     * onPaymentClicked both use it.
     */
    protected MenuPage menuPage;

    /**
     * Both constructors end in initView, so inflation and the placeholders happen whichever
     * constructor is used.
     */
    public MainViewLatestPayments(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        initView(context);
    }

    public MainViewLatestPayments(Context context, AttributeSet attributeSet, int defAttrStyle) {
        super(context, attributeSet, defAttrStyle);

        initView(context);
    }

    private void initView(Context context) {
        menuPage = PageNavigator.findPage(MenuPage.class);
        // Inflating with this as parent attaches the layout's children to this view. Binding has
        // to come before the next lines, because they read the bound fields.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(2131558584, this));

        // Setting a click listener makes the touch layer clickable, so while setListEnabled(false)
        // shows it, taps that land on it are consumed and do nothing.
        mTouchLayer.setOnClickListener(NoOpClickListener.INSTANCE);

        showPlaceholders();
    }

    private void showPlaceholders() {
        // Ten Footer items act as skeleton rows. No click listener is passed, so the placeholders
        // have nothing to open.
        List<Object> placeholders = new ArrayList<>();

        for(int i = 0; i < 10; i++) {
            placeholders.add(new Footer());
        }
        PaymentHistoryAdapter paymentListAdapter = new PaymentHistoryAdapter(placeholders, null);
        mLatestPayments.setAdapter(paymentListAdapter);
        // The 1 is the vertical orientation, and false keeps the items in normal order.
        mLatestPayments.setLayoutManager(new LinearLayoutManager(Pivo.getContext(), 1, false));
        // Same guard as in onStateChanged: the spacing decoration is handed over only while
        // the list has no item decoration.
        if(mLatestPayments.getItemDecorationCount() == 0) {
            mLatestPayments.addItemDecoration(new PaymentHistoryPage.BottomSpaceDecoration((int) getResources().getDimension(2131165563)));
        }
        // The shimmer runs until onStateChanged stops and hides it.
        mShimmerFrameLayout.startShimmer();
    }

    /**
     * Without an error, nothing about the list changes until PaymentModel is READY. With an
     * error, the list is hidden whatever the request status. The shimmer steps at the end run in
     * every case.
     */
    public final void onStateChanged(PaymentListReadyEvent session) {
        if (session.error == null) {
            // Fade out any earlier error or empty message before deciding what to show.
            if (mInfo.getVisibility() == View.VISIBLE) {
                ViewAnimations.animateVisibility(mInfo, ViewAnimations.Position.IN_PLACE, ViewAnimations.Position.IN_PLACE, ViewAnimations.Mode.HIDE_FADING);
            }
            if (mRetryButton.getVisibility() == View.VISIBLE) {
                ViewAnimations.animateVisibility(mRetryButton, ViewAnimations.Position.IN_PLACE, ViewAnimations.Position.IN_PLACE, ViewAnimations.Mode.HIDE_FADING);
            }

            // the payment list is only shown once the payment request has finished loading
            if (ServiceLocator.get(PaymentModel.class).getState()
                    == BaseModel.State.READY) {
                List enrichedPayments =
                        ServiceLocator.get(PaymentModel.class).getPayments();
                // An empty list hides the list and title and shows the info view. Its image and
                // text are not set here, so they keep whatever the layout or an earlier error put
                // there.
                if (!enrichedPayments.isEmpty()) {
                    mTitle.setVisibility(View.VISIBLE);
                    if (mLatestPayments.getVisibility() != View.VISIBLE) {
                        mLatestPayments.setVisibility(View.VISIBLE);
                    }
                    // With more than 9 payments, for example 10, show-all becomes visible. At 9 or
                    // fewer this branch leaves the button as it was.
                    if (enrichedPayments.size() > 9) {
                        mShowAllButton.setVisibility(View.VISIBLE);
                    }
                    PaymentClickListener paymentClickListener =
                            new PaymentClickListener(this);
                    // A fresh adapter replaces the placeholder one, and the layout manager is set
                    // again with it. The decoration guard keeps the list to a single spacing
                    // decoration.
                    PaymentHistoryAdapter paymentListAdapter = new PaymentHistoryAdapter(enrichedPayments,
                            paymentClickListener);
                    mLatestPayments.setAdapter(paymentListAdapter);
                    mLatestPayments.setLayoutManager(new LinearLayoutManager(Pivo.getContext(), 1, false));
                    if (mLatestPayments.getItemDecorationCount() == 0) {
                        mLatestPayments.addItemDecoration(new PaymentHistoryPage.BottomSpaceDecoration((int) getResources().getDimension(2131165563)));
                    }
                } else {
                    mLatestPayments.setVisibility(View.GONE);
                    mTitle.setVisibility(View.GONE);
                    if (mInfo.getVisibility() != View.VISIBLE) {
                        ViewAnimations.animateVisibility(mInfo, ViewAnimations.Position.IN_PLACE, ViewAnimations.Position.IN_PLACE, ViewAnimations.Mode.SHOW_FADING);
                    }
                }
            }
        }
        else {
            // On error, show-all is hidden regardless of how many payments were loaded before.
            mShowAllButton.setVisibility(View.GONE);

            mLatestPayments.setVisibility(View.GONE);
            // The title becomes INVISIBLE rather than GONE, so it keeps its space in the layout
            // while the list collapses.
            mTitle.setVisibility(View.INVISIBLE);

            // show the general error message
            mInfoImage.setImageDrawable(Pivo.getContext().getDrawable(R.drawable.navi_alert));
            mInfoText.setText(2131886532);

            if (mInfo.getVisibility() != View.VISIBLE) {
                ViewAnimations.animateVisibility(mInfo, ViewAnimations.Position.IN_PLACE, ViewAnimations.Position.IN_PLACE, ViewAnimations.Mode.SHOW_FADING);
            }
            if (mRetryButton.getVisibility() != View.VISIBLE) {
                ViewAnimations.animateVisibility(mRetryButton, ViewAnimations.Position.IN_PLACE, ViewAnimations.Position.IN_PLACE, ViewAnimations.Mode.SHOW_FADING);
            }
        }

        // These steps run after both branches, so the shimmer ends even when the model is not
        // READY yet.
        mShimmerFrameLayout.stopShimmer();
        // hide the shimmer effect
        if (mShimmerFrameLayout.isShimmerVisible()) {
            mShimmerFrameLayout.hideShimmer();
        }
    }

    @OnClick(2131361996)
    protected void onRetryClicked() {
        // This only asks PaymentModel to reload. The view itself changes nothing here.
        ServiceLocator.get(PaymentModel.class).start(null);
    }

    @OnClick(2131361910)
    protected void onShowAllPaymentsClicked() {
        menuPage.showPaymentHistory(false);
    }

    /**
     * The title comes back because the empty and error paths hid it. Info and retry fade out only
     * if they are currently shown, and then the placeholders and shimmer restart.
     */
    public final void resetToPlaceholders() {
        mTitle.setVisibility(View.VISIBLE);
        if (mInfo.getVisibility() == View.VISIBLE) {
            ViewAnimations.animateVisibility(mInfo, ViewAnimations.Position.IN_PLACE, ViewAnimations.Position.IN_PLACE, ViewAnimations.Mode.HIDE_FADING);
        }
        if (mRetryButton.getVisibility() == View.VISIBLE) {
            ViewAnimations.animateVisibility(mRetryButton, ViewAnimations.Position.IN_PLACE, ViewAnimations.Position.IN_PLACE, ViewAnimations.Mode.HIDE_FADING);
        }

        showPlaceholders();
    }

    public void setListEnabled(boolean enabled) {
        // Disabling shows the touch layer and always hides show-all. Enabling shows show-all only
        // if the list's adapter is set and its item count exceeds 9.
        mTouchLayer.setVisibility(enabled ? View.GONE : View.VISIBLE);
        mShowAllButton.setVisibility(enabled && mLatestPayments.getAdapter() != null &&
                                             mLatestPayments.getAdapter().getItemCount() > 9 ? View.VISIBLE : View.GONE);
    }

    // payment requests open their own page, other items open the payment details
    public static void onPaymentClicked(MainViewLatestPayments view, Object item) {
        if (!(item instanceof PaymentDetails)) {
            view.menuPage.showPayment(item, false);
            return;
        }
        view.menuPage.openItem(item);
    }

    public static void noOp() {
    }
}
