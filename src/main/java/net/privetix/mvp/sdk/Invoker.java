package net.privetix.mvp.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;

import net.privetix.mvp.sdk.listener.DispatchListener;
import net.privetix.mvp.sdk.protocols.Addon;

/**
 * Joins the SDK's entry points to the add-on. The add-on is found by the package name that
 * shareplus/addon.json gives: its class "Entry" in that package, built with the application
 * context and the config, and answering through dispatch(Bundle, DispatchListener).
 */
public class Invoker {
    private static final String TAG = Invoker.class.getName();
    private static final String ENTRY_CLASS = ".Entry";

    private static Context sContext;
    private static Bundle sConfig;
    private static Object sAddon;
    private static Method sDispatch;

    public static void initialize(Context context, Bundle config) {
        sContext = context.getApplicationContext();
        sConfig = config;
        String packageName = FileHelper.getAddonPackageName(sContext);
        if (TextUtils.isEmpty(packageName)) {
            Log.e(TAG, "no add-on package");
            return;
        }
        try {
            Class<?> entry = Class.forName(packageName + ENTRY_CLASS);
            sAddon = entry.getConstructor(Context.class, Bundle.class).newInstance(sContext, sConfig);
            sDispatch = entry.getMethod("dispatch", Bundle.class, DispatchListener.class);
        } catch (Exception e) {
            Log.e(TAG, "add-on " + packageName + " not loaded", e);
            sAddon = null;
            sDispatch = null;
        }
    }

    private static boolean isInitialized() {
        return sDispatch != null;
    }

    /**
     * Hands the intent's extras to the add-on; before a successful initialize the listener hears
     * an init failure.
     */
    public static void invoke(Intent intent, DispatchListener listener) {
        Bundle data = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        if (!isInitialized()) {
            Bundle result = new Bundle();
            result.putInt(Addon.RESULT_KEY_TYPE, Addon.RESULT_TYPE_INIT);
            result.putInt(Addon.RESULT_KEY_CODE, Addon.RESULT_CODE_FAIL);
            result.putString(Addon.RESULT_KEY_DATA, "not initialized");
            listener.onResult(result);
            return;
        }
        try {
            sDispatch.invoke(sAddon, data, listener);
        } catch (Exception e) {
            Log.e(TAG, "add-on dispatch failed", e);
        }
    }
}
