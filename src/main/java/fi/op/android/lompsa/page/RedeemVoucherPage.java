/*
 * Shows one voucher and drives its redemption. When the view is created, the header, colours,
 * validity and limitation texts are set up. After that, the state is loaded from the server when a
 * ReactPage is on the navigator stack, and local defaults are used otherwise. With a ReactPage, a
 * token request leads through RedeemVoucherPage$4 and RedeemVoucherPage$3 to applyRedeemLimit,
 * showRedemptions and showFavoriteState, in that order. Completing the swipe runs onActive, and
 * showRedemption turns the resulting Redemption into a countdown, a code or link that resets after
 * validSeconds, or a collected stamp. The voucher, isFavorite and selectedIds fields hold the
 * state these steps share, and voucher.redeemLimit == 0 selects the no-limit branches throughout.
 */
package fi.op.android.lompsa.page;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.widget.LompsaDefaultButton;
import fi.op.android.lompsa.widget.LompsaFontFitTextView;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaSwipeButton;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.PDialog;
import fi.op.android.lompsa.widget.payment.CircleProgressWidget;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.TextViewCompat;

import common.AnalyticsKeys;
import common.BenefitSetting;
import common.BenefitsRequest;
import common.ColorOverlayTransformation;
import common.DisplayUtils;
import common.HeaderTransformation;
import common.PageNavigator;
import common.ProgressDialogs;
import common.RedeemedVouchersResponse;
import common.Redemption;
import common.ServiceLocator;
import common.TokenProvider;
import common.ViewAnimations;
import common.Voucher;
import core.ApiClient;
import internal.ServiceListLoader;
import o.AnalyticsTracker;
import o.ApiError;
import o.RedeemLinkClickListener;
import o.Layout;
import o.DialogKey;
import o.DialogTracker;
import o.ImageLoader;
import o.ServiceInfo;
import o.RedemptionTimeComparator;

@Layout(R.layout.page_redeem_voucher)
public class RedeemVoucherPage extends Page implements LompsaSwipeButton.SwipeListener {
    /**
     * The voucher being shown. Later steps overwrite its redeemLimit (applyRedeemLimit), and its
     * redeemLabel and redeemUrl (showRedemption), so its values change as responses arrive.
     */
    Voucher voucher;
    /**
     * Used to look up the ReactPage's service and to request every token this page sends.
     */
    private String serviceId;
    /**
     * Accent colour with alpha 200, used for the header background tint and the image overlay.
     * Controls that are tinted directly use the full-alpha colour instead.
     */
    private int accentColor;
    @BindView(R.id.voucher_text)
    protected LompsaTextView mVoucherText;
    @BindView(R.id.voucher_info)
    protected LompsaTextView mVoucherInfo;
    @BindView(R.id.voucher_time)
    protected LompsaTextView mVoucherTime;
    @BindView(R.id.voucher_header)
    protected LompsaImageView mHeader;
    @BindView(R.id.voucher_header_title)
    protected LompsaFontFitTextView mHeaderTitle;
    @BindView(R.id.voucher_count)
    protected LompsaTextView mVoucherCount;
    @BindView(R.id.redeem_btn)
    protected LompsaDefaultButton redeemBtn;
    @BindView(R.id.voucher_valid)
    protected LompsaTextView mVoucherValid;
    @BindView(R.id.voucher_limitations)
    protected LompsaTextView mVoucherLimitations;
    @BindView(R.id.circle_progress)
    protected CircleProgressWidget mCircleProgressWidget;
    @BindView(R.id.pay_button)
    protected LompsaSwipeButton mSwipeButton;
    @BindView(R.id.progress_layout)
    protected ConstraintLayout mProgressLayout;
    @BindView(R.id.progress)
    protected ConstraintLayout mProgress;
    @BindView(R.id.redeem_code)
    protected ConstraintLayout mRedeemLayout;
    @BindView(R.id.redeem_code_text)
    protected LompsaTextView mRedeemCode;
    @BindView(R.id.copy_icon)
    protected LompsaImageView mCopyIcon;
    @BindView(R.id.favorite_icon)
    protected LompsaImageView mFavoriteIcon;
    @BindView(R.id.favorite_text)
    protected LompsaTextView mFavoriteText;
    @BindView(R.id.favorite_button)
    protected ConstraintLayout mFavorite;
    @BindView(R.id.redeem_layout)
    protected ConstraintLayout mShowImage;

    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Ids of this voucher's redemptions that have the same code flag. The list is rebuilt on each
     * showRedemptions call and is used to work out how many redemptions remain.
     */
    private List<String> selectedIds = new ArrayList<>();

    /**
     * Set from the looked-up ServiceInfo, but only when both a ReactPage and that service are
     * found.
     */
    String itemId;
    /**
     * Decides whether onFavoriteClicked sends an add task or a remove task. showFavoriteState sets
     * it to true on a match, and setFavorite changes it after a server call succeeds.
     */
    private boolean isFavorite = false;
    private boolean hasRedeemed = false;

    public RedeemVoucherPage(Context context, Voucher voucher, String serviceId) {
        super(context);
        this.voucher = voucher;
        this.serviceId = serviceId;
    }

    @Override
    public final int getBackgroundColor() {
        return getResources().getColor(android.R.color.transparent, null);
    }

