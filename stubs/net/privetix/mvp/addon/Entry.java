/*
 * Stand-in for the SDK's add-on (the maker's plug-in for login, activity page, missions and
 * charge, which can't be had here). Invoker finds it through the asset shareplus/addon.json and
 * hands it every call; it answers each function code with a result bundle built from what it was
 * given. A cash charge (function 8) always answers unpaid. It prints each answer on one line and
 * keeps the last bundle it got, for a run or test to read.
 */
package net.privetix.mvp.addon;

import android.content.Context;
import android.os.Bundle;

import net.privetix.mvp.sdk.listener.DispatchListener;
import net.privetix.mvp.sdk.protocols.Addon;
import net.privetix.mvp.sdk.protocols.Keys;

import org.json.JSONObject;

public class Entry {
    public static Bundle last;

    private final Bundle config;

    public Entry(Context context, Bundle config) {
        this.config = config;
    }

    public void dispatch(Bundle data, DispatchListener listener) {
        last = data;
        Object function = data.get(Keys.KEY_FUNCTION);
        int code = function instanceof Integer ? (Integer) function : -1;
        JSONObject echo = new JSONObject();
        try {
            for (String key : data.keySet()) {
                echo.put(key, String.valueOf(data.get(key)));
            }
            echo.put("appkey", config.getString("privetix_pay_appkey"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.out.println("add-on answers " + echo);
        Bundle result = new Bundle();
        result.putInt(Addon.RESULT_KEY_TYPE, code == Addon.FUNCTION_TO_ZHW ? Addon.RESULT_TYPE_ZHW : code);
        result.putInt(Addon.RESULT_KEY_CODE, code == Addon.FUNCTION_CASH_CHARGE
                ? Addon.RESULT_CODE_FAIL : Addon.RESULT_CODE_SUCCESS);
        result.putString(Addon.RESULT_KEY_DATA, echo.toString());
        if (code == Addon.FUNCTION_CASH_CHARGE) {
            result.putBoolean(Addon.RESULT_KEY_CHARGE, false);
        }
        listener.onAction(data);
        listener.onResult(result);
    }
}
