/*
 * Shows the last step of the limiitti application: a result image, a header, two texts in which
 * the phone number and email become tappable, and one button. onViewCreated attaches the page-dot
 * indicator, then calls setupUI with -1 when the PaymentMethodsModel state is FAILED, or with 1103
 * when the byte constructor was used; otherwise an outside caller must call setupUI. Only the
 * catch-all state sets canProceed, and onButtonClicked uses it to choose between retrying step 2
 * and PageNavigator.goBack.
 */
package fi.op.android.lompsa.pagecontent;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.ApplyLimiittiPage;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.widget.LompsaDefaultButton;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.LompsaViewPager;
import fi.op.android.lompsa.widget.ViewPagerPageDotIndicator;

import androidx.core.content.ContextCompat;

import common.PageNavigator;
import common.ServiceLocator;
import o.BaseModel;
import o.DataHolder;
import o.Layout;
import o.PaymentMethodsModel;
import o.UserData;

@Layout(2131558526)
public class ApplyLimiittiStep3Fragment extends PageContent {

    /**
     * Set only by the two-argument constructor; it makes onViewCreated show the 1103 state at
     * once.
     */
    private boolean showStateOnCreate = false;
    /**
     * Set true only by the default case of setupUI and cleared on the next click, so it decides
     * what one button press does.
     */
    private boolean canProceed = false;

    @BindView(2131362552)
    protected FrameLayout mRootLayout;

    @BindView(2131361956)
    protected LompsaDefaultButton mButton;

    @BindView(2131362753)
    protected ImageView mimage;

    @BindView(2131362928)
    protected LompsaTextView mTextView;

    @BindView(2131362929)
    protected LompsaTextView mTextView2;

    @BindView(2131362927)
    protected LompsaTextView mHeader;

    /**
     * Assigned in onViewCreated, so setupUI must not run before the view has been created.
     */
    private ViewPagerPageDotIndicator pageDotIndicator;

    LompsaViewPager pager;

    public ApplyLimiittiStep3Fragment(Page page) {
        super(page);
    }

    /**
     * The byte value is never read; calling this overload is itself the request to show the
     * returning-user state.
     */
    public ApplyLimiittiStep3Fragment(Page page, byte temp) {
        super(page);
        showStateOnCreate = true;
    }

    @Override
    @SuppressLint("InflateParams")
    public final void onViewCreated(View view) {
        super.onViewCreated(view);
        pageDotIndicator = (ViewPagerPageDotIndicator) view.findViewById(2131362938);

        if (page instanceof ApplyLimiittiPage) {
            pageDotIndicator.setPager(((ApplyLimiittiPage) page).getViewPager());
        }
        // check the status of the payment session
        if (ServiceLocator.get(PaymentMethodsModel.class).getState() == BaseModel.State.FAILED) {
            // A failed payment-methods state wins over showStateOnCreate, so a returning user
            // still sees the error view.
            setupUI(-1);
        } else if (showStateOnCreate) {
            setupUI(1103);
        }
    }

