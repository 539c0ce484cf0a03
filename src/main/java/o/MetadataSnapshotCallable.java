/*
 * Callable that passes its stored user metadata to a static helper of UserMetadata when run and
 * returns that helper's result.
 */
package o;

import com.google.firebase.crashlytics.internal.metadata.UserMetadata;

import java.util.concurrent.Callable;

public final class MetadataSnapshotCallable implements Callable {
    private final UserMetadata userMetadata;

    public MetadataSnapshotCallable(UserMetadata userMetadata) {
        this.userMetadata = userMetadata;
    }

    @Override
    public final Object call() {
        return UserMetadata.RemoteActionCompatParcelizer(this.userMetadata);
    }
}
