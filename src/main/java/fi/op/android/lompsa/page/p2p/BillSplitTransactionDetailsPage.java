/*
 * Shows one bill-split session: a header, an optional message and image, the total amount, and
 * participants grouped into paid, waiting and declined lists. onViewCreated either hides the
 * content for a staged reveal or schedules the looping check icon, then posts setupContent, which
 * attaches layout managers and calls populateLists. When animateOnStart is set and a non-app share
 * is pending, populateLists starts a bounce whose listeners place the check icon and fade the
 * content in. A PaymentListReadyEvent reloads the participants and rebuilds the lists, and a
 * confirmed cancel sends a CancelBillSplitRequest.
 */
package fi.op.android.lompsa.page.p2p;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieDrawable;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.FullscreenImagePage;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.page.PageTitle;
import fi.op.android.lompsa.widget.LompsaCurrencyEditTextContainer;
import fi.op.android.lompsa.widget.LompsaDefaultButton;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaLottieAnimationView;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.PDialog;

import java.util.ArrayList;
import java.util.List;

import common.StartupRunnable;
import o.BaseModel;
import common.BillSplit;
import common.BillSplitItem;
import common.BillSplitItemsAdapter;
import common.BillSplitParticipant;
import common.BillSplitSession;
import common.CancelBillSplitRequest;
import common.DisplayUtils;
import common.PageNavigator;
import common.ProgressDialogs;
import common.ServiceLocator;
import common.CornerTransformation;
import o.SpringInterpolator;
import core.ApiClient;
import core.UserSession;
import o.Layout;
import o.DialogTracker;
import o.ImageLoader;
import o.ImageRequest;
import o.ImageUtils;
import o.PaymentMainMenuUXFlow;
import o.PaymentModel;
import o.PaymentListReadyEvent;
import o.TextFormatter;
import org.greenrobot.eventbus.Subscribe;

@Layout(2131558839)
public class BillSplitTransactionDetailsPage extends Page {
    @BindView(2131362300)
    protected ConstraintLayout mScrollViewContainer;
    @BindView(2131362633)
    protected LompsaImageView mHeaderIcon;
    @BindView(2131363412)
    protected LompsaTextView mHeaderText;
    @BindView(2131363663)
    protected LompsaTextView mMessageText;
    @BindView(2131362207)
    protected ConstraintLayout mBillSplitButtons;
    @BindView(2131362662)
    protected LompsaImageView mPaymentImage;
    @BindView(2131363645)
    protected LompsaTextView mPaymentSourceInfo;
    @BindView(2131362210)
    protected ConstraintLayout mBottom;
    @BindView(2131363661)
    protected LompsaCurrencyEditTextContainer mAmountText;
    /**
     * populateLists puts paid rows in mRv, waiting rows in mRv2 and declined rows in mRv3.
     */
    @BindView(2131363203)
    protected RecyclerView mRv;
    @BindView(2131363204)
    protected RecyclerView mRv2;
    @BindView(2131363202)
    protected RecyclerView mRv3;
    @BindView(2131363457)
    protected LompsaTextView mTitlePaid;
    @BindView(2131363458)
    protected LompsaTextView mTitleWaiting;
    @BindView(2131363456)
    protected LompsaTextView mTitleDeclined;

    @BindView(2131361912)
    protected LompsaDefaultButton mCancelButton;
    @BindView(R.id.b_transaction_ready)
    protected LompsaDefaultButton mContinueButton;
    /**
     * Springs toward the amount text in startBounceAnimation and is hidden when its Lottie
     * playback ends.
     */
    @BindView(2131362649)
    protected LompsaLottieAnimationView mAnimatedCheckIconBounce;
    /**
     * Looping check icon that startCheckIcon places above the amount text.
     */
    @BindView(2131362648)
    protected LompsaLottieAnimationView mAnimatedCheckIcon;
    private BillSplitItemsAdapter waitingAdapter;
    private BillSplitItemsAdapter declinedAdapter;
    private BillSplitItemsAdapter paidAdapter;

