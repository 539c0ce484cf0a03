/*
 * Picks an adapter for a requested model class. write first checks the getErrorString it is given,
 * then compares the class carried by the GetServiceRequest against a fixed list. For the first
 * match it builds a new adapter, handing it that same getErrorString plus two shared static
 * helpers. Anything unmatched yields null. Because each adapter keeps the getErrorString, it can
 * ask it for adapters for nested types. FileBackedNativeSessionFile, the adapter built for Report,
 * does exactly that for its Event, Sessions and Report sub-objects.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.data.enums.TabViewType;
import fi.op.android.lompsa.data.enums.TabViewVisibility;

import okhttp3.Headers;

/**
 * Holds no instance state beyond the two static helpers, so one instance can serve any number of
 * lookups. Each successful lookup constructs a fresh adapter object instead of returning a cached
 * one.
 */
public final class FastParserTypeFactory implements getGooglePlayServicesAvailabilityRecoveryIntent {
    /**
     * Because the field is static, one StringToIntConverter is shared by every adapter this class
     * creates, across all instances. FileBackedNativeSessionFile receives it as its TokenReader,
     * which supplies the int field ids while reading.
     */
    private static final StringToIntConverter stringAdapter = new StringToIntConverter();
    /**
     * Likewise one shared FavaDiagnosticsEntity, passed third to every adapter.
     * FileBackedNativeSessionFile takes it as the FieldWriter that receives writeName calls while
     * writing.
     */
    private static final FavaDiagnosticsEntity diagnosticsAdapter = new FavaDiagnosticsEntity();

