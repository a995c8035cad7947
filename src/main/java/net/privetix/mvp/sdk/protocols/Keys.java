/*
 * String keys for the Bundles passed between the Java SDK and the native activity container,
 * naming the requested function and the reported game and user state.
 */
package net.privetix.mvp.sdk.protocols;

/** 管理Java sdk 与 活动容器(native)的协议参数 */
public class Keys {

	/**
	 * MessageHandler stores the incoming message code under this key, so PrivetixMVP.invoke
	 * receives the requested function alongside any parsed JSON entries.
	 */
	public static final String KEY_FUNCTION = "__function_code__";
	public static final String KEY_CALLBACK = "__callback_id__";

	public static final String KEY_SDK_ACTIVITY = "sdk_activity";
	public static final String KEY_TARGET_ACTIVITY_CLASS = "__target_activity_class__";
	public static final String KEY_ACTIVITY = "__activity_code__";

	public static final String KEY_RECORDER_ACTION = "recorder_action";

	public static final String KEY_WINDOW_FLAG = "window_flag";
	public static final String KEY_WINDOW_FLAG_ARRAY = "window_flag_array";
	public static final String KEY_WINDOW_MASK = "window_mask";

	//当前爱拍游戏币数
	public static final String COIN_COUNT = "COIN_COUNT";
	//当前现金数
	public static final String CASH_COUNT = "CASH_COUNT";
	//当前游戏状态
	public static final String GAME_STATUS = "GAME_STATUS";
	//当前道具数量
	public static final String ITEM_NUM = "ITEM_NUM";
	//当前用户id
	public static final String USER_ID = "USER_ID";
	//当前任务等级
	public static final String LEVEL = "LEVEL";
	//当前关卡类型
	public static final String MISSION_TYPE = "MISSION_TYPE";

}
