package net.privetix.mvp.sdk.protocols;

import android.app.Activity;
import android.content.Context;

/**
 * 此接口提供容器activity引用
 */
public interface IAddonActivity {

	/** 通过setContainerActivity设置 */
	Activity getContainerActivity();

	/**
	 * 设置Activity
	 * 
	 * @param context
	 *            通过它可以获取到插件的AssetManager
	 * @param activity
	 *            容器activity
	 */
	void setContainerActivity(Context context, Activity activity);

	/** 通过setContainerActivity设置 */
	Context getPackageContext();

}