    /**
     * Set up UI for step3 for the different states
     * Set state value to 0 for first time accepted limiitti (show default view)
     * Set state value to 1103 for returning user who have already accepted limiitti (show returning accepted view)
     * Set state value to -1 for network/service state error (button hidden)
     * Any other state value shows an error with a retry button
     *
     * @param state the state to show
     */
    public void setupUI(int state) {
        if (page instanceof ApplyLimiittiPage) {
            pageDotIndicator.onPageChanged(2);
        }

        mimage.setVisibility(View.VISIBLE);

        DataHolder holder = DataHolder.getInstance();
        // Stores an empty UserData in the shared holder when none exists, so the field reads below
        // have an object and later readers of DataHolder see the same instance.
        if (holder.userData == null) {
            holder.userData = new UserData();
        }
        UserData userData = holder.userData;

        String dueDate = String.valueOf(userData.paymentDate);
        String tel = userData.phoneNumber;
        String email = userData.email;

        String header;
        String textOne;
        String textTwo;
        Drawable imageId;

        // Each case fills header, textOne, textTwo and imageId; only case -1 changes visibility
        // and no case makes the button visible again, so after -1 it stays hidden.
        switch (state) {
            case -1: // service failure
                imageId = ContextCompat.getDrawable(Pivo.getContext(), R.drawable.maksuaika_ikoni_hups);
                header = getContext().getString(2131886940);
                textOne = String.format(getContext().getString(2131886936), tel, email);
                mButton.setVisibility(View.GONE);

                textTwo = "";
                break;
            case 0: // accepted first time
                imageId = ContextCompat.getDrawable(Pivo.getContext(), R.drawable.maksuaika_ikoni_yes);
                header = getContext().getString(2131886934);
                textOne = getContext().getString(2131886933);

                // need to set button text to okay here
                setButtonText(getContext().getString(2131886319));

                textTwo = "";
                break;
            case 1103: // return user. repeating accepted limiitti
                imageId = ContextCompat.getDrawable(Pivo.getContext(), R.drawable.maksuaika_ikoni_no);
                header = getContext().getString(2131886939);
                // Only this case puts dueDate into a text; here textTwo carries tel and email, so
                // it is the text that can get links.
                textOne = String.format(getContext().getString(2131886937), dueDate);
                textTwo = String.format(getContext().getString(2131886938), tel, email);

                setButtonText(getContext().getString(2131886319));
                break;
            default: // any other state
                imageId = ContextCompat.getDrawable(Pivo.getContext(), R.drawable.maksuaika_ikoni_hups);
                header = getContext().getString(2131886940);
                textOne = String.format(getContext().getString(2131886935), tel, email);

                // the button takes the user back to retry the application
                canProceed = true;
                setButtonText(getContext().getString(2131886941));

                textTwo = "";
                break;
        }

        mHeader.setText(header);

        // there is need to highlight two lines, tel and email
        if (textOne.contains(tel) && textOne.contains(email)) {
            // Spans are added only when both tel and email occur in the text; the view is cleared
            // and the spannable appended, so earlier text does not remain.
            mTextView.setText("");
            mTextView.append(highlightLinks(textOne, tel, email));
            // LinkMovementMethod is what lets taps reach the ClickableSpans; without it the links
            // are styled but do nothing.
            mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            mTextView.setText(textOne);
        }

        if (textTwo.contains(tel) && textTwo.contains(email)) {
            mTextView2.setText(highlightLinks(textTwo, tel, email));
            mTextView2.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            mTextView2.setText(textTwo);
        }

        mimage.setImageDrawable(imageId);
    }

    // Makes the phone number and the email address in the text clickable
    private SpannableStringBuilder highlightLinks(String stringToHighlight, final String tel, final String email) {
        // Only the first occurrence of tel and of email is linked, because indexOf returns the
        // first match. Example: in "Call 123 or x@y" with tel 123 and email x@y, the phone span
        // covers 5 to 8 and the email span 12 to 15.
        SpannableStringBuilder spannable = new SpannableStringBuilder(stringToHighlight);

        ClickableSpan phoneSpan = new ClickableSpan() {

            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                try {
                    getContext().startActivity(dialIntent);
                } catch (ActivityNotFoundException exception) {
                    // no dialer available
                }
            }

        };
        int phoneIndex = stringToHighlight.indexOf(tel);
        spannable.setSpan(phoneSpan, phoneIndex, (phoneIndex + tel.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan emailSpan = new ClickableSpan() {

            @Override
            public void onClick(View view) {
                // The mailto: scheme with no address limits handlers to email apps, and the
                // address travels in EXTRA_EMAIL as a one-element array.
                Intent forwardIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                forwardIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                try {
                    getContext().startActivity(forwardIntent);
                } catch (ActivityNotFoundException exception) {
                    // no email app available
                }

            }

        };
        int emailIndex = stringToHighlight.indexOf(email);
        spannable.setSpan(emailSpan, emailIndex, (emailIndex + email.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    public void setButtonText(final String text) {
        mButton.setText(text);
    }

    @OnClick(2131361956)
    protected void onButtonClicked() {
        // canProceed is cleared before navigating, so a second click after the retry goes back
        // instead of repeating it.
        if (canProceed) {
            canProceed = false;
            ((ApplyLimiittiPage) page).goToStep2(1);
            // The pager is read after goToStep2, and the Runnable reads its current item 300 ms
            // later, so by then that item must be the step 2 fragment for the cast to hold.
            pager = ((ApplyLimiittiPage) page).getViewPager();
            // refresh step 2 after a short delay
            pager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((ApplyLimiittiStep2Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).onPageSelected();
                }
            }, 300);

        } else {
            // Every state except the retry case leaves through PageNavigator.goBack.
            PageNavigator.goBack();
        }
    }


}
