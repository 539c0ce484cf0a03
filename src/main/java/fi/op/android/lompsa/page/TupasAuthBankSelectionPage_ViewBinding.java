/*
 * Connects TupasAuthBankSelectionPage to its inflated layout by filling each bound field with the
 * view of the same id. The continue button and the privacy notice also get click listeners that
 * call the page's handlers. Every lookup is required, so a view missing from the layout, or one of
 * the wrong type, stops binding with an error naming the field.
 */
package fi.op.android.lompsa.page;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TupasAuthBankSelectionPage_ViewBinding extends Page_ViewBinding {

    public TupasAuthBankSelectionPage_ViewBinding(final TupasAuthBankSelectionPage target, View view) {
        super(target, view);
        this.target = target;

        View view2 = Utils.findRequiredView(view, R.id.tupas_select_bank_continue, "field 'mContinueButton' and method 'onTupasSelectBankContinueClicked'");
        // castView checks that the found view is a Button and uses the field name in the error if
        // it is not.
        target.mContinueButton = Utils.castView(view2, R.id.tupas_select_bank_continue, "field 'mContinueButton'", Button.class);
        this.continueButtonView = view2;
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap runs the handler once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onTupasSelectBankContinueClicked();
            }
        });

        target.mTupasInfoText = Utils.findRequiredViewAsType(view, R.id.tupas_info_text, "field 'mTupasInfoText'", LompsaTextView.class);
        target.mBanksRecyclerView = Utils.findRequiredViewAsType(view, R.id.tupas_select_bank_list, "field 'mBanksRecyclerView'", RecyclerView.class);
        target.mIsbConsent = Utils.findRequiredViewAsType(view, R.id.tupas_isb_consent, "field 'mIsbConsent'", LompsaTextView.class);

        View view3 = Utils.findRequiredView(view, R.id.tupas_privacy_notice, "field 'mPrivacyNotice' and method 'onTupasSelectBankPrivacyNoticeClicked'");
        target.mPrivacyNotice = Utils.castView(view3, R.id.tupas_privacy_notice, "field 'mPrivacyNotice'", LompsaTextView.class);
        this.privacyNoticeView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onTupasSelectBankPrivacyNoticeClicked();
            }
        });
    }

    private TupasAuthBankSelectionPage target;
    private View continueButtonView;
    private View privacyNoticeView;
}