    /**
     * Gap in dp that BottomSpacingDecoration adds under each participant row.
     */
    private final static int VALUE_BOTTOM_MARGIN_DP = 6;
    /**
     * Base timing in ms: the check icon is scheduled after 300 ms, the bounce move lasts 1.6 times
     * this (480 ms), and the fade listener derives its delays from it.
     */
    private int animationDelay = 300;
    private String imageUrl;
    private String headerTitle;
    private String message;
    /**
     * Cleared the first time the bounce starts, so later list rebuilds from payment events do not
     * replay it.
     */
    private boolean animateOnStart;
    /**
     * When true, the content starts invisible, and the only code here that reveals it is the fade
     * listener, which runs after a bounce.
     */
    private boolean hideContent;
    private boolean showContinueButton;
    private BillSplit billSplit;
    /**
     * Session total in hundredths, shown divided by 100; 0 when the session has none.
     */
    private int totalAmount;
    private int remainingCount;

    /**
     * Reads billSplit.session directly, so the session must be non-null; headerTitle comes from a
     * fixed string resource, not from the session.
     */
    public BillSplitTransactionDetailsPage(Context context, BillSplit billSplit, boolean showContinueButton, boolean animateOnStart, boolean hideContent) {
        super(context);
        setBackgroundDimFactor(0.6f);

        this.billSplit = billSplit;
        message = billSplit.session.message;
        imageUrl = billSplit.session.imageUrl;
        headerTitle = context.getString(2131887035);
        this.showContinueButton = showContinueButton;
        this.animateOnStart = animateOnStart;
        this.hideContent = hideContent;

    }

    @Override
    public final PageTitle createTitle(Context context) {
        return null;
    }

    @Override
    public final int getBackgroundColor() {
        return Pivo.getAppContext().getColor(android.R.color.transparent);
    }


    @Override
    public final void onViewCreated(View view) {
        MainActivity activity = Pivo.getMainActivity();
        // Runs StartupRunnable with true here; onClose runs it with false before the page closes.
        activity.runOnUiThread(new StartupRunnable(activity, true));

        if (hideContent) {
            // INVISIBLE keeps these views in the layout, so positions measured for the bounce stay
            // valid while they are hidden.
            mScrollViewContainer.setVisibility(View.INVISIBLE);
            mHeaderText.setVisibility(View.INVISIBLE);
            mHeaderIcon.setVisibility(View.INVISIBLE);
            mBottom.setAlpha(0);
        } else {
            // With the content visible from the start, the looping check icon is placed and played
            // after animationDelay rather than through the bounce.
            new Handler().postDelayed(() -> showCheckIcon(this), animationDelay);
        }

        // Posting defers setup to the view's message queue, so it runs after this method returns.
        view.post(() -> setupContent(this));

    }

    public static void doNothing() {}

    static int getAnimationDelay(BillSplitTransactionDetailsPage billSplitTransactionDetailsPage) {
        return billSplitTransactionDetailsPage.animationDelay;
    }

    /**
     * Places the check icon without starting playback.
     */
    static void placeCheckIcon(BillSplitTransactionDetailsPage billSplitTransactionDetailsPage) {
        billSplitTransactionDetailsPage.startCheckIcon(false);
    }

    @Override
    public final void onClose() {
        MainActivity activity = Pivo.getMainActivity();
        activity.runOnUiThread(new StartupRunnable(activity, false));
        MainActivity mainActivity = Pivo.getMainActivity();
        mainActivity.runOnUiThread(new StartupRunnable(mainActivity, false));

        super.onClose();
    }

    /**
     * Aligns the looping icon a fixed dpToPx(79) above the amount text by using the difference in
     * their screen y as its translation. For example, text at y 900 and icon at y 300 give an
     * offset of 600 and a translation of 600 minus the 79 dp value.
     */
    private void startCheckIcon(boolean animateIfHidden) {
        int[] locationText = new int[2];
        int[] locationIcon = new int[2];
        float offset;
        float bottomOffset = DisplayUtils.dpToPx(79);

        mAmountText.getLocationOnScreen(locationText);
        mAnimatedCheckIcon.getLocationOnScreen(locationIcon);
        offset = locationText[1] - locationIcon[1];
        mAnimatedCheckIcon.setTranslationY(offset - bottomOffset);
        mAnimatedCheckIcon.setVisibility(View.VISIBLE);
        mAnimatedCheckIcon.setRepeatCount(LottieDrawable.INFINITE);

        // A running animation is never restarted; playback starts only when the icon is idle and
        // animateIfHidden is true.
        final boolean hidden = !mAnimatedCheckIcon.isAnimating();
        if (hidden && animateIfHidden) {
            // Play now if the view is visible, otherwise start once it is shown
            mAnimatedCheckIcon.playAnimation();
        }

    }

