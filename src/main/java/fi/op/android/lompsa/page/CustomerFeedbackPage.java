/*
 * Shows a feedback page whose buttons open an email composer or one of several external web links.
 * The companion binding class connects each button to one handler here. Each link handler builds
 * an ACTION_VIEW intent from a URL held in Links and starts it from the page's context. Back
 * navigation, from either the back key or the header's left button, goes through
 * PageNavigator.goBack. The page locks scrolling once its view exists and creates no title, so its
 * only exits are the header button and the back key.
 */
package fi.op.android.lompsa.page;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import butterknife.OnClick;

import fi.op.android.lompsa.R;

import common.PageNavigator;
import o.Layout;
import o.Links;
import o.Mailer;

@Layout(2131558664)
public class CustomerFeedbackPage extends Page {

    public CustomerFeedbackPage(final Context context) {
        super(context);
    }

    @Override
    protected final void onViewCreated(final View view) {
        super.onViewCreated(view);
        // Set after super.onViewCreated so the base setup runs first; once locked, the page cannot
        // be scrolled away by gesture.
        setScrollLocked(true);
    }

    @Override
    protected final ScrollDirection getScrollDirection() { return ScrollDirection.RIGHT_TO_LEFT; }

    @Override
    protected final PageTitle createTitle(final Context context) {
        // No title object is built, so the page has only the header from its layout.
        return null;
    }

    @OnClick(R.id.HEADER_left)
    protected void onHeaderLeftClicked() { PageNavigator.goBack(); }

    @Override
    public final boolean onBackPressed() {
        // Same navigation as the header's left button; returning true tells the caller the press
        // is consumed, so no default back handling follows.
        PageNavigator.goBack();
        return true;
    }

    @Override
    public final boolean isDismissible() {
        // Returning false reports this page as not dismissible.
        return false;
    }

    @Override
    public final void onPageHidden() {
        super.onPageHidden();
    }

    @OnClick(R.id.feedback_page_email_button)
    public void onEmailClicked() {
        // Passes the page itself, so Mailer can reach its context to compose the feedback message.
        Mailer.composeFeedback(this);
    }

    @OnClick(R.id.feedback_page_facebook_button)
    public void onFacebookClicked() {
        Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Links.facebookUrl));
        // If no installed app can handle the URL, startActivity throws ActivityNotFoundException;
        // catching it makes the tap do nothing instead of crashing. The handlers below use the
        // same pattern.
        try {
            getContext().startActivity(facebookIntent);
        } catch (final ActivityNotFoundException ignore) { }
    }

    @OnClick(R.id.feedback_page_twitter_button)
    public void onTwitterClicked() {
        Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Links.twitterUrl));
        try {
            getContext().startActivity(facebookIntent);
        } catch (final ActivityNotFoundException ignore) { }
    }

    @OnClick(R.id.feedback_page_instagram_button)
    public void onInstagramClicked() {
        Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Links.instagramUrl));
        try {
            getContext().startActivity(facebookIntent);
        } catch (final ActivityNotFoundException ignore) { }
    }

    @OnClick(R.id.feedback_page_faq_button)
    public void onFaqClicked() {
        Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Links.faqUrl));
        try {
            getContext().startActivity(facebookIntent);
        } catch (final ActivityNotFoundException ignore) { }
    }

    @OnClick(R.id.feedback_page_link_button)
    public void onLinkClicked() {
        // Same as the social links above, but for the URL in Links.linkUrl.
        Intent linkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Links.linkUrl));
        try {
            getContext().startActivity(linkIntent);
        } catch (final ActivityNotFoundException ignore) { }
    }
}
