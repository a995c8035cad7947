/*
 * Stand-in for Google sign-in (a sign-in service, which can't be had here): signs in at once the
 * user whose id stubs/data/signin.json gives under "google", and hands the id back as
 * IndexFragment reads it: result code GooglePlusUtils.MESSAGE_GOOGLEPLUSE_SUCCESSED, the id in
 * the extra "id". No id: ERROR_GOOGLEPLUSE_SIGNIN_FAILED.
 */
package com.talnora.os.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talnora.googleplus.GooglePlusUtils;

import gameserver.GameServer;

public class GooglePlusLoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id;
        try {
            id = GameServer.data("signin.json").optString("google");
        } catch (Exception e) {
            id = "";
        }
        if (id.isEmpty()) {
            setResult(GooglePlusUtils.ERROR_GOOGLEPLUSE_SIGNIN_FAILED);
        } else {
            setResult(GooglePlusUtils.MESSAGE_GOOGLEPLUSE_SUCCESSED, new Intent().putExtra("id", id));
        }
        finish();
    }
}
