/*
 * Builds a Result for the running SDK level: a token-based ApiResult from 21, a session-backed
 * AppResult from 11, and an EmptyResult below that. The session and cache are created lazily and
 * kept on the holder, so later calls reuse them.
 */
package common;

import android.os.Build;

public final class CompatHelper {
  // Chooses the implementation supported by the running platform version.
  public static Result create(Holder holder, Callback callback, ResponseParser responseParser) {
    if (Build.VERSION.SDK_INT >= 21) {
      Token token = holder.getToken();
      return new ApiResult(token, responseParser);
    } 
    if (Build.VERSION.SDK_INT >= 11) {
      if (holder.session == null) {
        Entry entry = holder.read(0);
        // The cache is built before the session because the SessionImpl constructor takes it.
        if (holder.cache == null) {
          Builder builder = holder.write();
          holder.cache = new Cache(builder);
        } 
        Cache cache = holder.cache;
        holder.session = new SessionImpl(entry, cache);
      } 
      Session session = holder.session;
      SessionWrapper sessionWrapper = new SessionWrapper(session);
      return new AppResult(sessionWrapper, callback, responseParser);
    } 
    return new EmptyResult();
  }
}
