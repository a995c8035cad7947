/*
 * Part of the VK stand-in (see com.vk.sdk.VKData): a call of VK's API, answered on the main thread
 * from the data file for the signed-in user, in VK's response shapes. users.get gives the users
 * named in user_ids (the signed-in user when none are), friends.get that user's friends, each
 * user with "id" and the asked-for fields; messages.send gives a new message id.
 */
package com.vk.sdk.api;

import android.os.Handler;
import android.os.Looper;

import com.vk.sdk.VKData;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public class VKRequest {
    private static final AtomicInteger lastMessageId = new AtomicInteger();

    private final String method;
    private final VKParameters params;

    public VKRequest(String method, VKParameters params) {
        this.method = method;
        this.params = params == null ? new VKParameters() : params;
    }

    public void executeWithListener(final VKRequestListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            VKResponse response = null;
            VKError error;
            try {
                error = VKData.token() == null ? new VKError(VKError.AUTHORIZATION_FAILED, "", "User authorization failed: no access_token passed.") : null;
                if (error == null) {
                    Object answer = answer(VKData.read());
                    if (answer instanceof VKError) {
                        error = (VKError) answer;
                    } else {
                        response = new VKResponse(new JSONObject().put("response", answer).toString());
                    }
                }
            } catch (Exception e) {
                error = new VKError(0, "", String.valueOf(e));
            }
            if (listener != null && response != null) {
                listener.onComplete(response);
            } else if (listener != null) {
                listener.onError(error);
            }
        });
    }

    private Object answer(JSONObject data) throws Exception {
        JSONObject me = data.getJSONObject("user");
        JSONArray friends = data.optJSONArray("friends");
        if (friends == null) {
            friends = new JSONArray();
        }
        List<String> fields = Arrays.asList(param("fields").split(","));
        if (method.equals("users.get")) {
            JSONArray users = new JSONArray();
            String ids = param("user_ids");
            if (ids.isEmpty()) {
                users.put(pick(me, fields));
            } else {
                for (String id : ids.split(",")) {
                    JSONObject user = me.optString("id").equals(id) ? me : find(friends, id);
                    if (user != null) {
                        users.put(pick(user, fields));
                    }
                }
            }
            return users;
        }
        // friends.get in this stub always gives user objects with "id", even when no fields are
        // asked for, unlike VK's API, which then gives only the friends' ids.
        if (method.equals("friends.get")) {
            JSONArray items = new JSONArray();
            for (int i = 0; i < friends.length(); i++) {
                items.put(pick(friends.getJSONObject(i), fields));
            }
            return new JSONObject().put("count", items.length()).put("items", items);
        }
        if (method.equals("messages.send")) {
            if (param("user_ids").isEmpty() || param("message").isEmpty()) {
                return new VKError(VKError.PARAM_MISSING, "", "One of the parameters specified was missing or invalid");
            }
            // Nothing is delivered here: the id is a counter for the run, starting at 1, unlike
            // VK, where the message reaches its users.
            return lastMessageId.incrementAndGet();
        }
        // Every other method, wall.post among them, gets error 3 here, though VK's API has many
        // more.
        return new VKError(VKError.UNKNOWN_METHOD, "", "Unknown method passed: " + method);
    }

    private String param(String name) {
        Object value = params.get(name);
        return value == null ? "" : String.valueOf(value).trim();
    }

    private static JSONObject find(JSONArray users, String id) {
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.optJSONObject(i);
            if (user != null && user.optString("id").equals(id)) {
                return user;
            }
        }
        return null;
    }

    /** The user's id and the asked-for fields that the user has. */
    private static JSONObject pick(JSONObject user, List<String> fields) throws Exception {
        JSONObject out = new JSONObject().put("id", user.get("id"));
        for (String field : fields) {
            if (user.has(field.trim())) {
                out.put(field.trim(), user.get(field.trim()));
            }
        }
        return out;
    }

    /** Hears a request's answer on the main thread. */
    public static abstract class VKRequestListener {
        public void onComplete(VKResponse response) {
        }

        public void onError(VKError error) {
        }
    }
}