    /**
     * Sorts the participants into three lists and binds them. A participant with a payment counts
     * as paid with status 10. Otherwise the sessionUpdate (app user) or the shareUpdate (non-app
     * user) is used, where status 0 or 1 means waiting and any other value means declined. The
     * last branch dereferences shareUpdate, so each participant must carry one of the three.
     */
    private void populateLists() {
        final List<BillSplitItem> paidItems = new ArrayList<>();
        final List<BillSplitItem> waitingItems = new ArrayList<>();
        final List<BillSplitItem> declinedItems = new ArrayList<>();
        boolean showCheckAnimation = false;

        for (BillSplitParticipant updateItem : billSplit.session.participants) {
            final BillSplitItem item = new BillSplitItem();

            if (updateItem.payment != null) {
                item.amount = updateItem.payment.amount.intValue();
                item.title = updateItem.payment.payer.displayName;
                item.appUser = true;
                item.subtitle = updateItem.payment.payer.subtitle;
                item.imageUrl = updateItem.payment.payer.imageUrl;
                item.status = 10;
                item.paymentInfo = updateItem.payment.info;
                paidItems.add(item);
            } else if (updateItem.sessionUpdate != null) {
                item.amount = updateItem.sessionUpdate.amount.intValue();
                item.title = updateItem.sessionUpdate.contact.displayName;
                item.appUser = true;
                item.subtitle = updateItem.sessionUpdate.contact.subtitle;
                item.imageUrl = updateItem.sessionUpdate.contact.imageUrl;
                item.sessionInfo = updateItem.sessionUpdate.info;
                item.updateInfo = updateItem.sessionUpdate.updateInfo;
                item.status = updateItem.sessionUpdate.status.intValue();


                if (updateItem.sessionUpdate.status.intValue() == 1 ||
                        updateItem.sessionUpdate.status.intValue() == 0) {
                    waitingItems.add(item);
                } else {
                    declinedItems.add(item);
                }
            } else {
                item.amount = updateItem.shareUpdate.amount.intValue();
                item.title = updateItem.shareUpdate.contact.displayName;
                item.appUser = false;
                item.subtitle = updateItem.shareUpdate.contact.subtitle;
                item.imageUrl = updateItem.shareUpdate.contact.imageUrl;
                item.shareInfo = updateItem.shareUpdate.info;
                item.updateInfo = updateItem.shareUpdate.updateInfo;
                item.status = updateItem.shareUpdate.status.intValue();

                if (updateItem.shareUpdate.status.intValue() == 1 ||
                        updateItem.shareUpdate.status.intValue() == 0) {
                    // Only a pending non-app share enables the bounce; pending app users do not.
                    showCheckAnimation = true;
                    waitingItems.add(item);
                } else {
                    declinedItems.add(item);
                }
            }

        }

        // A positive own share is prepended as a paid row with status 10, using the profile image
        // and phone number when present.
        if (billSplit.session.ownAmount != null && billSplit.session.ownAmount > 0) {
            final BillSplitItem item = new BillSplitItem();
            item.amount = billSplit.session.ownAmount.intValue();
            UserSession userSession = UserSession.getInstance();
            String profileImageUrl = "";
            if (userSession.profile != null && userSession.profile.info != null
                    && !TextUtils.isEmpty(userSession.profile.info.imageUrl)) {
                profileImageUrl = userSession.profile.info.imageUrl;
            }
            item.imageUrl = TextUtils.isEmpty(profileImageUrl) ? null : profileImageUrl;
            item.appUser = true;
            item.subtitle = userSession.profile != null ? userSession.profile.phoneNumber : null;
            item.title = getResources().getString(2131886695);
            item.status = 10;
            paidItems.add(0, item);
        }

        totalAmount = billSplit.session.totalAmount != null ? billSplit.session.totalAmount : 0;
        int paidItemServerCount = billSplit.session.ownAmount != null && billSplit.session.ownAmount > 0 ? 1 : 0;
        // For example, 3 participants, a positive own amount and 2 paid give 3 + 1 - 2 = 2.
        remainingCount = billSplit.session.participants.size() + paidItemServerCount - billSplit.session.getPaidCount();

        mAmountText.setPaymentType(PaymentMainMenuUXFlow.FlowType.SHARE);
        // The sign is dropped for display: -2550 is shown as 25.50.
        mAmountText.setAmount(Math.abs((double) totalAmount / 100), false);

        // One decoration instance is shared by the three lists, and each list gets it only while
        // it has none, so repeated calls do not stack the spacing.
        final BottomSpacingDecoration decoration = new BottomSpacingDecoration((int) DisplayUtils.dpToPx(VALUE_BOTTOM_MARGIN_DP));

        if (!paidItems.isEmpty()) {
            paidAdapter = new BillSplitItemsAdapter(paidItems);
            if (mRv.getItemDecorationCount() == 0) {
                mRv.addItemDecoration(decoration);
            }
            mRv.setAdapter(paidAdapter);
            mTitlePaid.setVisibility(View.VISIBLE);
        } else {
            mTitlePaid.setVisibility(View.GONE);
        }

        if (!waitingItems.isEmpty()) {
            waitingAdapter = new BillSplitItemsAdapter(waitingItems);
            if (mRv2.getItemDecorationCount() == 0) {
                mRv2.addItemDecoration(decoration);
            }
            mRv2.setAdapter(waitingAdapter);
        } else {
            mRv2.setVisibility(View.GONE);
            // With nobody pending, the cancel button is hidden along with the waiting list and its
            // title.
            mCancelButton.setVisibility(View.GONE);
            mTitleWaiting.setVisibility(View.GONE);
        }

        if (!declinedItems.isEmpty()) {
            declinedAdapter = new BillSplitItemsAdapter(declinedItems);
            if (mRv3.getItemDecorationCount() == 0) {
                mRv3.addItemDecoration(decoration);
            }
            mRv3.setAdapter(declinedAdapter);
            // Set visible explicitly because an earlier call may have hidden these views.
            mRv3.setVisibility(View.VISIBLE);
            mTitleDeclined.setVisibility(View.VISIBLE);
        } else {
            mRv3.setVisibility(View.GONE);
            mTitleDeclined.setVisibility(View.GONE);
        }

        if (animateOnStart && showCheckAnimation) {
            // Cleared before scheduling, so the bounce starts at most once, 500 ms later.
            animateOnStart = false;
            new Handler().postDelayed(this::startBounceAnimation, 500);
        }
    }

