/*
 * Drives login and registration without screens of its own. Each public entry point, or a Request
 * sent through sdkRequest, first refreshes the shared configuration fields via initField. It then
 * builds a login, third-party login or register command, copies those fields into it and runs it
 * asynchronously on the given Context cast to an Activity. Callbacks parse the response into
 * LoginParameters. On code 1000, or 1006 for third-party logins, they save login state, pass
 * credentials to EfunLoginPlatform, clear the logout flag and notify the login listener and
 * sdkNotifyChange; other outcomes show a toast and, except for a failed registration, open the
 * PageContainer login screen.
 */
package com.talnora.os.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.os.control.Controls;
import com.talnora.os.control.EfunAutoIsLogin;
import com.talnora.os.control.SdkManager;
import com.talnora.os.login.entrance.EfunLoginPlatform;
import com.talnora.os.ui.PageContainer;
import com.talnora.os.util.EfunHelper;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.execute.EfunThirdPlatLoginOrRegCmd2;
import com.talnora.platform.login.comm.execute.EfunUserLoginCmd;
import com.talnora.platform.login.comm.execute.EfunUserRegisterCmd;

/**
 * 无界面SDK登录接口
 * 
 */
public class SDKAutoLoginListener extends SdkManager {

	/**
	 * Reloads every shared field from resources, the Efun.db store, Controls and the dynamic URL
	 * bean. It must run before any command is built, because the command methods read these
	 * fields, not parameters. When getUrlBean returns null, preferredUrl and sparedUrl keep the
	 * values from an earlier call, or stay null on the first call.
	 */
	void initField(Context c) {
		gameCode = EfunResConfiguration.getGameCode(c);
		gameShortName = gameCode;
		appPlatFrom = EfunResConfiguration.getAppPlatform(c);
		advertisersName = EfunDatabase.getSimpleString(c, "Efun.db", "ADS_ADVERTISERS_NAME");
		partnerName = EfunDatabase.getSimpleString(c, "Efun.db", "ADS_PARTNER_NAME");
		// language is the lowercased form, used as a prefix for resource string names;
		// assignLanguage keeps the original case and is the value set on commands.
		language = Controls.instance().getAssignLanguage().toLowerCase();
		assignLanguage = Controls.instance().getAssignLanguage();
		UrlBean urls = EfunDynamicUrl.getUrlBean(c);
		if(urls != null) {
			preferredUrl = urls.getEfunLoginPreferredUrl();
			sparedUrl = urls.getEfunLoginSpareUrl();
		}
	}
	
	public void loginWithEfun(Context c, String username, String password) {
		initField(c);
		efunLogin(c, username, password, advertisersName, partnerName);
	}
	
	public void loginWithMac(Context c) {
		initField(c);
		// The local MAC address serves as the third-party id, with platform type mac.
		String mac = EfunLocalUtil.getLocalMacAddress(c);
		efunThirdPlatformLoginOrReg(c, mac
				, advertisersName, partnerName, "android", "mac");
	}
	
	public void loginWithFacebook(Context c , String thirdId) {
		initField(c);
		efunThirdPlatformLoginOrReg(c, thirdId
				, advertisersName, partnerName, "android", "fb");
	}
	
	public void loginWithTwitter(Context c , String thirdId) {
		initField(c);
		efunThirdPlatformLoginOrReg(c, thirdId
				, advertisersName, partnerName, "android", "twitter");
	}
	
	public void loginWithVK(Context c , String thirdId) {
		initField(c);
		efunThirdPlatformLoginOrReg(c, thirdId
				, advertisersName, partnerName, "android", "vk");
	}
	
	public void loginWithGoogle(Context c , String thirdId) {
		initField(c);
		efunThirdPlatformLoginOrReg(c, thirdId
				, advertisersName, partnerName, "android", "google");
	}


