/*
 * Stand-in for Facebook sign-in (a sign-in service, which can't be had here): signs in at once
 * the user whose id stubs/data/signin.json gives under "facebook", and hands the id back as
 * IndexFragment reads it: result code 1002, the id in the extra "data". No id: cancelled.
 */
package com.talnora.os.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import gameserver.GameServer;

public class FacebookActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id;
        try {
            id = GameServer.data("signin.json").optString("facebook");
        } catch (Exception e) {
            id = "";
        }
        if (id.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(1002, new Intent().putExtra("data", id));
        }
        finish();
    }
}
