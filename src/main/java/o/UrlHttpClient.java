/*
 * Config over KeyNotFoundException keyframes; its factory method builds a new
 * SystemPropertiesCredentialsProvider from the inherited IconCompatParcelizer field on every call.
 */
package o;

import java.util.List;

public final class UrlHttpClient extends InternalConfig<KeyNotFoundException, KeyNotFoundException> {
    public UrlHttpClient(List<CognitoUser$3$2<KeyNotFoundException>> list) {
        super(list);
    }

    @Override
    public final SignerFactory<KeyNotFoundException, KeyNotFoundException> RemoteActionCompatParcelizer() {
        return new SystemPropertiesCredentialsProvider(IconCompatParcelizer);
    }
}
