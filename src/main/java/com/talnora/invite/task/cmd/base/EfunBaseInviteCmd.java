package com.talnora.invite.task.cmd.base;

import android.content.Context;

import com.talnora.core.http.EfunHttpUtil;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.utils.ConfigUtils;
import com.talnora.invite.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * A call to the invite server about the invite screen's state. Subclasses call init() from their
 * constructor; execute() posts params to url (the invite server's, unless one was set) and keeps
 * the body in response.
 */
public abstract class EfunBaseInviteCmd extends EfunCommand {

	private static final long serialVersionUID = 1L;

	protected Context context;
	protected FullFriends fullFriends;
	protected String uid;
	protected String gamecode;
	protected String appkey;
	protected String language;
	protected String timeStamp;
	public String url;
	protected Map<String, String> params;
	protected String response;

	public EfunBaseInviteCmd(Context _context, FullFriends _fullFriends, EfunCommandCallBack callback) {
		context = _context;
		fullFriends = _fullFriends;
		setCallback(callback);
	}

	protected void init() {
		uid = fullFriends.getUid();
		gamecode = EfunResConfiguration.getGameCode(context);
		appkey = EfunResConfiguration.getAppKey(context);
		language = EfunResConfiguration.getLanguage(context);
		timeStamp = System.currentTimeMillis() + "";
		params = new HashMap<String, String>();
	}

	/**
	 * Adds the player's game, server, role, the activity, the language and the timestamp, signed
	 * with the app key and the given value, to params and posts them to the api.
	 */
	protected void postForPlayer(String api, String activityCode, String signed) {
		params.put("userid", uid);
		params.put("gameCode", gamecode);
		params.put("serverCode", fullFriends.getMe().getServerid());
		params.put("roleid", fullFriends.getMe().getRoleid());
		params.put("activityCode", activityCode);
		params.put("language", language);
		params.put("timestamp", timeStamp);
		params.put("signature", EfunStringUtil.toMd5(appkey + timeStamp + gamecode + uid + signed, false));
		post(api);
	}

	/** Posts params to the api on the invite server (or on url, when set) and keeps the body. */
	protected void post(String api) {
		if (EfunStringUtil.isEmpty(url)) {
			url = ConfigUtils.getInviteUrl(context);
		}
		EfunLogUtil.logUrl(url + api, HttpUtils.createHttpPostParams(params));
		response = EfunHttpUtil.efunExecutePostRequest(url + api, HttpUtils.createHttpPostParams(params));
		EfunLogUtil.logI(getClass().getSimpleName(), "response: " + response);
	}

	@Override
	public String getResponse() {
		return response;
	}
}
