/*
 * Bridges Unity to the EfunSDK login, payment, floating button, share, event tracking, settings
 * and ads-wall screens. Each public method posts a task to the Unity activity's UI thread. The
 * task fills an SDK entity from the arguments and a shared static callback and hands it to
 * EfunSDK.getInstance(). The method returns at once, and any exception is only logged. Results
 * come back later: the callbacks build a small JSON object and send it with UnitySendMessage to
 * the PlatformManager object's onEfunLogin, onEfunLogout, onEfunPay or onEfunShare. One logout
 * callback serves logout, floatButton and systemSetting.
 */
package com.brabevio.unity.efun;

import android.os.Bundle;
import android.util.Log;

import com.talnora.core.callback.EfunPayCallBack;
import com.talnora.os.uicallback.EfunUICallBack;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;
import com.talnora.sdk.callback.EfunShareCallback;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.constant.EfunPayType;
import com.talnora.sdk.entrance.constant.EfunShareType;
import com.talnora.sdk.entrance.entity.EfunAdsWallEntity;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;
import com.talnora.sdk.entrance.entity.EfunLogoutEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunPlatformEntity;
import com.talnora.sdk.entrance.entity.EfunSettingEntity;
import com.talnora.sdk.entrance.entity.EfunShareEntity;
import com.talnora.sdk.entrance.entity.EfunTrackingEventEntity;
import com.talnora.web.ads.inter.EfunAdsWeb;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EfunGameSDK 
{
	private static final String TAG = "Unity_EfunGameSDK";
    
    public static void initSDK()
    {
    	// Only logs; no SDK setup happens here.
    	Log.d(TAG, "Call initSDK...");
    }
    
    public static void login()
    {
    	Log.d(TAG, "Call login...");
    	// The Thread object is used only as a Runnable and is never started; its run method
    	// executes on the UI thread.
    	UnityPlayer.currentActivity.runOnUiThread(new Thread() {
			public void run() {
		    	try {
		    		EfunLoginEntity loginEntity = new EfunLoginEntity();
			    	// The login result reaches Unity only through loginListener, never through a
			    	// return value.
			    	loginEntity.setEfunCallBack(loginListener);
			    	EfunSDK.getInstance().efunLogin(UnityPlayer.currentActivity, loginEntity);
		    	}
		    	catch (Exception e) {
					Log.e(TAG, "Efun login Exception.", e);
					e.printStackTrace();
				}
			}
		});
    }
    
    public static void logout()
    {
    	Log.d(TAG, "Call logout...");
    	UnityPlayer.currentActivity.runOnUiThread(new Thread() {
			public void run() {
		    	try {
		            EfunLogoutEntity logoutEntity = new EfunLogoutEntity();
		            logoutEntity.setEfunCallBack(logoutCallback);
		            EfunSDK.getInstance().efunLogout(UnityPlayer.currentActivity, logoutEntity);
		    	}
		    	catch (Exception e) {
					Log.e(TAG, "Efun logout Exception.", e);
					e.printStackTrace();
				}
			}
		});
    }
    
    public static void pay(final String svrID, final String userID,
    		final String roleID, final String roleName, final String roleLevel, 
    		final String extData, final String prodID, final String payAmount,
    		final String payType)
    {
    	Log.d(TAG, "Call pay...");
		UnityPlayer.currentActivity.runOnUiThread(new Thread() {
			public void run() {
		    	try {
		            EfunPayEntity payEntity = new EfunPayEntity();
		            
		            payEntity.setServerCode(svrID);
		            payEntity.setUserId(userID);
		            // The role ID fills both the credit ID and the role ID. The amount and level
		            // stay the strings Unity passed.
		            payEntity.setCreditId(roleID);
		            payEntity.setRoleId(roleID);
		            payEntity.setRoleName(roleName);
		            payEntity.setRoleLevel(roleLevel);
		            payEntity.setRemark(extData);
		            
		            payEntity.setProductId(prodID);
		            payEntity.setPayMoney(payAmount);
		            // valueOf needs the exact name of an EfunPayType constant. Any other string
		            // throws IllegalArgumentException, which the catch below only logs, so no
		            // payment starts and payCallback never reports to Unity.
		            payEntity.setPayType(EfunPayType.valueOf(payType));
		            
		            payEntity.setEfunCallBack(payCallback);
		            EfunSDK.getInstance().efunPay(UnityPlayer.currentActivity, payEntity);
		    	}
		    	catch (Exception e) {
					Log.e(TAG, "Efun pay Exception.", e);
					e.printStackTrace();
				}
			}
		});
    }
    
    public static void floatButton(final int status, final String args)
    {
    	Log.d(TAG, "Call floatButton...");
		UnityPlayer.currentActivity.runOnUiThread(new Thread() {
			public void run() {
		    	try {
					EfunPlatformEntity platformEntity = new EfunPlatformEntity();
					platformEntity.setPlatformStatu(status);
					// The setting page that the button opens reports its logout to Unity as onEfunLogout.
					platformEntity.setEfunCallBack(logoutCallback);
					// status 1 shows the floating button; role info comes from the JSON args
					if (1 == status) {
						// Each getString throws JSONException when its key is missing, and the
						// catch below then abandons the whole call; only extData may be absent.
						JSONObject extJSON = new JSONObject(args);
						platformEntity.setServerCode(extJSON.getString("svrID"));
						platformEntity.setUserId(extJSON.getString("userID"));
						platformEntity.setCreditId(extJSON.getString("roleID"));
						platformEntity.setRoleId(extJSON.getString("roleID"));
						platformEntity.setRoleName(extJSON.getString("roleName"));
						platformEntity.setRoleLevel(extJSON.getString("roleLevel"));
						if (extJSON.has("extData")) {
							platformEntity.setRemark(extJSON.getString("extData"));
						}
					}
					// For any status other than 1, args is never parsed, and the entity carries
					// only the status and the logout callback.
					EfunSDK.getInstance().efunPlatformByStatu(UnityPlayer.currentActivity, platformEntity);
		    	}
		    	catch (Exception e) {
					Log.e(TAG, "Efun floatButton Exception.", e);
					e.printStackTrace();
				}
			}
		});
    }
    
    public static void share(final String shareType, final String linkURL,
    		final String picURL, final String linkName, final String caption,
    		final String desc)
    {
    	Log.d(TAG, "Call share...");
		UnityPlayer.currentActivity.runOnUiThread(new Thread() {
			public void run() {
		    	try {
		            EfunShareEntity shareEntity = new EfunShareEntity();
		            // As with the pay type, shareType must match an EfunShareType constant name
		            // exactly, or the share is dropped with only a log entry.
		            shareEntity.setShareType(EfunShareType.valueOf(shareType));
		            shareEntity.setShareLinkUrl(linkURL);
		            shareEntity.setSharePictureUrl(picURL);
		            shareEntity.setShareLinkName(linkName);
		            shareEntity.setShareCaption(caption);
		            shareEntity.setShareDescrition(desc);
		            shareEntity.setEfunCallBack(shareCallback);
		            
		            EfunSDK.getInstance().efunShare(UnityPlayer.currentActivity, shareEntity);
		    	}
		    	catch (Exception e) {
					Log.e(TAG, "Efun share Exception.", e);
					e.printStackTrace();
				}
			}
		});
    }
    
    public static void trackingEvent(final String event)
    {
    	Log.d(TAG, "Call trackingEvent...");
		UnityPlayer.currentActivity.runOnUiThread(new Thread() {
			public void run() {
		    	try {
		    		EfunTrackingEventEntity trEntity = new EfunTrackingEventEntity();
		    		// The event name is passed through unchanged, and no callback is set, so Unity
		    		// gets no result.
		    		trEntity.setEvent(event);
		        	EfunSDK.getInstance().efunTrackingEvent(UnityPlayer.currentActivity, trEntity);
		    	}
		    	catch (Exception e) {
					Log.e(TAG, "Efun trackingEvent Exception.", e);
					e.printStackTrace();
				}
			}
		});
    }
    
    public static void systemSetting()
    {
    	Log.d(TAG, "Call systemSetting...");
		UnityPlayer.currentActivity.runOnUiThread(new Thread() {
			public void run() {
		    	try {
		    		EfunSettingEntity settingEntity = new EfunSettingEntity();
					// Reuses logoutCallback, so a logout made from the settings screen reaches
					// Unity as onEfunLogout.
					settingEntity.setEfunCallBack(logoutCallback);
					EfunSDK.getInstance().efunSystemSetting(UnityPlayer.currentActivity, settingEntity);
		    	}
		    	catch (Exception e) {
					Log.e(TAG, "Efun systemSetting Exception.", e);
					e.printStackTrace();
				}
			}
		});
    }
    
    public static void adsWall()
    {
    	Log.d(TAG, "Call adsWall...");
		UnityPlayer.currentActivity.runOnUiThread(new Thread() {
			public void run() {
		    	try {
		            EfunAdsWallEntity adsWallEntity = new EfunAdsWallEntity();
		            // closeAdsCallback has an empty body, so closing the ads wall sends nothing to
		            // Unity.
		            adsWallEntity.setEfunCallBack(closeAdsCallback);
					EfunSDK.getInstance().efunAdsWall(UnityPlayer.currentActivity, adsWallEntity);
		    	}
		    	catch (Exception e) {
					Log.e(TAG, "Efun adsWall Exception.", e);
					e.printStackTrace();
				}
			}
		});
    }
    
    /**
     * Shared by every login call. It builds a new map on each callback, so keys from an earlier
     * result never appear in the next JSON.
     */
    private static OnEfunLoginListener loginListener = new OnEfunLoginListener()  {
        @Override
        public void onFinishLoginProcess(LoginParameters param)  {
        	Map<String, Object> infoMap = new HashMap<String, Object>();
        	String resCode = param.getCode();
        	infoMap.put("code", resCode);
        	// Only codes "1000" and "1006" add uid, timestamp and sign. Any other code sends just
        	// the code, for example {"code":"x"} for "x".
        	if ("1000".equals(resCode) || "1006".equals(resCode)) {
        		infoMap.put("uid", param.getUserId().toString());
        		infoMap.put("timestamp", String.valueOf(param.getTimestamp()));
        		infoMap.put("sign", param.getSign());
        	}
        	
        	JSONObject infoJSON = new JSONObject(infoMap);
        	Log.d(TAG, "Login callback: " + infoJSON.toString());
        	UnityPlayer.UnitySendMessage(
        			"PlatformManager", "onEfunLogin", infoJSON.toString());
        }
    };
    
    private static EfunUICallBack.EfunUiLogoutCallBack logoutCallback = 
    		new EfunUICallBack.EfunUiLogoutCallBack() {
        // Always reports {"success":true}; this callback has no failure branch.
        public void callback() {
        	Map<String, Object> infoMap = new HashMap<String, Object>();
        	infoMap.put("success", true);
        	JSONObject infoJSON = new JSONObject(infoMap);
        	Log.d(TAG, "Logout callback: " + infoJSON.toString());
        	UnityPlayer.UnitySendMessage(
        			"PlatformManager", "onEfunLogout", infoJSON.toString());
        }
    };
    
    private static EfunPayCallBack payCallback = new EfunPayCallBack() {
    	// The map belongs to the one shared callback instance and is reused across payments. Each
    	// result overwrites "success", so the JSON only ever holds that single key.
    	Map<String, Object> infoMap = new HashMap<String, Object>();
		@Override
		public void onPaySuccess(Bundle bundle) {
        	infoMap.put("success", true);
        	JSONObject infoJSON = new JSONObject(infoMap);
        	Log.d(TAG, "Pay callback: " + infoJSON.toString());
        	UnityPlayer.UnitySendMessage(
        			"PlatformManager", "onEfunPay", infoJSON.toString());
		}
		@Override
		public void onPayFailure(Bundle bundle) {
        	// A failure sends {"success":false}. The SDK's Bundle is not forwarded, so Unity
        	// receives no failure detail.
        	infoMap.put("success", false);
        	JSONObject infoJSON = new JSONObject(infoMap);
        	Log.d(TAG, "Pay callback: " + infoJSON.toString());
        	UnityPlayer.UnitySendMessage(
        			"PlatformManager", "onEfunPay", infoJSON.toString());
		}
    };
    
    private static EfunShareCallback shareCallback = new EfunShareCallback() {
    	// Uses the same reused-map pattern as payCallback, but reports to onEfunShare.
    	Map<String, Object> infoMap = new HashMap<String, Object>();
		@Override
		public void onShareSuccess(Bundle bundle) {
        	infoMap.put("success", true);
        	JSONObject infoJSON = new JSONObject(infoMap);
        	Log.d(TAG, "Share callback: " + infoJSON.toString());
        	UnityPlayer.UnitySendMessage(
        			"PlatformManager", "onEfunShare", infoJSON.toString());
		}
		@Override
		public void onShareFail(Bundle bundle) {
        	infoMap.put("success", false);
        	JSONObject infoJSON = new JSONObject(infoMap);
        	Log.d(TAG, "Share callback: " + infoJSON.toString());
        	UnityPlayer.UnitySendMessage(
        			"PlatformManager", "onEfunShare", infoJSON.toString());
		}
    };
    
    public static EfunAdsWeb.CloseCallBack closeAdsCallback = new EfunAdsWeb.CloseCallBack() {
        public void webViewClosed() {}
    };
}
