/*
 * Shows a three-column grid of banks parsed from a JSON argument, along with consent and privacy
 * texts, and lets the user pick a bank or continue without one. The constructor reads all Bundle
 * arguments. onViewCreated then fills the texts, spaces the grid and attaches BankTouchListener,
 * which reads banks and callback and writes selectedIndex back into this page. When an onboarding
 * callback is present, closing or going back records the screen for analytics and returns to the
 * menu; otherwise the base Page handles it. The back key instead opens a confirmation dialog.
 */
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

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.PDialog;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import common.AnalyticsKeys;
import common.BankAdapter;
import common.BankItem;
import common.PageNavigator;
import o.AnalyticsTracker;
import o.Layout;
import o.DialogKey;
import o.OnboardingFlow;
import o.ScreenSize;

@Layout(2131558808)
public class TupasAuthBankSelectionPage extends Page {

    public TupasAuthBankSelectionPage(Context c, Bundle args, OnboardingFlow pageCallback) {
        super(c, args);

        this.isbConsentText = args.getString("ISB_CONSENT");
        this.privacyNoticeText = args.getString("PRIVACY_NOTICE");
        this.privacyNoticeLink = args.getString("PRIVACY_NOTICE_LINK");

        String jsonString = args.getString("JSON");
        TypeToken typeCapture = new TypeToken<ArrayList<BankItem>>(){};

        // A missing JSON argument leaves banks null rather than empty; the TypeToken carries the
        // list's element type so Gson builds BankItem objects.
        this.banks = jsonString == null ? null : (List)new Gson().fromJson(new StringReader(jsonString), typeCapture.getType());
        selectedUrl = null;
        callback = pageCallback;

        setScrollLocked(true);
    }

    @BindView(R.id.tupas_isb_consent) protected LompsaTextView mIsbConsent;
    @BindView(R.id.tupas_privacy_notice) protected LompsaTextView mPrivacyNotice;
    @BindView(R.id.tupas_info_text) protected LompsaTextView mTupasInfoText;
    @BindView(R.id.tupas_select_bank_list) protected RecyclerView mBanksRecyclerView;
    @BindView(R.id.tupas_select_bank_continue) protected Button mContinueButton;

    private String isbConsentText;
    private String privacyNoticeText;
    private String privacyNoticeLink;

    List<BankItem> banks;
    String selectedUrl = null;
    int selectedIndex;

    private OnboardingFlow callback;

    static OnboardingFlow getCallback(TupasAuthBankSelectionPage page) {
        return page.callback;
    }

    @Override
    protected final void onViewCreated(View v) {
        super.onViewCreated(v);
        // A missing or empty text keeps whatever the layout already shows.
        if (this.isbConsentText != null && this.isbConsentText.length() != 0) {
            this.mIsbConsent.setText(this.isbConsentText);
        }

        if (this.privacyNoticeText != null && this.privacyNoticeText.length() != 0) {
            this.mPrivacyNotice.setText(this.privacyNoticeText);
        }
        this.mBanksRecyclerView.setLayoutManager(new GridLayoutManager(Pivo.getContext(), 3));
        // The guard keeps a second spacing decoration from stacking on the same RecyclerView when
        // the view is created again.
        if (this.mBanksRecyclerView.getItemDecorationCount() == 0) {
            // Four gaps share the width left after three cells: two outer edges and two between
            // columns. For example, a 1080-pixel screen with 300-pixel cells gives (1080 - 900) /
            // 4 = 45 per gap.
            int spacingInPixels = ((int) ScreenSize.width() - this.getResources().getDimensionPixelSize(2131165604) * 3) / 4;
            this.mBanksRecyclerView.addItemDecoration(new SpacingDecoration(spacingInPixels));
        }
        this.mBanksRecyclerView.setAdapter(new BankAdapter(this.banks));

        RecyclerView recyclerView = this.mBanksRecyclerView;
        RecyclerView.OnItemTouchListener itemClickSupport = new BankTouchListener(TupasAuthBankSelectionPage.this);
        recyclerView.addOnItemTouchListener(itemClickSupport);
    }

