/*
 * Defines a key that wraps a platform RemoteUserInfo built from a package name, a pid and a uid.
 * Its hashCode and equals both rest on that wrapped object, so two keys built from the same values
 * compare equal.
 */
package o;

import android.media.session.MediaSessionManager;

class SavedStateHandleController$1 extends BaseKeyStore {
    static final class KeyImpl implements RemoteUserManager.Key {
        final MediaSessionManager.RemoteUserInfo userInfo;

        KeyImpl(String str, int i, int i2) {
            this.userInfo = new MediaSessionManager.RemoteUserInfo(str, i, i2);
        }

        @Override
        public final int hashCode() {
            return HashUtils.hash(this.userInfo);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof KeyImpl)) {
                return false;
            }
            KeyImpl keyImpl = (KeyImpl) obj;
            // Equality comes entirely from RemoteUserInfo.equals, and the key adds no fields of
            // its own.
            return this.userInfo.equals(keyImpl.userInfo);
        }
    }
}
