/*
 * Stand-in for the Unity engine's player activity (a host that can't be had here): it only
 * makes itself UnityPlayer.currentActivity when it is created, as Unity does. It is a support
 * FragmentActivity so that the SDK's dialogs (VK's share dialog) have a FragmentManager.
 */
package com.unity3d.player;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class UnityPlayerNativeActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
    }
}
