/*
 * Adapts a static FirebaseCommonRegistrar helper into a LibraryInfo.Extractor: extract casts its
 * argument to Context and returns the helper's string.
 */
package common;

import android.content.Context;

public final class AppNameProvider
	implements LibraryInfo.Extractor
{

	public AppNameProvider()
	{
	}

	@Override
	public final String extract(Object obj)
	{
		return com.google.firebase.FirebaseCommonRegistrar.MediaBrowserCompat$CustomActionResultReceiver((Context) obj);
	}

	/**
	 * One shared stateless instance, so callers need not create their own.
	 */
	public static final AppNameProvider INSTANCE = new AppNameProvider();

}
