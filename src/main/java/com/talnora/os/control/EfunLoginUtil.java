/*
 * Parses a server JSON reply into a login time window, channel order values and pipe-separated
 * block lists for login and register, all kept on one shared instance. efunJsonForLoginParas must
 * run first: it fills the beans for the efun, mac, fb, google, vk and twitter sections, and a
 * section missing from the JSON keeps what an earlier parse stored. Each isXxx(appPlatform,
 * version, packageName) query then returns false if any of the three values is in the matching
 * list, and true otherwise.
 */
package com.talnora.os.control;

import android.text.TextUtils;

import com.talnora.os.bean.EfunLoginBean;
import com.talnora.os.bean.FacebookLoginBean;
import com.talnora.os.bean.GoogleLoginBean;
import com.talnora.os.bean.MacLoginBean;
import com.talnora.os.bean.TwitterBean;
import com.talnora.os.bean.VKLoginBean;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EfunLoginUtil {
	public static EfunLoginUtil efunLoginUtil;
	
	/**
	 * Window bounds from the JSON and the time the caller passed to the last non-empty parse; they
	 * are compared as plain numbers, so the caller's time must use the server's unit.
	 */
	private long startTime,endTime,currentTime;
	
	private EfunLoginBean efunLoginBean = new EfunLoginBean();
	
	private FacebookLoginBean facebookLoginBean = new FacebookLoginBean();
	
	private MacLoginBean macLoginBean = new MacLoginBean();
	
	private VKLoginBean vkLoginBean = new VKLoginBean();
	
	/**
	 * Each stays null until its section carries a non-empty order and keeps its value when a later
	 * parse omits it; mac has no field here because its order goes into the bean as text.
	 */
	public Integer googleOrder,vkOrder,twitterOrder,fbOrder;//登录和注册排序字段
	
	private GoogleLoginBean googleLoginBean = new GoogleLoginBean();
	
	private TwitterBean twitterBean = new TwitterBean();//twitter登录和注册的显示字段
	
	public Integer[]orderSort = null;
	
	/**
	 * Starts true, so login counts as open until a parse supplies both startTime and endTime; a
	 * parse with only one of them leaves the flag as it was.
	 */
	private boolean isLoginOpen = true;//登录是否打开的标记


	public boolean getIsLoginOpen(){
		return isLoginOpen;
	}
	
	public void setLoginOpen(boolean isLoginOpen){
		this.isLoginOpen = isLoginOpen;
	}
	private EfunLoginUtil(){
	}
	
	/**
	 * Creates the instance on the first call and returns that same one afterwards, so all parsed
	 * state is shared by every caller.
	 */
	public static EfunLoginUtil getInstance(){
		if(efunLoginUtil != null){
			return efunLoginUtil;
		}else{
			efunLoginUtil = new EfunLoginUtil();
			return efunLoginUtil;
		}
	}
	
	/**
	 * 解析服务器返回的json字符串
	 * @param result
	 * @param currentTime
	 */
	public void efunJsonForLoginParas(String result,long currentTime){
		// A null or empty result skips everything and leaves the state of the previous parse; a
		// JSONException stops parsing there but keeps whatever earlier sections already wrote.
		JSONObject jo = null;
		
		try {
			if(!TextUtils.isEmpty(result)){
				this.currentTime = currentTime;
				
				jo = new JSONObject(result);
				if(!TextUtils.isEmpty(jo.optString("startTime"))){
					// Long.parseLong throws NumberFormatException for a non-numeric value, and the
					// JSONException handler below does not catch it, so it leaves the method.
					startTime = Long.parseLong(jo.optString("startTime"));
				}
				
				if(!TextUtils.isEmpty(jo.optString("endTime"))){
					endTime = Long.parseLong(jo.optString("endTime"));
				}
				
				// Example: startTime 100 and endTime 200; currentTime 150 opens login, 200 closes
				// it because the end is exclusive, 99 closes it, and a zero or negative value in
				// any of the three also closes it.
				if (!TextUtils.isEmpty(jo.optString("startTime")) && !TextUtils.isEmpty(jo.optString("endTime"))) {
					//当前时间在[startTime, endTime)范围内时登录开放
					if(currentTime>0 && startTime>0 && endTime>0){
						if(currentTime>=startTime && currentTime<endTime){
							isLoginOpen = true;
						}else{
							isLoginOpen = false;
						}
					}else{
						isLoginOpen = false;
					}
				}
				
				
				
				//twitter解析
				if (jo.optJSONObject("twitter")!=null) {
					JSONObject twitter = jo.optJSONObject("twitter");
					// optString yields an empty string for a missing key, so an absent or empty
					// order leaves twitterOrder unchanged; a non-numeric order throws
					// NumberFormatException out of the method.
					if (twitter.optString("order")!=null && !twitter.optString("order").equals("")) {
						twitterOrder = Integer.parseInt(twitter.optString("order"));
					}
					
					if (twitter.optJSONObject("login")!=null) {
						JSONObject twitterLogin = twitter.getJSONObject("login");
						// optString without a fallback also yields an empty string for a missing
						// key, so a login section that lacks a key clears that list, and an empty
						// list blocks nothing.
						twitterBean.setTwitterLoginAppplatfrom(twitterLogin.optString("appPlatform"));
						twitterBean.setTwitterLoginPackageName(twitterLogin.optString("packageName"));
						twitterBean.setTwitterLoginVersion(twitterLogin.optString("version"));
					}
					
					if (twitter.optJSONObject("register")!=null) {
						JSONObject twitterRegiter = twitter.optJSONObject("register");
						twitterBean.setTwitterRegisterAppplatfrom(twitterRegiter.optString("appPlatform"));
						twitterBean.setTwitterRegisterPackageName(twitterRegiter.optString("packageName"));
						twitterBean.setTwitterRegisterVersion(twitterRegiter.optString("version"));
						
					}
				}
				
				if(jo.optJSONObject("mac") != null){
					//mac的解析
					JSONObject mac = jo.optJSONObject("mac");
					
					if(mac.optJSONObject("login")!=null){
						//mac的登录
						JSONObject macLogin = mac.optJSONObject("login");
						macLoginBean.setMacLoginAppplatfrom(macLogin.optString("appPlatform",""));
						macLoginBean.setMacLoginPackageName(macLogin.optString("packageName"));
						macLoginBean.setMacLoginVersion(macLogin.optString("version"));
						// The mac order is read from the mac object, not from login, and is stored
						// as raw text only when a login section exists; it is never parsed to an
						// Integer.
						macLoginBean.setMacOrder(mac.optString("order"));
					}
					
					if(mac.optJSONObject("register")!=null){
						JSONObject macRegister = mac.getJSONObject("register");
						macLoginBean.setMacRegisterAppplatfrom(macRegister.optString("appPlatform",""));
						macLoginBean.setMacRegisterPackageName(macRegister.optString("packageName",""));
						macLoginBean.setMacRegisterVersion(macRegister.optString("version",""));
					}
				}
				
				//vk解析
				if(jo.optJSONObject("vk")!=null){
					// Same steps as twitter: order becomes vkOrder only when non-empty, and login
					// and register each replace their three lists only when that sub-object is
					// present.
					JSONObject vk = jo.optJSONObject("vk");
					if (vk.optString("order")!=null && !vk.optString("order").equals("")) {
						vkOrder = Integer.parseInt(vk.optString("order"));
					}
					
					if(vk.optJSONObject("login")!=null){
						JSONObject vklogin = vk.optJSONObject("login");
						vkLoginBean.setVKLoginAppplatfrom(vklogin.optString("appPlatform",""));
						vkLoginBean.setVKLoginPackageName(vklogin.optString("packageName",""));
						vkLoginBean.setVKLoginVersion(vklogin.optString("version",""));
					}
					
					if(vk.optJSONObject("register")!=null){
						JSONObject vkRegister = vk.getJSONObject("register");
						vkLoginBean.setVKRegisterAppplatfrom(vkRegister.optString("appPlatform",""));
						vkLoginBean.setVKRegisterPackageName(vkRegister.optString("packageName",""));
						vkLoginBean.setVKRegisterVersion(vkRegister.optString("version",""));
					}
				}
				
				// fb and google follow the same steps and fill fbOrder, googleOrder and the login
				// and register lists of their beans.
				if(jo.optJSONObject("fb") != null){
					JSONObject fb = jo.getJSONObject("fb");
					if (fb.optString("order")!=null && !fb.optString("order").equals("")) {
						fbOrder = Integer.parseInt(fb.optString("order"));
					}
					
					//facebook登录
					if(fb.optJSONObject("login")!=null){
						JSONObject fbLogin = fb.optJSONObject("login");
						facebookLoginBean.setFacebookLoginAppplatfrom(fbLogin.optString("appPlatform",""));
						facebookLoginBean.setFacebookLoginPackageName(fbLogin.optString("packageName",""));
						facebookLoginBean.setFacebookLoginVersion(fbLogin.optString("version",""));
					}
					//facebook注册
					if(fb.optJSONObject("register")!=null){
						JSONObject fbRegister = fb.optJSONObject("register");
						facebookLoginBean.setFacebookRegisterAppplatfrom(fbRegister.optString("appPlatform",""));
						facebookLoginBean.setFacebookRegisterPackageName(fbRegister.optString("packageName",""));
						facebookLoginBean.setFacebookRegisterVersion(fbRegister.optString("version",""));
					}
				}
				
				
				if (jo.optJSONObject("google")!=null) {
					JSONObject google = jo.optJSONObject("google");
					//解析排序字段
					if (google.optString("order")!=null && !google.optString("order").equals("")) {
						googleOrder = Integer.parseInt(google.optString("order"));
					}
					
					if (google.optJSONObject("login")!=null) {
						JSONObject googleLogin = google.optJSONObject("login");
						googleLoginBean.setGoogleLoginAppplatfrom(googleLogin.optString("appPlatform"));
						googleLoginBean.setGoogleLoginPackageName(googleLogin.optString("packageName"));
						googleLoginBean.setGoogleLoginVersion(googleLogin.optString("version"));
					}
					
					if (google.optJSONObject("register")!=null) {
						JSONObject googleRegister = google.optJSONObject("register");
						googleLoginBean.setGoogleRegisterAppplatfrom(googleRegister.optString("appPlatform"));
						googleLoginBean.setGoogleRegisterPackageName(googleRegister.optString("packageName"));
						googleLoginBean.setGoogleRegisterVersion(googleRegister.optString("version"));
					}
					
				}
				
				if (jo.optJSONObject("efun")!=null) {
					JSONObject efun = jo.getJSONObject("efun");
					
					if (efun.optJSONObject("login")!=null) {
						JSONObject efunLogin = efun.optJSONObject("login");
						efunLoginBean.setEfunLoginAppplatfrom(efunLogin.optString("appPlatform"));
						efunLoginBean.setEfunLoginPackageName(efunLogin.optString("packageName"));
						efunLoginBean.setEfunLoginVersion(efunLogin.optString("version"));
					}
					
					if (efun.optJSONObject("register")!=null) {
						JSONObject efunRegister = efun.optJSONObject("register");
						efunLoginBean.setEfunRegisterAppplatfrom(efunRegister.optString("appPlatform"));
						efunLoginBean.setEfunRegisterPackageName(efunRegister.optString("packageName"));
						efunLoginBean.setEfunRegisterVersion(efunRegister.optString("version"));
					}
					
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * facebook登录是否开放
	 * @param appPlatform
	 * @param version
	 * @param packageName
	 * @return true 开放登录　不屏蔽
	 * 		false 不开放登录注册入口　屏蔽登录注册入口
	 */
	public boolean isFbLoginOpen(String appPlatform,String version,String packageName){
		// Example: a stored platform list "android|ios" with appPlatform "ios" gives false; a null
		// or blank list or argument never blocks.
		if (isContains(facebookLoginBean.getFacebookLoginAppplatfrom(), appPlatform)
				|| isContains(facebookLoginBean.getFacebookLoginVersion(), version)
				|| isContains(facebookLoginBean.getFacebookLoginPackageName(), packageName)) {
			//平台、版本或包名在屏蔽列表中
			return false;
		}else{
			return true;
		}
	}
	
	/**
	 * facebook注册是否打开
	 * @param appPlatform
	 * @param version
	 * @param packageName
	 * @return
	 */
	public boolean isFbRegister(String appPlatform,String version,String packageName){
		// The register lists are filled apart from the login lists, so fb can be open for login
		// and still blocked for register.
		if (isContains(facebookLoginBean.getFacebookRegisterAppplatfrom(), appPlatform)
				|| isContains(facebookLoginBean.getFacebookRegisterVersion(), version)
				|| isContains(facebookLoginBean.getFacebookRegisterPackageName(), packageName)) {
			return false;
		}else{
			return true;
		}
	}
	
	
	
	/**
	 * mac登录入口是否开放
	 * @param appPlatform
	 * @param version
	 * @param packageName
	 * @return
	 */
	public boolean isMacLogin(String appPlatform,String version,String packageName){
		if (isContains(macLoginBean.getMacLoginAppplatfrom(), appPlatform)
				|| isContains(macLoginBean.getMacLoginPackageName(), packageName)
				|| isContains(macLoginBean.getMacLoginVersion(), version)) {
			return false;
		}else{
			return true;
		}
	}
	
	
	/**
	 * mac注册入口是否打开
	 * @param appPlatform
	 * @param version
	 * @param packageName
	 * @return
	 */
	public boolean isMacRegister(String appPlatform,String version,String packageName){
		if (isContains(macLoginBean.getMacRegisterAppplatfrom(), appPlatform)
				|| isContains(macLoginBean.getMacRegisterPackageName(), packageName)
				|| isContains(macLoginBean.getMacRegisterVersion(), version)) {
			return false;
		}else{
			return true;
		}
	}
	
	/**
	 * 是否打开google登录入口
	 * @param appPlatform
	 * @param version
	 * @param packageName
	 * @return
	 */
	public boolean isGoogleLogin(String appPlatform,String version,String packageName){
		if (isContains(googleLoginBean.getGoogleLoginAppplatfrom(), appPlatform)
				|| isContains(googleLoginBean.getGoogleLoginPackageName(), packageName)
				|| isContains(googleLoginBean.getGoogleLoginVersion(), version)) {
			return false;
		}else{
			return true;
		}
	}
	
	/**
	 * google注册入口是否开放
	 * @param appPlatform
	 * @param version
	 * @param packageName
	 * @return
	 */
	public boolean isGoogleRegister(String appPlatform,String version,String packageName){
		if (isContains(googleLoginBean.getGoogleRegisterAppplatfrom(), appPlatform)
				|| isContains(googleLoginBean.getGoogleRegisterPackageName(), packageName)
				|| isContains(googleLoginBean.getGoogleRegisterVersion(), version)) {
			return false;
		}else{
			return true;
		}
	}
	
	public boolean isVKLogin(String appPlatform,String version,String packageName){
		if (isContains(vkLoginBean.getVKLoginAppplatfrom(), appPlatform)
				|| isContains(vkLoginBean.getVKLoginPackageName(), packageName)
				|| isContains(vkLoginBean.getVKLoginVersion(), version)) {
			return false;
		}else{
			return true;
		}
	}
	
	/**
	 * vk 注册
	 * @param appPlatform
	 * @return true 正常显示入口　false　屏蔽入口
	 */
	public boolean isVKRegister(String appPlatform,String version,String packageName){
		if (isContains(vkLoginBean.getVKRegisterAppplatfrom(), appPlatform)
				|| isContains(vkLoginBean.getVKRegisterPackageName(), packageName)
				|| isContains(vkLoginBean.getVKRegisterVersion(), version)) {
			return false;
		}else{
			return true;
		}
	}
	
	/**
	 * A value matches only when it equals a whole list entry, so version "1.2" is not blocked by a
	 * list "1.2.0".
	 */
	public boolean isTwitterLogin(String appPlatform,String version,String packageName){
		if (isContains(twitterBean.getTwitterLoginAppplatfrom(), appPlatform)
				|| isContains(twitterBean.getTwitterLoginPackageName(), packageName)
				|| isContains(twitterBean.getTwitterLoginVersion(), version)) {
			return false;
		}else{
			return true;
		}
	}
	
	public boolean isTwitterRegister(String appPlatform,String version,String packageName){
		if (isContains(twitterBean.getTwitterRegisterAppplatfrom(), appPlatform)
				|| isContains(twitterBean.getTwitterRegisterPackageName(), packageName)
				|| isContains(twitterBean.getTwitterRegisterVersion(), version)) {
			return false;
		}else{
			return true;
		}
	}
	
	/**
	 * efun登录是否开放
	 * @param appPlatform
	 * @param version
	 * @param packageName
	 * @return
	 */
	public boolean isLoginOpen(String appPlatform,String version,String packageName){
		// Tests only the efun lists and ignores the time-window flag, so it can return true while
		// getIsLoginOpen() returns false; callers that need both must check both.
		if (isContains(efunLoginBean.getEfunLoginAppplatfrom(),appPlatform)
				|| isContains(efunLoginBean.getEfunLoginVersion(), version)
				|| isContains(efunLoginBean.getEfunLoginPackageName(),packageName)
				) {
			return false;
		}else{
			return true;
		}
	}
	
	/**
	 * Efun注册是否开放
	 * @param appPlatform
	 * @param version
	 * @param packageName
	 * @return
	 */
	public boolean isRegisterOpen(String appPlatform,String version,String packageName){
		
		if (isContains(efunLoginBean.getEfunRegisterAppplatfrom(),appPlatform)
				|| isContains(efunLoginBean.getEfunRegisterVersion(), version)
				|| isContains(efunLoginBean.getEfunRegisterPackageName(),packageName)
				) {
			return false;
		}else{
			return true;
		}
	}
	
	
	/**
	 * Every channel query goes through this: it splits the stored list on '|' and reports whether
	 * targetStr equals one entry exactly.
	 */
	private boolean isContains(String longStr,String targetStr){
		// A null or blank list or target gives false, so an unset list, or a caller that passes no
		// value, is never blocked.
		if(longStr==null||"".equals(longStr.trim())
				||targetStr==null||"".equals(targetStr.trim()))
			return false;
		// split takes a regex, so the pipe is escaped; trailing empty entries are dropped, so a
		// list of just "|" gives an empty array and returns false.
		String[] longStrArray=longStr.split("\\|");
		if(longStrArray==null||longStrArray.length<=0)
			return false;
		List<String> list=Arrays.asList(longStrArray);
		// Matching is exact and case-sensitive, and entries are not trimmed: for the list "1.0|
		// 1.1", target "1.1" misses because the entry is " 1.1".
		if(list!=null&&list.contains(targetStr))
			return true;
		return false;
	}
}
