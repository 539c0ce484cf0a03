/*
 * Mutable holder for a Uri whose equality and hash depend only on that Uri, with a null Uri
 * handled by Objects.
 */
package o;

import android.net.Uri;
import java.util.Objects;

final class UriWrapper
{
    public Uri uri;
    
    @Override
    public final int hashCode() {
        return Objects.hash(this.uri);
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof UriWrapper && Objects.equals(((UriWrapper)o).uri, this.uri));
    }
}
