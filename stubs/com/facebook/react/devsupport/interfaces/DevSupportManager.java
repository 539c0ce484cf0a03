// Stand-in for React Native's DevSupportManager. The app builds its React instance without
// developer support, which in React Native is the disabled manager: it shows no dialog.
package com.facebook.react.devsupport.interfaces;

public class DevSupportManager {

    public void showDevOptionsDialog() {
    }
}
