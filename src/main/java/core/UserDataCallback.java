package core;

import fi.op.android.lompsa.data.BaseResponse;

import o.ApiError;
import o.EventBus;
import o.ProfileUpdatedEvent;

/**
 * The answer to UserController's profile load (FetchUserTask): the profile becomes the controller's
 * pendingData and the session's profile, and the session state (when given) is loaded.
 */
public final class UserDataCallback implements ApiClient.Callback {
    private final UserController controller;
    private final SessionState state;

    public UserDataCallback(UserController controller, SessionState state) {
        this.controller = controller;
        this.state = state;
    }

    @Override
    public final void onSuccess(BaseResponse response) {
        controller.pendingData = ((FetchUserTask.Response) response).profile;
        UserSession.getInstance().profile = controller.pendingData;
        if (state != null) {
            state.loaded = true;
        }
        UserController.onProfileLoaded(controller.pendingData);
        EventBus.post(new ProfileUpdatedEvent());
    }

    /** A failed load keeps the profile there was (none applied). */
    @Override
    public final void onError(ApiError error) {
    }

    @Override
    public final void onComplete() {
    }
}
