/*
 * Shows the user's Siirto phone number and receiving account on a scroll-locked page that slides
 * in right to left. It also links to an info URL held in remote config and to a change of
 * receiving account through the parent PaymentSettingsPage. showSiirtoInfo builds both texts as
 * HTML with bold values. It runs from onViewCreated, and again when a MainViewItemsFetchedEvent
 * arrives while the payment methods model is READY, has siirto entries and the event has no error.
 * The event handler also dismisses the current progress dialog, and it pushes an activation page
 * when there are no siirto entries.
 */
package fi.op.android.lompsa.page;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.net.Uri;
import android.os.Build;
import android.telephony.PhoneNumberUtils;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import o.ApiError;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.PDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import common.AppTasks;
import o.MainViewItemsFetchedEvent;
import common.RemoteKeys;
import o.BaseModel;
import common.ConfigFactory;
import core.NoOpClickListener;
import o.DialogTracker;
import o.Layout;
import fi.op.android.lompsa.util.LocalizationUtil;
import o.LocaleUtils;
import o.TextFormatter;
import common.PageNavigator;
import o.PaymentMethodsModel;
import common.ProgressDialogs;
import o.ReflectionLoader;
import common.PaymentMethod;
import common.ServiceLocator;
import o.LocalizedName;
import org.greenrobot.eventbus.Subscribe;
import common.TouchBlocker;
import core.UserSession;

@Layout(R.layout.page_siirto_status)
public class SiirtoStatusPage extends Page {
    /**
     * The page that opened this one; the change-account link only acts when it is a
     * PaymentSettingsPage.
     */
    private Page parentPage;
    @BindView(R.id.parent_view)
    protected ConstraintLayout mParentView;

    @BindView(R.id.siirto_info_account)
    protected LompsaTextView mSiirtoInfoAccount;
    @BindView(R.id.siirto_info_link)
    protected LompsaTextView mSiirtoInfoLink;
    @BindView(R.id.siirto_info_with_phonenumber)
    protected LompsaTextView mSiirtoInfoWithPhonenumber;
    @BindView(R.id.siirto_info_change_account)
    protected LompsaTextView mChangeAccount;

    public SiirtoStatusPage(Context context, Page parentPage) {
        super(context);
        this.parentPage = parentPage;
    }

    @Override
    public final boolean isTopAnchored() {
        return false;
    }

    @Override
    protected final void onViewCreated(View view) {
        super.onViewCreated(view);
        // Scrolling is locked for this page, and showSiirtoInfo then puts a touch listener on
        // mParentView.
        setScrollLocked(true);
        showSiirtoInfo();
    }

    @Override
    protected final ScrollDirection getScrollDirection() {
        return ScrollDirection.RIGHT_TO_LEFT;
    }

    /**
     * Returns true after navigating back itself, which marks the back press as handled here.
     */
    @Override
    public final boolean onBackPressed() {
        PageNavigator.goBack();
        return true;
    }

    @OnClick(R.id.HEADER_left)
    protected void onHeaderLeftClicked() {
        PageNavigator.goBack();
    }

