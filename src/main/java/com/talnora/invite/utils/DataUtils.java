/*
 * Reads and writes two private app files of JSON text and converts between that text and maps from
 * uid to friend lists. read gives an empty string for a missing or unreadable file,
 * getFriendListMapFromLocalJson turns that into an empty map, and createJsonFromMap turns a map
 * back into text for the save methods. parseFriend also reads the invite server's friend rows, so
 * local and server data share one field layout.
 */
package com.talnora.invite.utils;

import android.content.Context;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.invite.entity.FacebookFriend;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The local files of friends and of invited friends, each a JSON object that maps a uid to its
 * list of friends; and the friend's JSON that the files and the invite server use.
 */
public class DataUtils {

	private static String TAG = "DataUtils";
	/**
	 * Both files are opened in the app's private file area through Context, and each file holds
	 * every uid's list together.
	 */
	private static final String FRIENDLIST_FILE = "efun_invite_friendlist.json";
	private static final String INVITELIST_FILE = "efun_invite_invitelist.json";

	public static boolean friendListIsNULLOrEmpty(List<FacebookFriend> list) {
		return list == null || list.isEmpty();
	}

	public static void saveFriendListJsonToLocalFriendList(Context context, String json) {
		// Overwrites the whole file, so the JSON passed in must contain every uid's list, as
		// LocalfileFriends.getJsondata does.
		write(context, FRIENDLIST_FILE, json);
	}

	public static String getFriendListJsonToLocalFriendList(Context context) {
		return read(context, FRIENDLIST_FILE);
	}

	public static void saveInviteListJsonToLocalFriendList(Context context, String json) {
		write(context, INVITELIST_FILE, json);
	}

	public static String getInviteListJsonToLocalFriendList(Context context) {
		return read(context, INVITELIST_FILE);
	}

	/** The friends' VK ids, comma-separated. */
	public static String joinFbids(List<FacebookFriend> list) {
		StringBuilder ids = new StringBuilder();
		for (FacebookFriend friend : list) {
			// A comma goes before each id except the first. Example: ids a, b, c give "a,b,c", and
			// an empty list gives "".
			ids.append(ids.length() > 0 ? "," : "").append(friend.getFbid());
		}
		return ids.toString();
	}

	public static String createJsonFromMap(Map<String, List<FacebookFriend>> map) {
		JSONObject jo = new JSONObject();
		try {
			for (Map.Entry<String, List<FacebookFriend>> entry : map.entrySet()) {
				JSONArray array = new JSONArray();
				for (FacebookFriend friend : entry.getValue()) {
					// Only fbid, name, imageuri and efunuid are saved. Friends read back from the
					// file therefore have blank role and server fields and zero scores.
					array.put(new JSONObject().put("fbid", friend.getFbid()).put("name", friend.getName())
							.put("imageuri", friend.getImageuri()).put("efunuid", friend.getEfunuid()));
				}
				jo.put(entry.getKey(), array);
			}
		} catch (JSONException e) {
			// A JSONException stops the loop, and the object built up to that point is still
			// returned.
			EfunLogUtil.logI(TAG, "createJsonFromMap: " + e);
		}
		return jo.toString();
	}

	/** An empty map when the JSON is empty or can't be read. */
	public static Map<String, List<FacebookFriend>> getFriendListMapFromLocalJson(String json) {
		Map<String, List<FacebookFriend>> map = new HashMap<String, List<FacebookFriend>>();
		// Empty text is the first-run case, because read gives "" for a file that doesn't exist
		// yet.
		if (json == null || json.isEmpty()) {
			return map;
		}
		try {
			JSONObject jo = new JSONObject(json);
			Iterator<String> keys = jo.keys();
			while (keys.hasNext()) {
				String uid = keys.next();
				// A key whose value is not an array gets an empty list, because optJSONArray
				// returns null and parseFriends accepts null.
				map.put(uid, parseFriends(jo.optJSONArray(uid)));
			}
		} catch (JSONException e) {
			// Malformed text fails in the JSONObject constructor before any entry is added, so the
			// map comes back empty.
			EfunLogUtil.logI(TAG, "getFriendListMapFromLocalJson: " + e);
		}
		return map;
	}

	public static List<FacebookFriend> parseFriends(JSONArray array) {
		List<FacebookFriend> list = new ArrayList<FacebookFriend>();
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(parseFriend(array.optJSONObject(i)));
		}
		return list;
	}

	/** A friend from the invite server's or a local file's JSON; absent keys stay empty. */
	public static FacebookFriend parseFriend(JSONObject jo) {
		FacebookFriend f = new FacebookFriend();
		// optString and optInt give "" and 0 for absent keys, so a partial row still produces a
		// complete friend.
		f.setFbid(jo.optString("fbid"));
		f.setEfunuid(jo.optString("efunuid"));
		f.setName(jo.optString("name"));
		f.setImageuri(jo.optString("imageuri"));
		f.setRoleid(jo.optString("roleid"));
		f.setRolename(jo.optString("rolename"));
		f.setRolelevel(jo.optString("rolelevel"));
		f.setServerid(jo.optString("serverid"));
		f.setServerName(jo.optString("serverName"));
		f.setGamecode(jo.optString("gamecode"));
		f.setSerial(jo.optString("serial"));
		f.setScore(jo.optInt("score"));
		f.setScore1(jo.optInt("score1"));
		f.setScore2(jo.optInt("score2"));
		f.setScore3(jo.optInt("score3"));
		f.setScore4(jo.optInt("score4"));
		f.setDrawStatus(jo.optInt("drawStatus"));
		f.setPresenterStatus(jo.optInt("presenterStatus"));
		return f;
	}

	private static void write(Context context, String file, String data) {
		try {
			// MODE_PRIVATE replaces any existing content rather than appending to it.
			OutputStream out = context.openFileOutput(file, Context.MODE_PRIVATE);
			out.write(data.getBytes("UTF-8"));
			out.close();
		} catch (Exception e) {
			EfunLogUtil.logI(TAG, "write " + file + ": " + e);
		}
	}

	/** The file's text, or "" when there is none yet. */
	private static String read(Context context, String file) {
		try {
			InputStream in = context.openFileInput(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Reads 4096-byte chunks until read returns -1, then decodes all the bytes as UTF-8 at
			// once, so a multi-byte character split across two chunks still decodes whole.
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (FileNotFoundException e) {
			// A missing file is the normal first-run state and is not logged; other errors are
			// logged and also give "".
			return "";
		} catch (Exception e) {
			EfunLogUtil.logI(TAG, "read " + file + ": " + e);
			return "";
		}
	}
}
