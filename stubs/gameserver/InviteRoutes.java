/*
 * Part of the game server stand-in (see GameServer): the invite server's paths. It answers from
 * stubs/data/invite.json (whether the activity is open, the leaderboard's rows with the gifts that
 * they sent, the default rewards with their thresholds and serials, the invites that players sent)
 * and keeps in memory what calls change: binds, friends and invited friends submitted, gifts sent,
 * rewards claimed. A player's invite count is the number of friends they invited.
 */
package gameserver;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

class InviteRoutes {
    private static final Map<String, String> binds = new HashMap<String, String>();
    private static final Map<String, Set<String>> friends = new HashMap<String, Set<String>>();
    private static final Map<String, Set<String>> invited = new HashMap<String, Set<String>>();
    /** "from>to" by the players' uids. */
    private static final Set<String> gifts = new LinkedHashSet<String>();
    /** "uid:reward", "uid:invite:fbid" and "uid:gift:from". */
    private static final Set<String> claimed = new LinkedHashSet<String>();

    static void register() {
        binds.clear();
        friends.clear();
        invited.clear();
        gifts.clear();
        claimed.clear();
        GameServer.route("/invite_checkActivityisOpen.shtml", p -> {
            JSONObject activity = data().getJSONObject("activity");
            if (activity.optBoolean("open")) {
                return answer("1009", "activity open").put("activityUrl", activity.getString("url")).toString();
            }
            return answer("1010", "activity not open").toString();
        });
        // The fans page that the invite screen shows (string resource efun_invite_fans_url).
        GameServer.route("/fans.html", p -> "<html><body><h1>Game79 fans</h1><p>News and events of the game's players.</p></body></html>");
        GameServer.route("/invite_banding.shtml", p -> {
            String bound = binds.get(p.get("userid"));
            if (bound == null) {
                binds.put(p.get("userid"), p.get("thirdid"));
                return answer("1000", "bound").toString();
            }
            if (bound.equals(p.get("thirdid"))) {
                return answer("1006", "already bound").toString();
            }
            return answer("1001", "this account is bound to another VK user").toString();
        });
        GameServer.route("/rank_submitFriends.shtml", p -> {
            Set<String> set = add(friends, p.get("userid"), p.get("friendids"));
            return answer("1000", "friends submitted").put("count", set.size()).toString();
        });
        GameServer.route("/invite_submitInvited.shtml", p -> {
            Set<String> set = add(invited, p.get("userid"), p.get("inviteids"));
            return answer("1000", "invites submitted").put("inviteCount", set.size()).toString();
        });
        GameServer.route("/rank_leaderboard.shtml", p -> {
            String uid = p.get("userid");
            JSONArray rows = data().getJSONArray("leaderboard");
            JSONArray list = new JSONArray();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = new JSONObject(rows.getJSONObject(i).toString());
                String from = row.optString("efunuid");
                boolean gift = contains(row.optJSONArray("sentGiftTo"), p.get("fbid")) || gifts.contains(from + ">" + uid);
                row.put("drawStatus", !gift ? 0 : claimed.contains(uid + ":gift:" + from) ? 2 : 3);
                row.put("presenterStatus", gifts.contains(uid + ">" + from) ? 2 : 0);
                row.remove("sentGiftTo");
                list.put(row);
            }
            return answer("1000", "").put("list", list).toString();
        });
        GameServer.route("/rank_sendGift.shtml", p -> {
            if (!gifts.add(p.get("userid") + ">" + p.get("friendUserId"))) {
                return answer("1002", "gift already sent").toString();
            }
            return answer("1000", "gift sent").toString();
        });
        GameServer.route("/rank_receiveReward.shtml", p -> {
            String uid = p.get("inviteUserId");
            String from = p.get("friendUserId");
            JSONObject row = find(data().getJSONArray("leaderboard"), "efunuid", from);
            boolean gift = row != null && contains(row.optJSONArray("sentGiftTo"), binds.get(uid));
            if (!gift && !gifts.contains(from + ">" + uid)) {
                return answer("1004", "no gift from this friend").toString();
            }
            return claim(uid + ":gift:" + from, "gift claimed").toString();
        });
        GameServer.route("/invite_rewardList.shtml", p -> {
            String uid = p.get("userid");
            JSONObject data = data();
            Set<String> mine = invited.containsKey(uid) ? invited.get(uid) : new LinkedHashSet<String>();
            JSONArray defaults = new JSONArray();
            JSONArray rewards = data.getJSONArray("defaultRewards");
            for (int i = 0; i < rewards.length(); i++) {
                JSONObject reward = new JSONObject(rewards.getJSONObject(i).toString());
                reward.remove("serial");
                defaults.put(reward.put("receiveState", claimed.contains(uid + ":" + reward.getString("rewardCode"))));
            }
            JSONArray inviteRewards = new JSONArray();
            for (JSONObject from : inviters(data, p.get("fbid"))) {
                inviteRewards.put(new JSONObject().put("fromFriend", from)
                        .put("receiveState", claimed.contains(uid + ":invite:" + from.getString("fbid"))));
            }
            return answer("1000", "").put("cycleTimes", data.optInt("cycleTimes")).put("inviteCount", mine.size())
                    .put("inviteFbIds", String.join(",", mine)).put("defaultRewards", defaults)
                    .put("inviteRewards", inviteRewards).toString();
        });
        GameServer.route("/invite_receivedGiftPackage.shtml", p -> {
            String uid = p.get("userid");
            JSONObject reward = find(data().getJSONArray("defaultRewards"), "rewardCode", p.get("rewardCode"));
            if (reward == null) {
                return answer("1004", "no such reward").toString();
            }
            int count = invited.containsKey(uid) ? invited.get(uid).size() : 0;
            if (count < reward.getInt("rewardCount")) {
                return answer("1002", reward.optString("rewardCondition")).toString();
            }
            JSONObject answer = claim(uid + ":" + reward.getString("rewardCode"), "reward claimed");
            return answer.getString("code").equals("1000") ? answer.put("serial", reward.getString("serial")).toString() : answer.toString();
        });
        GameServer.route("/invite_inviteSucceed.shtml", p -> {
            for (JSONObject from : inviters(data(), p.get("inviteid"))) {
                if (from.getString("fbid").equals(p.get("friendid"))) {
                    return claim(p.get("userid") + ":invite:" + p.get("friendid"), "invite reward claimed").toString();
                }
            }
            return answer("1004", "this friend has not invited you").toString();
        });
    }

    /** The players who invited the VK user fbid: from the data file, and those who submitted them. */
    private static Set<JSONObject> inviters(JSONObject data, String fbid) throws Exception {
        Set<JSONObject> from = new LinkedHashSet<JSONObject>();
        JSONArray invites = data.getJSONArray("invites");
        for (int i = 0; i < invites.length(); i++) {
            if (invites.getJSONObject(i).getString("to").equals(fbid)) {
                from.add(invites.getJSONObject(i).getJSONObject("from"));
            }
        }
        for (Map.Entry<String, Set<String>> entry : invited.entrySet()) {
            if (entry.getValue().contains(fbid) && binds.containsKey(entry.getKey())) {
                from.add(new JSONObject().put("fbid", binds.get(entry.getKey())).put("efunuid", entry.getKey()));
            }
        }
        return from;
    }

    private static JSONObject claim(String key, String message) throws Exception {
        return claimed.add(key) ? answer("1000", message) : answer("1003", "already claimed");
    }

    private static Set<String> add(Map<String, Set<String>> map, String uid, String ids) {
        if (!map.containsKey(uid)) {
            map.put(uid, new LinkedHashSet<String>());
        }
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                map.get(uid).add(id.trim());
            }
        }
        return map.get(uid);
    }

    private static boolean contains(JSONArray array, String value) {
        for (int i = 0; array != null && i < array.length(); i++) {
            if (array.optString(i).equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject find(JSONArray array, String key, String value) throws Exception {
        for (int i = 0; i < array.length(); i++) {
            if (array.getJSONObject(i).optString(key).equals(value)) {
                return array.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject answer(String code, String message) throws Exception {
        return new JSONObject().put("code", code).put("message", message);
    }

    private static JSONObject data() throws Exception {
        return GameServer.data("invite.json");
    }
}
