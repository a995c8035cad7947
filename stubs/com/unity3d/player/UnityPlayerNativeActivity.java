/*
 * Stand-in for the Unity engine's player activity (a host that can't be had here): it only
 * makes itself UnityPlayer.currentActivity when it is created, as Unity does.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerNativeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
    }
}
