package com.brabevio.unity.example;

import com.brabevio.unity.AndroidNative;
import com.brabevio.unity.Game79NativeActivity;
import com.brabevio.unity.privetix.PrivetixGameSDK;

import gamenative.GameNative;

import net.privetix.mvp.sdk.protocols.Addon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Does Unity's part under Robolectric: starts the launcher activity and makes Unity's calls on
 * the bridges, printing what comes back. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() {
        Robolectric.buildActivity(Game79NativeActivity.class).setup();
        System.out.println("package: " + AndroidNative.getPackageName());
        System.out.println("version: " + AndroidNative.getAppVersion() + " (" + AndroidNative.getAppVersionCode() + ")");
        System.out.println("device: " + AndroidNative.getDeviceName());
        System.out.println("meta privetix_pay_appkey: " + AndroidNative.getMetaData("privetix_pay_appkey"));
        PrivetixGameSDK.initSDK(null, "com.brabevio.unity.efun.Game79EfunActivity", "data", "google");
        PrivetixGameSDK.setUserId("player-1");
        PrivetixGameSDK.gameStart();
        PrivetixGameSDK.gamePause();
        PrivetixGameSDK.gameResume("player-1");
        PrivetixGameSDK.levelUp(2, "player-1");
        PrivetixGameSDK.charge(100, "player-1");
        PrivetixGameSDK.gameOver();
        PrivetixGameSDK.toZHW();
        GameNative.init("native ready");
        GameNative.post(Addon.FUNCTION_TO_ZHW, "{\"page\":\"events\"}");
        ShadowLooper.idleMainLooper();
    }
}
