/*
 * Receiver for a token result with two expiry counts, success or failure.
 */
package o;

public interface UninstallTokenCallback
{
    void onResult(String token, Integer comExpireInDays, Integer commercialExpireInDays);

    void onSuccess();

    void onFailure(Exception error);
}
