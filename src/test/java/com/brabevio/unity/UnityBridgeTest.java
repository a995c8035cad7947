/*
 * Checks the Unity-facing bridge end to end. AndroidNative reads app and device data and restarts
 * the app by alarm. PrivetixGameSDK initialises Invoker with a given or manifest app key, and
 * status calls reach the add-on's Entry, whose last bundle the tests read. GameNative posts JSON
 * and hears results back once the main looper runs. Invoker and NativeAdapter keep static state
 * across tests in the same JVM, so every test first resets it.
 */
package com.brabevio.unity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.os.Build;
import android.os.Bundle;

import com.brabevio.unity.privetix.PrivetixGameSDK;

import gamenative.GameNative;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.security.Permission;

import net.privetix.mvp.addon.Entry;
import net.privetix.mvp.sdk.FileHelper;
import net.privetix.mvp.sdk.Invoker;
import net.privetix.mvp.sdk.api.PrivetixMVP;
import net.privetix.mvp.sdk.nativ.NativeAdapter;
import net.privetix.mvp.sdk.protocols.Addon;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Jobs 1-6 as Unity drives them, and the faults they rest on. */
@RunWith(RobolectricTestRunner.class)
public class UnityBridgeTest {
    /**
     * Built fresh before each test.
     */
    private Activity activity;
    /**
     * The live metadata Bundle of the app's package info; tests edit it to change what
     * AndroidNative reads.
     */
    private Bundle meta;

    @Before
    public void startAsAFreshProcess() throws Exception {
        // The SDK and the native bridge keep static state; a new process starts without it.
        clear(Invoker.class, "sDispatch", null);
        // Cleared so GameNative.post sees no handler until GameNative.init runs again.
        clear(NativeAdapter.class, "isInited", false);
        clear(NativeAdapter.class, "mHandler", null);
        // Cleared so assertions see only this test's dispatch.
        Entry.last = null;
        // Building the activity is what makes it UnityPlayer.currentActivity, as the first test
        // checks.
        activity = Robolectric.buildActivity(Game79NativeActivity.class).setup().get();
        meta = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo("com.brabevio.unity").applicationInfo.metaData;
    }

    /**
     * Sets a static field, private or not; the null receiver works because the field is static.
     */
    private static void clear(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private static void initSdk(String appKey) {
        // Only the app key varies. A null key makes initSDK fall back to the manifest's
        // privetix_pay_appkey, as the init test shows.
        PrivetixGameSDK.initSDK(appKey, "com.brabevio.unity.efun.Game79EfunActivity", "data", "google");
    }

    /** The add-on's answer to a call, or the failure Invoker gives before it is initialised. */
    private static Bundle answer(Bundle call) {
        // Read straight after invoke returns, so only an answer given during the call is seen;
        // otherwise the result is null.
        Bundle[] result = new Bundle[1];
        PrivetixMVP.invoke(call, data -> result[0] = data);
        return result[0];
    }

    @Test
    public void appAndDeviceInfoComeFromTheManifestAndBuild() {
        assertSame(activity, com.unity3d.player.UnityPlayer.currentActivity);
        assertEquals("com.brabevio.unity", AndroidNative.getPackageName());
        assertEquals("1.7.9", AndroidNative.getAppVersion());
        assertEquals(79, AndroidNative.getAppVersionCode());
        // Brand, model and hardware joined with "|".
        assertEquals(Build.BRAND + "|" + Build.MODEL + "|" + Build.HARDWARE, AndroidNative.getDeviceName());
    }

    @Test
    public void metaDataGivesTheValueOrItsFallbacks() {
        meta.putInt("level", 7);
        meta.putInt("zero", 0);
        meta.putBoolean("debug", true);
        assertEquals("pvx-game79-key", AndroidNative.getMetaData("privetix_pay_appkey"));
        assertEquals("7", AndroidNative.getMetaData("level"));
        // A stored 0 gives null and a missing key gives "-1", while a nonzero int comes back as
        // its decimal text, e.g. 7 as "7".
        assertNull(AndroidNative.getMetaData("zero"));
        assertEquals("-1", AndroidNative.getMetaData("absent"));
        assertTrue(AndroidNative.getMetaSwitch("debug"));
        assertFalse(AndroidNative.getMetaSwitch("absent"));
    }

    @Test
    public void restartSetsAnAlarmForTheActivityThenExits() {
        SecurityManager before = System.getSecurityManager();
        // Lets every permission through but turns System.exit into an exception, so restartApp's
        // exit ends the call instead of the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            assertEquals("exit 0", assertThrows(SecurityException.class, AndroidNative::restartApp).getMessage());
        } finally {
            // Restored in finally so later tests run under the usual manager.
            System.setSecurityManager(before);
        }
        AlarmManager alarms = activity.getSystemService(AlarmManager.class);
        // The alarm's PendingIntent must reopen the launcher activity.
        PendingIntent restart = shadowOf(alarms).getNextScheduledAlarm().operation;
        assertEquals(Game79NativeActivity.class.getName(), shadowOf(restart).getSavedIntent().getComponent().getClassName());
        // Android 12 refuses a PendingIntent that states no mutability.
        assertTrue(shadowOf(restart).isImmutable());
    }

