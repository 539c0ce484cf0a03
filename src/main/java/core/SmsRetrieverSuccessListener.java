package core;

import android.app.Activity;

import com.google.android.gms.tasks.OnSuccessListener;

import fi.op.android.lompsa.page.WelcomePage;

/**
 * The SMS retriever has started: the page registers its receiver for the code message on the
 * activity.
 */
public final class SmsRetrieverSuccessListener implements OnSuccessListener<Void> {
    private final WelcomePage page;
    private final Activity activity;

    public SmsRetrieverSuccessListener(WelcomePage page, Activity activity) {
        this.page = page;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Void result) {
        WelcomePage.registerSmsReceiver(this.page, this.activity);
    }
}
