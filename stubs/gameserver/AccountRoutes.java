/*
 * Part of the game server stand-in (see GameServer): the account server's paths. The switch
 * config and the user agreement come from stubs/data/account.json; the accounts registered,
 * and the third-party ids that have logged in, are kept in memory. Each answer is
 * {"code", "message"}, with "userid", "timestamp" and "sign" when logged in ("1000", or "1006"
 * for a third-party id's first login).
 */
package gameserver;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class AccountRoutes {
    /** account name -> {password MD5, user id} */
    private static final Map<String, String[]> accounts = new HashMap<String, String[]>();
    /** thirdPlate + ":" + id -> user id */
    private static final Map<String, Long> thirdIds = new HashMap<String, Long>();
    private static long lastUserId = 790000;

    static void register() {
        GameServer.route("/user/loginSwitch", params -> GameServer.data("account.json").getJSONObject("switch").toString());
        for (String language : new String[] { "en_US", "zh_CH" }) {
            GameServer.route("/policy/all/" + language + "/efun.html", params ->
                    "<html><body>" + GameServer.data("account.json").getJSONObject("agreement").getString(language) + "</body></html>");
        }
        GameServer.route("/user/register", params -> {
            synchronized (accounts) {
                String name = params.getOrDefault("loginName", "");
                String password = params.getOrDefault("loginPwd", "");
                if (name.isEmpty() || password.isEmpty()) {
                    return answer("1001", "Account and password are needed", null, params);
                }
                if (accounts.containsKey(name)) {
                    return answer("1003", "This account already exists", null, params);
                }
                long userId = ++lastUserId;
                accounts.put(name, new String[] { password, String.valueOf(userId) });
                return answer("1000", "Registered", userId, params);
            }
        });
        GameServer.route("/user/login", params -> {
            synchronized (accounts) {
                String[] account = accounts.get(params.getOrDefault("loginName", ""));
                if (account == null) {
                    return answer("1002", "No such account", null, params);
                }
                if (!account[0].equals(params.get("loginPwd"))) {
                    return answer("1004", "Wrong password", null, params);
                }
                return answer("1000", "Logged in", Long.valueOf(account[1]), params);
            }
        });
        GameServer.route("/user/thirdLogin", params -> {
            synchronized (accounts) {
                String id = params.getOrDefault("thirdPlateId", "");
                if (id.isEmpty()) {
                    return answer("1001", "No id", null, params);
                }
                String key = params.get("thirdPlate") + ":" + id;
                Long userId = thirdIds.get(key);
                if (userId != null) {
                    return answer("1000", "Logged in", userId, params);
                }
                thirdIds.put(key, ++lastUserId);
                return answer("1006", "Registered and logged in", lastUserId, params);
            }
        });
    }

    /** Signed: the MD5 of user id, timestamp and game code. */
    private static String answer(String code, String message, Long userId, Map<String, String> params) throws Exception {
        JSONObject answer = new JSONObject().put("code", code).put("message", message);
        if (userId != null) {
            long timestamp = System.currentTimeMillis();
            StringBuilder sign = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest((userId + "" + timestamp + params.get("gameCode")).getBytes("UTF-8"))) {
                sign.append(String.format("%02x", b & 0xff));
            }
            answer.put("userid", userId).put("timestamp", timestamp).put("sign", sign);
        }
        return answer.toString();
    }
}