	@Override
	public void sdkRequest(Context c, Request req) {
		// values is indexed by request type. Efun login reads username at 0 and password at 1, and
		// the social logins read the third-party id at 0. Registration reads username 0, password
		// 1 and email 3, while index 2 is not read here. MAC login ignores values, and request
		// types not listed do nothing.
		String[] values = req.getContentValues();
		switch (req.getRequestType()) {
		case Request.REQUEST_LOGIN_EFUN:
			loginWithEfun(c, values[0], values[1]);
			break;
		case Request.REQUEST_LOGIN_MAC:
			loginWithMac(c);
			break;
		case Request.REQUEST_LOGIN_FACEBOOK:
			loginWithFacebook(c, values[0]);
			break;
		case Request.REQUEST_LOGIN_GOOGLE:
			loginWithGoogle(c, values[0]);
			break;
		case Request.REQUEST_LOGIN_TWITTER:
			loginWithTwitter(c, values[0]);
			break;
		case Request.REQUEST_LOGIN_VK:
			loginWithVK(c, values[0]);
			break;
		case Request.REQUEST_REGISTER:
			// Registration has no public wrapper, so the fields are initialised here before
			// efunRegister reads them.
			initField(c);
			efunRegister(c, values[0], values[1], values[3]);
			break;
		}
	}

