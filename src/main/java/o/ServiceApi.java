/*
 * Base for service API definitions whose target is always ApiTarget.AWS, with constructor
 * arguments passed unchanged to Registrar. UserApi declares three user calls. Each carries a path
 * annotation and the tag "TargetApi:AWS" and returns onPaymentRequestAcceptClicked: a profile
 * read, a profile update taking a body, and a user call taking a String body.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

abstract class ServiceApi extends Registrar {
    ServiceApi(Object ... args) {
        super(args);
    }

    @Override
    public ApiTarget getApiTarget() {
        return ApiTarget.AWS;
    }

    interface UserApi {
        @onGroupIconClicked(MediaBrowserCompat$CustomActionResultReceiver="users/v1/users/profile")
        @setGroupMemberSelectionContent(IconCompatParcelizer="TargetApi:AWS")
        onPaymentRequestAcceptClicked<Object> getProfile();

        @onAddNewGroupClick(write="users/v1/users/profile")
        @setGroupMemberSelectionContent(IconCompatParcelizer="TargetApi:AWS")
        onPaymentRequestAcceptClicked<BaseResponse> updateProfile(@setMGroupTemplatesView populateSessionApplicationData body);

        /**
         * Uses the users path with version=2 in the query string, where the other two calls use
         * the profile path.
         */
        @onAddNewGroupClick(write="users/v1/users?version=2")
        @setGroupMemberSelectionContent(IconCompatParcelizer="TargetApi:AWS")
        onPaymentRequestAcceptClicked<BaseResponse> getUsers(@setMGroupTemplatesView String body);
    }

}
