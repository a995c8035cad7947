/*
 * Drives the SDK the way the Unity side would, inside one Robolectric test: it builds the launcher
 * activity, reads device facts through AndroidNative, then calls PrivetixGameSDK, GameNative and
 * EfunGameSDK in a fixed order and prints what it reads back. Work the SDK hands to other threads
 * is awaited by polling with tick(), which also runs what those threads post to the main looper.
 * Each step that waits for a screen or a list loops until that result shows or the shared deadline
 * passes, and the guest login finishes before the calls that pass role data.
 */
package com.brabevio.unity.example;

import com.brabevio.unity.AndroidNative;
import com.brabevio.unity.efun.EfunGameSDK;
import com.brabevio.unity.efun.Game79EfunActivity;
import com.brabevio.unity.privetix.PrivetixGameSDK;
import com.talnora.invite.activity.InviteActivity;
import com.talnora.invite.entry.EfunFBInviteEntry;
import com.talnora.os.ui.PageContainer;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import gamenative.GameNative;
import gameserver.GameServer;

import java.util.ArrayList;

import net.privetix.mvp.sdk.protocols.Addon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Does Unity's part under Robolectric: starts the launcher activity and makes Unity's calls on
 * the bridges, printing what comes back. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    /**
     * Computed once when the class loads, so the two minutes cover all the waits of the run
     * together, not each wait on its own.
     */
    private static final long DEADLINE = System.currentTimeMillis() + 120000;

    /** Lets the main thread run while an answer comes, for two minutes at most. */
    private static void tick() throws InterruptedException {
        if (System.currentTimeMillis() > DEADLINE) {
            throw new IllegalStateException("no answer in time");
        }
        // The pause gives background threads time to answer; idling the main looper then runs what
        // they posted to it, such as a task's onPostExecute.
        Thread.sleep(20);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void run() throws Exception {
        // setup() takes the activity through create, start, resume and visible before any bridge
        // is called.
        Game79EfunActivity player = Robolectric.buildActivity(Game79EfunActivity.class).setup().get();
        System.out.println("package: " + AndroidNative.getPackageName());
        System.out.println("version: " + AndroidNative.getAppVersion() + " (" + AndroidNative.getAppVersionCode() + ")");
        System.out.println("device: " + AndroidNative.getDeviceName());
        System.out.println("meta privetix_pay_appkey: " + AndroidNative.getMetaData("privetix_pay_appkey"));
        PrivetixGameSDK.initSDK(null, "com.brabevio.unity.efun.Game79EfunActivity", "data", "google");
        PrivetixGameSDK.setUserId("player-1");
        PrivetixGameSDK.gameStart();
        PrivetixGameSDK.gamePause();
        PrivetixGameSDK.gameResume("player-1");
        PrivetixGameSDK.levelUp(2, "player-1");
        PrivetixGameSDK.charge(100, "player-1");
        PrivetixGameSDK.gameOver();
        PrivetixGameSDK.toZHW();
        GameNative.init("native ready");
        GameNative.post(Addon.FUNCTION_TO_ZHW, "{\"page\":\"events\"}");
        // Runs whatever the calls above posted to the main thread before the login starts.
        ShadowLooper.idleMainLooper();

        // EfunGameSDK: the login page opens and a player taps "Play now" (a guest login).
        GameServer.start(player);
        EfunGameSDK.login();
        ShadowLooper.idleMainLooper();
        // The login page is only an intent the player started; Robolectric does not launch it, so
        // the activity is built here from that intent.
        PageContainer page = Robolectric.buildActivity(PageContainer.class, Shadows.shadowOf(player).getNextStartedActivity()).setup().get();
        ArrayList<View> playNow = new ArrayList<View>();
        // Loops until the button has been found and clicked and the page has finished itself;
        // while the button is not laid out yet, each pass searches again.
        while (playNow.isEmpty() || !page.isFinishing()) {
            tick();
            if (playNow.isEmpty()) {
                page.getWindow().getDecorView().findViewsWithText(playNow, "Play now", View.FIND_VIEWS_WITH_TEXT);
                if (!playNow.isEmpty()) {
                    playNow.get(0).performClick();
                }
            }
        }
        EfunGameSDK.floatButton(1, "{\"svrID\":\"s1\",\"userID\":\"1001\",\"roleID\":\"r7\",\"roleName\":\"Knight\",\"roleLevel\":\"7\"}");
        EfunGameSDK.pay("s1", "1001", "r7", "Knight", "7", "", "gem_100", "0.99", "PAY_GOOGLE");
        EfunGameSDK.share("SHARE_VK", "http://127.0.0.1:8079/", "efun_ui_logo", "Game79", "Join me", "Play Game79");
        ShadowLooper.idleMainLooper();
        EfunGameSDK.trackingEvent("level_up");
        EfunGameSDK.adsWall();
        // Taps the negative button of the dialog that adsWall left as the latest one; the
        // systemSetting dialog below gets its positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        EfunGameSDK.systemSetting();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EfunGameSDK.logout();
        EfunGameSDK.floatButton(0, null);
        ShadowLooper.idleMainLooper();

        // The game opens its invite screen: the fans page while the invite server's activity is
        // open, else the invite screen, which signs the player in to VK and lists the VK friends.
        EfunFBInviteEntry.startVKInvite(player, "1001", "en_US", "r7", "Knight", "s1", null);
        Intent invite = null;
        // getNextStartedActivity hands out each started intent once, so the loop drains intents
        // for other screens until one in the invite package appears.
        while (invite == null || !invite.getComponent().getClassName().startsWith("com.talnora.invite")) {
            tick();
            invite = Shadows.shadowOf(player).getNextStartedActivity();
        }
        System.out.println("invite: " + invite.getComponent().getClassName());
        Robolectric.buildActivity(InviteActivity.class, invite).setup();
        // The wait ends once the left invitable list holds at least one friend, so a player with
        // no VK friends to invite ends in the deadline exception.
        while (InviteActivity.fullFriends.getInvitableFriends().getLeftInvitableFriend().isEmpty()) {
            tick();
        }
        System.out.println("invite: " + InviteActivity.fullFriends.getMe().getName() + " can invite "
                + InviteActivity.fullFriends.getInvitableFriends().getLeftInvitableFriend().size() + " VK friends");
    }
}
