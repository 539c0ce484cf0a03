/*
 * Holds a large set of human-readable labels as static string fields, filled once by the static
 * initializer, plus one private key that getFlag and setFlag use to read and write a boolean
 * setting. Both accessors load a class through ReflectionLoader, call a static method on it by
 * name with the key and a Boolean, and turn the reply into their result. Any exception from the
 * reflective step is unwrapped to its cause and rethrown unchecked through rethrow, so callers see
 * the underlying failure even though neither accessor declares a throws clause.
 */
package app;

import android.graphics.Color;
import android.text.AndroidCharacter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import o.ReflectionLoader;

public final class ReflectiveFlags {
    /**
     * Each label is a public static String with no final modifier. It is set by the static
     * initializer when the class first initializes, and keeps the exact text given there,
     * including case, spaces and punctuation, until other code reassigns it.
     */
    public static String notificationsUpdated;
    public static String notificationDescription;
    public static String amount;
    public static String response;
    public static String firstLogin;
    public static String joinPaymentGroup;
    public static String numberOfLogins;
    public static String lastLogin;
    public static String commonNotificationsAllowed;
    public static String urbanAirshipChannelId;
    public static String emptyInbox;
    public static String profileReferralClicked;
    public static String readQr;
    public static String createNewGroup;
    public static String phonenumberContinue;
    public static String paymentGroupNavigation;
    public static String pinConfirmed;
    public static String paymentHistory;
    public static String qr;
    public static String tupasContinue;
    public static String maksuaikaApplicationSent;
    public static String paymentMethods;
    public static String updateProfilePhoto;
    public static String emulator;
    public static String certChecker;
    public static String virtualEnv;
    public static String fileChecker;
    public static String result;
    public static String debugSigned;
    public static String groupName;
    public static String payExpense;
    public static String cancelExpense;
    public static String expensePaid;
    public static String copyGroupReferralLink;
    public static String nfcCardSelectionContinue;
    public static String nfcActivationError;
    public static String nfcPaymentError;
    public static String nfcSdkInitializationError;
    public static String inviteWithLink;
    public static String groupMain;
    public static String viewName;
    public static String payments;
    public static String link;
    public static String appInstall;
    public static String nfcPayment;
    public static String viewQr;
    public static String nfcStatusChange;
    public static String messageCenter;
    public static String existingExpense;
    public static String errorMessage;
    public static String setInviteLinkToInactive;
    public static String onboardingTupasSkip;
    public static String mainNavigation;
    public static String serviceOpenConsent;
    public static String serviceOpenInfoView;
    public static String openInappNotification;
    public static String login;
    public static String serviceActivate;
    public static String serviceOpen;
    public static String favoriteVoucher;
    public static String openVoucher;
    public static String newExpense;
    public static String nfcMainViewError;
    public static String nfcSkipLoyalty;
    public static String dismissInappNotification;
    public static String openCategory;
    public static String redeemVoucher;
    public static String onboardingFlow;
    public static String nfcAttachLoyalty;
    public static String resetShare;
    public static String sharesSave;
    public static String transaction;
    public static String cancel;
    public static String instore;
    public static String afAchievementUnlocked;
    public static String onboardingTupasSelectBank;
    public static String payToAnyone;
    public static String brandNotification;
    public static String pushNotificationsAllowed;
    public static String groupWelcome2;
    public static String newSharesModify;
    public static String shareInvite;
    public static String exit;
    public static String linkText;
    public static String nfcPaymentView;
    public static String newP2pPayment;
    public static String newP2pRequest;
    public static String expenseSource;
    public static String maksuaikaEmailContinue;
    public static String openActiveSentRequest;
    public static String newPayment;
    public static String settings;
    public static String brandMaksuaika;
    public static String messageCenterCheckable;
    public static String openTransactionHistory;
    public static String totalNfcPayments;
    public static String brand;
    public static String expenseRemoved;
    public static String expenseAdded;
    public static String serviceName;
    public static String nfcActivate;
    public static String profile;
    public static String source;
    public static String linkButton;
    public static String theme;
    public static String openHistorySplit;
    public static String openActiveSplit;
    public static String pinSelected;
    public static String paymentgroupBubble;
    public static String paymentgroups;
    public static String groupWelcome1;
    public static String detector;
    public static String cardNotificationsAllowed;
    public static String firstRedeemedVoucher;
    public static String emojiReaction;
    public static String deleteExpense;
    public static String reason;
    public static String openTransactionHistoryAlt;
    public static String errorCode;
    public static String maksuaikaReadMore;
    public static String action;
    public static String themeAlt;
    public static String newRequest;
    public static String setInviteLinkToActive;
    public static String expenseToGroup;
    public static String contactList;
    public static String emptyBubble;
    public static String rootFast;
    public static String hook;
    public static String root;
    public static String categories;
    public static String quickActionsGroup;
    public static String openMessage;
    public static String saveShare;
    public static String rootDebug;
    public static String modifyExpense;
    public static String addExpense;
    public static String numberOfAppOpens;
    public static String notification;
    public static String openActiveReceivedRequest;
    public static String numberOfTimesServicesOpened;
    public static String numberOfRedeemedVouchers;
    public static String lastAppOpen;
    public static String p2pPayment;
    public static String inbox;
    public static String groups;
    public static String firstOpenedService;
    public static String addFavorite;
    public static String toggleProperty;
    public static String p2pRequest;
    public static String removeFavorite;
    public static String openOldSentPayment;
    public static String lastOpenedService;
    public static String lastRedeemedVoucher;
    public static String newRequestLower;
    public static String paymentHistoryNavigation;
    public static String expected;
    public static String groupTheme;
    public static String maksuaikaResponse;
    public static String firstEnabledServices;
    public static String homeScreen;
    public static String lastEnabledServices;
    public static String merchantName;
    public static String modifyGroupMembers;
    public static String messageTitle;
    public static String quickActionsPerson;
    public static String changeEmoji;
    public static String favorites;
    public static String toggleMembers;
    public static String editShare;
    public static String install;
    public static String modifyFavorites;
    public static String openActivePayment;
    public static String afDescription;
    public static String recommendBrand;
    public static String categoryName;
    public static String afPurchase;
    public static String notificationTitle;
    public static String selectEmoji;
    public static String delayedRequestReminder;
    public static String receipt;
    public static String newP2pSplit;
    public static String valuepropContinue;
    public static String graph;
    public static String qrOnboarding1;
    public static String group;
    public static String service;
    public static String friendBubble;
    public static String hookFast;
    public static String debuggable;
    public static String addToExistingGroup;
    public static String addToNewGroup;
    public static String p2p;
    public static String eComm;
    public static String notificationType;
    public static String existingSharesModify;
    public static String mfaOk;
    public static String personalInformation;
    public static String userAdded;
    public static String exitGroup;
    /**
     * The only private field. It is the key passed as the first argument to both reflective calls,
     * so getFlag and setFlag always name the same setting.
     */
    private static String analyticsEnabled;
    public static String afContent;
    public static String nfcReadMore;
    public static String removeEmoji;
    public static String afLogin;
    public static String receiptAlt;
    public static String splitToRequest;
    public static String notificationAlt;
    public static String afCompleteRegistration;
    public static String selectedBank;
    public static String afRevenue;
    public static String delayedPaymentReminder;
    public static String splitSource;
    public static String newSplitClicked;
    public static String transactionAlt;
    public static String main;
    public static String notificationTimestamp;
    public static String expenseCanceled;
    public static String view;
    public static String modifyShares;
    public static String voucherName;
    public static String openOldReceivedPayment;
    public static String openExpenses;
    public static String firstAppOpen;
    public static String appOpen;

