package app;

import android.content.Context;
import android.view.View;

import common.PageNavigator;
import fi.op.android.lompsa.page.PivoUserProfilePage;

/**
 * The accept button of ScopeDialogs.showConsentDialog (a service asks for profile data that
 * hasProfileData finds missing): opens the user's profile page, where that data is filled in.
 */
final class ScopeConsentListener implements View.OnClickListener {
    private final Context context;

    ScopeConsentListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        PageNavigator.push(new PivoUserProfilePage(context));
    }
}
