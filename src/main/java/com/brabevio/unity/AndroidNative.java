/*
 * Static helpers that Unity calls to read the app's package name, version name and code, a device
 * string, and manifest meta-data values and switches from Android, plus one call that restarts the
 * app. Every method reaches Android through UnityPlayer.currentActivity, so it must be set before
 * any call. The version and meta-data getters look up the app's own package through
 * PackageManager. When that lookup throws NameNotFoundException, they log it and return a fixed
 * default.
 */
package com.brabevio.unity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class AndroidNative 
{
	private static final String TAG = "Unity_AndroidNative";
	
    /**
     * Throwing here means the class is never instantiated, and a subclass constructor would throw
     * too, so only the static methods are usable.
     */
    protected AndroidNative()
    {
        throw new UnsupportedOperationException();
    }

    public static String getPackageName()
    {
		// package name
		Log.d(TAG, "Call getBundleID...");
		String pkgName = UnityPlayer.currentActivity.getPackageName();
		Log.d(TAG, "package name: " + pkgName);
		
    	return pkgName;
    }
    
    public static String getAppVersion()
    {
    	Log.d(TAG, "Call getAppVersion...");
    	// Returned unchanged when the package lookup fails, so the caller gets "1.0.0" rather than
    	// null.
    	String ret = "1.0.0";
    	
        try {
			PackageInfo pi = UnityPlayer.currentActivity.getPackageManager().
					getPackageInfo(UnityPlayer.currentActivity.getPackageName(), 0);
			ret = pi.versionName;	// app version name
			Log.d(TAG, "app version name: " + ret);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			Log.d(TAG, "Gets app version name exception.", e);
		}
        
    	return ret;
    }
    
    public static int getAppVersionCode()
    {
    	Log.d(TAG, "Call getAppVersionCode...");
    	// Fallback of 100 when the lookup fails; versionCode is the int field of PackageInfo, not
    	// the newer long version code.
    	int ret = 100;
    	
        try {
			PackageInfo pi = UnityPlayer.currentActivity.getPackageManager().
					getPackageInfo(UnityPlayer.currentActivity.getPackageName(), 0);
			ret = pi.versionCode;	// app version code
			Log.d(TAG, "app version code: " + ret);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			Log.d(TAG, "Gets app version code exception.", e);
		}
        
    	return ret;
    }    
  
    public static String getDeviceName()
    {
		Log.d(TAG, "Call getDeviceName...");
		
		// device name
		String ret = Build.BRAND + "|" + Build.MODEL + "|" + Build.HARDWARE;
		Log.d(TAG, "app name: " + ret);
		
    	return ret;
    }    
    
    public static String getMetaData(String key)
    {
		Log.d(TAG, "Call getMetaData...");
		String ret = null;
		
        try {
			ApplicationInfo appInfo = UnityPlayer.currentActivity.getPackageManager().
					getApplicationInfo(UnityPlayer.currentActivity.getPackageName(),
					PackageManager.GET_META_DATA);
			
			// A string value wins. Otherwise the key is read as an int with default -1, so a
			// missing key comes back as "-1" and an int 5 as "5". Only a stored int 0 leaves the
			// result null.
			ret = appInfo.metaData.getString(key);
			if (ret == null) {
				int value = appInfo.metaData.getInt(key, -1);
				if (value != 0) {
					ret = String.valueOf(value);
				}
			}
			
			Log.d(TAG, key + ": " + ret);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			Log.d(TAG, "Gets meta-data exception.", e);
		}
        
    	return ret;
    }
    
    public static boolean getMetaSwitch(String key)
    {
		Log.d(TAG, "Call getMetaSwitch...");
		boolean ret = false;
		
        try {
			ApplicationInfo appInfo = UnityPlayer.currentActivity.getPackageManager().
					getApplicationInfo(UnityPlayer.currentActivity.getPackageName(),
					PackageManager.GET_META_DATA);
			// Bundle.getBoolean gives false for a missing or non-boolean key, which matches the
			// default above.
			ret = appInfo.metaData.getBoolean(key);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			Log.d(TAG, "Gets meta-data exception.", e);
		}
        
    	return ret;
    }
    
    public static void restartApp()
    {
		Log.d(TAG, "Call restartApp...");
		
		// The restart runs on the UI thread, and this method returns to Unity before it begins.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				Activity aty = UnityPlayer.currentActivity;
				Context ctx = UnityPlayer.currentActivity.getApplicationContext();
				Intent appAty = new Intent(ctx, 
						UnityPlayer.currentActivity.getClass());
	    		int intentID = 123456;
		        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with this request code,
		        // so repeated calls schedule one launch. FLAG_IMMUTABLE is required for
		        // PendingIntents on recent Android versions.
		        PendingIntent pendingIntent = PendingIntent.getActivity(ctx, intentID, appAty, 
		                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		        AlarmManager mgr = (AlarmManager)aty.getSystemService(Context.ALARM_SERVICE);
		        // relaunch the activity shortly after the process exits
		        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent);
		        // Ends the process straight after scheduling. The alarm is held by the system, so
		        // it outlives the exit and starts the current activity's class about 100 ms later.
		        // RTC alarms do not wake a sleeping device.
		        System.exit(0);
			}
		});
    }
}