    /**
     * Chooses by the raw class in targetType.RemoteActionCompatParcelizer. Checks run top to
     * bottom and the first hit returns. Order only matters where one class could pass more than
     * one test, which the two isAssignableFrom checks further down make possible.
     */
    @Override
    public final <T> uidHasPackageName<T> write(final getErrorString gosn, final GetServiceRequest<T> targetType) {
        // The generated adapters are only used with identity field naming and no exclusion strategies
        if (gosn.MediaBrowserCompat$ItemReceiver == Feature.IDENTITY &&
            gosn.MediaBrowserCompat$SearchResultReceiver.MediaBrowserCompat$ItemReceiver.isEmpty() &&
            gosn.MediaBrowserCompat$SearchResultReceiver.MediaBrowserCompat$SearchResultReceiver.isEmpty()) {

            // Compares Class objects by reference, so a subclass of Campaign, or any type not in
            // this list, falls through every test. A new model type therefore needs a branch of
            // its own like this one.
            if (targetType.RemoteActionCompatParcelizer == Campaign.class) {
                return new CampaignTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == CustomerProfile.class) {
                return new IdManager(gosn, stringAdapter, diagnosticsAdapter);
            }

            // Report is served by FileBackedNativeSessionFile, shown in this document. It asks the
            // same getErrorString for the Event, Sessions.Record, Sessions.Session, Report.Summary
            // and Report.Details adapters that this method chooses.
            if (targetType.RemoteActionCompatParcelizer == Report.class) {
                return new FileBackedNativeSessionFile(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == Transaction.class) {
                return new TransactionTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == Merchant.class) {
                return new MerchantTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == GroupInfo.class) {
                return new GroupInfoTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == RedeemableBenefit.class) {
                return new RedeemableBenefitTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == Card.class) {
                return new CardTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == CardLimit.class) {
                return new CardLimitTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == UnavailableAnalyticsEventLogger.class) {
                return new UnavailableAnalyticsEventLoggerTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == Receipt.class) {
                return new ReceiptTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == Category.class) {
                return new CategoryTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == Alert.class) {
                return new AlertTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == ErrorInfo.class) {
                return new ErrorInfoTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == Contact.class) {
                return new ContactTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == Consent.class) {
                return new ConsentTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == BlockingAnalyticsEventLogger.class) {
                return new BlockingAnalyticsEventLoggerTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            // Nested classes are distinct Class objects, so Report.Details and Report.Summary need
            // their own branches and never match the Report test above.
            if (targetType.RemoteActionCompatParcelizer == Report.Details.class) {
                return new ReportDetailsTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == Coupon.class) {
                return new CouponTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == TextStyle.class) {
                return new TextStyleTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == CrashlyticsLifecycleEvents.class) {
                return new CrashlyticsLifecycleEventsTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == Invoice.class) {
                return new InvoiceTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == Report.Summary.class) {
                return new ReportSummaryTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == Message.class) {
                return new MessageTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == Originator.class) {
                // Here, as for CustomerProfile, BaseResponse, ScreenContainer.Entry and Customer,
                // the returned adapter class does not carry the model's name. Trace these by the
                // class tested, not by name.
                return new ListValueAdapterTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == Setting.class) {
                return new SettingTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == Image.class) {
                return new ImageTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == Link.class) {
                return new LinkTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            // BaseResponse comes from another package yet is matched the same way, by exact class,
            // so its subclasses are not covered by this branch.
            if (targetType.RemoteActionCompatParcelizer == BaseResponse.class) {
                return new FileLogStore(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == Terms.class) {
                return new TermsTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == Address.class) {
                return new AddressTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == PaymentPayload.class) {
                return new PaymentPayloadTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == Reward.class) {
                return new RewardTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            // Sessions.Record and Sessions.Session below are separate nested classes with separate
            // adapters. The Report adapter looks up both when writing and reading a Report.
            if (targetType.RemoteActionCompatParcelizer ==
                Sessions.Record.class) {
                return new SessionRecordTypeAdapter(gosn, stringAdapter,
                                                                          diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == Status.class) {
                return new StatusTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == Subscription.class) {
                return new SubscriptionTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == LocalizedText.class) {
                return new LocalizedTextTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == FeatureFlag.class) {
                return new FeatureFlagTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == ScreenContainer.Entry.class) {
                return new RNGestureHandlerRootViewManager(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == AccessToken.class) {
                return new AccessTokenTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == Device.class) {
                return new DeviceTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == DeviceEvent.class) {
                return new DeviceEventTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            // okhttp3.Headers is a final class in OkHttp, so the exact comparison here covers
            // every Headers instance.
            if (targetType.RemoteActionCompatParcelizer == Headers.class) {
                return new HeadersTypeAdapter(gosn, stringAdapter,
                                                                             diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == Statement.class) {
                return new StatementTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == Amount.class) {
                return new AmountTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == Period.class) {
                return new PeriodTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer ==
                Sessions.Session.class) {
                return new SessionTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == Place.class) {
                return new PlaceTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == Schedule.class) {
                return new ScheduleTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == BreadcrumbHandler.class) {
                return new BreadcrumbHandlerTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == Balance.class) {
                return new BalanceTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == PaymentDetails.class) {
                return new PaymentDetailsTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == Payee.class) {
                return new PayeeTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == Account.class) {
                return new AccountTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == Customer.class) {
                return new CrashlyticsController(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == Offer.class) {
                return new OfferTypeAdapter(gosn, stringAdapter,
                                                                         diagnosticsAdapter);
            }

            // Unlike the exact tests, isAssignableFrom accepts TabViewVisibility and every subtype
            // of it. Since checks run in order, a subtype of TabViewVisibility would get this
            // adapter even if an exact test further down, such as the Agreement one, named it.
            if (TabViewVisibility.class.isAssignableFrom(targetType.RemoteActionCompatParcelizer)) {
                return new TabViewVisibilityTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == Agreement.class) {
                return new AgreementTypeAdapter(gosn, stringAdapter,
                                                                                diagnosticsAdapter);
            }

            // The same subtype rule applies to TabViewType: the type itself and anything extending
            // or implementing it all get TabViewTypeTypeAdapter.
            if (TabViewType.class.isAssignableFrom(targetType.RemoteActionCompatParcelizer)) {
                return new TabViewTypeTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == AccountBalance.class) {
                return new AccountBalanceTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == Bank.class) {
                return new BankTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }

            if (targetType.RemoteActionCompatParcelizer == Event.class) {
                return new EventTypeAdapter(gosn, stringAdapter, diagnosticsAdapter);
            }
        }

        // Reached when the getErrorString test at the top fails or no branch matches. For example,
        // a Campaign request on a getErrorString whose two checked collections are not both empty
        // gets null, not a CampaignTypeAdapter.
        return null;
    }
}