    static {
        // These assignments run once, in textual order, when the class is first initialized, for
        // example on the first read of one of these fields or the first call to getFlag or
        // setFlag. Most values are title-case words separated by spaces.
        ReflectiveFlags.notificationsUpdated = "Notifications Updated";
        ReflectiveFlags.notificationDescription = "Notification Description";
        ReflectiveFlags.amount = "Amount";
        ReflectiveFlags.response = "Response";
        ReflectiveFlags.firstLogin = "First Login";
        ReflectiveFlags.joinPaymentGroup = "Join Payment Group";
        // Labels that start with "# of" name counts, like numberOfAppOpens, totalNfcPayments and
        // numberOfRedeemedVouchers below; the "#" and the spaces are part of the text.
        ReflectiveFlags.numberOfLogins = "# of Logins";
        ReflectiveFlags.lastLogin = "Last Login";
        ReflectiveFlags.commonNotificationsAllowed = "Common Notifications Allowed";
        // Unlike its neighbours, this value starts with "$" and uses lowercase words joined by
        // underscores, and it only equals a string with exactly these characters.
        ReflectiveFlags.urbanAirshipChannelId = "$android_urban_airship_channel_id";
        ReflectiveFlags.emptyInbox = "Empty Inbox";
        ReflectiveFlags.profileReferralClicked = "Profile referral clicked";
        ReflectiveFlags.readQr = "Read QR";
        ReflectiveFlags.createNewGroup = "Create New Group";
        ReflectiveFlags.phonenumberContinue = "Phonenumber continue";
        ReflectiveFlags.paymentGroupNavigation = "Payment Group Navigation";
        ReflectiveFlags.pinConfirmed = "PIN confirmed";
        ReflectiveFlags.paymentHistory = "Payment history";
        ReflectiveFlags.qr = "QR";
        ReflectiveFlags.tupasContinue = "Tupas continue";
        ReflectiveFlags.maksuaikaApplicationSent = "Maksuaika Application Sent";
        ReflectiveFlags.paymentMethods = "Payment methods";
        ReflectiveFlags.updateProfilePhoto = "Update profile photo";
        // The labels from Emulator through Debug Signed are plain text; nothing in this class
        // inspects the device, so they only carry meaning where other code reads them.
        ReflectiveFlags.emulator = "Emulator";
        ReflectiveFlags.certChecker = "Cert Checker";
        ReflectiveFlags.virtualEnv = "Virtual Env";
        ReflectiveFlags.fileChecker = "File Checker";
        ReflectiveFlags.result = "Result";
        ReflectiveFlags.debugSigned = "Debug Signed";
        ReflectiveFlags.groupName = "Group Name";
        ReflectiveFlags.payExpense = "Pay Expense";
        ReflectiveFlags.cancelExpense = "Cancel Expense";
        ReflectiveFlags.expensePaid = "Expense paid";
        ReflectiveFlags.copyGroupReferralLink = "Copy Group Referral Link";
        ReflectiveFlags.nfcCardSelectionContinue = "NFC Card Selection Continue";
        ReflectiveFlags.nfcActivationError = "NFC Activation Error";
        ReflectiveFlags.nfcPaymentError = "NFC Payment Error";
        ReflectiveFlags.nfcSdkInitializationError = "NFC SDK Initialization Error";
        ReflectiveFlags.inviteWithLink = "Invite With Link";
        ReflectiveFlags.groupMain = "Group Main";
        ReflectiveFlags.viewName = "View Name";
        ReflectiveFlags.payments = "Payments";
        ReflectiveFlags.link = "Link";
        ReflectiveFlags.appInstall = "App Install";
        ReflectiveFlags.nfcPayment = "NFC Payment";
        ReflectiveFlags.viewQr = "View QR";
        ReflectiveFlags.nfcStatusChange = "NFC status change";
        ReflectiveFlags.messageCenter = "Message Center";
        ReflectiveFlags.existingExpense = "Existing Expense";
        ReflectiveFlags.errorMessage = "Error Message";
        ReflectiveFlags.setInviteLinkToInactive = "Set Invite Link To Inactive";
        ReflectiveFlags.onboardingTupasSkip = "Onboarding Tupas Skip";
        ReflectiveFlags.mainNavigation = "Main Navigation";
        ReflectiveFlags.serviceOpenConsent = "Service Open Consent";
        ReflectiveFlags.serviceOpenInfoView = "Service Open Info View";
        ReflectiveFlags.openInappNotification = "Open Inapp Notification";
        ReflectiveFlags.login = "Login";
        ReflectiveFlags.serviceActivate = "Service Activate";
        ReflectiveFlags.serviceOpen = "Service Open";
        ReflectiveFlags.favoriteVoucher = "Favorite Voucher";
        ReflectiveFlags.openVoucher = "Open Voucher";
        ReflectiveFlags.newExpense = "New Expense";
        ReflectiveFlags.nfcMainViewError = "NFC Main View Error";
        ReflectiveFlags.nfcSkipLoyalty = "NFC Skip Loyalty";
        ReflectiveFlags.dismissInappNotification = "Dismiss Inapp Notification";
        ReflectiveFlags.openCategory = "Open Category";
        ReflectiveFlags.redeemVoucher = "Redeem Voucher";
        ReflectiveFlags.onboardingFlow = "Onboarding Flow";
        ReflectiveFlags.nfcAttachLoyalty = "NFC Attach Loyalty";
        ReflectiveFlags.resetShare = "Reset Share";
        ReflectiveFlags.sharesSave = "Shares Save";
        ReflectiveFlags.transaction = "Transaction";
        ReflectiveFlags.cancel = "Cancel";
        // Two other styles start here: a single lowercase word, and a lowercase "af_" key with
        // underscores. The "af_" style is shared by afDescription, afPurchase, afContent, afLogin,
        // afCompleteRegistration and afRevenue further down.
        ReflectiveFlags.instore = "instore";
        ReflectiveFlags.afAchievementUnlocked = "af_achievement_unlocked";
        ReflectiveFlags.onboardingTupasSelectBank = "Onboarding Tupas Select Bank";
        ReflectiveFlags.payToAnyone = "Pay to anyone";
        // This value, brandMaksuaika, brand and recommendBrand all contain the same brand word, so
        // changing that word means editing each of the four assignments.
        ReflectiveFlags.brandNotification = "Paylo notification";
        ReflectiveFlags.pushNotificationsAllowed = "Push Notifications Allowed";
        ReflectiveFlags.groupWelcome2 = "Group Welcome 2";
        ReflectiveFlags.newSharesModify = "New Shares Modify";
        ReflectiveFlags.shareInvite = "Share Invite";
        ReflectiveFlags.exit = "Exit";
        ReflectiveFlags.linkText = "Link Text";
        ReflectiveFlags.nfcPaymentView = "NFC payment view";
        ReflectiveFlags.newP2pPayment = "New P2P payment";
        ReflectiveFlags.newP2pRequest = "New P2P request";
        // The value ends with a space, as do openOldSentPayment and openOldReceivedPayment. The
        // space counts for equals and length, so "Expense Source " has length 15 and does not
        // equal "Expense Source".
        ReflectiveFlags.expenseSource = "Expense Source ";
        ReflectiveFlags.maksuaikaEmailContinue = "Maksuaika Email Continue";
        ReflectiveFlags.openActiveSentRequest = "Open Active Sent Request";
        ReflectiveFlags.newPayment = "New Payment";
        ReflectiveFlags.settings = "Settings";
        ReflectiveFlags.brandMaksuaika = "Paylo maksuaika";
        // Holds the same text as messageCenter. Identical string literals are interned by Java, so
        // the two fields refer to the same String object until one of them is reassigned.
        ReflectiveFlags.messageCenterCheckable = "Message Center";
        ReflectiveFlags.openTransactionHistory = "Open Transaction History";
        ReflectiveFlags.totalNfcPayments = "# of Total NFC Payments";
        ReflectiveFlags.brand = "Paylo";
        ReflectiveFlags.expenseRemoved = "Expense removed";
        ReflectiveFlags.expenseAdded = "Expense added";
        ReflectiveFlags.serviceName = "Service Name";
        ReflectiveFlags.nfcActivate = "NFC Activate";
        ReflectiveFlags.profile = "Profile";
        ReflectiveFlags.source = "Source";
        ReflectiveFlags.linkButton = "Link Button";
        ReflectiveFlags.theme = "Theme";
        ReflectiveFlags.openHistorySplit = "Open History Split";
        ReflectiveFlags.openActiveSplit = "Open Active Split";
        ReflectiveFlags.pinSelected = "PIN selected";
        ReflectiveFlags.paymentgroupBubble = "Paymentgroup Bubble";
        ReflectiveFlags.paymentgroups = "Paymentgroups";
        ReflectiveFlags.groupWelcome1 = "Group Welcome 1";
        ReflectiveFlags.detector = "Detector";
        ReflectiveFlags.cardNotificationsAllowed = "Card Notifications Allowed";
        ReflectiveFlags.firstRedeemedVoucher = "First Redeemed Voucher";
        ReflectiveFlags.emojiReaction = "Emoji Reaction";
        ReflectiveFlags.deleteExpense = "Delete Expense";
        ReflectiveFlags.reason = "Reason";
        // Repeats the text of openTransactionHistory, and themeAlt below repeats theme. Each pair
        // compares equal, so code that must tell them apart can only do so by which field it
        // reads, not by the value.
        ReflectiveFlags.openTransactionHistoryAlt = "Open Transaction History";
        ReflectiveFlags.errorCode = "Error Code";
        ReflectiveFlags.maksuaikaReadMore = "Maksuaika Read More";
        ReflectiveFlags.action = "Action";
        ReflectiveFlags.themeAlt = "Theme";
        ReflectiveFlags.newRequest = "New Request";
        ReflectiveFlags.setInviteLinkToActive = "Set Invite Link To Active";
        ReflectiveFlags.expenseToGroup = "Expense To Group";
        ReflectiveFlags.contactList = "Contact List";
        ReflectiveFlags.emptyBubble = "Empty Bubble";
        // Root Fast, Hook, Root and Root/Debug are distinct strings, because equality is on the
        // whole text: "Root" equals none of the others, and the slash in "Root/Debug" is ordinary
        // text.
        ReflectiveFlags.rootFast = "Root Fast";
        ReflectiveFlags.hook = "Hook";
        ReflectiveFlags.root = "Root";
        ReflectiveFlags.categories = "Categories";
        ReflectiveFlags.quickActionsGroup = "Quick Actions Group";
        ReflectiveFlags.openMessage = "Open Message";
        ReflectiveFlags.saveShare = "Save Share";
        ReflectiveFlags.rootDebug = "Root/Debug";
        ReflectiveFlags.modifyExpense = "Modify Expense";
        ReflectiveFlags.addExpense = "Add Expense";
        ReflectiveFlags.numberOfAppOpens = "# of App Opens";
        ReflectiveFlags.notification = "Notification";
        ReflectiveFlags.openActiveReceivedRequest = "Open Active Received Request";
        ReflectiveFlags.numberOfTimesServicesOpened = "# of Times Services Opened";
        ReflectiveFlags.numberOfRedeemedVouchers = "# of Redeemed Vouchers";
        ReflectiveFlags.lastAppOpen = "Last App Open";
        ReflectiveFlags.p2pPayment = "P2P Payment";
        ReflectiveFlags.inbox = "Inbox";
        ReflectiveFlags.groups = "Groups";
        ReflectiveFlags.firstOpenedService = "First Opened Service";
        ReflectiveFlags.addFavorite = "Add Favorite";
        ReflectiveFlags.toggleProperty = "Toggle Property";
        ReflectiveFlags.p2pRequest = "P2P Request";
        ReflectiveFlags.removeFavorite = "Remove Favorite";
        ReflectiveFlags.openOldSentPayment = "Open Old Sent Payment ";
        ReflectiveFlags.lastOpenedService = "Last Opened Service";
        ReflectiveFlags.lastRedeemedVoucher = "Last Redeemed Voucher";
        // Differs from newRequest only in letter case ("request" against "Request"), so equals
        // tells them apart while equalsIgnoreCase treats them as the same.
        ReflectiveFlags.newRequestLower = "New request";
        ReflectiveFlags.paymentHistoryNavigation = "Payment History Navigation";
        ReflectiveFlags.expected = "Expected";
        ReflectiveFlags.groupTheme = "Group Theme";
        ReflectiveFlags.maksuaikaResponse = "Maksuaika Response";
        ReflectiveFlags.firstEnabledServices = "First Enabled Services";
        ReflectiveFlags.homeScreen = "Home screen";
        ReflectiveFlags.lastEnabledServices = "Last Enabled Services";
        ReflectiveFlags.merchantName = "Merchant Name";
        ReflectiveFlags.modifyGroupMembers = "Modify Group Members";
        ReflectiveFlags.messageTitle = "Message Title";
        ReflectiveFlags.quickActionsPerson = "Quick Actions Person";
        ReflectiveFlags.changeEmoji = "Change Emoji";
        ReflectiveFlags.favorites = "Favorites";
        ReflectiveFlags.toggleMembers = "Toggle Members";
        ReflectiveFlags.editShare = "Edit Share";
        ReflectiveFlags.install = "Install";
        ReflectiveFlags.modifyFavorites = "Modify Favorites";
        ReflectiveFlags.openActivePayment = "Open Active Payment";
        ReflectiveFlags.afDescription = "af_description";
        ReflectiveFlags.recommendBrand = "Recommend Paylo";
        ReflectiveFlags.categoryName = "Category Name";
        ReflectiveFlags.afPurchase = "af_purchase";
        ReflectiveFlags.notificationTitle = "Notification Title";
        ReflectiveFlags.selectEmoji = "Select Emoji";
        ReflectiveFlags.delayedRequestReminder = "Delayed request reminder";
        ReflectiveFlags.receipt = "Receipt";
        ReflectiveFlags.newP2pSplit = "New P2P split";
        ReflectiveFlags.valuepropContinue = "Valueprop continue";
        ReflectiveFlags.graph = "Graph";
        ReflectiveFlags.qrOnboarding1 = "QR onboarding 1";
        // Written in capitals, unlike the title-case "Groups" and "Group Name", so a
        // case-sensitive comparison with "Group" fails.
        ReflectiveFlags.group = "GROUP";
        ReflectiveFlags.service = "Service";
        ReflectiveFlags.friendBubble = "Friend bubble";
        // hookFast and debuggable, like rootFast, hook, root and rootDebug above, are only labels;
        // this class performs no such checks.
        ReflectiveFlags.hookFast = "Hook Fast";
        ReflectiveFlags.debuggable = "Debuggable";
        ReflectiveFlags.addToExistingGroup = "Add To Existing Group";
        ReflectiveFlags.addToNewGroup = "Add To New Group";
        ReflectiveFlags.p2p = "P2P";
        ReflectiveFlags.eComm = "eComm";
        ReflectiveFlags.notificationType = "Notification Type";
        ReflectiveFlags.existingSharesModify = "Existing Shares Modify";
        ReflectiveFlags.mfaOk = "MFA ok";
        ReflectiveFlags.personalInformation = "Personal information";
        ReflectiveFlags.userAdded = "User added";
        ReflectiveFlags.exitGroup = "Exit Group";
        // The private key read by getFlag and setFlag; it follows the lowercase-with-underscores
        // style of the "af_" keys rather than the title-case labels.
        ReflectiveFlags.analyticsEnabled = "analytics_enabled";
        ReflectiveFlags.afContent = "af_content";
        ReflectiveFlags.nfcReadMore = "NFC read more";
        ReflectiveFlags.removeEmoji = "Remove Emoji";
        ReflectiveFlags.afLogin = "af_login";
        // receiptAlt, notificationAlt and transactionAlt repeat the text of receipt, notification
        // and transaction, giving second names to identical values.
        ReflectiveFlags.receiptAlt = "Receipt";
        ReflectiveFlags.splitToRequest = "Split To Request";
        ReflectiveFlags.notificationAlt = "Notification";
        ReflectiveFlags.afCompleteRegistration = "af_complete_registration";
        ReflectiveFlags.selectedBank = "Selected Bank";
        ReflectiveFlags.afRevenue = "af_revenue";
        ReflectiveFlags.delayedPaymentReminder = "Delayed payment reminder";
        ReflectiveFlags.splitSource = "Split Source";
        ReflectiveFlags.newSplitClicked = "New Split Clicked";
        ReflectiveFlags.transactionAlt = "Transaction";
        ReflectiveFlags.main = "Main";
        ReflectiveFlags.notificationTimestamp = "Notification Timestamp";
        ReflectiveFlags.expenseCanceled = "Expense canceled";
        ReflectiveFlags.view = "View";
        ReflectiveFlags.modifyShares = "Modify Shares";
        ReflectiveFlags.voucherName = "Voucher Name";
        ReflectiveFlags.openOldReceivedPayment = "Open Old Received Payment ";
        ReflectiveFlags.openExpenses = "Open Expenses";
        ReflectiveFlags.firstAppOpen = "First App Open";
        // This is the last assignment. A new label needs both a field declaration above and an
        // assignment here, otherwise the field stays null.
        ReflectiveFlags.appOpen = "App Open";
    }

