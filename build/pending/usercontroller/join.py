#!/usr/bin/env python3
"""Joins core.UserController (run from the tree's root, once, together with the main view: its fragment calls UserController
and UserController calls MenuPage.mainViewFragment). Pivo.onCreate registers the controller (UserController.reset()),
CognitoSessionManager.markLoggedIn() tells it a user has signed in (UserLoggedInEvent: it loads the profile); MenuPage gets the
members UserController and the fragment call; then bring.py takes core/UserController(+Listeners, UserDataCallback) off."""
import subprocess, shutil
def edit(p, a, b):
    s = open(p).read()
    if b in s:
        return
    assert s.count(a) == 1, (p, a)
    open(p, 'w').write(s.replace(a, b, 1))
edit('src/main/java/fi/op/android/lompsa/app/Pivo.java',
     '        instance = this;\n',
     '        instance = this;\n        core.UserController.getInstance().reset();\n')
edit('src/main/java/o/CognitoSessionManager.java',
     '        return CognitoSessionManager.loggedIn = true;\n',
     '        CognitoSessionManager.loggedIn = true;\n        EventBus.post(new core.UserLoggedInEvent(false));\n        return true;\n')
a = '''    /**
     * Makes the pager read its contents again.
     */'''
edit('src/main/java/fi/op/android/lompsa/page/MenuPage.java', a, '''    /**
     * Whether the user can pay (the main view's state: accounts or cards and p2p registered);
     * core.UserController reloads the budget on its events only then.
     */
    public void setPaymentsEnabled(boolean enabled) {
        core.UserController.getInstance().paymentsEnabled = enabled;
    }

    /** The strong (bank) authentication's result, shown by the main view. */
    public void setTupasAuthenticationStatus(boolean authenticated) {
        if (mainViewFragment != null) {
            mainViewFragment.setTupasAuthenticationStatus(authenticated);
        }
    }

    /** The signed-in user's profile: the main view greets the user by name. */
    public void setUserProfile(o.UserProfile profile) {
        if (mainViewFragment != null) {
            mainViewFragment.showWelcome(profile);
        }
    }

    /** The main view's services have changed: a refresh asked for meanwhile is done now. */
    public void updateServiceViews() {
        if (pendingRefresh) {
            refresh();
        }
    }

''' + a)
# The profile is loaded after sign-in now: this test's page needs it gone.
edit('src/test/java/fi/op/android/lompsa/ProfileSettingsTest.java',
     '    public void profilePageWithoutAProfileShowsAnError() {\n',
     '    public void profilePageWithoutAProfileShowsAnError() {\n'
     '        SignedIn.await(() -> UserSession.getInstance().profile != null);\n'
     '        UserSession.getInstance().profile = null;\n')
shutil.copy('build/pending/usercontroller/test/UserControllerTest.java', 'src/test/java/fi/op/android/lompsa/UserControllerTest.java')
subprocess.check_call(['python3', 'build/bring.py', 'core/UserController.java', 'core/UserControllerListeners.java',
                       'core/UserDataCallback.java'])
