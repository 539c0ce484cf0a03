/*
 * Finishes a UserMetadata$SerializeableKeysMap request. On a response, the emoji reaction list is
 * stored in the outer object's result and a fresh empty BaseResponse is posted as success; an
 * error is forwarded unchanged through postError.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public final class UserMetadata$SerializeableKeysMap$ResponseHandler implements Registrar.Callback {
    final UserMetadata$SerializeableKeysMap outer;

    UserMetadata$SerializeableKeysMap$ResponseHandler(UserMetadata$SerializeableKeysMap serializeableKeysMap) {
        this.outer = serializeableKeysMap;
    }

    @Override // o.Registrar.Callback
    public final void onFinish() {
    }

    @Override // o.Registrar.Callback
    public final void onResponse(BaseResponse baseResponse) {
        UserMetadata$SerializeableKeysMap map = this.outer;
        List<EmojiReaction> list = ((EmojiReactionsResponse) baseResponse).emojiReactions;
        if (list == null) {
            AirshipMessagePage.throwUninitialized("emojiReactions");
        }
        // The list is cast to ArrayList, so any other List implementation fails here with
        // ClassCastException.
        map.result = (ArrayList) list;
        this.outer.postSuccess(new BaseResponse());
    }

    @Override // o.Registrar.Callback
    public final void onError(EnhancedIntentService enhancedIntentService) {
        this.outer.postError(enhancedIntentService);
    }
}
