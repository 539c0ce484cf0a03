/*
 * Mutable holder for an event's name, origin, parameter bundle and timestamp that converts from
 * and to the zzaq event type. params is never null because a missing bundle is replaced by an
 * empty one.
 */
package o;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzap;
import com.google.android.gms.measurement.internal.zzaq;

public final class EventEntry {
    public String name;
    private String origin;
    public Bundle params;
    private long timestamp;

    private EventEntry(String str, String str2, Bundle bundle, long j) {
        this.name = str;
        this.origin = str2;
        this.params = bundle == null ? new Bundle() : bundle;
        this.timestamp = j;
    }

    public static EventEntry fromEvent(zzaq zzaq) {
        return new EventEntry(zzaq.MediaBrowserCompat$CustomActionResultReceiver, zzaq.read, zzaq.IconCompatParcelizer.IconCompatParcelizer(), zzaq.RemoteActionCompatParcelizer);
    }

    public final zzaq toEvent() {
        // The bundle is copied before it is wrapped, so later changes to this entry's params do
        // not reach the returned event.
        return new zzaq(this.name, new zzap(new Bundle(this.params)), this.origin, this.timestamp);
    }

    @Override // java.lang.Object
    public final String toString() {
        String str = this.origin;
        String str2 = this.name;
        String valueOf = String.valueOf(this.params);
        int length = String.valueOf(str).length();
        // The capacity is presized so the builder never grows: 21 is the total length of the
        // labels "origin=", ",name=" and ",params=" (7 + 6 + 8).
        StringBuilder sb = new StringBuilder(length + 21 + String.valueOf(str2).length() + valueOf.length());
        sb.append("origin=");
        sb.append(str);
        sb.append(",name=");
        sb.append(str2);
        sb.append(",params=");
        sb.append(valueOf);
        return sb.toString();
    }
}
