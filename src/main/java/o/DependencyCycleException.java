/*
 * Click listener that keeps a getFirebaseInstanceId instance and an index, and on each click
 * passes both to the static getFirebaseInstanceId.access$2400; the clicked View is ignored.
 */
package o;

import android.view.View;

final class DependencyCycleException implements View.OnClickListener {
    private final getFirebaseInstanceId instance;
    private final int index;

    public DependencyCycleException(getFirebaseInstanceId firebaseMessageAuthService, int i) {
        this.instance = firebaseMessageAuthService;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        getFirebaseInstanceId.access$2400(this.instance, this.index);
    }
}
