/*
 * After a successful save, copies the sent fields into the session's cached profile, then calls
 * the optional listener and posts a ProfileUpdatedEvent; on failure it shows the error on the
 * current page. The new values come only from the request given at construction, not from the
 * response.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

import core.ApiClient;
import core.UserSession;

/**
 * When the backend has saved the profile, writes the sent fields into the session's profile.
 */
public final class UserProfileUpdateCallback implements ApiClient.Callback {
    private final UserSession session;
    private final ProfileListener listener;
    private final UserProfileRequest sent;

    public UserProfileUpdateCallback(UserSession session, ProfileListener listener, UserProfileRequest sent) {
        this.session = session;
        this.listener = listener;
        this.sent = sent;
    }

    @Override
    public final void onSuccess(BaseResponse response) {
        UserProfile profile = session.profile;
        if (profile == null) {
            // Without a cached profile nothing is copied, and neither the listener nor the event
            // is notified.
            return;
        }
        if (sent.identity != null) {
            if (profile.contact == null) {
                profile.contact = new UserProfile.Contact();
            }
            profile.contact.email = sent.identity.email;
        }
        if (sent.title != null) {
            // The title is replaced by a fresh object, while contact, address and info are created
            // only when missing and otherwise edited in place.
            profile.title = new UserProfile.Title();
            profile.title.id = sent.title.id;
            profile.title.name = sent.title.name;
            profile.title.label = sent.title.label;
        }
        if (sent.address != null) {
            if (profile.address == null) {
                profile.address = new UserProfile.Address();
            }
            profile.address.streetAddress = sent.address.street;
            profile.address.postalCode = sent.address.zip;
            profile.address.locality = sent.address.city;
        }
        if (sent.profileData != null) {
            if (profile.info == null) {
                profile.info = new UserProfile.Info();
            }
            // Only the image address is copied into the profile; the image id is not kept.
            profile.info.imageUrl = sent.profileData.imageUrl;
        }
        if (listener != null) {
            listener.onSaved();
        }
        EventBus.post(new ProfileUpdatedEvent());
    }

    @Override
    public final void onError(ApiError error) {
        error.showError(common.PageNavigator.getCurrentPage());
    }

    @Override
    public final void onComplete() {
    }
}
