/*
 * Stand-in for Twitter sign-in (a sign-in service, which can't be had here): signs in at once
 * the user whose id stubs/data/signin.json gives under "twitter" and hands the id to the
 * listener; no id: onError.
 */
package com.talnora.twitter.plugin;

import android.content.Context;

import gameserver.GameServer;

public class TwitterPluginImpl {
    private static final TwitterPluginImpl instance = new TwitterPluginImpl();

    public static TwitterPluginImpl get() {
        return instance;
    }

    public void TwitterLogin(Context context, TwitterApp.TwDialogListener listener) {
        String id;
        try {
            id = GameServer.data("signin.json").optString("twitter");
        } catch (Exception e) {
            id = "";
        }
        if (id.isEmpty()) {
            listener.onError("twitter: nobody signed in");
        } else {
            listener.onComplete(id);
        }
    }
}
