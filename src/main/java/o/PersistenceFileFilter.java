/*
 * Stateless file filter that leaves each accept decision to
 * CrashlyticsReportPersistence.RemoteActionCompatParcelizer; INSTANCE is a shared copy.
 */
package o;

import java.io.File;
import java.io.FilenameFilter;

public final class PersistenceFileFilter implements FilenameFilter {
    public static final PersistenceFileFilter INSTANCE = new PersistenceFileFilter();

    @Override
    public final boolean accept(File file, String name) {
        return com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence.RemoteActionCompatParcelizer(file, name);
    }
}