    /**
     * Refreshes the page from new payment data. It first closes any progress dialog. Then, unless
     * PaymentModel failed and only when it is READY and the session id is non-null, it looks up
     * this session. A match copies the new total and participants and rebuilds the lists; no match
     * leaves the page.
     */
    @Subscribe
    public void onPaymentListModelReadyEvent(final PaymentListReadyEvent event) {
        if (ProgressDialogs.current != null) {
            try {
                ProgressDialogs.current.dismiss();
                DialogTracker.remove(ProgressDialogs.current);
            } catch (Exception ignored) {
            }
        }
        if (ServiceLocator.get(PaymentModel.class).getState() != BaseModel.State.FAILED) {

            if (billSplit.session.id != null) {
                PaymentModel model = ServiceLocator.get(PaymentModel.class);
                if (model.getState() == BaseModel.State.READY) {
                    final BillSplitSession session = model.findBillSplitSession(billSplit.session.id);
                    if (session != null) {
                        billSplit.session.totalAmount = session.totalAmount;
                        billSplit.session.participants = session.participants;
                        populateLists();
                        return;
                    }
                    PageNavigator.goBack();
                }
            }
        }

    }

    /**
     * The continue button is shown only when showContinueButton is true, and tapping it leaves the
     * page.
     */
    @OnClick(R.id.b_transaction_ready)
    protected void onTransactionReadyClicked() {
        PageNavigator.goBack();
    }

