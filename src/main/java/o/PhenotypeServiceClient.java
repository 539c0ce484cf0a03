/*
 * Binder proxy that talks to the Phenotype service through the given binder, tagged with its
 * interface descriptor.
 */
package o;

import android.os.IBinder;

public final class PhenotypeServiceClient extends BinderInterfaceProxy implements PhenotypeServiceInterface {
	PhenotypeServiceClient(final IBinder binder) {
		super(binder, "com.google.android.gms.phenotype.internal.IPhenotypeService");
	}
}
