package fi.op.android.lompsa.page;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.widget.LompsaEditText;
import fi.op.android.lompsa.widget.LompsaVKB;

import o.Layout;
import o.PageNavigator;

@Layout(2131558667)
class ForgotPinPage extends Page {

    @BindView
    protected LompsaEditText mPhoneNumberEditText;

    @BindView
    protected LompsaVKB mPhoneNumberVKB;

    @BindView
    protected Button mContinueButton;

    public ForgotPinPage(Context context) { super(context); }

    @OnClick
    protected void onHeaderRightClicked() {
        PageNavigator.goBack();
    }

    /**
     * Consumes the back press after navigating back itself.
     */
    @Override
    public final boolean onBackPressed() {
        PageNavigator.goBack();
        return true;
    }

    @Override
    public final boolean isModal() {
        return false;
    }

    @Override
    protected final Direction getDirection() {
        return Direction.RIGHT_TO_LEFT;
    }

    @Override
    protected final void onViewCreated(final View view) {
        super.onViewCreated(view);

        setScrollLocked(true);
        // Stops the system keyboard from appearing on focus, so input comes only from
        // mPhoneNumberVKB.
        mPhoneNumberEditText.setShowSoftInputOnFocus(false);

        // The keypad's enter key stays disabled.
        mPhoneNumberVKB.setEnterButtonEnabled(false);
    }

    @Override
    protected final PageTitle getTitle(final Context context) {
        return null;
    }
}
