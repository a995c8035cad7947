/*
 * Bridges native code and the Java SDK in both directions. init runs at most once: it binds a
 * handler to the main looper and reports init success to native code. Requests enter through
 * postFromNative and are handled on the main thread by MessageHandler, which builds a Bundle and
 * calls PrivetixMVP.invoke. Each result comes back through ResultCallback and onResult(Bundle) to
 * the native onResult. postFromNative needs init to have run first, or it reports a failure
 * instead.
 */
package net.privetix.mvp.sdk.nativ;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.util.Iterator;

import net.privetix.mvp.sdk.api.PrivetixMVP;
import net.privetix.mvp.sdk.protocols.Addon;
import net.privetix.mvp.sdk.protocols.Keys;

import org.json.JSONException;
import org.json.JSONObject;

/** 供jni调用的函数 */
public class NativeAdapter {

	private static MessageHandler mHandler;
	/**
	 * Guards init so that later calls neither replace the handler nor report init again.
	 */
	private static boolean isInited = false;

	public static void init(String arg) {
		if (!isInited) {
			isInited = true;
			Looper looper = Looper.getMainLooper();
			if (looper != null) {
				mHandler = new MessageHandler(looper);
			} else {
				mHandler = null;
			}
			NativeAdapter.onResult(Addon.RESULT_TYPE_INIT, Addon.RESULT_CODE_SUCCESS, arg);
		}
	}

	/**
	 * 通过jni通知native端执行结果,在原生的Java代码中调用.
	 * 
	 * @param type
	 *            结果类型:定义:Addon.RESULT_TYPE_*
	 * @param code
	 *            结果:定义:Addon.RESULT_CODE_*
	 * @param data
	 *            数据:不定(json)
	 */
	private static native void onResult(int type, int code, String data);

	/** Java调用(回调) */
	static void onResult(Bundle result) {
		int type = result.getInt(Addon.RESULT_KEY_TYPE);
		int code = result.getInt(Addon.RESULT_KEY_CODE);
		String value = result.getString(Addon.RESULT_KEY_DATA);
		// Missing int keys read as 0, and a null data string becomes empty before it goes to
		// native code.
		NativeAdapter.onResult(type, code, value == null ? "" : value);
	}

	private static void postFromNative(int what, String json) {
		if (mHandler != null) {
			Message msg = new Message();
			msg.what = what;
			msg.obj = json;
			mHandler.sendMessage(msg);
		} else {
			// Reached when init has not run; it reports a failure with type 1 instead of dropping
			// the request silently.
			NativeAdapter.onResult(1, Addon.RESULT_CODE_FAIL, "handler = null,can't invoke on UI thread.");
		}

	}

	static class MessageHandler extends Handler {
		public MessageHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			// 请求
			ResultCallback call = new ResultCallback(this);
			Bundle bundle = new Bundle();
			bundle.putInt(Keys.KEY_FUNCTION, msg.what);
			switch (msg.what) {
			case Addon.FUNCTION_TO_ZHW: {
				// 把类似key value这样的json解析出bundle封装
				String json = (String) msg.obj;
				// Only FUNCTION_TO_ZHW carries data: flat JSON pairs become string entries, so
				// {"page":2} yields key page with value "2". Malformed JSON leaves only the
				// function code in the bundle.
				if (!TextUtils.isEmpty(json)) {
					try {
						JSONObject jsonObject = new JSONObject(json);
						Iterator<String> keys = jsonObject.keys();
						String key;
						while (keys.hasNext()) {
							key = keys.next();
							bundle.putString(key, jsonObject.getString(key));
						}
					} catch (JSONException e) {
						// JSON 格式有误
						e.printStackTrace();
					}
				}
				break;
			}
			default:
				break;
			}
			PrivetixMVP.invoke(bundle, call);
		}
	}
}