    // Spreads the spacing evenly over the columns of the grid.
    public final class SpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int spans = this.spanCount;
            int column = position % spans;
            // The left and right insets are chosen so the outer edges and every gap between
            // neighbours all equal spacing. With spacing 12 and three spans, columns 0, 1 and 2
            // get left 12, 8, 4 and right 4, 8, 12, so each pair of neighbouring insets sums to
            // 12.
            outRect.left = this.spacing - this.spacing * column / spans;
            outRect.right = this.spacing * (column + 1) / this.spanCount;
        }

        /**
         * Fixed at 3 to match the GridLayoutManager set in onViewCreated.
         */
        private int spanCount = 3;
        private int spacing;

        SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }
    }

    @OnClick(R.id.tupas_privacy_notice)
    protected void onTupasSelectBankPrivacyNoticeClicked() {
        String str = this.privacyNoticeLink;
        if (str != null && str.length() != 0) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                // The stored link is URL-decoded as UTF-8 before parsing, and the viewer is
                // started from the current page's context. With no current page, or no app able to
                // open the link, nothing happens.
                intent.setData(Uri.parse(URLDecoder.decode(this.privacyNoticeLink, "UTF-8")));
                View view = PageNavigator.getCurrentPage();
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
        if (this.callback != null) {
            AnalyticsTracker instance = AnalyticsTracker.getInstance();
            Context context = this.getContext();
            String SCREEN_NAME = AnalyticsKeys.BANK_SELECTION_SCREEN;
            // Analytics is initialized and the screen name set only when tracking is enabled;
            // popToMenu runs either way.
            if (AnalyticsKeys.isEnabled()) {
                instance.initialize(context);
                instance.analytics.tracker.setProperty(AnalyticsKeys.SCREEN_KEY, SCREEN_NAME);
            }
            OnboardingFlow.popToMenu();
        } else {
            super.onClose();
        }
    }

    @Override
    public final void onBack() {
        if (this.callback != null) {
            AnalyticsTracker instance = AnalyticsTracker.getInstance();
            Context context = this.getContext();
            String SCREEN_NAME = AnalyticsKeys.BANK_SELECTION_SCREEN;
            // Same as onClose, except that the flow is reset to the menu rather than popped.
            if (AnalyticsKeys.isEnabled()) {
                instance.initialize(context);
                instance.analytics.tracker.setProperty(AnalyticsKeys.SCREEN_KEY, SCREEN_NAME);
            }
            OnboardingFlow.resetToMenu();
        } else {
            super.onBack();
        }
    }

    @OnClick(R.id.tupas_select_bank_continue)
    protected void onTupasSelectBankContinueClicked() {
        // Continuing skips bank authentication, and the next page goes onto the page stack whether
        // or not an onboarding callback is set.
        PageNavigator.push(new OnboardingSkipTupasPage(this.getContext()));
    }

    @Override
    public final boolean onBackPressed() {
        PDialog.Builder pDialog = PDialog.builder(this.getContext());

        String str = Pivo.getContext().getResources().getString(2131886681);
        // Title and body are assigned only when their strings are non-empty.
        if (str != null && str.length() != 0) {
            pDialog.title = str;
        }

        str = Pivo.getContext().getResources().getString(2131886680);
        if (str != null && str.length() != 0) {
            pDialog.body = str;
        }

        pDialog.acceptText = pDialog.context.getString(2131886253);
        // No accept listener is attached here, so accepting runs no code of this page.
        pDialog.acceptListener = null;
        DialogKey file = DialogKey.CONFIRM;

        pDialog.cancelText = pDialog.context.getString(2131886247);
        pDialog.key = file;
        pDialog.show();
        // Returning true reports the back press as handled by this page.
        return true;
    }

    @Override
    protected final PageTitle createTitle(Context c) {
        return null;
    }

    public static void finishMainActivity() {
        MainActivity activity = Pivo.getMainActivity();
        try {
            // finish is looked up by name and invoked on the main activity, and a normal return
            // ends the method.
            Class.forName("fi.op.android.lompsa.activity.MainActivity").getMethod("finish", new Class[0]).invoke(activity, new Object[0]);
            return;
        } catch (Throwable throwable) {
            // Rethrow the cause of a failed reflective call where there is one.
            Throwable cause = throwable.getCause();
            if (cause != null) {
                // Reflection wraps a failure thrown inside finish in InvocationTargetException, so
                // unwrapping rethrows the activity's own exception.
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(throwable);
        }
    }

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable leaves as it is and no
        // RuntimeException is ever returned; callers write throw in front only to end the
        // statement.
        throw (T) thrown;
    }
}
