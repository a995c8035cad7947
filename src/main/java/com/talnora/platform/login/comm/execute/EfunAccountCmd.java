package com.talnora.platform.login.comm.execute;

import com.talnora.core.http.EfunHttpUtil;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunStringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Posts its parameters, with the game's settings, to one path of the account server: at the
 * preferred URL, and at the spare one when that gives no answer. The response is the body, or ""
 * when neither answered.
 */
public class EfunAccountCmd extends EfunCommand {

	private static final long serialVersionUID = 1L;

	private final String path;
	private final ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
	private String response = "";

	public EfunAccountCmd(String path) {
		this.path = path;
	}

	protected void put(String name, String value) {
		params.add(new BasicNameValuePair(name, value));
	}

	@Override
	public void execute() throws Exception {
		List<NameValuePair> form = new ArrayList<NameValuePair>(params);
		form.add(new BasicNameValuePair("gameCode", getGameCode()));
		form.add(new BasicNameValuePair("language", getLanguage()));
		form.add(new BasicNameValuePair("appPlatform", getAppPlatform()));
		for (String url : new String[] { getPreferredUrl(), getSparedUrl() }) {
			if (!EfunStringUtil.isEmpty(url)) {
				response = EfunHttpUtil.efunExecutePostRequest(url + path, form);
				if (!EfunStringUtil.isEmpty(response)) {
					return;
				}
			}
		}
	}

	@Override
	public String getResponse() {
		return response;
	}
}
