/*
 * Gets per-user access tokens and turns benefits responses into events for the React Native side.
 * fetchToken serves a still-valid token from the static cache or requests a new one, reading its
 * expiry with parseExpiry before caching it. Callback implementations such as BenefitsApi$2
 * receive the token in onSuccess and, on a response, call sendBenefitsEvent. That method copies
 * favorites and vouchers into plain objects, rebuilds each from its JSON as bridge maps with
 * toWritableMap and toWritableArray, and emits the result through PivoModule.
 */
package o;

import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.util.react.PivoModule;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwt;
import io.jsonwebtoken.JwtParser;
import io.jsonwebtoken.Jwts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BenefitsApi {

  /**
   * Outcome of a benefits request: vouchers through onData, success without data through
   * onComplete, any failure through onError.
   */
  public interface Listener {

    void onData(List<UserVoucher> vouchers);

    void onComplete();

    void onError();

  }

  /**
   * Receives the token from fetchToken, or onFailure when none could be obtained.
   */
  public interface Callback {

    void onSuccess(String token);

    void onFailure();

  }

  /**
   * Maps a user id to its cached Entry. It is created lazily on the first token whose expiry could
   * be read, and its values are cast to Entry when read.
   */
  public static HashMap<String, Object> cache;

  public static void fetchToken(final String userId, final Callback callback) {

    // A cached token is reused until its expiry time has passed
    if (cache != null) {
      // Any exception during the lookup, such as a value that is not an Entry, is swallowed and a
      // fresh token is requested below.
      try {
        for (Map.Entry<String, Object> entry : cache.entrySet()) {
          String key = entry.getKey();
          // Expiry is in seconds, so the clock is divided by 1000. With expiry 1000, a clock of
          // 999500 ms gives 999 and the token is reused, while 1000000 ms gives 1000, so the entry
          // is removed and a new token is requested.
          if (key.equals(userId)) {
            Entry tokenEntry = (Entry) entry.getValue();
            if (tokenEntry.expiry > System.currentTimeMillis() / 1000) {
              callback.onSuccess(tokenEntry.token);
              return;
            } else {
              // The loop stops right after this removal, so iteration never continues over the
              // modified map.
              cache.remove(key);
              break;
            }
          }
        }
      } catch (Exception e) {
      }
    }

    TokenRequest queryUserVoucher = new TokenRequest();
    queryUserVoucher.userId = userId;
    ApiRequest.ResponseListener queryUserVoucherObserver = new ApiRequest.ResponseListener() {
      @Override
      public final void onError(ApiError error) {
        if (callback != null) {
          callback.onFailure();
        }
      }

      @Override
      public final void onFinish() {}

      @Override
      public final void onResponse(BaseResponse response) {
        TokenResponse queryUserVoucherResponse = (TokenResponse) response;
        String token = null;
        try {
          Entry tokenEntry = new Entry();
          token = queryUserVoucherResponse.token;
          // A token whose expiry cannot be read is still delivered to the callback but is not
          // cached.
          Integer expiry = BenefitsApi.parseExpiry(token);
          if (expiry != null) {
            tokenEntry.expiry = expiry;
            tokenEntry.token = token;
            if (cache == null) {
              cache = new HashMap<>();
            }
            cache.put(userId, tokenEntry);
          }
        } catch (Exception e) {
          // Clearing the token makes any failure while caching end in onFailure rather than
          // onSuccess.
          token = null;
        }
        if (callback != null) {
          if (token == null || token.length() == 0) callback.onFailure();
          else callback.onSuccess(token);
        }
      }
    };

    TokenCall loadQueryUserVouchers = new TokenCall(queryUserVoucher);
    RequestExecutor.execute(loadQueryUserVouchers, queryUserVoucherObserver);
  }

  /**
   * Returns the exp claim from the payload, or null for a null or empty token, a failed parse, or
   * an exp that is not an Integer (for example a Long), since that cast throws into the catch.
   */
  static Integer parseExpiry(String token) {
    Integer value = null;
    try {
      if (!(token == null || token.length() == 0)) {
        // Only header and payload are kept, so the claims can be read without the signing key
        token = token.substring(0, token.lastIndexOf('.') + 1);
        JwtParser parser = Jwts.parserBuilder().build();
        Jwt jwt = parser.parseClaimsJwt(token);
        if (jwt != null) {
          Claims jwtBodyClaims = (Claims) jwt.getBody();
          value = (Integer) jwtBodyClaims.get("exp");
        }
      }
    } catch (Exception e) {}
    return value;
  }

  /**
   * Recursively converts nested objects and arrays. Values of other types, such as a Long or
   * JSONObject.NULL, fall to the last branch and are stored as their toString text.
   */
  private static WritableMap toWritableMap(JSONObject object) throws JSONException {
    // Iterates the JSON object and creates the equivalent ReadableMap
    WritableMap map = new WritableNativeMap();

    Iterator iterator = object.keys();
    while(iterator.hasNext()) {
      String key = (String)iterator.next();
      Object value = object.get(key);
      if (value instanceof JSONObject) {
        map.putMap(key, toWritableMap((JSONObject) value));
      } else if (value instanceof JSONArray) {
        map.putArray(key, toWritableArray((JSONArray) value));
      } else if (value instanceof Boolean) {
        map.putBoolean(key, (boolean) value);
      } else if (value instanceof Integer) {
        map.putInt(key, (int) value);
      } else if (value instanceof Double) {
        map.putDouble(key, (double) value);
      } else if (value instanceof String) {
        map.putString(key, (String) value);
      } else {
        map.putString(key, value.toString());
      }
    }

    return map;
  }

  /**
   * Converts element by element in index order, with the same type rules as toWritableMap.
   */
  private static WritableArray toWritableArray(JSONArray array) throws JSONException {
    // Iterates the JSON array and creates the equivalent ReadableArray
    WritableArray readableArray = new WritableNativeArray();

    for(int i = 0; i < array.length(); i++) {
      Object value = array.get(i);
      if (value instanceof JSONObject) {
        readableArray.pushMap(toWritableMap((JSONObject) value));
      } else if (value instanceof JSONArray) {
        readableArray.pushArray(toWritableArray((JSONArray) value));
      } else if (value instanceof Boolean) {
        readableArray.pushBoolean((boolean) value);
      } else if (value instanceof Integer) {
        readableArray.pushInt((int) value);
      } else if (value instanceof Double) {
        readableArray.pushDouble((double) value);
      } else if (value instanceof String) {
        readableArray.pushString((String) value);
      } else {
        readableArray.pushString(value.toString());
      }
    }

    return readableArray;
  }

  /**
   * Builds one event map and emits it under eventName. A null or empty list leaves its key out, so
   * an event with neither list is still sent as an empty map.
   */
  static void sendBenefitsEvent(BenefitsResponse response, String eventName) {
    WritableMap eventMap = new WritableNativeMap();
    if (response.favorites != null && response.favorites.size() > 0) {
      List<Favorite> favorites = new ArrayList<>();
      for (FavoriteModel modelFavorite : response.favorites) {
        Favorite favorite = new Favorite();
        favorite.id = modelFavorite.id;
        favorite.benefitId = modelFavorite.benefitId;
        favorite.type = modelFavorite.type;
        favorite.title = modelFavorite.title;
        favorite.createdAt = modelFavorite.createdAt;
        favorites.add(favorite);
      }
      WritableArray mapFavorites = new WritableNativeArray();
      for (Favorite favorite : favorites) {
        try {
          // Each item goes through its JSON form. An item that fails to convert is skipped, and
          // the rest are still added.
          String json = new JsonConverter().toJson(favorite);
          mapFavorites.pushMap(toWritableMap(new JSONObject(json)));
        } catch (Exception e) {
        }
      }
      eventMap.putArray("favorites", mapFavorites);
    }
    if (response.vouchers != null && !response.vouchers.isEmpty()) {
      List<RedeemableBenefit> redeemedBenefits = new ArrayList<>();
      for (UserVoucher modelUserVoucher : response.vouchers) {
        RedeemableBenefit redeemedBenefit = new RedeemableBenefit();
        // This parse is outside the per-item try, so a voucher id that is not a decimal integer
        // throws NumberFormatException out of this method and no event is sent.
        redeemedBenefit.id = Integer.parseInt(modelUserVoucher.id);
        redeemedBenefit.benefitId = modelUserVoucher.benefitId;
        redeemedBenefit.code = modelUserVoucher.code;
        redeemedBenefit.redeemedAt = modelUserVoucher.redeemedAt;
        redeemedBenefit.validUntil = modelUserVoucher.validUntil;
        redeemedBenefits.add(redeemedBenefit);
      }
      WritableArray mapRedeemedBenefits = new WritableNativeArray();
      for (RedeemableBenefit redeemableBenefit : redeemedBenefits) {
        try {
          String json = new JsonConverter().toJson(redeemableBenefit);
          mapRedeemedBenefits.pushMap(toWritableMap(new JSONObject(json)));
        } catch(Exception e) {}
      }
      eventMap.putArray("userRedeemedBenefits", mapRedeemedBenefits);
    }
    PivoModule.sendEvent(eventName, eventMap);
  }

  /**
   * A cached token with its expiry in seconds, compared against the clock in fetchToken.
   */
  static final class Entry {

    Integer expiry;
    String token;

    private Entry() {}

  }

}
