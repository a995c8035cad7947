/*
 * Abstract entry point through which the SDK hands requests to a subclass: sdkRequest receives a
 * Request and sdkClauseContent supplies clause text. Building a Request or Response stores it in a
 * static slot, so only the most recently built one of each is in play. sdkNotifyChange stamps a
 * code on that Response and publishes the current request's type and content values to its
 * observers, which tell their own request apart by comparing status with the Request constants.
 */
package com.talnora.os.control;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.os.constant.AppUiConfiguration;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;

import java.util.Observable;

/***
 * sdk拦截类 
 */
public abstract class SdkManager {
	/**
	 * One static listener shared by every subclass; setting it replaces the previous one.
	 */
	private static OnEfunLoginListener	mEfunLoginListener	= null;
	
	public static OnEfunLoginListener getEfunLoginListener() {
		return mEfunLoginListener;
	}
	
	public static void setEfunLoginListener(OnEfunLoginListener mEfunLoginListener) {
		SdkManager.mEfunLoginListener = mEfunLoginListener;
	}
	
	public static class Request{
		public static final int	REQUEST_LOGIN_EFUN			= 1;
		public static final int	REQUEST_LOGIN_MAC			= 2;
		public static final int	REQUEST_LOGIN_FACEBOOK		= 3;
		public static final int	REQUEST_LOGIN_GOOGLE		= 5;
		public static final int	REQUEST_LOGIN_TWITTER		= 6;
		public static final int REQUEST_LOGIN_VK			= 15;
		
		public static final int	REQUEST_REGISTER			= 7;
		public static final int	REQUEST_RESET_PASSWORD		= 8;
		public static final int	REQUEST_RETRIEVE_PASSWORD	= 9;
		
		public static final int	REQUEST_BIND_MAC			= 10;
		public static final int	REQUEST_BIND_FACEBOOK		= 11;
		
		public static final int	REQUEST_BIND_GOOGLE			= 14;
		public static final int	REQUEST_BIND_TWITTER		= 13;
		public static final int REQUEST_BIND_VK				= 16;
		public static final int	REQUEST_BACK				= 12;

		private String[]		contentValues;
		private String			language;
		private int				requestType;														// 请求拦截类型
		
		/**
		 * Because the constructor registers it, a new Request replaces the one whose type
		 * sdkNotifyChange reports.
		 */
		public Request() {
			mRequest = this;
		}
		
		public Request setContentValues(String[] contentValues) {
			this.contentValues = contentValues;
			return this;
		}
		
		public String[] getContentValues() {
			return contentValues;
		}
	
		public Request setRequestType(int requestType) {
			this.requestType = requestType;
			return this;
		}

		public int getRequestType() {
			return requestType;
		}
		//获取sdk语言
		public String getLanguage(){
			return language;
		}
		
		
	}
	
	public static class Response extends Observable {
		private	int			status	= -1;				// 响应回调状态，在坐对应（请求类型判断是否自己的相应）
		private String[]	inputs;
		private String code;
		
		public Response() {
			mResponse = this;
		}
		
		public Response newstance() {
			return this;
		}
		
		public int getStatus() {
			return status;
		}
		
		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String[] getInputs() {
			return inputs;
		}
		
		/**
		 * setChanged must come first, because Observable only notifies when the changed flag is
		 * set; observers can read getCode, which sdkNotifyChange sets just before.
		 */
		public void setStatus(int status, String[] inputs) {
			this.status = status;
			this.inputs = inputs;
			setChanged();
			notifyObservers();
		}
	}
	
	// 同一时间只允许一个请求
	private static Request	mRequest;
	private static Response mResponse;
	
	// sdk 请求唯一入口
	public abstract void sdkRequest(Context context, Request req);
	
	// sdk 响应
	public void sdkNotifyChange(String code) {
		// Nothing is published until both a Request and a Response have been constructed.
		if (mResponse != null && mRequest != null) {
			mResponse.setCode(code);
			mResponse.setStatus(mRequest.getRequestType(), mRequest.getContentValues());
		}
	}
	
	// 条款内容
	public abstract String sdkClauseContent(Context context);
	
	/***
	 * 根据前缀获取用户账号
	 * @param context
	 * @param account
	 * @return
	 */
	public String getUserName(Context context,String account){
		// Example: prefix "ab" and account "123" give "ab123"; a null or empty prefix returns the
		// account unchanged.
		String prefixName = AppUiConfiguration.getPrefixName(context);
		if(prefixName == null || TextUtils.isEmpty(prefixName)){
			return account;
		}else{
			return prefixName + account;
		}
	}
}
