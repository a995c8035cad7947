/*
 * Turns VK API JSON response text into VKUser objects or lists of friend ids. Each parser checks
 * for empty text, reads the top-level "response" value and swallows every exception, so invalid
 * JSON or a missing structure gives null. parseUserInfo expects "response" to be an array of
 * profiles, while both friend parsers expect an object that holds an "items" array.
 */
package com.talnora.vk.util;

import android.text.TextUtils;

import com.talnora.vk.entity.VKUser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VKDataUtil {
	
	/**
	 * 解析用户信息
	 * @param responseStr
	 * @return
	 */
	public static VKUser parseUserInfo(String responseStr) {
		VKUser mVKUser = null;
		// responseStr must be non-null, because isEmpty is called outside the try and a null would
		// throw NullPointerException to the caller.
		if (!responseStr.isEmpty()) {
			JSONObject responseJo;
			try {
				responseJo = new JSONObject(responseStr);
				
				JSONArray jsonArray = responseJo.optJSONArray("response");
				if (jsonArray != null) {
					// Only the first profile is used. optString returns an empty string for a
					// missing field, so a user is built only when id, first_name and photo_50 all
					// have values.
					JSONObject jo = jsonArray.optJSONObject(0);
					if (jo != null) {
						String _uid = jo.optString("id");
						String _first_name = jo.optString("first_name");
						String _photo = jo.optString("photo_50");
						if (!TextUtils.isEmpty(_uid) && !TextUtils.isEmpty(_first_name) && !TextUtils.isEmpty(_photo)) {
							mVKUser = new VKUser();
							mVKUser.setId(_uid);
							mVKUser.setName(_first_name);
							mVKUser.setPhotoUrl(_photo);
						}
					}
				}
			} catch (Exception e) {
			}
		}
		return mVKUser;
	}
	
	/**
	 * 解析所有好友Id
	 * @param responseStr
	 * @return
	 */
	public static List<String> parseAllFriendId(String responseStr) {
		List<String> list = null;
		if (!responseStr.isEmpty()) {
			JSONObject responseJo;
			try {
				responseJo = new JSONObject(responseStr);
				JSONObject responseObj = responseJo.optJSONObject("response");
				if (responseObj != null) {
					JSONArray jsonArray = responseObj.optJSONArray("items");
					if (jsonArray != null) {
						// The list is created as soon as items exists, so an empty items array
						// gives an empty list rather than null.
						list = new ArrayList<String>();
						for (int i = 0; i < jsonArray.length(); i++) {
							// A non-object element leaves jo null, and the call on the next line
							// then throws. The catch ends the loop, but list is already assigned,
							// so the ids gathered so far are returned.
							JSONObject jo = jsonArray.optJSONObject(i);
							String id = jo.optString("id");
							if (!id.isEmpty()) {
								list.add(id);
							}
						}
					}
				}
			} catch (Exception e) {
			}
		}
		return list;
	}
	
	/**
	 * 解析所有好友信息
	 * @param responseStr
	 * @return
	 */
	public static List<VKUser> parseAllFriendInfo(String responseStr) {
		List<VKUser> list = null;
		if (!responseStr.isEmpty()) {
			JSONObject responseJo;
			try {
				responseJo = new JSONObject(responseStr);
				JSONObject responseObj = responseJo.optJSONObject("response");
				if (responseObj != null) {
					JSONArray jsonArray = responseObj.optJSONArray("items");
					if (jsonArray != null) {
						list = new ArrayList<VKUser>();
						for (int i = 0; i < jsonArray.length(); i++) {
							// Unlike parseUserInfo, this keeps every item even when fields are
							// missing. A setter is skipped for an empty field, so that property
							// keeps VKUser's default. As in parseAllFriendId, a non-object element
							// stops the loop and the partial list is returned.
							VKUser user = new VKUser();
							
							JSONObject jo = jsonArray.optJSONObject(i);
							String uid = jo.optString("id");
							if (!uid.isEmpty()) {
								user.setId(uid);
							}
							String name = jo.optString("first_name");
							if (!name.isEmpty()) {
								user.setName(name);
							}
							String photoUrl = jo.optString("photo_50");
							if (!photoUrl.isEmpty()) {
								user.setPhotoUrl(photoUrl);
							}
							list.add(user);
						}
					}
				}
			} catch (Exception e) {
			}
		}
		return list;
	}
	
}