	/**
	 * 注册, then the login with the new account
	 */
	private void efunRegister(final Context mContext, final String userName, final String password, String email) {
		// The server receives the name after getUserName, while the raw userName is kept for the
		// follow-up efunLogin, which applies getUserName again itself.
		EfunUserRegisterCmd efunCommon = new EfunUserRegisterCmd(mContext,
				getUserName(mContext, userName), password, email, advertisersName, partnerName);
		efunCommon.setPreferredUrl(preferredUrl);
		efunCommon.setSparedUrl(sparedUrl);
		efunCommon.setLanguage(assignLanguage);
		efunCommon.setGameCode(gameCode);
		efunCommon.setGameShortName(gameShortName);
		efunCommon.setAppPlatform(appPlatFrom);
		efunCommon.setCallback(new EfunCommandCallBack() {
			@Override
			public void cmdCallBack(EfunCommand command) {
				// A null result or empty code shows the network timeout toast, and any other code
				// but 1000 shows the server message. Code 1000 chains straight into efunLogin with
				// the same credentials, so a successful registration ends in the same callbacks as
				// a normal login.
				LoginParameters loginParameters = EfunHelper.StrToLoginParameters(command.getResponse());
				if (loginParameters == null || TextUtils.isEmpty(loginParameters.getCode())) {
					showToastSysError(mContext);
				} else if ("1000".equals(loginParameters.getCode())) {
					efunLogin(mContext, userName, password, advertisersName, partnerName);
				} else {
					Toast.makeText(mContext, loginParameters.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
		});
		// Callers must pass an Activity context, since the cast throws ClassCastException for any
		// other Context.
		EfunCommandExecute.getInstance().asynExecute((Activity) mContext, efunCommon);
	}

	@Override
	public String sdkClauseContent(Context c) {
		// This manager supplies no clause text.
		return null;
	}

	private void efunLogin(final Context mContext,final String userName,
			final String password, String advertisersName, String partnerName) {

		EfunUserLoginCmd efunCommon = new EfunUserLoginCmd(mContext,
				getUserName(mContext, userName), password, advertisersName,
				partnerName);

		// The progress text is looked up under language plus _progress_msg, for example
		// en_progress_msg when language is en. Plain progress_msg is used only when language is
		// empty.
		String msg;
		if (!TextUtils.isEmpty(language)) {
			msg = EfunResourceUtil.findStringByName(mContext, language + "_"
					+ "progress_msg");
		} else {
			msg = EfunResourceUtil
					.findStringByName(mContext, "progress_msg");
		}
		efunCommon.setCommandMsg(msg);
		efunCommon.setPreferredUrl(preferredUrl);
		efunCommon.setSparedUrl(sparedUrl);
		efunCommon.setLanguage(assignLanguage);
		efunCommon.setGameCode(gameCode);
		efunCommon.setGameShortName(gameShortName);
		efunCommon.setAppPlatform(appPlatFrom);
		efunCommon.setCallback(new EfunCommandCallBack() {
			@Override
			public void cmdCallBack(EfunCommand command) {
				// Any exception in the callback is printed and the login screen is opened, so a
				// failure in parsing or in the listener still returns the user to a UI.
				try {
					String response = command.getResponse();
					LoginParameters loginParameters = EfunHelper
							.StrToLoginParameters(response);
					if (loginParameters != null
							&& loginParameters.getCode() != null
							&& !"".equals(loginParameters.getCode())) {
						String resultCode = loginParameters.getCode();
						String resultMessage = loginParameters.getMessage();
						if ("1000".equals(resultCode)) {
							String plat_userName;
							String plat_timeStamp;
							String plat_sign;
							String plat_loginType;
							// On success the username and password are stored encrypted with
							// EfunCipher in the Efun.db store, and the login type is saved as
							// efun.
							EfunDatabase.saveSimpleInfo(mContext,
									"Efun.db",
									"LOGIN_USERNAME",
									EfunCipher.encryptEfunData(userName));
							EfunDatabase.saveSimpleInfo(mContext,
									"Efun.db",
									"LOGIN_PASSWORD",
									EfunCipher.encryptEfunData(password));

							EfunDatabase.saveSimpleInfo(mContext,
									"Efun.db",
									"LOGIN_TYPE_KEY",
									"efun");

							EfunHelper.saveUserName(mContext, userName);
							plat_userName = EfunHelper.getUserName(mContext,
									userName);
							plat_timeStamp = loginParameters.getTimestamp() + "";
							plat_sign = loginParameters.getSign();
							plat_loginType = "efun";
							// Platform credentials are set and the logout flag is cleared before
							// the listener and sdkNotifyChange are told, so code they trigger
							// already sees the logged-in state.
							EfunLoginPlatform.getInstance().setLoginParams(plat_userName, plat_timeStamp,plat_sign, plat_loginType);
							EfunAutoIsLogin.getInstance().setLogout(false);
							
							// A null listener here throws; the catch below then opens the login
							// screen even though login state was already saved.
							getEfunLoginListener().onFinishLoginProcess(loginParameters);
							sdkNotifyChange(resultCode);
						} else {
							Toast.makeText(mContext, resultMessage,
									Toast.LENGTH_SHORT).show();
							startPageContainerActivity(mContext);
						}
					} else {
						showToastSysError(mContext);
						startPageContainerActivity(mContext);
					}
				} catch (Exception e) {
					e.printStackTrace();
					startPageContainerActivity(mContext);
				}
			}
		});
		EfunCommandExecute.getInstance().asynExecute((Activity)mContext, efunCommon);
	}

	/**
	 * 三方登陆
	 */
	private void efunThirdPlatformLoginOrReg(final Context mContext,
			final String thirdPlateId, String advertisersName,
			String partnerName, String platForm, final String thirdPlate) {
		// The business ids saved under EFUN_APP_BUSINESS_IDS are sent along with the third-party
		// login.
		String apps = EfunDatabase.getSimpleString(mContext,
				"Efun.db",
				"EFUN_APP_BUSINESS_IDS");
		EfunThirdPlatLoginOrRegCmd2 efunCommon = new EfunThirdPlatLoginOrRegCmd2(
				mContext, getUserName(mContext, thirdPlateId), advertisersName,
				partnerName, platForm, thirdPlate, apps);
		String msg;
		if (!TextUtils.isEmpty(language)) {
			msg = EfunResourceUtil.findStringByName(mContext, language + "_"
					+ "progress_msg");
		} else {
			msg = EfunResourceUtil
					.findStringByName(mContext, "progress_msg");
		}
		efunCommon.setCommandMsg(msg);

		efunCommon.setPreferredUrl(preferredUrl);
		efunCommon.setSparedUrl(sparedUrl);
		efunCommon.setLanguage(assignLanguage);
		efunCommon.setGameCode(gameCode);
		efunCommon.setGameShortName(gameShortName);
		efunCommon.setAppPlatform(appPlatFrom);
		efunCommon.setCallback(new EfunCommandCallBack() {
			@Override
			public void cmdCallBack(EfunCommand command) {
				try {
					String response = command.getResponse();
					LoginParameters loginParameters = EfunHelper
							.StrToLoginParameters(response);
					if (loginParameters != null
							&& loginParameters.getCode() != null
							&& !"".equals(loginParameters.getCode())) {
						String resultCode = loginParameters.getCode();
						String resultMessage = loginParameters.getMessage();
						// Unlike efunLogin, both 1000 and 1006 count as success here. No password
						// is saved, only the login type and the third-party id as the user name.
						if (("1000".equals(resultCode)
								|| "1006".equals(resultCode))) {

							String plat_userName;
							String plat_timeStamp;
							String plat_sign;
							String plat_loginType;

							EfunDatabase.saveSimpleInfo(mContext,
									"Efun.db",
									"LOGIN_TYPE_KEY", thirdPlate);

							EfunHelper.saveUserName(mContext, thirdPlateId);
							plat_userName = EfunHelper.getUserName(mContext,
									thirdPlateId);
							plat_timeStamp = loginParameters.getTimestamp()
									+ "";
							plat_sign = loginParameters.getSign();
							// Each of the five listed thirdPlate values maps to itself, and any
							// other value leaves plat_loginType empty.
							plat_loginType = "";

							if (thirdPlate.equals("fb")) {
								plat_loginType = "fb";
							} else if (thirdPlate.equals("mac")) {
								plat_loginType = "mac";
							} else if (thirdPlate.equals("google")) {
								plat_loginType = "google";
							} else if (thirdPlate.equals("vk")) {
								plat_loginType = "vk";
							} else if (thirdPlate.equals("twitter")) {
								plat_loginType = "twitter";
							}
							EfunLoginPlatform.getInstance().setLoginParams(
									plat_userName, plat_timeStamp, plat_sign,
									plat_loginType);
							EfunAutoIsLogin.getInstance().setLogout(false);
							getEfunLoginListener().onFinishLoginProcess(loginParameters);
							sdkNotifyChange(resultCode);

						} else {
							Toast.makeText(mContext, resultMessage,
									Toast.LENGTH_SHORT).show();
							startPageContainerActivity(mContext);
						}
					} else {
						showToastSysError(mContext);
						startPageContainerActivity(mContext);
					}
				} catch (Exception e) {
					e.printStackTrace();
					startPageContainerActivity(mContext);
				}
			}
		});
		EfunCommandExecute.getInstance().asynExecute((Activity)mContext, efunCommon);
	}

	/**
	 * Shows the network timeout message, choosing the language-prefixed resource name the same way
	 * as the progress text.
	 */
	public void showToastSysError(Context mContext) {
		String msg;
		if (!TextUtils.isEmpty(language)) {
			msg = EfunResourceUtil.findStringByName(mContext, language + "_"
					+ "notify_internet_time_out");
		} else {
			msg = EfunResourceUtil.findStringByName(mContext,
					"notify_internet_time_out");
		}
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 进入登陆页
	 */
	public void startPageContainerActivity(Context mContext) {
		// Opens the PageContainer screen with a plain Intent. The login and third-party callbacks
		// call it on every outcome except success.
		Intent intent = new Intent(mContext, PageContainer.class);
		mContext.startActivity(intent);
	}

	/**
	 * Shared state written by initField and read by the command builders and callbacks. It is not
	 * kept per request, so it always holds the values of the latest initField call.
	 */
	private String gameCode;
	private String gameShortName;
	private String appPlatFrom;
	private String advertisersName;
	private String partnerName; // 运营商
	private String language;
	private String assignLanguage;
	private String preferredUrl;
	private String sparedUrl;
}
