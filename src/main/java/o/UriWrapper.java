package o;

import android.net.Uri;

/**
 * Equality and hash follow uri alone; changing it breaks hashed lookups.
 */
final class UriWrapper
{
    public Uri uri;
    
    @Override
    public final int hashCode() {
        return ObjectHelper.hash(this.uri);
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof UriWrapper && ObjectHelper.equal(((UriWrapper)o).uri, this.uri));
    }
}
