package fi.op.android.lompsa.page;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.PDialog;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import common.BankAdapter;
import common.BankItem;
import common.DialogStyle;
import common.JsonCodec;
import common.Layout;
import common.Navigator;
import common.PageCallback;
import common.ScreenUtils;
import common.TypeCapture;
import common.AnalyticsEvents;
import common.Analytics;

/**
 * The layout resource and the views bound to it must match the fields and click handlers wired in
 * TupasAuthBankSelectionPage_ViewBinding.
 */
@Layout(2131558808)
public class TupasAuthBankSelectionPage extends Page {

    public TupasAuthBankSelectionPage(Context c, Bundle args, PageCallback pageCallback) {
        super(c, args);

        this.isbConsentText = args.getString("ISB_CONSENT");
        this.privacyNoticeText = args.getString("PRIVACY_NOTICE");
        this.privacyNoticeLink = args.getString("PRIVACY_NOTICE_LINK");

        String jsonString = args.getString("JSON");
        // The anonymous subclass keeps the ArrayList<BankItem> element type at runtime, so the
        // JSON is decoded into bank items.
        TypeCapture typeCapture = new TypeCapture<ArrayList<BankItem>>(){};

        // banks stays null when no JSON argument was passed, and that null is handed to the
        // adapter as is.
        this.banks = jsonString == null ? null : (List)new JsonCodec().fromJson(new StringReader(jsonString), typeCapture.type);
        selectedUrl = null;
        callback = pageCallback;

        setScrollLocked(true);
    }

    @BindView protected LompsaTextView mIsbConsent;
    @BindView protected LompsaTextView mPrivacyNotice;
    @BindView protected LompsaTextView mTupasInfoText;
    @BindView protected RecyclerView mBanksRecyclerView;
    @BindView protected Button mContinueButton;

    private String isbConsentText;
    private String privacyNoticeText;
    private String privacyNoticeLink;

    List<BankItem> banks;
    String selectedUrl = null;
    int selectedIndex;

    private PageCallback callback;

    static PageCallback getCallback(TupasAuthBankSelectionPage page) {
        return page.callback;
    }

    @Override
    protected final void onViewCreated(View v) {
        super.onViewCreated(v);
        // Empty or missing texts leave the layout's own text in place.
        if (this.isbConsentText != null && this.isbConsentText.length() != 0) {
            this.mIsbConsent.setText(this.isbConsentText);
        }

        if (this.privacyNoticeText != null && this.privacyNoticeText.length() != 0) {
            this.mPrivacyNotice.setText(this.privacyNoticeText);
        }
        this.mBanksRecyclerView.setLayoutManager(new GridLayoutManager(Pivo.getContext(), 3));
        if (this.mBanksRecyclerView.PlaybackStateCompat.size() == 0) {
            // Four gaps around three columns: with a 1080 px screen and 300 px items, (1080 - 900)
            // / 4 = 45 px.
            int spacingInPixels = ((int) ScreenUtils.screenWidth() - this.getResources().getDimensionPixelSize(2131165604) * 3) / 4;
            this.mBanksRecyclerView.read(new SpacingDecoration(spacingInPixels));
        }
        // The adapter order defines the positions that BankTouchListener uses to index into banks.
        this.mBanksRecyclerView.setAdapter(new BankAdapter(this.banks));

        RecyclerView recyclerView = this.mBanksRecyclerView;
        RecyclerView.Token itemClickSupport = new BankTouchListener(TupasAuthBankSelectionPage.this);
        recyclerView.PlaybackStateCompat$CustomAction.add(itemClickSupport);
    }

    // Spreads the spacing evenly over the columns of the grid.
    public final class SpacingDecoration extends RecyclerView.ItemReceiver {
        @Override
        public final void RemoteActionCompatParcelizer(Rect outRect, View view) {
            int position = RecyclerView.read(view);
            int spans = this.spanCount;
            int column = position % spans;
            // With spacing 45, columns get left/right 45/15, 30/30 and 15/45, so every gap between
            // two items adds up to 45.
            outRect.left = this.spacing - this.spacing * column / spans;
            outRect.right = this.spacing * (column + 1) / this.spanCount;
        }

        private int spanCount = 3;
        private int spacing;

        SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }
    }

    @OnClick
    protected void onTupasSelectBankPrivacyNoticeClicked() {
        String str = this.privacyNoticeLink;
        // Nothing happens when the link is empty, when there is no current view, when no app
        // handles the link, or when decoding fails.
        if (str != null && str.length() != 0) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                // The link is URL-decoded before it is parsed into a Uri.
                intent.setData(Uri.parse(URLDecoder.decode(this.privacyNoticeLink, "UTF-8")));
                View view = Navigator.currentView();
                if (view != null) {
                    try {
                        view.getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                    }
                }
            } catch (UnsupportedEncodingException e) {
            }
        }
    }

    @Override
    public final void onClose() {
        // With a callback, the screen name is tracked and the flow is finished through
        // PageCallback; without one, the page closes normally.
        if (this.callback != null) {
            Analytics instance = Analytics.getInstance();
            Context context = this.getContext();
            String SCREEN_NAME = AnalyticsEvents.SCREEN_NAME;
            if (AnalyticsEvents.isEnabled()) {
                instance.init(context);
                instance.tracker.setScreenName(SCREEN_NAME);
            }
            PageCallback.onFinish();
        } else {
            super.onClose();
        }
    }

    @Override
    public final void onCancel() {
        // Same split as onClose: with a callback the flow is cancelled through PageCallback,
        // otherwise the page cancels normally.
        if (this.callback != null) {
            Analytics instance = Analytics.getInstance();
            Context context = this.getContext();
            String SCREEN_NAME = AnalyticsEvents.SCREEN_NAME;
            if (AnalyticsEvents.isEnabled()) {
                instance.init(context);
                instance.tracker.setScreenName(SCREEN_NAME);
            }
            PageCallback.onCancel();
        } else {
            super.onCancel();
        }
    }

    @OnClick
    protected void onTupasSelectBankContinueClicked() {
        Navigator.navigate(new OnboardingSkipTupasPage(this.getContext()));
    }

    @Override
    public final boolean onRequestExit() {
        PDialog.Builder pDialog = PDialog.builder(this.getContext());

        String str = Pivo.getContext().getResources().getString(2131886681);
        // Empty strings leave the dialog's title and message unset.
        if (str != null && str.length() != 0) {
            pDialog.title = str;
        }

        str = Pivo.getContext().getResources().getString(2131886680);
        if (str != null && str.length() != 0) {
            pDialog.message = str;
        }

        pDialog.positiveText = pDialog.context.getString(2131886253);
        pDialog.positiveListener = null;
        DialogStyle file = DialogStyle.CONFIRM;

        pDialog.negativeText = pDialog.context.getString(2131886247);
        pDialog.style = file;
        pDialog.show();
        return true;
    }

    @Override
    protected final PageTitle getTitle(Context c) {
        return null;
    }

    public static void finishMainActivity() {
        MainActivity activity = Pivo.getMainActivity();
        try {
            Class.forName("fi.op.android.lompsa.activity.MainActivity").getMethod("finish", new Class[0]).invoke(activity, new Object[0]);
            return;
        } catch (Throwable throwable) {
            // Rethrow the cause of a failed reflective call where there is one.
            Throwable cause = throwable.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(throwable);
        }
    }

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The declared return type only lets callers write "throw"; this method never returns.
        throw (T) thrown;
    }
}
