/*
 * Click listener that holds a getFirebaseInstanceId instance and an index and, on each click,
 * passes both to getFirebaseInstanceId.access$2500, ignoring the View.
 */
package o;

import android.view.View;

final class DependencyException implements View.OnClickListener {
    private final getFirebaseInstanceId instance;
    private final int index;

    public DependencyException(getFirebaseInstanceId firebaseMessageAuthService, int i) {
        this.instance = firebaseMessageAuthService;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        getFirebaseInstanceId.access$2500(this.instance, this.index);
    }
}
