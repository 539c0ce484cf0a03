package internal;

import android.app.Activity;

import com.google.android.gms.tasks.OnSuccessListener;

import fi.op.android.lompsa.page.PinInputPage;

/**
 * The SMS retriever has started: PinInputPage registers its receiver for the code message on the
 * activity.
 */
public final class SmsRetrieverStartedListener implements OnSuccessListener<Void> {
    private final PinInputPage page;
    private final Activity activity;

    public SmsRetrieverStartedListener(PinInputPage page, Activity activity) {
        this.page = page;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Void result) {
        PinInputPage.registerSmsReceiver(this.page, this.activity);
    }
}
