package fi.op.android.lompsa.page;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaTextView;

import common.ClickListener;
import common.ViewUtils;

public class TupasAuthBankSelectionPage_ViewBinding extends Page_ViewBinding {

    /**
     * Every view is required, so binding fails at once if the layout lacks one of these ids.
     */
    public TupasAuthBankSelectionPage_ViewBinding(final TupasAuthBankSelectionPage target, View view) {
        super(target, view);
        this.target = target;

        // The continue button is looked up once and serves both as the bound field and as the view
        // that takes the click handler.
        View view2 = ViewUtils.findRequiredView(view, R.id.tupas_select_bank_continue, "field 'mContinueButton' and method 'onTupasSelectBankContinueClicked'");
        target.mContinueButton = ViewUtils.castView(view2, R.id.tupas_select_bank_continue, "field 'mContinueButton'", Button.class);
        this.continueButtonView = view2;
        view2.setOnClickListener(new ClickListener() {
            @Override // common.ClickListener
            public final void doClick() {
                target.onTupasSelectBankContinueClicked();
            }
        });

        // These three views are bound only as fields and get no click handler.
        target.mTupasInfoText = ViewUtils.findRequiredViewAsType(view, R.id.tupas_info_text, "field 'mTupasInfoText'", LompsaTextView.class);
        target.mBanksRecyclerView = ViewUtils.findRequiredViewAsType(view, R.id.tupas_select_bank_list, "field 'mBanksRecyclerView'", RecyclerView.class);
        target.mIsbConsent = ViewUtils.findRequiredViewAsType(view, R.id.tupas_isb_consent, "field 'mIsbConsent'", LompsaTextView.class);

        // A tap on the privacy notice opens the privacy link through
        // onTupasSelectBankPrivacyNoticeClicked.
        View view3 = ViewUtils.findRequiredView(view, R.id.tupas_privacy_notice, "field 'mPrivacyNotice' and method 'onTupasSelectBankPrivacyNoticeClicked'");
        target.mPrivacyNotice = ViewUtils.castView(view3, R.id.tupas_privacy_notice, "field 'mPrivacyNotice'", LompsaTextView.class);
        this.privacyNoticeView = view3;
        view3.setOnClickListener(new ClickListener() {
            @Override // common.ClickListener
            public final void doClick() {
                target.onTupasSelectBankPrivacyNoticeClicked();
            }
        });
    }

    private TupasAuthBankSelectionPage target;
    private View continueButtonView;
    private View privacyNoticeView;
}