    /**
     * Cancellation is offered only for a session with a non-empty id. Accepting the confirmation
     * sends the cancel request through fetchPaymentData.
     */
    @OnClick(2131361912)
    protected void onCancelClicked() {
        if (!TextUtils.isEmpty(billSplit.session.id)) {
            PDialog.Builder dialog = PDialog.builder(getContext());
            dialog.title = dialog.context.getString(2131886811);
            dialog.body = dialog.context.getString(2131886810);
            dialog.acceptText = dialog.context.getString(2131886262);
            dialog.acceptListener = v -> fetchPaymentData(this);
            dialog.cancelText = dialog.context.getString(2131886319);
            dialog.show();
        }
    }

    /**
     * Bound to the header icon's id, so tapping the header icon leaves the page.
     */
    @OnClick(2131362633)
    protected void onCloseClicked() {
        PageNavigator.goBack();
    }

    /**
     * Shows the bounce icon and plays its Lottie animation while moving it toward the amount text
     * with a spring over 480 ms. The Lottie listener starts the looping icon when playback ends,
     * and the move listener stages the content fade-in when the move ends.
     */
    public final void startBounceAnimation() {
        mAnimatedCheckIconBounce.setVisibility(View.VISIBLE);
        int[] locationText = new int[2];
        int[] locationIcon = new int[2];
        float offset;
        float bottomOffset = DisplayUtils.dpToPx(79);
        mAmountText.getLocationOnScreen(locationText);
        mAnimatedCheckIconBounce.getLocationOnScreen(locationIcon);
        offset = locationText[1] - locationIcon[1];

        float targetHeight = mAnimatedCheckIconBounce.getMeasuredHeight() * 0.0f;

        mAnimatedCheckIconBounce.playAnimation();
        mAnimatedCheckIconBounce.addAnimatorListener(new BillSplitTransactionDetailsBounceListener(this));

        // translationYBy is relative, so yMove is added to the icon's current translation.
        final float yMove = offset - targetHeight/2 - bottomOffset;
        mAnimatedCheckIconBounce.animate()
                .setInterpolator(new SpringInterpolator(0.5f))
                .translationYBy(yMove)
                .scaleX(1.0f)
                .scaleY(1.0f)
                .alpha(1f)
                .setDuration((long) (animationDelay * 1.6))
                .setListener(new BillSplitTransactionDetailsFadeListener(this))
                .start();
    }

    /**
     * Places the looping icon and starts it if it is not already running.
     */
    public static void showCheckIcon(BillSplitTransactionDetailsPage billSplitTransactionDetailsPage) {
        billSplitTransactionDetailsPage.startCheckIcon(true);
    }

    /**
     * Builds a failure dialog from fixed string resources with a single accept button.
     */
    public static void showFailureDialog(BillSplitTransactionDetailsPage billSplitTransactionDetailsPage) {
        PDialog.Builder dialog = PDialog.builder(billSplitTransactionDetailsPage.getContext());
        dialog.title = dialog.context.getString(2131886812);
        dialog.body = dialog.context.getString(2131886813);
        dialog.acceptText = dialog.context.getString(2131886319);
        dialog.show();
    }