    /**
     * Colours and fills the page, then starts loading its state. The default accent colour is
     * replaced by the ReactPage's tintColor only when a ReactPage exists, its service is found,
     * and the tint is not -1.
     */
    @Override
    protected final void onViewCreated(View view) {
        super.onViewCreated(view);
        ReactPage reactPage = PageNavigator.findPage(ReactPage.class);
        int color = getContext().getColor(R.color.colorAccentColor);
        if (reactPage != null) {
            ServiceInfo serviceInfo = ServiceLocator.get(ServiceListLoader.class).findService(this.serviceId);
            if (serviceInfo != null) {
                this.itemId = serviceInfo.serviceId;
                try {
                    if (reactPage.tintColor != -1) {
                        color = reactPage.tintColor;
                    }
                } catch (Exception ignored) {
                }
            }
        }
        // Example: a tint of 0xFF0066CC becomes 0xC80066CC, because alpha 200 is 0xC8 in
        // hexadecimal.
        int headerColor = ColorUtils.setAlphaComponent(color, 200);
        this.accentColor = headerColor;
        // mutate() gives this view its own drawable state, so tinting it does not recolour other
        // views loaded from the same resource.
        this.mHeader.getBackground().mutate().setTint(this.accentColor);
        // The casts assume the swipe background is a StateListDrawable whose first child is a
        // GradientDrawable. That child is recoloured with the full-alpha colour.
        StateListDrawable stateListDrawable = this.mSwipeButton.getBackground() != null ? (StateListDrawable) this.mSwipeButton.getBackground().mutate() : null;
        if (stateListDrawable != null) {
            DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState) stateListDrawable.getConstantState();
            if (drawableContainerState != null) {
                ((GradientDrawable) drawableContainerState.getChildren()[0]).setColor(color);
            }
        }
        Drawable buttonBackground = this.redeemBtn.getBackground().mutate();
        buttonBackground.setTint(color);
        this.redeemBtn.setBackground(buttonBackground);
        Drawable copyIcon = this.mCopyIcon.getDrawable().mutate();
        copyIcon.setTint(color);
        this.mCopyIcon.setImageDrawable(copyIcon);
        this.mSwipeButton.setButtonBackgroundColor(color);
        if (this.voucher.dealer != null) {
            String title = this.voucher.dealer.name;
            if (!(title == null || title.length() == 0)) {
                this.mHeaderTitle.setText(this.voucher.dealer.name);
            }
        }
        String imageUrl = this.voucher.imageUrl;
        if (!(imageUrl == null || imageUrl.length() == 0)) {
            // The header image is passed through the header transformation first, then covered
            // with an overlay in the translucent accent colour.
            this.imageLoader.load(this.voucher.imageUrl).transform(new HeaderTransformation()).transform(new ColorOverlayTransformation(this.accentColor)).into(this.mHeader, null);
        }
        // 24 dp converted to pixels. The outline provider uses this radius to clip the header.
        int radius = (int) DisplayUtils.dpToPx(24.0f);
        RedeemVoucherPage$5 outlineProvider = new RedeemVoucherPage$5(this, radius);
        this.mHeader.setOutlineProvider(outlineProvider);
        this.mHeader.setClipToOutline(true);
        String description = this.voucher.description;
        if (!(description == null || description.length() == 0)) {
            this.mVoucherText.setText(this.voucher.description);
        }
        showValidity(this.voucher);
        // Without a ReactPage nothing is fetched. The favourite shows as not added, and the
        // redemption list is empty, so showRedemption(null) leaves the swipe button visible.
        if (reactPage == null) {
            showFavoriteState(null);
            showRedemptions(new ArrayList<>());
        } else {
            // The decor is hidden here and restored when showFavoriteState calls setHasDecor after
            // the response arrives. Loading continues in RedeemVoucherPage$4.
            setDecorVisible(false);
            TokenProvider.requestToken(this.serviceId, new RedeemVoucherPage$4(this));
        }
        // This page is the swipe button's listener, and its onActive method performs the
        // redemption.
        this.mSwipeButton.setOnActiveListener(this);
        Voucher currentVoucher = this.voucher;
        if (currentVoucher != null) {
            String url = currentVoucher.imageUrl;
            // The tap area that opens the full-screen image is only made visible when there is an
            // image to show.
            if (!(url == null || url.length() == 0)) {
                this.mShowImage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the valid-until date as day.month.year, without leading zeros, in the device's default
     * time zone; a null validUntil hides that line. The limitations text is only set and shown
     * when it is non-empty.
     */
    private void showValidity(Voucher voucher) {
        String validUntil = "";
        if (voucher.validUntil != null) {
            validUntil = new SimpleDateFormat("d.M.yyyy").format(new Date(voucher.validUntil.longValue()));
        }
        if (validUntil == null || validUntil.length() == 0) {
            this.mVoucherValid.setVisibility(View.GONE);
        } else {
            this.mVoucherValid.setText(String.format(getContext().getResources().getString(R.string.page_redeem_voucher_valid_until), validUntil));
            this.mVoucherValid.setVisibility(View.VISIBLE);
        }
        String limitations = voucher.limitations;
        if (limitations == null || limitations.length() == 0) {
            return;
        }
        this.mVoucherLimitations.setText(voucher.limitations);
        this.mVoucherLimitations.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the header image full screen. Nothing happens when there is no image URL or when a
     * FullscreenImagePage is already on the stack, so repeated taps cannot push a second one.
     */
    @OnClick
    protected void onShowImageClicked() {
        String imageUrl;
        Voucher currentVoucher = this.voucher;
        if (currentVoucher == null || (imageUrl = currentVoucher.imageUrl) == null || imageUrl.length() == 0 || PageNavigator.findPage(FullscreenImagePage.class) != null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("image_url_key", this.voucher.imageUrl);
        PageNavigator.push(new FullscreenImagePage(getContext(), bundle));
    }

    /**
     * Marks the voucher as a favourite when a setting has the same voucher id, compared as a
     * string. If the voucher has a code flag, the setting's flag must also match; a null flag
     * matches either value. The first match ends the loop. This method never sets isFavorite to
     * false, so a null or empty list keeps the current state. The favourite button and the voucher
     * text are shown in every case.
     */
    private void showFavoriteState(List<BenefitSetting> list) {
        if (list != null && !list.isEmpty()) {
            Iterator<BenefitSetting> it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                BenefitSetting setting = it.next();
                if (setting.voucherId.equals(String.valueOf(this.voucher.id))) {
                    Voucher currentVoucher = this.voucher;
                    if (currentVoucher.isCodeVoucher == null || setting.isCodeVoucher == currentVoucher.isCodeVoucher.booleanValue()) {
                        this.isFavorite = true;
                        this.mFavoriteIcon.setImageDrawable(getResources().getDrawable(R.drawable.favorite_added_2_icon_filled, null));
                        break;
                    }
                }
            }
        }
        this.mFavoriteText.setText(!this.isFavorite ? getContext().getResources().getString(R.string.page_dealer_offer_favourite) : getContext().getResources().getString(R.string.page_dealers_categories_offers_delete_favourite));
        this.mFavorite.setVisibility(View.VISIBLE);
        this.mVoucherText.setVisibility(View.VISIBLE);
        // Restores the decor that onViewCreated hid while loading.
        setHasDecor();
    }

    /**
     * Counts this voucher's redemptions and picks the one to display. The list is sorted in place,
     * and a sort failure is ignored, so the original order is used in that case. Each redemption
     * with the same voucher id and code flag is added to selectedIds, and the first such entry
     * becomes latest.
     */
    private void showRedemptions(List<Redemption> list) {
        this.selectedIds.clear();
        // A null code flag counts as false, so only redemptions whose flag is false match it.
        boolean isCodeVoucher = this.voucher.isCodeVoucher != null && this.voucher.isCodeVoucher.booleanValue();
        Redemption latest = null;
        if (list != null) {
            try {
                Collections.sort(list, RedemptionTimeComparator.INSTANCE);
            } catch (Exception ignored) {
            }
            for (Redemption redemption : list) {
                boolean redemptionIsCode = redemption.isCodeVoucher;
                if (redemption.voucherId.equals(String.valueOf(this.voucher.id)) && redemptionIsCode == isCodeVoucher) {
                    this.selectedIds.add(redemption.id);
                    if (latest == null) {
                        latest = redemption;
                    }
                    // An unlimited voucher only needs its latest redemption
                    if (this.voucher.redeemLimit == 0) {
                        break;
                    }
                }
            }
        }
        // A limit of 0 gets the not-limited text, and a limit of 1 always gets the last-redemption
        // text. Example: with a limit of 5 and 2 matches, 3 remain and the count string shows 3.
        // With 4 matches, 1 remains and the last-redemption text is used. With 5 or more matches,
        // the string is empty and the count view is left as it was.
        String string = this.voucher.redeemLimit == 0 ? getContext().getString(R.string.page_redeem_voucher_not_limited) : (this.voucher.redeemLimit == 1 || this.voucher.redeemLimit - this.selectedIds.size() == 1) ? getContext().getString(R.string.page_redeem_voucher_redeem_last) : this.voucher.redeemLimit - this.selectedIds.size() > 0 ? String.format(getContext().getResources().getString(R.string.page_redeem_voucher_redeem_count), Integer.valueOf(this.voucher.redeemLimit - this.selectedIds.size())) : "";
        // A latest redemption with validSeconds 0 is dropped while redemptions remain, or when the
        // voucher has no limit, so the swipe button comes back. Once the limit is reached it is
        // kept, and showRedemption displays it as collected.
        if (latest != null && latest.validSeconds == 0 && (this.voucher.redeemLimit == 0 || this.voucher.redeemLimit > this.selectedIds.size())) {
            latest = null;
        }
        if (!(string == null || string.length() == 0)) {
            this.mVoucherCount.setText(string);
            this.mVoucherCount.setVisibility(View.VISIBLE);
        }
        showRedemption(latest);
    }

    /**
     * Sorts in place with RedemptionTimeComparator. Any exception, including one from a null list,
     * is swallowed. Callers then call get(0) inside their own try block, so a null or empty list
     * ends in the error dialog.
     */
    public static void sortRedemptions(List<Redemption> list) {
        try {
            Collections.sort(list, RedemptionTimeComparator.INSTANCE);
        } catch (Exception ignored) {
        }
    }

    /**
     * Toggles the favourite on the server. A progress dialog is shown, then an add or remove task
     * is sent with the voucher id as a string, the type "favorite", the code flag as 1 or 0, and
     * the "BenefitsSettings" key. The text, the icon and isFavorite change only in onSuccess, so a
     * failure keeps the previous state and shows the error dialog. Each callback dismisses
     * ProgressDialogs.current, removes it from DialogTracker, and ignores any exception while
     * doing so.
     */
    @OnClick
    protected void onFavoriteClicked() {
        ProgressDialogs.show(getContext(), "");
        boolean isCodeVoucher = this.voucher.isCodeVoucher != null && this.voucher.isCodeVoucher.booleanValue();
        if (!this.isFavorite) {
            TokenProvider.requestToken(this.serviceId, new TokenProvider.AddFavoriteTask(String.valueOf(this.voucher.id), "favorite", isCodeVoucher ? 1 : 0, new TokenProvider.ResultCallback() {
                @Override
                public final void onFailure() {
                    if (ProgressDialogs.current != null) {
                        try {
                            ProgressDialogs.current.dismiss();
                            DialogTracker.remove(ProgressDialogs.current);
                        } catch (Exception ignored) {
                        }
                    }
                    RedeemVoucherPage.showErrorDialog();
                }

                @Override
                public final void onSuccess() {
                    RedeemVoucherPage.setFavorite(RedeemVoucherPage.this, true);
                    RedeemVoucherPage.this.mFavoriteText.setText(RedeemVoucherPage.this.getContext().getResources().getString(R.string.page_dealers_categories_offers_delete_favourite));
                    RedeemVoucherPage.this.mFavoriteIcon.setImageDrawable(RedeemVoucherPage.this.getResources().getDrawable(R.drawable.favorite_added_2_icon_filled, null));
                    if (ProgressDialogs.current != null) {
                        try {
                            ProgressDialogs.current.dismiss();
                            DialogTracker.remove(ProgressDialogs.current);
                        } catch (Exception ignored) {
                        }
                    }
                    // Only adding a favourite is tracked in analytics; removing one sends no
                    // event.
                    AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.VOUCHER_FAVORITE_ADDED, RedeemVoucherPage.this.voucher.dealer != null ? RedeemVoucherPage.this.voucher.dealer.name : null, RedeemVoucherPage.this.voucher.description);
                }

                @Override
                public final void onRedemptions(List<Redemption> list) {
                }
            }, "BenefitsSettings"));
        } else {
            TokenProvider.requestToken(this.serviceId, new TokenProvider.RemoveFavoriteTask(String.valueOf(this.voucher.id), "favorite", isCodeVoucher ? 1 : 0, "BenefitsSettings", new TokenProvider.ResultCallback() {
                @Override
                public final void onFailure() {
                    if (ProgressDialogs.current != null) {
                        try {
                            ProgressDialogs.current.dismiss();
                            DialogTracker.remove(ProgressDialogs.current);
                        } catch (Exception ignored) {
                        }
                    }
                    RedeemVoucherPage.showErrorDialog();
                }

                @Override
                public final void onSuccess() {
                    RedeemVoucherPage.setFavorite(RedeemVoucherPage.this, false);
                    RedeemVoucherPage.this.mFavoriteText.setText(RedeemVoucherPage.this.getContext().getResources().getString(R.string.page_dealer_offer_favourite));
                    RedeemVoucherPage.this.mFavoriteIcon.setImageDrawable(RedeemVoucherPage.this.getResources().getDrawable(R.drawable.favorite_add_2_icon, null));
                    if (ProgressDialogs.current != null) {
                        try {
                            ProgressDialogs.current.dismiss();
                            DialogTracker.remove(ProgressDialogs.current);
                        } catch (Exception ignored) {
                        }
                    }
                }

                @Override
                public final void onRedemptions(List<Redemption> list) {
                }
            }));
        }
    }

    /**
     * Replaces the progress area with a collected stamp. The circle is made invisible but keeps
     * its space. The time label is attached to mProgressLayout and the info label is placed below
     * it, showing the collected time as day.month.year / hour:minutes in local time. Both the code
     * layout and the link button are hidden.
     */
    private void showCollected(long collectedAt) {
        this.mCircleProgressWidget.setVisibility(View.INVISIBLE);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this.mProgressLayout);
        this.mVoucherTime.setGravity(Gravity.CENTER_HORIZONTAL);
        this.mVoucherInfo.setGravity(Gravity.CENTER_HORIZONTAL);
        constraintSet.connect(this.mVoucherTime.getId(), 6, this.mProgressLayout.getId(), 6, 18);
        constraintSet.connect(this.mVoucherTime.getId(), 7, this.mProgressLayout.getId(), 7, 18);
        constraintSet.connect(this.mVoucherTime.getId(), 3, this.mProgressLayout.getId(), 3, 8);
        int timeId = this.mVoucherTime.getId();
        // Clearing the time label's bottom link stops it being pulled downwards, so the info label
        // can hang below it.
        constraintSet.clear(timeId, ConstraintSet.BOTTOM);
        constraintSet.connect(this.mVoucherInfo.getId(), 6, this.mVoucherTime.getId(), 6, 0);
        constraintSet.connect(this.mVoucherInfo.getId(), 7, this.mVoucherTime.getId(), 7, 0);
        constraintSet.connect(this.mVoucherInfo.getId(), 3, this.mVoucherTime.getId(), 4, 8);
        constraintSet.connect(this.mVoucherInfo.getId(), 4, this.mProgressLayout.getId(), 4, 8);
        constraintSet.applyTo(this.mProgressLayout);
        this.mVoucherTime.setText(getContext().getResources().getString(R.string.page_redeem_voucher_collected));
        this.mVoucherInfo.setText(new SimpleDateFormat("d.M.yyyy / H:mm").format(new Date(collectedAt)));
        this.mVoucherTime.setVisibility(View.VISIBLE);
        this.mVoucherInfo.setVisibility(View.VISIBLE);
        this.redeemBtn.setVisibility(View.GONE);
        this.mRedeemLayout.setVisibility(View.GONE);
    }

    /**
     * Runs a visible countdown for a limited redemption. The duration is seconds × 1000 ms, and
     * the time already used is endTime − duration − startTime. The circle shows used / (used +
     * duration) as a percentage. Example: seconds 30, startTime T and endTime T + 40000 give a
     * duration of 30000, 10000 used, and 25% progress. Each one-second tick recomputes the ratio
     * with the remaining time, and onFinish shows the collected stamp at endTime.
     */
    private void startCountdown(int seconds, final long startTime, final long endTime) {
        this.mSwipeButton.setVisibility(View.INVISIBLE);
        this.mProgressLayout.setVisibility(View.VISIBLE);
        ReactPage reactPage = PageNavigator.findPage(ReactPage.class);
        // The default circle colour, replaced by the ReactPage tint when one is set.
        int color = getContext().getColor(2131099683);
        if (reactPage != null && reactPage.tintColor != -1) {
            color = reactPage.tintColor;
        }
        this.mCircleProgressWidget.setColor(color);
        long duration = seconds * 1000;
        long elapsed = endTime - duration - startTime;
        this.mCircleProgressWidget.setProgress((float) elapsed / (elapsed + duration) * 100.0f);
        // Before the first tick, the label shows the full duration.
        this.mVoucherTime.setText(String.format(getContext().getResources().getString(R.string.page_redeem_voucher_time_label), formatMinutesSeconds(duration)));
        new CountDownTimer(duration, 1000L) {
            @Override
            public final void onFinish() {
                RedeemVoucherPage.this.showCollected(endTime);
            }

            @Override
            public final void onTick(long remaining) {
                long passed = endTime - remaining - startTime;
                RedeemVoucherPage.this.mCircleProgressWidget.setProgress((float) passed / (passed + remaining) * 100.0f);
                RedeemVoucherPage.this.mVoucherTime.setText(String.format(RedeemVoucherPage.this.getContext().getResources().getString(R.string.page_redeem_voucher_time_label), formatMinutesSeconds(remaining)));
            }
        }.start();
    }

    /**
     * Formats a span in milliseconds as mm:ss by reading it as a UTC instant, so no time-zone
     * offset is added. For example, 90000 ms gives 01:30. Hours are not shown, so 3690000 ms also
     * gives 01:30.
     */
    private static String formatMinutesSeconds(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    /**
     * Redeems the voucher once the swipe completes. With a ReactPage, it gets a token, then sends
     * the redeem request with the code flag.
     */
    @Override
    public final void onActive() {
        if (PageNavigator.findPage(ReactPage.class) == null) {
            // Without a React host page, show a local 30 second redemption
            Redemption redemption = new Redemption();
            redemption.validSeconds = 30;
            redemption.redeemedAt = System.currentTimeMillis();
            redemption.expiresAt = redemption.redeemedAt + 30000L;
            redemption.voucherId = String.valueOf(this.voucher.id);
            showRedemption(redemption);
            return;
        }
        TokenProvider.requestToken(this.serviceId, new TokenProvider.TokenCallback() {
            @Override
            public void onError() {
                RedeemVoucherPage.showErrorDialog();
            }

            @Override
            public void onToken(String token) {
                // The code flag is 1 only when isCodeVoucher is non-null and true; otherwise it is
                // 0.
                int codeFlag = (RedeemVoucherPage.this.voucher.isCodeVoucher == null || !RedeemVoucherPage.this.voucher.isCodeVoucher.booleanValue()) ? 0 : 1;
                ApiClient.send(BenefitsRequest.redeem(RedeemVoucherPage.this.voucher.id, token, codeFlag), new ApiClient.Callback() {
                    @Override
                    public final void onError(ApiError error) {
                        RedeemVoucherPage.showErrorDialog();
                    }

                    @Override
                    public final void onComplete() {
                    }

                    @Override
                    public final void onSuccess(BaseResponse baseResponse) {
                        // The returned redemptions are sorted, and the first one is shown when its
                        // validSeconds is non-zero. An empty or null list throws inside the try
                        // block, and the error dialog appears.
                        List<Redemption> list = ((RedeemedVouchersResponse) baseResponse).redemptions;
                        int reloadNeeded = 0;
                        try {
                            RedeemVoucherPage.sortRedemptions(list);
                            Redemption redemption = list.get(0);
                            if (redemption.validSeconds == 0) {
                                reloadNeeded = 1;
                            } else {
                                RedeemVoucherPage.this.showRedemption(redemption);
                            }
                        } catch (Exception e) {
                            RedeemVoucherPage.showErrorDialog();
                        }
                        // A first redemption with validSeconds 0 triggers a reload; the first
                        // entry of the reloaded list is then shown. The load task is sent after
                        // every successful redeem response, with a null callback when no reload is
                        // needed.
                        TokenProvider.ResultCallback reloadCallback = reloadNeeded != 0 ? new TokenProvider.ResultCallback() {
                            @Override
                            public void onFailure() {
                                RedeemVoucherPage.showErrorDialog();
                            }

                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onRedemptions(List<Redemption> redemptions) {
                                try {
                                    RedeemVoucherPage.sortRedemptions(redemptions);
                                    RedeemVoucherPage.this.showRedemption(redemptions.get(0));
                                } catch (Exception e) {
                                    RedeemVoucherPage.showErrorDialog();
                                }
                            }
                        } : null;
                        TokenProvider.requestToken(RedeemVoucherPage.this.serviceId, new TokenProvider.LoadRedemptionsTask("BenefitsSettings", reloadCallback));
                    }
                });
            }
        });
    }

    /**
     * Renders one redemption. A null redemption only brings back the swipe button. A validSeconds
     * of 0 or less shows the collected stamp at redeemedAt, or at the current time when redeemedAt
     * is not positive. A positive validSeconds takes the progress path when showProgress becomes
     * true, and the plain path below otherwise.
     */
    @SuppressLint({"RestrictedApi"})
    public final void showRedemption(Redemption redemption) {
        if (redemption == null) {
            this.mSwipeButton.setVisibility(View.VISIBLE);
            return;
        }
        if (redemption.validSeconds > 0) {
            String label = redemption.label;
            boolean showProgress;
            // A label is stored as the voucher's redeemLabel. On its own, a label turns on the
            // progress path only when the voucher has no limit.
            if (!(label == null || label.length() == 0)) {
                this.voucher.redeemLabel = redemption.label;
                showProgress = this.voucher.redeemLimit == 0;
            } else {
                showProgress = false;
            }
            String url = redemption.url;
            boolean hasUrl = !(url == null || url.length() == 0);
            // A URL hides the time text and is stored, with all spaces removed, as redeemUrl for
            // setupRedeemButton. It always selects the progress path.
            if (hasUrl) {
                this.mVoucherTime.setVisibility(View.GONE);
                this.voucher.redeemUrl = redemption.url.replace(" ", "");
                showProgress = true;
            } else {
                TextView textView = this.mVoucherTime;
                String timeLabel = redemption.label;
                // Without a URL, the time label shows the redemption's label, or a default text
                // chosen by the code flag.
                textView.setText((timeLabel == null || timeLabel.length() == 0) ? getContext().getResources().getString((this.voucher.isCodeVoucher == null || !this.voucher.isCodeVoucher.booleanValue()) ? R.string.page_redeem_valid_time_left : 2131887212) : redemption.label);
                String code = redemption.code;
                // A code without a label replaces that text with a second default, and it selects
                // the progress path.
                if (!(code == null || code.length() == 0)) {
                    String codeLabel = redemption.label;
                    if (codeLabel == null || codeLabel.length() == 0) {
                        this.mVoucherTime.setText(getContext().getResources().getString(2131886902));
                    }
                    showProgress = true;
                }
                this.mVoucherTime.setVisibility(View.VISIBLE);
            }
            // Without a dealer, the dealer name is sent as null.
            AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.VOUCHER_REDEEMED, this.voucher.dealer != null ? this.voucher.dealer.name : null, this.voucher.description);
            // This must run after redeemUrl is stored above; otherwise the link button would not
            // appear for this redemption.
            setupRedeemButton();
            String redeemCode = redemption.code;
            // A code shows the code layout and hides the swipe button. Without a code, layout
            // animations on mProgress are turned off.
            if (!(redeemCode == null || redeemCode.length() == 0)) {
                this.mRedeemCode.setText(redemption.code);
                this.mRedeemLayout.setVisibility(View.VISIBLE);
                this.mSwipeButton.setVisibility(View.INVISIBLE);
                showProgress = true;
            } else {
                this.mProgress.setLayoutTransition(null);
            }
            if (showProgress) {
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(this.mProgressLayout);
                if (this.voucher.redeemLimit == 0) {
                    centerVoucherTime(constraintSet);
                }
                // While the code is shown, the progress area is pulled to the top with a vertical
                // bias of 0. The swipe button is removed from the layout unless the link button is
                // visible.
                if (this.mRedeemLayout.getVisibility() == View.VISIBLE) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.mProgressLayout.getLayoutParams();
                    layoutParams.verticalBias = 0.0f;
                    this.mProgressLayout.setLayoutParams(layoutParams);
                    if (this.redeemBtn.getVisibility() != View.VISIBLE) {
                        this.mSwipeButton.setVisibility(View.GONE);
                    }
                }
                constraintSet.applyTo(this.mProgressLayout);
                if (this.mSwipeButton.getVisibility() == View.VISIBLE) {
                    ViewAnimations.Position position = ViewAnimations.Position.IN_PLACE;
                    ViewAnimations.animateVisibility(this.mSwipeButton, position, position, ViewAnimations.Mode.HIDE_FADING);
                }
                this.mProgressLayout.setVisibility(View.VISIBLE);
                // When the server gives no expiresAt, expiry is taken as now + validSeconds ×
                // 1000. For example, 60 seconds gives now + 60000 ms.
                long expiresAt = redemption.expiresAt != null ? redemption.expiresAt.longValue() : System.currentTimeMillis() + redemption.validSeconds * 1000;
                // With no limit there is no countdown. The circle and the info label are hidden,
                // and resetRedeemState runs after validSeconds.
                if (this.voucher.redeemLimit == 0) {
                    this.mCircleProgressWidget.setVisibility(View.GONE);
                    this.mVoucherInfo.setVisibility(View.GONE);
                    new Handler().postDelayed(() -> resetRedeemState(this), redemption.validSeconds * 1000);
                } else {
                    // With a limit, the copy icon is hidden when there is no redeem label. The
                    // circle and the info label copy of the time text appear only when the link
                    // button is not shown.
                    String redeemLabel = this.voucher.redeemLabel;
                    if (redeemLabel == null || redeemLabel.length() == 0) {
                        this.mCopyIcon.setVisibility(View.GONE);
                    }
                    if (this.redeemBtn.getVisibility() != View.VISIBLE) {
                        this.mVoucherInfo.setText(this.mVoucherTime.getText());
                        this.mVoucherInfo.setVisibility(View.VISIBLE);
                        this.mCircleProgressWidget.setVisibility(View.VISIBLE);
                        ReactPage reactPage = PageNavigator.findPage(ReactPage.class);
                        int color = getContext().getColor(2131099674);
                        if (reactPage != null && reactPage.tintColor != -1) {
                            color = reactPage.tintColor;
                        }
                        this.mCircleProgressWidget.setColor(color);
                    } else {
                        this.mCircleProgressWidget.setVisibility(View.GONE);
                        this.mVoucherInfo.setVisibility(View.GONE);
                    }
                    startCountdown(redemption.validSeconds, redemption.redeemedAt, expiresAt);
                }
                // The validity line now shows when this redemption expires, replacing the
                // voucher's own date.
                this.mVoucherValid.setText(String.format(getContext().getResources().getString(R.string.page_redeem_voucher_valid_until_2), new SimpleDateFormat("d.M.yyyy / H:mm").format(new Date(expiresAt))));
                this.mVoucherValid.setVisibility(View.VISIBLE);
                return;
            }
            // The plain path is reached with no URL and no code, and either no label or a limited
            // voucher. The info label gets the voucher's redeemLabel, or the default text for its
            // code flag.
            TextView infoView = this.mVoucherInfo;
            String infoLabel = this.voucher.redeemLabel;
            infoView.setText((infoLabel == null || infoLabel.length() == 0) ? getContext().getResources().getString((this.voucher.isCodeVoucher == null || !this.voucher.isCodeVoucher.booleanValue()) ? R.string.page_redeem_valid_time_left : 2131887212) : this.voucher.redeemLabel);
            if (this.mSwipeButton.getVisibility() == View.VISIBLE) {
                ViewAnimations.Position position = ViewAnimations.Position.IN_PLACE;
                ViewAnimations.animateVisibility(this.mSwipeButton, position, position, ViewAnimations.Mode.HIDE_FADING);
            }
            // The progress area only fades in when it is not already visible, so a second call
            // does not animate it again.
            if (this.mProgressLayout.getVisibility() != View.VISIBLE) {
                ConstraintLayout constraintLayout = this.mProgressLayout;
                ViewAnimations.Position position = ViewAnimations.Position.IN_PLACE;
                ViewAnimations.animateVisibility(constraintLayout, position, position, ViewAnimations.Mode.SHOW_FADING);
            }
            long expiresAt = redemption.expiresAt != null ? redemption.expiresAt.longValue() : System.currentTimeMillis() + redemption.validSeconds * 1000;
            // A limited voucher counts down in the circle. A voucher with no limit shows the
            // centred time label and resets after validSeconds.
            if (this.voucher.redeemLimit > 0) {
                ReactPage reactPage = PageNavigator.findPage(ReactPage.class);
                int color = getContext().getColor(2131099674);
                if (reactPage != null && reactPage.tintColor != -1) {
                    color = reactPage.tintColor;
                }
                this.mCircleProgressWidget.setColor(color);
                startCountdown(redemption.validSeconds, redemption.redeemedAt, expiresAt);
            } else {
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(this.mProgressLayout);
                centerVoucherTime(constraintSet);
                constraintSet.applyTo(this.mProgressLayout);
                this.mCircleProgressWidget.setVisibility(View.GONE);
                this.mVoucherInfo.setVisibility(View.GONE);
                new Handler().postDelayed(() -> resetRedeemState(this), redemption.validSeconds * 1000);
            }
            // Only a limited voucher shows its expiry in the validity line.
            if (this.voucher.redeemLimit > 0) {
                this.mVoucherValid.setText(String.format(getContext().getResources().getString(R.string.page_redeem_voucher_valid_until_2), new SimpleDateFormat("d.M.yyyy / H:mm").format(new Date(expiresAt))));
                this.mVoucherValid.setVisibility(View.VISIBLE);
            }
            return;
        }
        showCollected(redemption.redeemedAt > 0 ? redemption.redeemedAt : System.currentTimeMillis());
        this.mProgressLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Centres the time label by connecting it to the edges of mProgressLayout with margins. Its
     * text auto-sizes uniformly between 16 and 22 in steps of 1, and any failure to set auto-size
     * is ignored.
     */
    private void centerVoucherTime(ConstraintSet constraintSet) {
        this.mVoucherTime.setGravity(Gravity.CENTER_HORIZONTAL);
        constraintSet.connect(this.mVoucherTime.getId(), 6, this.mProgressLayout.getId(), 6, 18);
        constraintSet.connect(this.mVoucherTime.getId(), 7, this.mProgressLayout.getId(), 7, 18);
        constraintSet.connect(this.mVoucherTime.getId(), 3, this.mProgressLayout.getId(), 3, 8);
        constraintSet.connect(this.mVoucherTime.getId(), 4, this.mProgressLayout.getId(), 4, 18);
        try {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this.mVoucherTime, 16, 22, 1, 2);
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows the link button only when showRedemption has stored a redeemUrl. Its text is the
     * redeem label or a default, and its clicks go to a RedeemLinkClickListener built for this
     * page. The swipe button is also returned to its start position and inner colour.
     */
    public void setupRedeemButton() {
        String redeemUrl = this.voucher.redeemUrl;
        if (redeemUrl == null || redeemUrl.length() == 0) {
            return;
        }
        this.redeemBtn.setOnClickListener(new RedeemLinkClickListener(this));
        TextView textView = this.redeemBtn;
        String redeemLabel = this.voucher.redeemLabel;
        textView.setText((redeemLabel == null || redeemLabel.length() == 0) ? getContext().getResources().getString(2131886902) : this.voucher.redeemLabel);
        LompsaSwipeButton swipeButton = this.mSwipeButton;
        swipeButton.resetPosition();
        swipeButton.setInnerButtonColor(swipeButton.innerColor);
        this.redeemBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Copies the displayed code as plain text with the label "redeemCode".
     */
    @OnClick
    protected void onCopyClicked() {
        ClipboardManager clipboardManager = (ClipboardManager) Pivo.getAppContext().getSystemService("clipboard");
        ClipData clipData = ClipData.newPlainText("redeemCode", this.mRedeemCode.getText());
        if (clipboardManager != null) {
            // The confirmation toast is only shown when a clipboard service exists.
            clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(getContext(), getContext().getResources().getString(R.string.page_code_copied_to_clipboard), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens redeemUrl with an ACTION_VIEW intent. The URL is the one showRedemption stored, with
     * spaces already removed.
     */
    public static void openRedeemLink(RedeemVoucherPage redeemVoucherPage) {
        try {
            redeemVoucherPage.getContext().startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW,
                    android.net.Uri.parse(redeemVoucherPage.voucher.redeemUrl)));
        } catch (android.content.ActivityNotFoundException ignored) {
            // No browser: nothing opens the link.
        }
    }

    public static void goBack() {
        PageNavigator.goBack();
    }

    /**
     * Orders redemptions newest first, because a larger redeemedAt gives -1. Example: 5000 against
     * 3000 gives a difference of 2000 and returns -1, so the 5000 entry sorts earlier. Comparing
     * the sign of the long difference avoids the overflow that casting the difference to int could
     * cause.
     */
    public static int compareByTimestamp(Redemption first, Redemption second) {
        long difference = first.redeemedAt - second.redeemedAt;
        if (difference > 0) {
            return -1;
        }
        return difference < 0 ? 1 : 0;
    }

    /**
     * Sends the redeemed-vouchers request; RedeemVoucherPage$3 then applies the response to this
     * page.
     */
    static void loadRedeemedVouchers(RedeemVoucherPage redeemVoucherPage, String token) {
        ApiClient.send(BenefitsRequest.redeemed(token), new RedeemVoucherPage$3(redeemVoucherPage));
    }

    static Voucher getVoucher(RedeemVoucherPage redeemVoucherPage) {
        return redeemVoucherPage.voucher;
    }

    /**
     * Returns the value it stores, so a caller can use the assignment as an expression.
     */
    static boolean setFavorite(RedeemVoucherPage redeemVoucherPage, boolean favorite) {
        redeemVoucherPage.isFavorite = favorite;
        return favorite;
    }

    static void applyFavorites(RedeemVoucherPage redeemVoucherPage, List<BenefitSetting> list) {
        redeemVoucherPage.showFavoriteState(list);
    }

    static void applyRedemptions(RedeemVoucherPage redeemVoucherPage, List<Redemption> list) {
        redeemVoucherPage.showRedemptions(list);
    }

    /**
     * Copies onto the voucher the redeem limit of the first setting whose voucher id matches as a
     * string; without a match the voucher keeps its own limit. Unlike showFavoriteState, it does
     * not compare the code flag. It must run before applyRedemptions, whose count text reads that
     * limit.
     */
    static void applyRedeemLimit(RedeemVoucherPage redeemVoucherPage, RedeemedVouchersResponse response) {
        for (BenefitSetting setting : response.settings) {
            if (setting.voucherId.equals(String.valueOf(redeemVoucherPage.voucher.id))) {
                redeemVoucherPage.voucher.redeemLimit = setting.redeemLimit;
                break;
            }
        }
    }

    /**
     * Runs validSeconds after a redemption with no limit is shown. It hides the code layout and
     * the link button, and resets the swipe button. A voucher with no limit goes back to the swipe
     * button and its validity text; a limited voucher shows as collected at the current time.
     */
    public static void resetRedeemState(RedeemVoucherPage redeemVoucherPage) {
        redeemVoucherPage.mRedeemLayout.setVisibility(View.GONE);
        redeemVoucherPage.redeemBtn.setVisibility(View.GONE);
        LompsaSwipeButton swipeButton = redeemVoucherPage.mSwipeButton;
        swipeButton.resetPosition();
        swipeButton.setInnerButtonColor(swipeButton.innerColor);
        if (redeemVoucherPage.voucher.redeemLimit == 0) {
            redeemVoucherPage.mSwipeButton.setVisibility(View.VISIBLE);
            redeemVoucherPage.mProgressLayout.setVisibility(View.INVISIBLE);
            redeemVoucherPage.showValidity(redeemVoucherPage.voucher);
            return;
        }
        redeemVoucherPage.showCollected(System.currentTimeMillis());
    }

    /**
     * Static, so callbacks can show the generic error dialog without a page reference. It uses the
     * main activity, the OK title and label, the error body text, and the default dialog key.
     */
    static void showErrorDialog() {
        PDialog.Builder builder = PDialog.builder(Pivo.getMainActivity());
        builder.title = builder.context.getString(R.string.pdialog_ok_title);
        builder.body = builder.context.getString(R.string.error_200_or_401_message);
        DialogKey style = DialogKey.DEFAULT;
        builder.acceptText = builder.context.getString(R.string.pdialog_ok_label);
        builder.key = style;
        builder.show();
    }

    @Override
    public final void onSwiped() {
    }

    @Override
    public final void onSwipeProgress(float progress) {
    }

    public final boolean canActivate() {
        return true;
    }
}
