/*
 * Callback contract that receives either the account handle with its granted scopes, or the
 * failing connection result.
 */
package o;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

public interface AccessCallback {

    public void onAccessGranted(AccountHandle account, Set<Scope> scopes);

    public void onFailure(ConnectionResult status);
}
