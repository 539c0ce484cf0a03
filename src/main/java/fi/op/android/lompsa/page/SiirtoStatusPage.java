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
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.PDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import common.AppTasks;
import common.DataFetchedEvent;
import common.DataKeys;
import common.DataProvider;
import common.DataStore;
import common.DefaultDialogAction;
import common.DialogUtils;
import common.DismissAction;
import common.Layout;
import common.LocaleProvider;
import common.LocaleUtils;
import common.Navigator;
import o.QrServiceMarker;
import o.RateAppAction;
import o.ReflectionLoader;
import common.ServiceItem;
import common.ServiceLocator;
import common.SiirtoData;
import common.Subscribe;
import common.TouchBlocker;
import common.UserHolder;

/**
 * Shows the phone number and account used for Siirto, with a link to more information and a
 * change-account action.
 */
@Layout(value = R.layout.page_siirto_status)
public class SiirtoStatusPage extends Page {
    /**
     * Only a PaymentSettingsPage parent reacts to the change-account click. Other parent types
     * ignore it.
     */
    private Page parentPage;
    @BindView
    protected ConstraintLayout mParentView;

    @BindView
    protected LompsaTextView mSiirtoInfoAccount;
    @BindView
    protected LompsaTextView mSiirtoInfoLink;
    @BindView
    protected LompsaTextView mSiirtoInfoWithPhonenumber;
    @BindView
    protected LompsaTextView mChangeAccount;

    public SiirtoStatusPage(Context context, Page parentPage) {
        super(context);
        this.parentPage = parentPage;
    }

    @Override
    public final boolean isFullScreen() {
        return false;
    }

    @Override
    protected final void onViewCreated(View view) {
        super.onViewCreated(view);
        setScrollLocked(true);
        showSiirtoInfo();
    }

    @Override
    protected final TransitionDirection getTransitionDirection() {
        return TransitionDirection.RIGHT_TO_LEFT;
    }

    /**
     * Back always goes back one page and reports the press as handled.
     */
    @Override
    public final boolean onBackPressed() {
        Navigator.goBack();
        return true;
    }

    @OnClick
    protected void onHeaderLeftClicked() {
        Navigator.goBack();
    }

