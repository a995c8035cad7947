/*
 * Stand-in for the Unity engine's player (a host that can't be had here): the activity Unity
 * runs in, and UnitySendMessage, which prints each message on one line instead of reaching a
 * game object.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("UnitySendMessage " + gameObject + "." + method + " " + message);
    }
}
