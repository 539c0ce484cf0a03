package fi.op.android.lompsa.page;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import butterknife.OnClick;

import o.Layout;
import o.Links;
import o.Mailer;
import o.PageNavigator;

@Layout(2131558664)
public class CustomerFeedbackPage extends Page {

    public CustomerFeedbackPage(final Context context) {
        super(context);
    }

    @Override
    protected final void onViewCreated(final View view) {
        super.onViewCreated(view);
        setScrollLocked(true);
    }

    @Override
    protected final Direction getDirection() { return Direction.RIGHT_TO_LEFT; }

    @Override
    protected final PageTitle getTitle(final Context context) {
        return null;
    }

    @OnClick
    protected void onHeaderLeftClicked() { PageNavigator.goBack(); }

    /**
     * The back press is consumed here (returns true) after navigating back, so it is not passed on
     * to other handlers.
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
    public final void onStop() {
        super.onStop();
    }

    @OnClick
    public void onEmailClicked() {
        Mailer.composeFeedback(this);
    }

    /**
     * Opens the link with ACTION_VIEW. If no installed app can handle the URI,
     * ActivityNotFoundException is swallowed and the tap does nothing.
     */
    @OnClick
    public void onFacebookClicked() {
        Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Links.facebookUrl));
        try {
            getContext().startActivity(facebookIntent);
        } catch (final ActivityNotFoundException ignore) { }
    }

    /**
     * Same pattern as onFacebookClicked, using Links.twitterUrl.
     */
    @OnClick
    public void onTwitterClicked() {
        Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Links.twitterUrl));
        try {
            getContext().startActivity(facebookIntent);
        } catch (final ActivityNotFoundException ignore) { }
    }

    /**
     * Same pattern, using Links.instagramUrl.
     */
    @OnClick
    public void onInstagramClicked() {
        Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Links.instagramUrl));
        try {
            getContext().startActivity(facebookIntent);
        } catch (final ActivityNotFoundException ignore) { }
    }

    /**
     * Same pattern, using Links.faqUrl.
     */
    @OnClick
    public void onFaqClicked() {
        Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Links.faqUrl));
        try {
            getContext().startActivity(facebookIntent);
        } catch (final ActivityNotFoundException ignore) { }
    }

    /**
     * Same pattern, using Links.linkUrl.
     */
    @OnClick
    public void onLinkClicked() {
        Intent linkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Links.linkUrl));
        try {
            getContext().startActivity(linkIntent);
        } catch (final ActivityNotFoundException ignore) { }
    }
}
