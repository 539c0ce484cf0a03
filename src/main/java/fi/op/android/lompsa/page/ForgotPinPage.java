/*
 * Page where the user enters a phone number with an in-app virtual keyboard, LompsaVKB, instead of
 * the system soft keyboard. ForgotPinPage_ViewBinding fills the view fields, and onViewCreated
 * then configures them. The back key and the header's right button both return through
 * PageNavigator.goBack.
 */
package fi.op.android.lompsa.page;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.R;

import fi.op.android.lompsa.widget.LompsaEditText;
import fi.op.android.lompsa.widget.LompsaVKB;

import common.PageNavigator;
import o.Layout;

@Layout(2131558667)
class ForgotPinPage extends Page {

    @BindView(R.id.forgot_pin_phone_number_edittext)
    protected LompsaEditText mPhoneNumberEditText;

    @BindView(R.id.forgot_pin_phone_number_vkb)
    protected LompsaVKB mPhoneNumberVKB;

    @BindView(R.id.forgot_pin_continue_button)
    protected Button mContinueButton;

    public ForgotPinPage(Context context) { super(context); }

    @OnClick(R.id.HEADER_right)
    protected void onHeaderRightClicked() {
        PageNavigator.goBack();
    }

    @Override
    public final boolean onBackPressed() {
        PageNavigator.goBack();
        return true;
    }

    @Override
    public final boolean isRootPage() {
        // Returning false reports that this page is not a root page.
        return false;
    }

    @Override
    protected final ScrollDirection getScrollDirection() {
        return ScrollDirection.RIGHT_TO_LEFT;
    }

    @Override
    protected final void onViewCreated(final View view) {
        super.onViewCreated(view);

        // Locks scrolling so the page cannot be swiped away.
        setScrollLocked(true);
        // Keeps the system keyboard from opening on focus, so it does not cover the virtual
        // keyboard that supplies this field's input.
        mPhoneNumberEditText.setShowSoftInputOnFocus(false);

        // The enter key of the virtual keyboard starts disabled.
        mPhoneNumberVKB.setEnterButtonEnabled(false);
    }

    @Override
    protected final PageTitle createTitle(final Context context) {
        return null;
    }
}
