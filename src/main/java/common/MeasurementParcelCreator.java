/*
 * Rebuilds zzku objects from a Parcel in SafeParcel form. It first reads where this object's data
 * ends, then loops over field headers. Each header's field id routes the value to a typed reader,
 * and the object is built from whatever fields were present.
 */
package common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class MeasurementParcelCreator
	implements Parcelable.Creator
{

	public MeasurementParcelCreator()
	{
	}

	@Override
	public final Object[] newArray(int size)
	{
		// Elements start as null; the framework fills them.
		return new com.google.android.gms.measurement.internal.zzku[size];
	}

	@Override
	public final Object createFromParcel(Parcel parcel)
	{
		// The returned position bounds the loop below: reading stops once dataPosition reaches it.
		int end = SafeParcelReader.IconCompatParcelizer(parcel);
		// Fields missing from the parcel keep these defaults: null for the boxed and String
		// values, 0 for timestamp and version.
		String name = null;
		Long longValue = null;
		Float floatValue = null;
		Double doubleValue = null;
		String stringValue = null;
		String origin = null;
		long timestamp = 0L;
		int version = 0;
		do
		{
			if(parcel.dataPosition() >= end)
			{
				break;
			}
			int header = SafeParcelReader.MediaBrowserCompat$CustomActionResultReceiver(parcel);
			// For example, a header whose id is 3 reads a long into timestamp, while id 8 reads a
			// Double.
			switch(SafeParcelReader.read(header))
			{
			case 2: // '\002'
				name = SafeParcelReader.MediaSessionCompat$QueueItem(parcel, header);
				break;

			case 3: // '\003'
				timestamp = SafeParcelReader.RemoteActionCompatParcelizer(parcel, header);
				break;

			case 4: // '\004'
				longValue = SafeParcelReader.MediaDescriptionCompat(parcel, header);
				break;

			case 5: // '\005'
				floatValue = SafeParcelReader.MediaBrowserCompat$MediaItem(parcel, header);
				break;

			case 6: // '\006'
				stringValue = SafeParcelReader.MediaSessionCompat$QueueItem(parcel, header);
				break;

			case 7: // '\007'
				origin = SafeParcelReader.MediaSessionCompat$QueueItem(parcel, header);
				break;

			case 8: // '\b'
				doubleValue = SafeParcelReader.RatingCompat(parcel, header);
				break;

			case 1: // '\001'
				version = SafeParcelReader.write(parcel, header);
				break;

			default:
				// Ids outside 1 to 8 get their own call with the header, so unknown fields do not
				// stop the loop.
				SafeParcelReader.IconCompatParcelizer(parcel, header);
				break;
			}
		} while(true);
		SafeParcelReader.setContentView(parcel, end);
		// Argument order differs from field id order: version (id 1) comes first and doubleValue
		// (id 8) comes last.
		return (new com.google.android.gms.measurement.internal.zzku(version, name, timestamp, longValue, floatValue, stringValue, origin, doubleValue));
	}
}
