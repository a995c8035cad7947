/*
 * Bridges Unity to the PrivetixMVP SDK. initSDK packs the app settings into a Bundle and calls
 * PrivetixMVP.initialize with the application context. toZHW and gameStart call the static SDK
 * methods of the same name. The other methods report game state, user ID, charges and level-ups:
 * each builds a Bundle whose Keys.KEY_FUNCTION value selects the operation and passes it to
 * PrivetixMVP.invoke. Every call is posted to the UI thread and returns to Unity at once; nothing
 * is sent back, and exceptions are only logged.
 */
package com.brabevio.unity.privetix;

import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import net.privetix.mvp.sdk.api.PrivetixMVP;
import net.privetix.mvp.sdk.protocols.Addon;
import net.privetix.mvp.sdk.protocols.Keys;

public class PrivetixGameSDK 
{
	private static final String TAG = "Unity_PrivetixGameSDK";
		
    /**
     * Throwing keeps the class from being instantiated, so it is used only through its static
     * methods.
     */
    protected PrivetixGameSDK()
    {
        throw new UnsupportedOperationException();
    }

    public static void initSDK(final String appID, final String mainActivity,
    		final String dataKey, final String channel)
    {
    	// The log lines sit inside run, so they appear when the UI thread runs the task, not when
    	// Unity makes the call.
    	UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
		    	try {
		    		Log.d(TAG, "Call initSDK...");
		    		Log.d(TAG, "appID: " + appID);
		    		Log.d(TAG, "mainActivity: " + mainActivity);
		    		Log.d(TAG, "dataKey: " + dataKey);
		    		Log.d(TAG, "channel: " + channel);
		    		
					Bundle bundle = new Bundle();
					bundle.putString("privetix_pay_appkey", appID);
					// Landscape is always set to true, and notifyURL, cpid and cpkey are always
					// stored as null; no parameter can change them.
					bundle.putBoolean("isLANDSCAPE", true);
					bundle.putString("notifyURL", null);
					bundle.putString("cpid", null);
					bundle.putString("cpkey", null);
					bundle.putString("game_activity_name", mainActivity);
					
					// dataKey and channel go into the Bundle unchanged under their own keys.
					bundle.putString("data_key", dataKey);
					bundle.putString("channel", channel);
					
					// Initialization gets the application context, not the activity itself.
					PrivetixMVP.initialize(UnityPlayer.currentActivity.getApplicationContext(), bundle);
					
					Log.d(TAG, "Init Privetix SDK done.");
		    	}
		    	catch (Exception e) {
					// Only the exception message goes to Log.e; the full stack trace goes to
					// standard error through printStackTrace. Every method in this class handles
					// errors this way.
					Log.e(TAG, "initSDK exception: " + e.getMessage());
					e.printStackTrace();
				}				
			}
		});
    }
    
    public static void toZHW()
    {
    	UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
		    	try {
		        	Log.d(TAG, "Call toZHW...");
		        	// Takes no Bundle; the work is a direct static call into the SDK.
		        	PrivetixMVP.toZHW();
		    	}
		    	catch (Exception e) {
					Log.e(TAG, "toZHW exception: " + e.getMessage());
					e.printStackTrace();
				}
			}
		});
    }
    
    public static void gameStart()
    {
    	UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
		    	try {
		        	Log.d(TAG, "Call gameStart...");
		        	PrivetixMVP.gameStart();
		    	}
		    	catch (Exception e) {
					Log.e(TAG, "gameStart exception: " + e.getMessage());
					e.printStackTrace();
				}
			}
		});
    }
    
    public static void gameResume(final String userId)
    {
    	UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
		    	try {
		        	Log.d(TAG, "Call gameResume...");
		            // gameResume is the only game-state report that carries a user ID; gamePause
		            // and gameOver send just the function and the status.
		            Bundle bundle = new Bundle();
		            bundle.putInt(Keys.KEY_FUNCTION, Addon.FUNCTION_GAME_PAUSE_OR_FINISH); ///< 该值表示本次传递为游戏过程调用
		            bundle.putInt(Keys.GAME_STATUS, Addon.GAME_RESUME); ///< 此值表示状态，11表示为恢复
		            bundle.putString(Keys.USER_ID, userId); ///< 此值表示本次调用传递的用户的 id
		            PrivetixMVP.invoke(bundle, null); ///< Bundle数据都准备好以后，调用此函数
		    	}
		    	catch (Exception e) {
					Log.e(TAG, "gameResume exception: " + e.getMessage());
					e.printStackTrace();
				}
			}
		});
    }
    
    public static void gamePause()
    {
    	UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
		    	try {
		        	Log.d(TAG, "Call gamePause...");
		            Bundle bundle = new Bundle();
		            bundle.putInt(Keys.KEY_FUNCTION, Addon.FUNCTION_GAME_PAUSE_OR_FINISH); ///< 该值表示本次传递为游戏过程调用
		            bundle.putInt(Keys.GAME_STATUS, Addon.GAME_PAUSE); ///< 此值表示状态，10表示为暂停
		            PrivetixMVP.invoke(bundle, null); ///< Bundle数据都准备好以后，调用此函数
		    	}
		    	catch (Exception e) {
					Log.e(TAG, "gamePause exception: " + e.getMessage());
					e.printStackTrace();
				}
			}
		});
    }
    
    public static void gameOver()
    {
    	UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
		    	try {
		        	Log.d(TAG, "Call gameOver...");
		        	Bundle bundle = new Bundle();
		            bundle.putInt(Keys.KEY_FUNCTION, Addon.FUNCTION_GAME_PAUSE_OR_FINISH); ///< 该值表示本次传递为游戏过程调用
		            bundle.putInt(Keys.GAME_STATUS, Addon.GAME_OVER); ///< 此值表示状态，9表示为结束
		            PrivetixMVP.invoke(bundle, null); ///< Bundle数据都准备好以后，调用此函数
		    	}
		    	catch (Exception e) {
					Log.e(TAG, "gameOver exception: " + e.getMessage());
					e.printStackTrace();
				}
			}
		});
    }
    
    public static void setUserId(final String userId)
    {
    	UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
		    	try {
		        	Log.d(TAG, "Call setUserId...");
		        	Log.d(TAG, "userID: " + userId);
		            Bundle bundle = new Bundle();
		            // Unlike the game-state calls, this sets FUNCTION_SET_USER_ID and carries no
		            // status.
		            bundle.putInt(Keys.KEY_FUNCTION, Addon.FUNCTION_SET_USER_ID); ///< 该值表示本次传递为保存用户信息
		            bundle.putString(Keys.USER_ID, userId); ///< 此值表示本次调用传递的用户的 id
		            PrivetixMVP.invoke(bundle, null); ///< Bundle数据都准备好以后，调用此函数
		    	}
		    	catch (Exception e) {
					Log.e(TAG, "setUserId exception: " + e.getMessage());
					e.printStackTrace();
				}
			}
		});
    }
    
    public static void charge(final int count, final String userId)
    {
    	UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
		    	try {
		        	Log.d(TAG, "Call charge...");
		        	Log.d(TAG, "userID: " + userId);
		        	Log.d(TAG, "pay: " + count);
		            Bundle bundle = new Bundle();
		            // The amount is the int from Unity, passed through as COIN_COUNT with no
		            // conversion here.
		            bundle.putInt(Keys.KEY_FUNCTION, Addon.MISSION_CHARGE); ///< 该值表示为充值
		            bundle.putInt(Keys.COIN_COUNT, count); ///< 此值表示本次充值的充值金额
		            bundle.putString(Keys.USER_ID, userId); ///< 此值表示充值额用户的 id
		            PrivetixMVP.invoke(bundle, null); ///< Bundle数据都准备好以后，调用此函数
		    	}
		    	catch (Exception e) {
					Log.e(TAG, "charge exception: " + e.getMessage());
					e.printStackTrace();
				}
			}
		});
    }
    
    public static void levelUp(final int level, final String userId)
    {
    	UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
		    	try {
		        	Log.d(TAG, "Call levelUp...");
		        	Log.d(TAG, "userID: " + userId);
		        	Log.d(TAG, "level: " + level);
		            Bundle bundle = new Bundle();
		            // Uses the MISSION_LEVEL_UP function, which charge's MISSION_CHARGE parallels,
		            // and sends the level and user ID that Unity passed.
		            bundle.putInt(Keys.KEY_FUNCTION, Addon.MISSION_LEVEL_UP); ///< 该值表示为升级
		            bundle.putInt(Keys.LEVEL, level); ///< 此值表示升级后的新等级
		            bundle.putString(Keys.USER_ID, userId); ///< 此值表示升级用户的 id
		            PrivetixMVP.invoke(bundle, null); ///< Bundle数据都准备好以后，调用此函数
		    	}
		    	catch (Exception e) {
					Log.e(TAG, "levelUp exception: " + e.getMessage());
					e.printStackTrace();
				}
			}
		});
    }
}