    @Test
    public void initSdkTakesTheGivenKeyThenTheManifestsAndWithNeitherStaysOff() throws Exception {
        initSdk("unity-key");
        // With a key given, the add-on's init answer carries it as the JSON field "appkey".
        assertEquals("unity-key", new JSONObject(answer(new Bundle()).getString(Addon.RESULT_KEY_DATA)).get("appkey"));
        initSdk(null);
        assertEquals("pvx-game79-key", new JSONObject(answer(new Bundle()).getString(Addon.RESULT_KEY_DATA)).get("appkey"));
        // Runs the reset again so the earlier successful init no longer counts.
        startAsAFreshProcess();
        meta.remove("privetix_pay_appkey");
        initSdk(null);
        // With neither key, Invoker stays uninitialised and answers from its own branch with type
        // INIT and code FAIL.
        Bundle failure = answer(new Bundle());
        assertEquals(Addon.RESULT_TYPE_INIT, failure.getInt(Addon.RESULT_KEY_TYPE));
        assertEquals(Addon.RESULT_CODE_FAIL, failure.getInt(Addon.RESULT_KEY_CODE));
    }

    @Test
    public void statusCallsAndToZhwReachTheAddonAsBuilt() {
        initSdk("unity-key");
        PrivetixGameSDK.gameResume("u7");
        // The add-on receives these exact values for gameResume.
        assertEquals(7, Entry.last.getInt("__function_code__"));
        assertEquals(11, Entry.last.getInt("GAME_STATUS"));
        assertEquals("u7", Entry.last.getString("USER_ID"));
        PrivetixGameSDK.toZHW();
        assertEquals(Addon.FUNCTION_TO_ZHW, Entry.last.getInt("__function_code__"));
        Bundle[] paid = new Bundle[1];
        PrivetixMVP.cashCharge(6f, 2, data -> paid[0] = data);
        assertEquals(6f, Entry.last.getFloat("CASH_COUNT"), 0f);
        // The default passed is true, so false means the answer explicitly set the charge flag to
        // false.
        assertFalse(paid[0].getBoolean(Addon.RESULT_KEY_CHARGE, true));
    }

    @Test
    public void aZhwJsonPostedFromNativeComesBackToNativeOnResult() throws Exception {
        initSdk("unity-key");
        GameNative.init("ready");
        // init answers native at once with type INIT and the data it was given.
        assertEquals(Addon.RESULT_TYPE_INIT + " ready", GameNative.lastType + " " + GameNative.lastData);
        GameNative.post(Addon.FUNCTION_TO_ZHW, "{\"page\":\"events\",\"day\":3}");
        // The post is delivered through the main looper, so it must run before the answer can be
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(Addon.RESULT_TYPE_ZHW, GameNative.lastType);
        assertEquals(Addon.RESULT_CODE_SUCCESS, GameNative.lastCode);
        assertEquals("events", new JSONObject(GameNative.lastData).get("page"));
        // The JSON number 3 reaches the add-on as the string "3".
        assertEquals("3", Entry.last.getString("day"));
    }

    @Test
    public void nativeFaultsStillAnswerNative() {
        GameNative.post(Addon.FUNCTION_TO_ZHW, "{}");
        // Before GameNative.init there is no handler, so native gets a FAIL at once, without the
        // looper.
        assertEquals(Addon.RESULT_CODE_FAIL + " handler = null,can't invoke on UI thread.", GameNative.lastCode + " " + GameNative.lastData);
        GameNative.init("ready");
        GameNative.post(Addon.FUNCTION_TO_ZHW, "{}");
        ShadowLooper.idleMainLooper();
        // Native is initialised but the SDK is not, so the post comes back as an init failure.
        assertEquals(Addon.RESULT_TYPE_INIT + " " + Addon.RESULT_CODE_FAIL, GameNative.lastType + " " + GameNative.lastCode);
        initSdk("unity-key");
        GameNative.post(Addon.FUNCTION_TO_ZHW, "{\"page\": broken");
        ShadowLooper.idleMainLooper();
        // Malformed JSON still reaches the add-on and returns success.
        assertEquals(Addon.RESULT_TYPE_ZHW + " " + Addon.RESULT_CODE_SUCCESS, GameNative.lastType + " " + GameNative.lastCode);
        // The add-on's bundle holds a single entry, so none of the broken text's fields were
        // added.
        assertEquals(1, Entry.last.size());
    }

    @Test
    public void aMissingAddonLeavesTheSdkOff() throws Exception {
        // A cached addon.json is read in place of the bundled one.
        File cached = new File(FileHelper.getCachePath(activity, "shareplus/addon.json"));
        cached.getParentFile().mkdirs();
        // Names a package with no Entry class, so Class.forName fails in Invoker and the dispatch
        // method stays null.
        Files.writeString(cached.toPath(), "{\"package\":\"net.privetix.mvp.gone\"}");
        initSdk("unity-key");
        assertEquals(Addon.RESULT_CODE_FAIL, answer(new Bundle()).getInt(Addon.RESULT_KEY_CODE));
    }
}
