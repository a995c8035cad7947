/*
 * Static facade called by the host app. initialize makes sure the setup Bundle carries an app key,
 * taken from the caller or from the manifest meta-data, before handing it to Invoker.initialize.
 * Each operation method fills a Bundle with an Addon code under Keys.KEY_FUNCTION plus its
 * parameters, then passes it to invoke. invoke wraps the Bundle in an Intent and adapts the
 * optional IOnResultListener into a DispatchListener. The public charge and levelUp overloads pass
 * no listener, so results of those calls never reach the caller.
 */
package net.privetix.mvp.sdk.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import net.privetix.mvp.sdk.Invoker;
import net.privetix.mvp.sdk.listener.DispatchListener;
import net.privetix.mvp.sdk.protocols.Addon;
import net.privetix.mvp.sdk.protocols.Keys;

/**
 * Static entry points. Each one builds a Bundle whose Keys.KEY_FUNCTION selects the operation
 * and passes it to Invoker.invoke.
 */
public final class PrivetixMVP {
    public static void authenCallBack(int type, int result, String message, IOnResultListener onResultListener) {
    }

    /**
     * Returns "" when the meta-data block or the "privetix_pay_appkey" entry is missing, because the
     * exception is caught.
     */
    private static String getClientId(Context context) {
        String clientId = "";
        try {
            clientId = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.get("privetix_pay_appkey").toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clientId;
    }

    /**
     * The result arrives through onResultListener, which may be null.
     */
    public static void cashCharge(float cash, int itemNum, IOnResultListener onResultListener) {
        Bundle data = new Bundle();
        data.putInt(Keys.KEY_FUNCTION, Addon.FUNCTION_CASH_CHARGE);
        data.putFloat(Keys.CASH_COUNT, cash);
        data.putInt(Keys.ITEM_NUM, itemNum);
        invoke(data, onResultListener);
    }

    public static void charge(int coin, String userId) {
        // Passes a null listener, so any result Invoker delivers for this call is dropped.
        charge(coin, userId, null);
    }

    private static void charge(int coin, String userId, IOnResultListener onResultListener) {
        Bundle data = new Bundle();
        data.putInt(Keys.KEY_FUNCTION, Addon.MISSION_CHARGE);
        data.putInt(Keys.COIN_COUNT, coin);
        data.putString(Keys.USER_ID, userId);
        invoke(data, onResultListener);
    }

    /**
     * gameOver, gamePause, gameResume and gameStart all use FUNCTION_GAME_PAUSE_OR_FINISH and differ
     * only in GAME_STATUS.
     */
    public static void gameOver() {
        Bundle data = new Bundle();
        data.putInt(Keys.KEY_FUNCTION, Addon.FUNCTION_GAME_PAUSE_OR_FINISH);
        data.putInt(Keys.GAME_STATUS, Addon.GAME_OVER);
        invoke(data, null);
    }

    public static void gamePause() {
        Bundle data = new Bundle();
        data.putInt(Keys.KEY_FUNCTION, Addon.FUNCTION_GAME_PAUSE_OR_FINISH);
        data.putInt(Keys.GAME_STATUS, Addon.GAME_PAUSE);
        invoke(data, null);
    }

    public static void gameResume() {
        Bundle data = new Bundle();
        data.putInt(Keys.KEY_FUNCTION, Addon.FUNCTION_GAME_PAUSE_OR_FINISH);
        data.putInt(Keys.GAME_STATUS, Addon.GAME_RESUME);
        invoke(data, null);
    }

    public static void gameStart() {
        Bundle data = new Bundle();
        data.putInt(Keys.KEY_FUNCTION, Addon.FUNCTION_GAME_PAUSE_OR_FINISH);
        data.putInt(Keys.GAME_STATUS, Addon.GAME_START);
        invoke(data, null);
    }

    public static void initialize(Context context, Bundle data) {
        // Fall back to the app key from the manifest meta-data
        if (TextUtils.isEmpty(data.getString("privetix_pay_appkey"))) {
            String clientId = getClientId(context);
            if (TextUtils.isEmpty(clientId)) {
                // With no app key from either source, Invoker.initialize is never called, and the
                // caller gets no signal of this.
                return;
            }
            data.putString("privetix_pay_appkey", clientId);
        }
        Invoker.initialize(context, data);
    }

    public static void initialize(Context context, String appKey, boolean isLandscape) {
        Bundle data = new Bundle();
        // A null or empty appKey makes the other overload fall back to the manifest meta-data.
        data.putString("privetix_pay_appkey", appKey);
        data.putBoolean("isLANDSCAPE", isLandscape);
        initialize(context, data);
    }

    public static void invoke(Bundle data, final IOnResultListener onResultListener) {
        DispatchListener listener = new DispatchListener() {
            @Override
            public void onAction(Bundle data) {

            }

            @Override
            public void onResult(Bundle data) {
                // With a null caller listener the result is discarded.
                if (onResultListener != null) {
                    onResultListener.onResult(data);
                }
            }
        };
        Intent intent = new Intent();
        // The Bundle's entries are copied into the Intent's extras, which are what Invoker
        // receives.
        intent.putExtras(data);
        Invoker.invoke(intent, listener);
    }

    public static void levelUp(int level, String userId) {
        // Passes a null listener, so any result Invoker delivers for this call is dropped.
        levelUp(level, userId, null);
    }


    private static void levelUp(int level, String userId, IOnResultListener onResultListener) {
        Bundle data = new Bundle();
        data.putInt(Keys.KEY_FUNCTION, Addon.MISSION_LEVEL_UP);
        data.putInt(Keys.LEVEL, level);
        data.putString(Keys.USER_ID, userId);
        invoke(data, onResultListener);
    }

    public static void toZHW() {
        Bundle data = new Bundle();
        data.putInt(Keys.KEY_FUNCTION, Addon.FUNCTION_TO_ZHW);
        invoke(data, null);
    }
}