    @OnClick(R.id.siirto_info_link)
    protected void onSiirtoClicked() {
        // Reads a LocalizedName from remote config under SIIRTO_INFO_KEY, which holds one link per
        // language.
        LocalizedName data = new ConfigFactory().get().getValue(RemoteKeys.keyName(RemoteKeys.SIIRTO_INFO_KEY), LocalizedName.class);

        // URL
        String url = null;
        String locale = LocaleUtils.normalize(LocalizationUtil.getCurrentLocale().toString());
        // Uses Finnish for fi_ and Swedish for sv_, English otherwise. An empty or null URL opens
        // nothing.
        if (locale.startsWith("fi_")) {
            url = data.finnish;
        } else if (locale.startsWith("sv_")) {
            url = data.swedish;
        } else {
            url = data.english;
        }

        if (!TextUtils.isEmpty(url)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The URL is passed through URLDecoder before parsing, so percent-encoded config
                // values become plain characters, e.g. "%3A%2F%2F" becomes "://".
                intent.setData(Uri.parse(URLDecoder.decode(url, "UTF-8")));

                // The activity starts from the visible page's context, and nothing opens when no
                // page is visible.
                View view = PageNavigator.getVisiblePage();
                if (view != null) {
                    view.getContext().startActivity(intent);
                }
            } catch (UnsupportedEncodingException | ActivityNotFoundException e) {
            }
        }
    }


    @OnClick(R.id.siirto_info_change_account)
    protected void onSiirtoChangeAccountClicked() {
        // Any parent other than a PaymentSettingsPage makes this tap do nothing.
        Page page = this.parentPage;
        if (page instanceof PaymentSettingsPage) {
            PaymentSettingsPage paymentSettingsPage = (PaymentSettingsPage) page;
            PaymentSettingsPage.onReceivingAccountClicked(paymentSettingsPage);
        }
    }

    /**
     * Shows the phone number and the current account used for Siirto
     */
    private void showSiirtoInfo() {
        String phoneNumberInfo = getResources().getString(R.string.siirto_status_info_with_phonenumber);

        // The phone number comes from a class resolved at runtime
        String phoneNumber;
        try {
            // ReflectionLoader.loadClass gets three computed arguments and returns a Class. That
            // class's static no-argument method RemoteActionCompatParcelizer is then invoked with
            // a null receiver, and its result is cast to String.
            phoneNumber = (String) ((Class<?>) ReflectionLoader.loadClass(742
                    - (ViewConfiguration.getJumpTapTimeout() >> 16), 18 - ImageFormat.getBitsPerPixel(0),
                    (char) (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                    .getMethod("RemoteActionCompatParcelizer").invoke(null);
        } catch (Throwable e) {
            // Reflection wraps a failure of the invoked method in an InvocationTargetException. So
            // the cause is rethrown when there is one, otherwise the caught throwable itself,
            // unchecked through sneakyThrow.
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }

        // The label and the bold number end up on separate lines through <br>. The number is
        // formatted for the FI region.
        String phoneNumberInfoText = phoneNumberInfo + "<br><b>" + PhoneNumberUtils.formatNumber(phoneNumber, "FI") + "</b>";
        // Uses the two-argument Html.fromHtml with FROM_HTML_MODE_LEGACY on API 24 and later, and
        // the older one-argument form below that.
        mSiirtoInfoWithPhonenumber.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(phoneNumberInfoText, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(phoneNumberInfoText));

        String currentAction = getResources().getString(R.string.siirto_status_current_account);
        // The receiving account from the current UserSession profile goes through
        // TextFormatter.separate with a single space as separator.
        String currentAccount = TextFormatter.separate(UserSession.getInstance().profile.receivingAccount, " ");
        String currentAccountText = currentAction + "<br><b>" + currentAccount + "</b>";

        mSiirtoInfoAccount.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(currentAccountText, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(currentAccountText));

        // Set on every call of showSiirtoInfo, replacing the listener with the same
        // TouchBlocker.INSTANCE each time.
        mParentView.setOnTouchListener(TouchBlocker.INSTANCE);
    }

    /**
     * Acts only when the payment methods model is READY, and dismisses any open rate-app dialog first. With
     * no "siirto" items it opens activation and posts ACTIVATE_SIIRTO 500 ms later. With items, an
     * error response shows its non-empty title and message, and a response without an error shows
     * the activation dialog. With items and no response, it refreshes the shown info.
     */
    @Subscribe
    public void onMainViewItemsFetchedEvent(MainViewItemsFetchedEvent event) {
        PaymentMethodsModel paymentMethodsModel = ServiceLocator.get(PaymentMethodsModel.class);
        BaseModel.State state = paymentMethodsModel.getState();
        if (state == BaseModel.State.READY) {
            List<PaymentMethod> items = paymentMethodsModel.getEntries("siirto");
            // Dismissed and removed from DialogTracker in every READY case, before the branching
            // below. An exception from either call is ignored so that handling of the event
            // continues.
            if (ProgressDialogs.current != null) {
                try {
                    ProgressDialogs.current.dismiss();
                    DialogTracker.remove(ProgressDialogs.current);
                } catch (Exception e) {
                }
            }

            // This check comes before the error check, so an empty siirto list leads to activation
            // even when the event carries an error.
            if (items.isEmpty()) {
                PageNavigator.push(new ActivateSiirtoPage(getContext()));
                mParentView.postDelayed(AppTasks.ACTIVATE_SIIRTO, 500);
            } else if (event.error != null) {
                ApiError response = event.error;
                // response is non-null here, so the branch depends only on errorInfo. Without
                // errorInfo, the generic activation dialog is built from the application context
                // instead of the page context.
                if (response != null && response.errorInfo != null) {
                    PDialog.Builder builder = PDialog.builder(getContext());
                    String title = response.errorInfo.localizedTitle;
                    if (!TextUtils.isEmpty(title)) {
                        builder.title = title;
                    }
                    String message = response.errorInfo.localizedDescription;
                    if (!TextUtils.isEmpty(message)) {
                        builder.body = message;
                    }
                    // Each dialog has a single button with the close text and
                    // NoOpClickListener.INSTANCE as its listener.
                    builder.acceptText = builder.context.getString(R.string.button_close);
                    builder.acceptListener = NoOpClickListener.INSTANCE;
                    builder.show();
                } else {
                    PDialog.Builder builder = PDialog.builder(Pivo.getAppContext());
                    builder.title = builder.context.getString(R.string.siirto_activation_dialog_title);
                    builder.body = builder.context.getString(R.string.siirto_activation_dialog_message);
                    builder.acceptText = builder.context.getString(R.string.button_close);
                    builder.acceptListener = NoOpClickListener.INSTANCE;
                    builder.show();
                }
            } else {
                showSiirtoInfo();
            }
        }
    }

    /**
     * Closes SiirtoStatusPage instances through PageNavigator.closePages.
     */
    public static void openSiirtoStatus() {
        PageNavigator.closePages(SiirtoStatusPage.class);
    }

    /**
     * closeSiirto and goBackStatic both call PageNavigator.goBack, the same as the header's left
     * button.
     */
    public static void closeSiirto() {
        PageNavigator.goBack();
    }

    public static void goBackStatic() {
        PageNavigator.goBack();
    }

    public static boolean isSiirtoEnabled() {
        return true;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