    /**
     * Fills the static parts of the page and then the lists. With an image URL, the content moves
     * 10 dp down and the image shows with a placeholder, 20 dp rounded top corners, center crop
     * and no fade; tapping it opens the image fullscreen. An empty message hides its view.
     */
    public static void setupContent(BillSplitTransactionDetailsPage billSplitTransactionDetailsPage) {
        if (!TextUtils.isEmpty(billSplitTransactionDetailsPage.imageUrl)) {
            ((ConstraintLayout.LayoutParams) billSplitTransactionDetailsPage.mScrollViewContainer.getLayoutParams()).topMargin = (int) DisplayUtils.dpToPx(10);
            billSplitTransactionDetailsPage.mScrollViewContainer.setLayoutParams(((ConstraintLayout.LayoutParams) billSplitTransactionDetailsPage.mScrollViewContainer.getLayoutParams()));
            billSplitTransactionDetailsPage.mPaymentImage.setVisibility(View.VISIBLE);
            int placeholder = ImageUtils.placeholderFor(billSplitTransactionDetailsPage.getContext(), billSplitTransactionDetailsPage.imageUrl);
            int padding = (int) DisplayUtils.dpToPx(20);
            ImageRequest builder = ImageLoader.getInstance().load(billSplitTransactionDetailsPage.imageUrl);
            builder.placeholderResId = placeholder;
            ImageRequest transformed = builder.transform(new CornerTransformation(padding, CornerTransformation.Side.TOP));
            transformed.noFade = true;
            transformed.centerCrop()
                    .into(billSplitTransactionDetailsPage.mPaymentImage, new BillSplitTransactionDetailsImageListener(billSplitTransactionDetailsPage));
            billSplitTransactionDetailsPage.mPaymentImage.setOnClickListener(v -> openFullscreenImage(billSplitTransactionDetailsPage));
        }
        billSplitTransactionDetailsPage.mHeaderText.setText(billSplitTransactionDetailsPage.headerTitle);
        if (!TextUtils.isEmpty(billSplitTransactionDetailsPage.message)) {
            billSplitTransactionDetailsPage.mMessageText.setText(TextFormatter.capitalize(billSplitTransactionDetailsPage.message));
        } else {
            billSplitTransactionDetailsPage.mMessageText.setVisibility(View.GONE);
        }

        // Layout managers are attached here, before populateLists sets the adapters.
        LinearLayoutManager paidLayoutManager = new LinearLayoutManager(Pivo.getMainActivity());
        paidLayoutManager.setOrientation(RecyclerView.VERTICAL);

        LinearLayoutManager waitingLayoutManager = new LinearLayoutManager(Pivo.getMainActivity());
        waitingLayoutManager.setOrientation(RecyclerView.VERTICAL);

        LinearLayoutManager declinedLayoutManager = new LinearLayoutManager(Pivo.getMainActivity());
        declinedLayoutManager.setOrientation(RecyclerView.VERTICAL);

        billSplitTransactionDetailsPage.mRv.setHasFixedSize(true);
        billSplitTransactionDetailsPage.mRv.setLayoutManager(paidLayoutManager);
        billSplitTransactionDetailsPage.mRv2.setHasFixedSize(true);
        billSplitTransactionDetailsPage.mRv2.setLayoutManager(waitingLayoutManager);
        billSplitTransactionDetailsPage.mRv3.setHasFixedSize(true);
        billSplitTransactionDetailsPage.mRv3.setLayoutManager(declinedLayoutManager);

        billSplitTransactionDetailsPage.populateLists();
        billSplitTransactionDetailsPage.mPaymentSourceInfo.setVisibility(View.GONE);

        // This is the only place the continue button is made visible; otherwise it keeps the
        // visibility set in the layout.
        if (billSplitTransactionDetailsPage.showContinueButton) {
            billSplitTransactionDetailsPage.mContinueButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The push is skipped while a FullscreenImagePage is already open, so repeated taps open only
     * one viewer. The bundle passes the image URL and turns on saving and grey buttons.
     */
    public static void openFullscreenImage(BillSplitTransactionDetailsPage billSplitTransactionDetailsPage) {
        if (PageNavigator.findPage(FullscreenImagePage.class) == null) {
            Bundle bundle = new Bundle();
            bundle.putString("image_url_key", billSplitTransactionDetailsPage.imageUrl);
            bundle.putBoolean("image_save_enabled", true);
            bundle.putBoolean("GRAY_BUTTONS", true);
            PageNavigator.push(new FullscreenImagePage(billSplitTransactionDetailsPage.getContext(), bundle));
        }
    }

    /**
     * Shows a progress dialog with an empty message and sends the cancel request for this session;
     * BillSplitTransactionDataListener closes that dialog when the request completes.
     */
    public static void fetchPaymentData(BillSplitTransactionDetailsPage billSplitTransactionDetailsPage) {
        ProgressDialogs.show(billSplitTransactionDetailsPage.getContext(), "");
        ApiClient.send(new CancelBillSplitRequest(billSplitTransactionDetailsPage.billSplit.session.id), new BillSplitTransactionDataListener(billSplitTransactionDetailsPage));
    }

    /**
     * Adds the same bottom gap under every row, the last one included.
     */
    public final static class BottomSpacingDecoration extends RecyclerView.ItemDecoration {
        private final int bottomMargin;

        public BottomSpacingDecoration(int bottomMargin) {
            this.bottomMargin = bottomMargin;
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = this.bottomMargin;
        }
    }
}
