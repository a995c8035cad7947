package com.brabevio.unity;

import com.unity3d.player.UnityPlayerNativeActivity;

/**
 * The game's Unity player activity, which the SDK activities extend.
 */
public class Game79NativeActivity extends UnityPlayerNativeActivity {
}
