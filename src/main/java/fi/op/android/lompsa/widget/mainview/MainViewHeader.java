/*
 * Header of the main view, holding a profile avatar, a QR button, a payments button with a
 * new-payment counter, and a logo. The initialising constructors look up the MenuPage from the
 * page stack, inflate item_main_header and bind the views through ButterKnife, which also routes
 * three clicks to the annotated handlers. Callers drive the header through setItemVisibility,
 * setProfileImage and setNewPaymentsCount. The payments and QR clicks delegate to the stored
 * MenuPage, while the profile click pushes a new profile page itself, and the profile and QR
 * clicks also log an analytics event.
 */
package fi.op.android.lompsa.widget.mainview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.Pivo2ProfilePage;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.NewPaymentIndicator;

import o.AnalyticsTracker;
import common.AnalyticsKeys;
import common.ColorTransformation;
import androidx.core.graphics.drawable.DrawableCompat;
import o.ImageLoader;
import o.ImageRequest;
import common.PageNavigator;
import o.ImageUtils;
import core.UserSession;

public class MainViewHeader extends ConstraintLayout {


    /**
     * Holds the page found at construction; the payments and QR handlers call it without looking
     * it up again.
     */
    protected MenuPage menuPage;
    @BindView(R.id.main_header_payments)
    protected ImageView mMenuPayments;
    @BindView(R.id.main_header_new_payment_indicator)
    protected NewPaymentIndicator mNewPaymentIndicator;
    @BindView(R.id.main_header_qr)
    protected ImageView mHeaderQR;
    @BindView(R.id.main_header_profile_image)
    protected LompsaImageView mHeaderProfileImage;
    @BindView(R.id.main_header_pivo_logo)
    protected LompsaImageView mPivoLogo;

    /**
     * Does not inflate or bind, so the bound views stay null; setNewPaymentsCount is the only
     * method here that checks for that.
     */
    public MainViewHeader(Context context) {
        super(context);
    }

    public MainViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MainViewHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        menuPage = PageNavigator.findPage(MenuPage.class);
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_header, this);
        ButterKnife.bind(this, view);
    }

    /**
     * Sets the visibility of a header item. The new payments indicator ignores the given
     * visibility and is shown only when it has text.
     */
    public final void setItemVisibility(HeaderItem item, int visibility) {
        switch (item) {
            case PROFILE: {
                mHeaderProfileImage.setVisibility(visibility);
                break;
            }
            case QR: {
                mHeaderQR.setVisibility(visibility);
                break;
            }
            case PAYMENTS: {
                mMenuPayments.setVisibility(visibility);
                break;
            }
            case NEW_PAYMENTS_INDICATOR: {
                // INVISIBLE rather than GONE keeps the indicator's space in the layout; for
                // example, text "3" gives VISIBLE, while null or "" gives INVISIBLE.
                mNewPaymentIndicator.setVisibility((mNewPaymentIndicator.getText() == null || mNewPaymentIndicator.getText().length() == 0 ? INVISIBLE : VISIBLE));
            }
        }
    }

    /**
     * Set profile image, or a tinted default icon when no url is given
     *
     * @param url     image url
     */
    public final void setProfileImage(final String url) {
        // The logo is hidden whenever a profile image is set, whether it comes from a url or is
        // the default icon.
        mPivoLogo.setVisibility(View.GONE);
        ImageLoader loader = ImageLoader.getInstance();

        if (url == null || url.length() == 0) {

            Drawable defaultDrawable
                    = getResources().getDrawable(R.drawable.ic_main_menu_profile, null).mutate();
            DrawableCompat.setTint(defaultDrawable,
                    getResources().getColor(R.color.colorAccent, null));
            mHeaderProfileImage.setImageDrawable(defaultDrawable);
        } else {
            int placeholderId = ImageUtils.placeholderFor(getContext(), url);
            // getDimension returns pixels as a float and the cast truncates it, so 48.75 becomes
            // 48; the same value is used for both width and height.
            int imageSize = (int) getResources().getDimension(R.dimen.avatar_normal);
            ImageRequest request = loader.load(url);
            request.placeholderResId = placeholderId;
            request.options.resize(imageSize, imageSize);
            // The request crops to the centre, only shrinks larger images, and tints them with the
            // accent colour, matching the tinted default icon.
            request.centerCrop()
                    .onlyScaleDown()
                    .transform(new ColorTransformation(getResources().getColor(R.color.colorAccent, null)))
                    .into(mHeaderProfileImage, null);
        }
    }

    /**
     * Set number of new payments and updates indicator UI.
     */
    public final void setNewPaymentsCount(int newPaymentsCount) {
        if (mNewPaymentIndicator != null) {
            mNewPaymentIndicator.setCount(newPaymentsCount);
            // A count of zero or less hides the indicator with INVISIBLE, though the count is
            // still passed to it first.
            mNewPaymentIndicator.setVisibility(newPaymentsCount > 0 ? VISIBLE : INVISIBLE);
        }
    }

    @OnClick(R.id.main_header_profile_image)
    protected void onPivoProfileClicked() {
        // Passes true only when the current session has a non-null profile.
        Pivo2ProfilePage page = new Pivo2ProfilePage(getContext(),
                UserSession.getInstance().profile != null);
        PageNavigator.push(page);

        AnalyticsTracker.getInstance()
                .trackMedia(
                        AnalyticsKeys.MAIN_VIEW,
                        AnalyticsKeys.CLICK,
                        AnalyticsKeys.PROFILE);
    }

    @OnClick(R.id.main_header_payments)
    protected void onPaymentListClicked() {
        // Passes false to showPayments and, unlike the other two handlers, logs no analytics.
        menuPage.showPayments(false);
    }

    @OnClick(R.id.main_header_qr)
    protected void onQRClicked() {
        menuPage.showQrCode();

        AnalyticsTracker.getInstance()
                .trackMedia(
                        AnalyticsKeys.MAIN_VIEW,
                        AnalyticsKeys.CLICK,
                        AnalyticsKeys.QR_CODE);
    }

    /**
     * Has one constant for each header view that setItemVisibility addresses; the logo has none
     * and is changed only through setProfileImage.
     */
    public enum HeaderItem {
        PAYMENTS, PROFILE, QR, NEW_PAYMENTS_INDICATOR
    }
}
