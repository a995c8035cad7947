/*
 * Fetches one VK user's profile fields (id, first_name, photo_50) through a plain HTTP GET when
 * the command runs, and keeps the raw response text for getResponse. VKManager.requestUserById
 * runs it asynchronously and then parses the text with VKDataUtil.parseUserInfo.
 */
package com.talnora.vk.task.cmd;

import com.talnora.core.http.EfunHttpUtil;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.vk.util.VKLogUtil;

public class UserCmd extends EfunCommand {

	private static final long serialVersionUID = 1L;

	private String uid = "";
	private String mResponseString = "";

	public UserCmd(String _uid) {
		uid = _uid;
	}

	@Override
	public void execute() throws Exception {

		String url = "https://api.vkontakte.ru/method/getProfiles?uid=" + uid + "&fields=id,first_name,photo_50";
		// getResponse returns an empty string until this assignment has run.
		mResponseString = EfunHttpUtil.efunGetRequest(url);
		
		VKLogUtil.logD("responseString", mResponseString);

	}

	@Override
	public String getResponse() {
		return mResponseString;
	}

}