    @OnClick
    protected void onSiirtoClicked() {
        // The link is picked by locale prefix: "fi_" gives finnish, "sv_" gives swedish, anything
        // else english. A null or empty link opens nothing.
        SiirtoData data = new DataStore().create().get(DataKeys.keyOf(DataKeys.SIIRTO), SiirtoData.class);

        // URL
        String url = null;
        String locale = LocaleUtils.normalize(LocaleProvider.getLocale().toString());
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
                intent.setData(Uri.parse(URLDecoder.decode(url, "UTF-8")));

                // The intent starts from the current view's context. When no view is current,
                // nothing opens.
                View view = Navigator.getCurrentView();
                if (view != null) {
                    view.getContext().startActivity(intent);
                }
            } catch (UnsupportedEncodingException | ActivityNotFoundException e) {
            }
        }
    }


    @OnClick
    protected void onSiirtoChangeAccountClicked() {
        Page page = this.parentPage;
        if (page instanceof PaymentSettingsPage) {
            PaymentSettingsPage paymentSettingsPage = (PaymentSettingsPage) page;
            paymentSettingsPage.openSiirtoStatus();
        }
    }

    /**
     * Shows the phone number and the current account used for Siirto
     */
    private void showSiirtoInfo() {
        String phoneNumberInfo = getResources().getString(R.string.siirto_status_info_with_phonenumber);

        // The phone number comes from a class resolved at runtime
        String phoneNumber;
        // Method.invoke wraps whatever the target throws in InvocationTargetException. The cause
        // is rethrown when there is one, otherwise the throwable itself.
        try {
            phoneNumber = (String) ((Class<?>) ReflectionLoader.loadClass(742
                    - (ViewConfiguration.getJumpTapTimeout() >> 16), 18 - ImageFormat.getBitsPerPixel(0),
                    (char) (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                    .getMethod("RemoteActionCompatParcelizer").invoke(null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }

        // The number is formatted with Finnish conventions and put in bold on a new line after the
        // info text. FROM_HTML_MODE_LEGACY is used on API 24 and later, the one-argument form
        // before that.
        String phoneNumberInfoText = phoneNumberInfo + "<br><b>" + PhoneNumberUtils.formatNumber(phoneNumber, "FI") + "</b>";
        mSiirtoInfoWithPhonenumber.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(phoneNumberInfoText, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(phoneNumberInfoText));

        String currentAction = getResources().getString(R.string.siirto_status_current_account);
        // The account number is split into groups joined with spaces.
        String currentAccount = LocaleUtils.formatWithSeparator(UserHolder.get().account.number, " ");
        String currentAccountText = currentAction + "<br><b>" + currentAccount + "</b>";

        mSiirtoInfoAccount.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(currentAccountText, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(currentAccountText));

        mParentView.setOnTouchListener(TouchBlocker.INSTANCE);
    }

    /**
     * Acts only when the QR services are READY, and dismisses any open rate-app dialog first. With
     * no "siirto" items it opens activation and posts ACTIVATE_SIIRTO 500 ms later. With items, an
     * error response shows its non-empty title and message, and a response without an error shows
     * the activation dialog. With items and no response, it refreshes the shown info.
     */
    @Subscribe
    public void onMainViewItemsFetchedEvent(DataFetchedEvent event) {
        QrServiceMarker qrServices = ServiceLocator.get(QrServiceMarker.class);
        DataProvider.DataState state = qrServices.getState();
        if (state == DataProvider.DataState.READY) {
            List<ServiceItem> items = qrServices.getItems("siirto");
            if (RateAppAction.dialog != null) {
                try {
                    RateAppAction.dialog.dismiss();
                    DialogUtils.dismiss(RateAppAction.dialog);
                } catch (Exception e) {
                }
            }

            if (items.isEmpty()) {
                Navigator.navigateTo(new ActivateSiirtoPage(getContext()));
                mParentView.postDelayed(AppTasks.ACTIVATE_SIIRTO, 500);
            } else if (event.response != null) {
                BaseResponse response = event.response;
                if (response != null && response.error != null) {
                    PDialog.Builder builder = PDialog.builder(getContext());
                    String title = response.error.title;
                    if (!TextUtils.isEmpty(title)) {
                        builder.title = title;
                    }
                    String message = response.error.message;
                    if (!TextUtils.isEmpty(message)) {
                        builder.message = message;
                    }
                    builder.positiveButtonText = builder.context.getString(R.string.button_close);
                    builder.positiveButtonAction = DismissAction.INSTANCE;
                    builder.show();
                } else {
                    // This dialog is built on Pivo's context, not this page's.
                    PDialog.Builder builder = PDialog.builder(Pivo.getContext());
                    builder.title = builder.context.getString(R.string.siirto_activation_dialog_title);
                    builder.message = builder.context.getString(R.string.siirto_activation_dialog_message);
                    builder.positiveButtonText = builder.context.getString(R.string.button_close);
                    builder.positiveButtonAction = DefaultDialogAction.INSTANCE;
                    builder.show();
                }
            } else {
                showSiirtoInfo();
            }
        }
    }

    public static void openSiirtoStatus() {
        Navigator.navigateTo(SiirtoStatusPage.class);
    }

    public static void closeSiirto() {
        Navigator.goBack();
    }

    public static void goBackStatic() {
        Navigator.goBack();
    }

    /**
     * Always true.
     */
    public static boolean isSiirtoEnabled() {
        return true;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable, checked or not, propagates
        // unchanged. The RuntimeException return type only lets callers write "throw".
        throw (T) thrown;
    }
}
