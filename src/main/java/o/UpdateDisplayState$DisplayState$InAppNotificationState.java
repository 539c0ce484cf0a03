/*
 * Abstract base for request objects that report the AWS kind, together with the interface whose
 * methods each describe one remote endpoint. Every method carries the same "TargetApi:AWS"
 * annotation and one path annotation. Parameters marked with setMAmountText carry the name of a
 * {placeholder} in that path, setMExpenseDetailButton parameters carry extra named values, and
 * setMGroupTemplatesView marks the single body argument. The subclasses shown build a proxy of
 * this interface and invoke one method on it.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

abstract class UpdateDisplayState$DisplayState$InAppNotificationState extends Registrar {
    /**
     * Constructor arguments go straight to the parent; the subclasses shown later read args[0] as
     * the payment id.
     */
    UpdateDisplayState$DisplayState$InAppNotificationState(Object... args) {
        super(args);
    }

    @Override
    public Registrar.read IconCompatParcelizer() {
        return Registrar.read.AWS;
    }

    interface IconCompatParcelizer {
        /**
         * Path annotations come in four kinds here. The onGroupIconClicked and setMAddMemberTitle
         * methods take no body, while each onAddNewGroupClick and AddToGroupPage_ViewBinding
         * method takes one.
         */
        @onGroupIconClicked(MediaBrowserCompat$CustomActionResultReceiver = "app/v1/transactions")
        @setGroupMemberSelectionContent(IconCompatParcelizer = "TargetApi:AWS")
        onPaymentRequestAcceptClicked<buildSingleThreadScheduledExecutorService> read();

        /**
         * Returns Void, so its caller UpdateDisplayState gets nothing back and builds its own
         * response.
         */
        @setGroupMemberSelectionContent(IconCompatParcelizer = "TargetApi:AWS")
        @setMAddMemberTitle(IconCompatParcelizer = "payments/v1/payments/p2p/{payment_id}")
        onPaymentRequestAcceptClicked<Void> write(@setMAmountText(RemoteActionCompatParcelizer = "payment_id") String paymentId);

        /**
         * The id parameter's annotation name must stay equal to the {id} placeholder in the path.
         */
        @onAddNewGroupClick(write = "app/v1/payment-settings/{id}")
        @setGroupMemberSelectionContent(IconCompatParcelizer = "TargetApi:AWS")
        onPaymentRequestAcceptClicked<InstallerPackageNameProvider> IconCompatParcelizer(@setMAmountText(RemoteActionCompatParcelizer = "id") String id, @setMGroupTemplatesView isLoggingEnabled body);

        /**
         * Takes the same payment id as the v1 p2b path further down, but under v2.
         * UpdateDisplayState$DisplayState calls this method.
         */
        @setGroupMemberSelectionContent(IconCompatParcelizer = "TargetApi:AWS")
        @setMAddMemberTitle(IconCompatParcelizer = "payments/v2/payments/p2b/{payment_id}")
        onPaymentRequestAcceptClicked<BaseResponse> MediaBrowserCompat$CustomActionResultReceiver(@setMAmountText(RemoteActionCompatParcelizer = "payment_id") String paymentId);

        /**
         * This method and the next take the same parameter types but differ in name and path (v1
         * p2b versus v2 p2p), so swapping their names swaps the endpoint.
         */
        @onAddNewGroupClick(write = "payments/v1/payments/p2b/{payment_id}")
        @setGroupMemberSelectionContent(IconCompatParcelizer = "TargetApi:AWS")
        onPaymentRequestAcceptClicked<readCachedCrashlyticsInstallId> RemoteActionCompatParcelizer(@setMAmountText(RemoteActionCompatParcelizer = "payment_id") String paymentId, @setMGroupTemplatesView CrashlyticsController$4$1 body);

        @setGroupMemberSelectionContent(IconCompatParcelizer = "TargetApi:AWS")
        @onAddNewGroupClick(write = "payments/v2/payments/p2p/{payment_id}")
        onPaymentRequestAcceptClicked<readCachedCrashlyticsInstallId> IconCompatParcelizer(@setMAmountText(RemoteActionCompatParcelizer = "payment_id") String paymentId, @setMGroupTemplatesView CrashlyticsController$4$1 body);

        /**
         * The version=2 query is fixed inside the path string rather than passed as a parameter.
         */
        @setGroupMemberSelectionContent(IconCompatParcelizer = "TargetApi:AWS")
        @onGroupIconClicked(MediaBrowserCompat$CustomActionResultReceiver = "payments/v1/payments/latest?version=2")
        onPaymentRequestAcceptClicked<loadInstallerPackageName> RemoteActionCompatParcelizer();

        @onGroupIconClicked(MediaBrowserCompat$CustomActionResultReceiver = "payments/v1/payments/history/{party_id}")
        @setGroupMemberSelectionContent(IconCompatParcelizer = "TargetApi:AWS")
        onPaymentRequestAcceptClicked<NativeSessionFile> RemoteActionCompatParcelizer(@setMAmountText(RemoteActionCompatParcelizer = "party_id") String partyId);

        /**
         * reference and include_payment_medium are named values added alongside the path id.
         */
        @onGroupIconClicked(MediaBrowserCompat$CustomActionResultReceiver = "payments/v1/payments/{payment_id}")
        @setGroupMemberSelectionContent(IconCompatParcelizer = "TargetApi:AWS")
        onPaymentRequestAcceptClicked<getAppIdentifier> read(@setMAmountText(RemoteActionCompatParcelizer = "payment_id") String paymentId, @setMExpenseDetailButton(read = "reference") String reference, @setMExpenseDetailButton(read = "include_payment_medium") Boolean includePaymentMedium);

        @onGroupIconClicked(MediaBrowserCompat$CustomActionResultReceiver = "payments/v1/payments/pending")
        @setGroupMemberSelectionContent(IconCompatParcelizer = "TargetApi:AWS")
        onPaymentRequestAcceptClicked<gzipInputStream> IconCompatParcelizer();

        @onGroupIconClicked(MediaBrowserCompat$CustomActionResultReceiver = "payments/v2/payments/p2p/contacts")
        @setGroupMemberSelectionContent(IconCompatParcelizer = "TargetApi:AWS")
        onPaymentRequestAcceptClicked<getOsDisplayVersionString> MediaBrowserCompat$CustomActionResultReceiver();

        /**
         * This IconCompatParcelizer overload is selected by its single String argument; the
         * no-argument, body-only and two-argument variants reach other paths.
         */
        @setGroupMemberSelectionContent(IconCompatParcelizer = "TargetApi:AWS")
        @onGroupIconClicked(MediaBrowserCompat$CustomActionResultReceiver = "payments/v1/payments/p2b/{payment_id}")
        onPaymentRequestAcceptClicked<createAndCacheCrashlyticsInstallId> IconCompatParcelizer(@setMAmountText(RemoteActionCompatParcelizer = "payment_id") String paymentId);

        @setGroupMemberSelectionContent(IconCompatParcelizer = "TargetApi:AWS")
        @onGroupIconClicked(MediaBrowserCompat$CustomActionResultReceiver = "lookups/v1/recipient/{phone_number}")
        onPaymentRequestAcceptClicked<processNativeSessions> read(@setMAmountText(RemoteActionCompatParcelizer = "phone_number") String phoneNumber);

        @onAddNewGroupClick(write = "payment-options/v1/default")
        @setGroupMemberSelectionContent(IconCompatParcelizer = "TargetApi:AWS")
        onPaymentRequestAcceptClicked<BaseResponse> IconCompatParcelizer(@setMGroupTemplatesView getBatteryVelocity body);

        /**
         * Mixes a fixed version=2 query in the path with two named values, name and amount.
         */
        @onGroupIconClicked(MediaBrowserCompat$CustomActionResultReceiver = "payments/v1/payments/p2p/lookups/{phone_number}?version=2")
        @setGroupMemberSelectionContent(IconCompatParcelizer = "TargetApi:AWS")
        onPaymentRequestAcceptClicked<createAndCacheCrashlyticsInstallId> RemoteActionCompatParcelizer(@setMAmountText(RemoteActionCompatParcelizer = "phone_number") String phoneNumber, @setMExpenseDetailButton(read = "name") String name, @setMExpenseDetailButton(read = "amount") Integer amount);

        /**
         * The placeholder is spelled phonenumber here, unlike phone_number elsewhere, and the
         * parameter annotation must use the same spelling. This overload differs from the other
         * two-argument RemoteActionCompatParcelizer only by body type, so making the body types
         * equal would make the two collide.
         */
        @setGroupMemberSelectionContent(IconCompatParcelizer = "TargetApi:AWS")
        @AddToGroupPage_ViewBinding(write = "payments/v1/payments/p2p/contacts/{phonenumber}")
        onPaymentRequestAcceptClicked<fetchTrueFid> RemoteActionCompatParcelizer(@setMAmountText(RemoteActionCompatParcelizer = "phonenumber") String phoneNumber, @setMGroupTemplatesView getLegacySharedPrefs body);

        @onGroupIconClicked(MediaBrowserCompat$CustomActionResultReceiver = "/payment-options/v1/payment-options/limits")
        @setGroupMemberSelectionContent(IconCompatParcelizer = "TargetApi:AWS")
        onPaymentRequestAcceptClicked<getOsBuildVersionString> write();

        /**
         * The type placeholder takes an Integer rather than a String.
         */
        @setGroupMemberSelectionContent(IconCompatParcelizer = "TargetApi:AWS")
        @onAddNewGroupClick(write = "payment-options/v1/payment-options/{type}")
        onPaymentRequestAcceptClicked<InstallerPackageNameProvider> MediaBrowserCompat$CustomActionResultReceiver(@setMAmountText(RemoteActionCompatParcelizer = "type") Integer type, @setMGroupTemplatesView getDeviceState body);

        @onAddNewGroupClick(write = "payment-options/v1/receiving-iban")
        @setGroupMemberSelectionContent(IconCompatParcelizer = "TargetApi:AWS")
        onPaymentRequestAcceptClicked<NativeSessionFileGzipper> RemoteActionCompatParcelizer(@setMGroupTemplatesView CrashlyticsController$7 body);
    }
}
