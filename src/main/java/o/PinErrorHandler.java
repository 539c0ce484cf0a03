/*
 * Failure listener for a Google Play services Task that hands the exception, together with the
 * page captured at construction, to PinInputPage.onLoginError.
 */
package o;

import com.google.android.gms.tasks.OnFailureListener;

import fi.op.android.lompsa.page.PinInputPage;

public final class PinErrorHandler implements OnFailureListener {
    private final PinInputPage page;

    public PinErrorHandler(PinInputPage page) {
        super();
        this.page = page;
    }

    @Override
    public final void onFailure(Exception e) {
        PinInputPage.onLoginError(this.page, e);
    }
}
