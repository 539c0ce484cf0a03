/*
 * Handles the response to a provider-info request made for UserController. It records whether the
 * provider is the native one ("OP"), stores that choice as a preference and announces the user
 * data change. It then either advances a pending LoginFlow according to the auth level or hands
 * the info to UserController. State is written on the owning controller (nativeProvider,
 * providerInfo) and on the flow's flags. A 400 error with code 7, 98 or 99 is shown on the current
 * page, any other 400 takes the same controller call as an AWS provider, and any other status
 * opens a generic dialog.
 */
package internal;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.page.CollectingDataPage;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.widget.PDialog;

final class ProviderInfoCallback implements Callbacks.ResponseCallback {
    final UserController owner;
    final LoginFlow exitInfoBuilder;

    ProviderInfoCallback(UserController controller, LoginFlow flow) {
        this.owner = controller;
        this.exitInfoBuilder = flow;
    }

    @Override // internal.Callbacks.ResponseCallback
    public final void onSuccess(BaseResponse response) {
        try {
            ProviderInfoResponse providerInfo = (ProviderInfoResponse) response;
            // nativeProvider has to be set before the preference choice below, which reads it back
            // through authManager. A missing info or provider throws NullPointerException, and the
            // outer catch rethrows it unchecked.
            this.owner.nativeProvider = providerInfo.info.provider.equals("OP");
            if (!this.owner.nativeProvider) {
                // For an external provider the menu is refreshed, but only if the menu page has a
                // menu.
                MenuPage menuPage = PageNavigator.findPage(MenuPage.class);
                if (menuPage.menu != null) {
                    menuPage.menu.update();
                }
            }
            UserController authManager = this.owner;
            authManager.providerInfo = providerInfo;
            boolean z = authManager.nativeProvider;
            // Starts from the native value and switches to the external one when nativeProvider is
            // false.
            String str = ProviderPrefs.NATIVE_PROVIDER;
            if (!z) {
                str = ProviderPrefs.EXTERNAL_PROVIDER;
            }
            ProviderPrefs.put(ProviderPrefs.KEY_PROVIDER, str);
            String key = ProviderPrefs.KEY_PROVIDER;
            String str2;
            // Reads the stored value for the key through a class resolved at runtime.
            try {
                Object[] objArr = new Object[2];
                objArr[1] = "";
                objArr[0] = key;
                int i = 731 - (ViewConfiguration.getScrollBarSize() >> 8);
                int i1 = 10 - TextUtils.indexOf("", '0', 0, 0);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                str2 = (String) ((Class) ClassResolver.resolve(i, i1,
                        (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1)))
                        .getMethod("IconCompatParcelizer", String.class, Object.class).invoke(null, objArr);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            // The preference is written and applied only when the stored value is missing, empty
            // or different. For example, a stored external value with a new native value causes a
            // write, while an equal value skips both the write and apply.
            if (str2 == null || str2.length() == 0 || !str2.equals(str)) {
                String key2 = ProviderPrefs.KEY_PROVIDER;
                // Stores the value for the key through a class resolved at runtime.
                try {
                    Object[] objArr2 = new Object[2];
                    objArr2[1] = str;
                    objArr2[0] = key2;
                    ((Boolean) ((Class) ClassResolver.resolve(731 - KeyEvent.keyCodeFromString(""),
                            11 - (ViewConfiguration.getTapTimeout() >> 16), (char) TextUtils.indexOf("", "")))
                            .getMethod("read", String.class, Object.class).invoke(null, objArr2)).booleanValue();
                } catch (Throwable th2) {
                    Throwable cause2 = th2.getCause();
                    if (cause2 != null) {
                        throw cause2;
                    }
                    throw th2;
                }
                ProviderPrefs.apply();
            }
            // Posted on every success, whether or not the preference changed.
            Events.post(new UserDataChangedEvent());
            LoginFlow loginFlow = this.exitInfoBuilder;
            if (loginFlow != null) {
                boolean equals = providerInfo.info.authLevel.equals("STRONG");
                // All three flags are cleared first, so a weak result leaves them all false. Only
                // "STRONG" sets strongAuth and collectingData back to true.
                loginFlow.completed = false;
                loginFlow.collectingData = false;
                loginFlow.strongAuth = false;
                if (!equals) {
                    LoginFlow.onWeakAuth();
                } else {
                    loginFlow.strongAuth = true;
                    loginFlow.collectingData = true;
                    // Avoids pushing a second CollectingDataPage when one is already showing.
                    if (!(PageNavigator.getCurrentPage() instanceof CollectingDataPage)) {
                        loginFlow.showPage(new CollectingDataPage(Pivo.getContext()));
                    }
                    Events.post(new StrongAuthEvent(true));
                }
            } else {
                // Without a pending login flow, the provider info goes to UserController instead.
                UserController.access$4200(providerInfo);
            }
            // Passes false for an "AWS" provider and true for any other, including "OP".
            if (providerInfo.info.provider.equals("AWS")) {
                UserController.access$2400(this.owner, false);
            } else {
                UserController.access$2400(this.owner, true);
            }
            // Each successful response replaces the session's user handler with a new one.
            Pivo.getSessionState().userHandler = new UserSessionHandler();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // internal.Callbacks.ResponseCallback
    public final void onError(RequestError volleyError) {
        // A 400 with error code 7, 98 or 99 is shown on the current page. Any other 400 calls the
        // controller with false, as for an AWS provider.
        if (volleyError.statusCode == 400) {
            int errorCode = volleyError.getErrorCode();
            if (errorCode == 7 || errorCode == 98 || errorCode == 99) {
                volleyError.showOn(PageNavigator.getCurrentPage());
                return;
            }
            UserController.access$2400(this.owner, false);
            return;
        }
        // Any non-400 status shows a one-button dialog built from app string resources, whose
        // button is handled by the shared ProviderErrorListener.
        PDialog.Builder dialog = PDialog.builder(Pivo.getContext());
        dialog.title = dialog.context.getString(2131886407);
        dialog.message = dialog.context.getString(2131886469);
        ProviderErrorListener listener = ProviderErrorListener.INSTANCE;
        dialog.positiveText = dialog.context.getString(2131886084);
        dialog.listener = listener;
        dialog.show();
    }

    @Override // internal.Callbacks.ResponseCallback
    public final void onComplete() {
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