    // Reads the analytics_enabled setting (default true) through a reflectively loaded class.
    public static boolean getFlag() {
        // The outer try sends every failure, checked or not, to rethrow, which lets this method
        // leave without declaring any exception.
        try {
            final String analyticsEnabled = ReflectiveFlags.analyticsEnabled;
            final Boolean b = Boolean.TRUE;
            final String value;
            try {
                // The array becomes the variable arguments of Method.invoke: element 0 fills the
                // String parameter and element 1 fills the Object parameter, in that order.
                final Object[] args = new Object[] { analyticsEnabled, b };
                // The loader receives an int, an int and a char that are built from framework
                // calls at run time. Its result is cast to Class, so a result of any other type
                // fails with ClassCastException.
                final int offset = 731 - View.MeasureSpec.makeMeasureSpec(0, 0);
                final float scrollFriction = ViewConfiguration.getScrollFriction();
                // getMethod finds only a public method whose parameter types are exactly (String,
                // Object), and throws NoSuchMethodException otherwise. Invoking with a null
                // receiver only works for a static method. The reply must be a String or null, or
                // the cast throws ClassCastException.
                value = (String)((Class<?>)ReflectionLoader.loadClass(offset, 12 - ((scrollFriction > 0.0f) ? 1 : ((scrollFriction == 0.0f) ? 0 : -1)), (char)(48 - AndroidCharacter.getMirror('0')))).getMethod("IconCompatParcelizer", String.class, Object.class).invoke(null, args);
            }
            catch (Throwable e) {
                // Method.invoke wraps any exception thrown by the called method in
                // InvocationTargetException, so throwing the cause passes the original exception
                // up. Any other throwable with a cause is unwrapped the same way, while one with
                // no cause, such as a ClassCastException from a cast, is rethrown unchanged.
                final Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // parseBoolean gives true only for "true" in any letter case. Null, an empty string or
            // any other text gives false, so "TRUE" yields true and "yes" yields false.
            return Boolean.parseBoolean(value);
        }
        catch (Throwable t) {
            // rethrow never returns; the throw in front of it tells the compiler that this path
            // ends here.
            throw rethrow(t);
        }
    }
    
    // Writes the analytics_enabled setting through a reflectively loaded class.
    public static void setFlag(final boolean booleanValue) {
        // Same structure as getFlag: every failure, checked or not, leaves through rethrow.
        try {
            final String analyticsEnabled = ReflectiveFlags.analyticsEnabled;
            // Autoboxing turns the argument into Boolean.TRUE or Boolean.FALSE, which is the value
            // written under the key.
            final Boolean b = booleanValue;
            try {
                // The method named read on the loaded class is looked up with (String, Object) and
                // called statically with the key and the new value. Its reply is cast to Boolean,
                // unboxed and discarded, so the write returns nothing to the caller. A null reply
                // fails the unboxing with NullPointerException, and a non-Boolean reply fails with
                // ClassCastException.
                final Object[] args = new Object[] { analyticsEnabled, b };
                ((Boolean)((Class<?>)ReflectionLoader.loadClass((ViewConfiguration.getWindowTouchSlop() >> 8) + 731, 11 - KeyEvent.normalizeMetaState(0), (char)Color.alpha(0))).getMethod("read", String.class, Object.class).invoke(null, args)).booleanValue();
            }
            catch (Throwable e) {
                // Unwraps as in getFlag: an InvocationTargetException gives up the callee's
                // exception, while a NullPointerException or ClassCastException from checking the
                // reply has no cause and is rethrown as it is.
                final Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        }
        catch (Throwable t) {
            // Ends with an unchecked rethrow, so setFlag declares no exceptions even when the
            // reflective lookup fails with a checked one.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so at run time this is a plain throw of the given
        // object and callers need no throws clause. The RuntimeException return type only lets
        // callers write "throw rethrow(t)"; nothing is ever returned.
        throw (T) thrown;
    }
}
