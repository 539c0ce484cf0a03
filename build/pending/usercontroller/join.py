#!/usr/bin/env python3
"""Joins core.UserController where the app starts and signs in (run from the tree's root, once UserController
and the files it needs are built): Pivo.onCreate registers it on the event bus (UserController.reset()), and
CognitoSessionManager.markLoggedIn() tells it a user has signed in (UserLoggedInEvent), which loads the profile."""
import sys
root = sys.argv[1] if len(sys.argv) > 1 else '.'
def edit(p, a, b):
    p = root + '/' + p
    s = open(p).read()
    assert a in s and b not in s, p
    open(p, 'w').write(s.replace(a, b, 1))
edit('src/main/java/fi/op/android/lompsa/app/Pivo.java',
     '        instance = this;\n',
     '        instance = this;\n        core.UserController.getInstance().reset();\n')
edit('src/main/java/o/CognitoSessionManager.java',
     '        return CognitoSessionManager.loggedIn = true;\n',
     '        CognitoSessionManager.loggedIn = true;\n        EventBus.post(new core.UserLoggedInEvent(false));\n        return true;\n')
