/*
 * Integer and string constants shared with native code: result types and codes, the bundle keys
 * that carry a result, and the function codes that select an SDK operation.
 */
package net.privetix.mvp.sdk.protocols;

/** sdk参数 */
public final class Addon {

	// type
	public static final int RESULT_TYPE_INIT = 99;// 初始化
	public static final int RESULT_TYPE_LOGIN = 1;// 登陆
	public static final int RESULT_TYPE_REGISTER = 2;// 注册
	public static final int RESULT_TYPE_ZHW = 3;// 告诉活动页

	// code
	public static final int RESULT_CODE_SUCCESS = 0;
	/**
	 * Also sent by NativeAdapter.postFromNative when no main-thread handler exists.
	 */
	public static final int RESULT_CODE_FAIL = 1;
	public static final int RESULT_CODE_CANCEL = 2;

	// key
	public static final String RESULT_KEY_TYPE = "result_type";
	public static final String RESULT_KEY_CODE = "result_code";
	/**
	 * Read together with result_type and result_code by NativeAdapter.onResult(Bundle); a missing
	 * value is sent as an empty string.
	 */
	public static final String RESULT_KEY_DATA = "result_data";//各方法传参
	public static final String RESULT_KEY_COMMAND = "result_command";//定义下发代码
    public static final String RESULT_KEY_CHARGE = "RESULT_KEY_CHARGE";

	// function
	public static final int FUNCTION_LOGIN_AUTO = 1;//自动登录
	public static final int FUNCTION_LOGIN_WIN = 2;//调游戏内登录窗口
	public static final int FUNCTION_REGIST = 3;//游戏内注册窗口
	/**
	 * The only function code whose JSON payload MessageHandler unpacks into the bundle.
	 */
	public static final int FUNCTION_TO_ZHW = 4;//调活动页
	public static final int FUNCTION_MISSION_COMPLETE = 5;//游戏内任务完成
	public static final int FUNCTION_COMMSUME = 6;//消费
	public static final int FUNCTION_GAME_PAUSE_OR_FINISH = 7;//手动退出
	public static final int FUNCTION_CASH_CHARGE = 8;//充值
	public static final int FUNCTION_SET_USER_ID = 9;//异步获取用户id时设置用户id

    /**
     * Shares the value 9 with FUNCTION_SET_USER_ID, so only the context in which a value is read
     * tells these two apart.
     */
    public static final int GAME_OVER = 9;
    public static final int GAME_PAUSE = 10;
    public static final int GAME_RESUME = 11;

	public static final int MISSION_CHARGE = 12;//完成充值
	public static final int MISSION_LEVEL_UP = 13;//升级
	public static final int MISSION_TIME_ACCUMULATE = 14;//累积时间
	public static final int CASH_CHARGE = 15;//充值
	public static final int GAME_START = 24;//游戏（地图）开始

	// RESULT定义返回值 下发指令
	public static final int RESULT_CODE_COMMAND_STAY = 16;
	public static final int RESULT_CODE_COMMAND_GAME = 17;

}
