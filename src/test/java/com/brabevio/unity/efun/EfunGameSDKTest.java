/*
 * Drives EfunGameSDK through the Game79EfunActivity launcher against a GameServer started on the
 * application. It checks what Unity hears by capturing System.out, where UnitySendMessage calls
 * are printed. The tests cover login through PageContainer, logout and the setting page, pay, the
 * floating button, VK share, wrong types, ads, tracking and the ads wall, and lifecycle forwarding
 * to VKManager.
 */
package com.brabevio.unity.efun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.talnora.os.control.EfunAutoIsLogin;
import com.talnora.os.ui.PageContainer;
import com.talnora.os.ui.view.IndexView;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.web.ads.inter.EfunAdsWeb;
import com.vk.sdk.VKSdk;

import gameserver.GameServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Jobs 9 and 15-20 as Unity drives them: the launcher activity and EfunGameSDK's calls, read from UnitySendMessage. */
@RunWith(RobolectricTestRunner.class)
public class EfunGameSDKTest {

	/**
	 * A new buffer for each test instance, so heard only sees this test's messages.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream console = System.out;
	private ActivityController<Game79EfunActivity> launcher;

	@Before
	public void setUp() throws Exception {
		GameServer.start(RuntimeEnvironment.getApplication());
		// Autoflush, so every printed line is in the buffer when heard reads it.
		System.setOut(new PrintStream(out, true));
		launcher = Robolectric.buildActivity(Game79EfunActivity.class).setup();
	}

	@After
	public void tearDown() {
		System.setOut(console);
		// Replays the captured output to the real console so it still shows in the test log.
		console.print(out);
	}

	/**
	 * Runs the main looper and polls up to 1000 times with 10 ms sleeps, about ten seconds, and
	 * returns the first non-null value.
	 */
	private static <T> T waitFor(Supplier<T> what) throws InterruptedException {
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			T found = what.get();
			if (found != null) {
				return found;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("timed out");
	}

	/** The messages Unity has heard on that method, oldest first. */
	private List<String> heard(String method) {
		// Posted sends run first, so their lines are printed before the scan.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> found = new ArrayList<String>();
		for (String line : out.toString().split("\n")) {
			if (line.startsWith("UnitySendMessage PlatformManager." + method + " ")) {
				// The prefix "UnitySendMessage " ends at index 16, so the search from 17 finds the
				// space after the method name. "UnitySendMessage PlatformManager.onEfunPay
				// {"success":false}" gives {"success":false}.
				found.add(line.substring(line.indexOf(' ', 17) + 1).trim());
			}
		}
		return found;
	}

	/**
	 * Depth-first; returns the first shown view of the type and skips hidden ones.
	 */
	private static View find(View view, Class<? extends View> type) {
		if (type.isInstance(view) && view.isShown()) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void tapLogout() {
		AlertDialog page = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Settings", shadowOf(page).getTitle());
		// The positive button is the page's logout.
		page.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void loginOpensThePageAndUnityHearsTheLogin() throws Exception {
		Activity activity = launcher.get();
		EfunGameSDK.login();
		Intent open = waitFor(() -> shadowOf(activity).getNextStartedActivity());
		// Robolectric only records started activities, so the page is built from the recorded
		// intent.
		PageContainer page = Robolectric.buildActivity(PageContainer.class, open).setup().get();
		((IndexView) waitFor(() -> find(page.getWindow().getDecorView(), IndexView.class))).getPlayNow().performClick();
		JSONObject login = new JSONObject(waitFor(() -> heard("onEfunLogin").isEmpty() ? null : heard("onEfunLogin").get(0)));
		// Either code is accepted.
		assertTrue(login.getString("code").matches("1000|1006"));
		assertTrue(login.getString("uid").matches("\\d+"));
		assertTrue(login.getString("timestamp").matches("\\d+"));
		assertEquals(32, login.getString("sign").length());
		// The page finishes itself once the login is sent.
		assertTrue(page.isFinishing());
	}

	@Test
	public void logoutAndTheSettingPageLogOut() {
		// Reset first so the assertion proves logout set the flag.
		EfunAutoIsLogin.getInstance().setLogout(false);
		EfunGameSDK.logout();
		assertEquals("[{\"success\":true}]", heard("onEfunLogout").toString());
		assertTrue(EfunAutoIsLogin.getInstance().isLogout());

		EfunAutoIsLogin.getInstance().setLogout(false);
		EfunGameSDK.systemSetting();
		shadowOf(Looper.getMainLooper()).idle();
		tapLogout();
		// Two, because heard reads the whole output, including the first logout.
		assertEquals(2, heard("onEfunLogout").size());
		assertTrue(EfunAutoIsLogin.getInstance().isLogout());
	}

	@Test
	public void payIsAnsweredUnpaid() {
		// "PAY_GOOGLE" matches an EfunPayType constant's name; the billing answer comes back
		// unpaid.
		EfunGameSDK.pay("s1", "1001", "r7", "Knight", "7", "", "gem_100", "0.99", "PAY_GOOGLE");
		assertEquals("[{\"success\":false}]", heard("onEfunPay").toString());
	}

	@Test
	public void floatingButtonShowsTheRoleOpensSettingsAndHides() throws Exception {
		// A fresh SDK, as in a process where Unity never called systemSetting().
		Field instance = EfunSDK.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// With the singleton cleared, no earlier floating button is held.
		instance.set(null, null);
		View content = launcher.get().findViewById(android.R.id.content);
		EfunGameSDK.floatButton(1, "{\"svrID\":\"s1\",\"userID\":\"1001\",\"roleID\":\"r7\",\"roleName\":\"Knight\",\"roleLevel\":\"7\"}");
		shadowOf(Looper.getMainLooper()).idle();
		Button button = (Button) find(content, Button.class);
		assertEquals("Knight Lv.7", button.getText().toString());
		EfunAutoIsLogin.getInstance().setLogout(false);
		button.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		tapLogout();
		assertTrue(EfunAutoIsLogin.getInstance().isLogout());
		assertEquals("[{\"success\":true}]", heard("onEfunLogout").toString());

		// Status 0 removes the button even with no role given.
		EfunGameSDK.floatButton(0, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(find(content, Button.class));
	}

	@Test
	public void shareCompletesOnVK() {
		VKSdk.logout();
		VKSdk.initialize(null, null);
		// A new launcher so onCreate initialises VKManager again after the VK reset; the share
		// leaves VK logged in.
		launcher = Robolectric.buildActivity(Game79EfunActivity.class).setup();
		EfunGameSDK.share("SHARE_VK", "http://127.0.0.1:8079/", "efun_ui_logo", "Game79", "Join", "Play with me");
		assertEquals("[{\"success\":true}]", heard("onEfunShare").toString());
		assertTrue(VKSdk.isLoggedIn());
	}

	@Test
	public void wrongPayOrShareTypeIsCaught() {
		// "google" and "vk" are not constant names, so no answer is sent and StoreBilling never
		// prints.
		EfunGameSDK.pay("s1", "1001", "r7", "Knight", "7", "", "gem_100", "0.99", "google");
		EfunGameSDK.share("vk", "http://127.0.0.1:8079/", "", "Game79", "", "Play");
		assertTrue(heard("onEfunPay").isEmpty());
		assertTrue(heard("onEfunShare").isEmpty());
		assertFalse(out.toString().contains("StoreBilling"));
	}

	@Test
	public void adsStartTrackingReachesAndTheWallCloses() {
		// Printed when the launcher starts the ads with the channel set.
		assertTrue(out.toString().contains("AdService started com.brabevio.unity on CHANNEL_GOOGLE"));
		EfunGameSDK.trackingEvent("level_up");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(out.toString().contains("AdService event level_up"));

		List<String> closed = new ArrayList<String>();
		EfunAdsWeb.CloseCallBack unity = EfunGameSDK.closeAdsCallback;
		// Swapped for a recorder and restored at the end, so later tests get Unity's callback
		// back.
		EfunGameSDK.closeAdsCallback = () -> closed.add("closed");
		EfunGameSDK.adsWall();
		shadowOf(Looper.getMainLooper()).idle();
		// The negative button closes the wall.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		EfunGameSDK.closeAdsCallback = unity;
		assertEquals("[closed]", closed.toString());
	}

	@Test
	public void lifecycleReachesVKManager() {
		Activity activity = launcher.get();
		ShadowLog.clear();
		activity.startActivityForResult(new Intent(activity, PageContainer.class), 7);
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		// setup already resumed once before the log was cleared, so this chain adds exactly one
		// resume and one destroy.
		launcher.pause().resume().pause().stop().destroy();
		assertEquals(1, ShadowLog.getLogsForTag("onActivityResult").size());
		assertEquals(1, ShadowLog.getLogsForTag("onResume").size());
		assertEquals(1, ShadowLog.getLogsForTag("onDestroy").size());
	}
}
