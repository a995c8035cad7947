/*
 * Forwards each Activity lifecycle callback and activity result to the EfunSDK singleton, on top
 * of the Game79NativeActivity base. Callbacks that bring the activity up call super first and then
 * the SDK. Pause, stop and destroy call the SDK first and then super, so the SDK starts after the
 * base activity's own steps and stops before them.
 */
package com.brabevio.unity.efun;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.constant.EfunChannelType;
import com.brabevio.unity.Game79NativeActivity;

public class Game79EfunActivity extends Game79NativeActivity
{
	private static final String TAG = "Unity_" + Game79EfunActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
        Log.d(TAG,"Call onCreate.");
        // The SDK receives onCreate before the channel is set to Google and the ads module is
        // started, and all three calls use this activity.
        EfunSDK.getInstance().onCreate(this, savedInstanceState);
        EfunSDK.getInstance().efunChannelType(this, EfunChannelType.CHANNEL_GOOGLE);
        //广告SDK
        EfunSDK.getInstance().efunAds(this);
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        EfunSDK.getInstance().onRestart(this);
    }

    @Override
    protected void onDestroy()
    {
        EfunSDK.getInstance().onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        EfunSDK.getInstance().onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EfunSDK.getInstance().onResume(this);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        EfunSDK.getInstance().onStart(this);
    }

    @Override
    protected void onStop()
    {
        EfunSDK.getInstance().onStop(this);
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code, result code and data reach the SDK unchanged, after the base class has
        // handled them.
        EfunSDK.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }
    
}
