/*
 * Extends a contact entry with a numeric contact id, and folds that id into equality, hashing and
 * text output. getPhotoUri asks the contacts provider for the contact's photo sub-path and returns
 * its URI string only when the first row holds a non-null data15 blob. A missing cursor, an empty
 * result or any exception during the query gives null instead.
 */
package o;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

public final class ContactItem extends ContactEntry {
    public final int contactId;

    public ContactItem(int i, String str, String str2) {
        super(str, str2);
        this.contactId = i;
    }

    @Override
    public final int hashCode() {
        return this.contactId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ContactItem) {
            ContactItem contactItem = (ContactItem) obj;
            if (super.equals(contactItem) && this.contactId == contactItem.contactId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append("\n\tid=");
        sb.append(this.contactId);
        return sb.toString();
    }

    public final String getPhotoUri() {
        // The URI is the contacts content URI with the id appended, then the "photo" segment; it
        // is returned only if a blob is really stored there.
        Uri withAppendedPath = Uri.withAppendedPath(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, this.contactId), "photo");
        try {
            Cursor query = fi.op.android.lompsa.app.Pivo.getAppContext().getContentResolver().query(withAppendedPath, new String[]{"data15"}, null, null, null);
            if (query == null) {
                return null;
            }
            try {
                return (query.moveToFirst() && query.getBlob(0) != null) ? withAppendedPath.toString() : null;
            } finally {
                query.close();
            }
        } catch (Exception unused) {
            return null;
        }
    }
}
