/*
 * Drives the SDK login page under Robolectric. Each test opens PageContainer, waits for the wanted
 * view to be shown, types into its inputs and clicks its buttons, then checks the toast, the
 * activity started or the LoginParameters handed to the listener set in setUp. GameServer is
 * started before each test and answers the page's requests; one test routes a path itself and
 * restarts the server afterwards. The switch tests write a config under the directory named by the
 * stubs.dir property, which tearDown clears, and reset the EfunLoginUtil singleton so that config
 * is read again.
 */
package com.talnora.os.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnora.os.control.Controls;
import com.talnora.os.control.EfunLoginUtil;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.view.IndexView;
import com.talnora.os.ui.view.LoginView;
import com.talnora.os.ui.view.RegisterView;
import com.talnora.os.ui.view.UseragreementView;
import com.talnora.os.ui.view.base.BaseInputView;
import com.talnora.platform.login.comm.bean.LoginParameters;

import gameserver.GameServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The login page as the SDK opens it, driven through its views, against the account server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginPageTest {

	/**
	 * The last LoginParameters the login listener reported. loginHeard reads it and clears it so
	 * that each login is counted once, and formChecksToast checks that it stays null.
	 */
	private LoginParameters heard;

	@Before
	public void setUp() throws Exception {
		GameServer.start(RuntimeEnvironment.getApplication());
		// Clearing the cached instance makes the next getInstance build a new one, so no switch
		// state carries over from an earlier test.
		EfunLoginUtil.efunLoginUtil = null;
		// With no language assigned, the agreement page loads the en_US policy, as
		// agreementFollowsLanguage checks first.
		Controls.instance().setAssignLanguage(null);
		SdkManager.setEfunLoginListener(params -> heard = params);
	}

	@After
	public void tearDown() {
		System.clearProperty("stubs.dir");
	}

	/**
	 * Polls up to 1000 times. It idles the main looper before each check and sleeps 10 ms after
	 * each miss, so it waits at least ten seconds before it fails. A null or Boolean.FALSE result
	 * counts as not yet and any other value is returned, so the same helper waits for views,
	 * values and conditions.
	 */
	private static <T> T waitFor(Supplier<T> what) throws InterruptedException {
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			T found = what.get();
			if (found != null && !Boolean.FALSE.equals(found)) {
				return found;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("timed out");
	}

	/** The page's view of that type now shown. */
	private static <T extends View> T find(View view, Class<T> type) {
		// Searches depth-first, parent before children. A view of the type that isn't shown is
		// passed over, but its children are still searched.
		if (type.isInstance(view) && view.isShown()) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static <T extends View> T show(PageContainer page, Class<T> type) throws InterruptedException {
		return waitFor(() -> find(page.getWindow().getDecorView(), type));
	}

	private static PageContainer open() throws InterruptedException {
		// setup() takes the activity through create, start and resume, and open returns only once
		// the index view is on screen.
		PageContainer page = Robolectric.buildActivity(PageContainer.class).setup().get();
		show(page, IndexView.class);
		return page;
	}

	private static void type(BaseInputView input, String... values) {
		for (int i = 0; i < values.length; i++) {
			// Input i gets values[i]; inputs past the number of values keep their text.
			input.getInputView(i).setText(values[i]);
		}
	}

	private String toastAfter(View button) {
		// The reset stops an older toast from being read as this click's. If the click shows no
		// toast, the result is null.
		ShadowToast.reset();
		button.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	private LoginParameters loginHeard(PageContainer page) throws InterruptedException {
		// Blocks until the listener has fired, then clears heard for the next login. The sign is
		// checked only for its 32-character length, and the page must be finishing because it
		// closes after a login.
		LoginParameters params = waitFor(() -> heard);
		heard = null;
		assertNotNull(params.getUserId());
		assertNotNull(params.getTimestamp());
		assertEquals(32, params.getSign().length());
		assertTrue(page.isFinishing());
		return params;
	}

	private RegisterView registerPage(PageContainer page) throws InterruptedException {
		// The register form is reached only through the index page's login button and then the
		// login view's register button.
		show(page, IndexView.class).getLoginBtn().performClick();
		show(page, LoginView.class).getResgiterButtonView().performClick();
		return show(page, RegisterView.class);
	}

	@Test
	public void formChecksToast() throws Exception {
		PageContainer page = open();
		RegisterView register = registerPage(page);
		// The inputs are account, password, repeated password and email. The mismatch toast
		// appears while the email is still empty.
		type(register.getInputLayoutView(), "neo", "secret1", "secret2", "");
		assertEquals("The two passwords differ", toastAfter(register.getRegisterBtn()));
		type(register.getInputLayoutView(), "neo", "secret1", "secret1", "neo@");
		assertEquals("Please enter a valid email", toastAfter(register.getRegisterBtn()));
		// Two clicks leave the box as it started. That state is reported as not accepted, so the
		// box starts checked.
		register.getCheckBox().performClick();
		register.getCheckBox().performClick();
		assertEquals("Please accept the user agreement", toastAfter(register.getRegisterBtn()));

		// Finishing the register form returns to the login view.
		register.getfinishRegisterBtn().performClick();
		LoginView login = show(page, LoginView.class);
		assertEquals("Please enter an account", toastAfter(login.getLoginButtonView()));
		// A password made only of spaces counts as missing.
		type(login.getInputLayoutView(), "neo", "  ");
		assertEquals("Please enter a password", toastAfter(login.getLoginButtonView()));
		// None of the failed checks reaches the login listener.
		assertNull(heard);
	}

	@Test
	public void registeredAccountLogsInAndIsListed() throws Exception {
		// nanoTime gives a new account name on each run, so it doesn't clash with an account
		// registered earlier.
		String name = "player" + System.nanoTime();
		RegisterView register = registerPage(open());
		type(register.getInputLayoutView(), name, "pass79", "pass79", name + "@mail.example");
		register.getRegisterBtn().performClick();
		// A successful register logs in at once: the listener hears code 1000 and the page closes.
		LoginParameters registered = loginHeard((PageContainer) register.getContext());
		assertEquals("1000", registered.getCode());

		PageContainer page = open();
		show(page, IndexView.class).getLoginBtn().performClick();
		show(page, LoginView.class).getUserManagerView().performClick();
		// The user manager lists each saved account under a view tag equal to its name. Picking
		// one fills the account input on the login view.
		View account = waitFor(() -> page.getWindow().getDecorView().findViewWithTag(name));
		assertTrue(account.isShown());
		account.performClick();
		LoginView login = show(page, LoginView.class);
		assertEquals(name, login.getInputLayoutView().getContentValues()[0]);

		type(login.getInputLayoutView(), name, "wrong");
		ShadowToast.reset();
		login.getLoginButtonView().performClick();
		// A wrong password starts a new PageContainer and shows the error toast, while this page
		// stays open.
		Intent again = waitFor(() -> shadowOf(page).getNextStartedActivity());
		assertEquals(PageContainer.class.getName(), again.getComponent().getClassName());
		assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
		assertFalse(page.isFinishing());

		type(login.getInputLayoutView(), name, "pass79");
		login.getLoginButtonView().performClick();
		// Getting the same user id as at registration shows that the login reached the registered
		// account.
		assertEquals(registered.getUserId(), loginHeard(page).getUserId());
	}

	@Test
	public void guestAndFacebookLogIn() throws Exception {
		PageContainer page = open();
		show(page, IndexView.class).getPlayNow().performClick();
		// Either code is taken as a completed guest login here.
		assertTrue(loginHeard(page).getCode().matches("1000|1006"));

		PageContainer fbPage = open();
		show(fbPage, IndexView.class).getFacebookBtn().performClick();
		// Facebook sign-in is started for a result. The test builds that activity from the
		// captured intent and feeds its result code and intent back to the page, as the system
		// would.
		ShadowActivity.IntentForResult signIn = shadowOf(fbPage).getNextStartedActivityForResult();
		FacebookActivity facebook = Robolectric.buildActivity(FacebookActivity.class, signIn.intent).setup().get();
		shadowOf(fbPage).receiveResult(signIn.intent, shadowOf(facebook).getResultCode(), shadowOf(facebook).getResultIntent());
		assertTrue(loginHeard(fbPage).getCode().matches("1000|1006"));
	}

	@Test
	public void loginSendsTheAppPlatform() throws Exception {
		Map<String, String> sent = new ConcurrentHashMap<String, String>();
		// Overrides the server's answer for this path so the request's parameters can be captured.
		// The finally block restarts the server so later tests get the usual routes back.
		GameServer.route("/user/thirdLogin", params -> {
			sent.putAll(params);
			return "{\"code\":\"1001\",\"message\":\"No id\"}";
		});
		try {
			show(open(), IndexView.class).getPlayNow().performClick();
			// The request is sent asynchronously, so the test polls until appPlatform has arrived.
			assertEquals("android", waitFor(() -> sent.get("appPlatform")));
		} finally {
			GameServer.stop();
			GameServer.start(RuntimeEnvironment.getApplication());
		}
	}

	@Test
	public void switchesHideButtonsAndCloseLogin() throws Exception {
		// The config is read from data/account.json under stubs.dir. Times are in milliseconds, so
		// the first window is open from a minute before now until a minute after.
		File dir = Files.createTempDirectory("switch").toFile();
		new File(dir, "data").mkdir();
		File config = new File(dir, "data/account.json");
		System.setProperty("stubs.dir", dir.getPath());
		long now = System.currentTimeMillis();
		// Facebook's login package list includes the package the page reports, so its button is
		// hidden while Google's shows.
		Files.write(config.toPath(), ("{\"switch\":{\"startTime\":\"" + (now - 60000) + "\",\"endTime\":\"" + (now + 60000)
				+ "\",\"fb\":{\"order\":\"1\",\"login\":{\"packageName\":\"other.game|com.brabevio.unity\"}},\"google\":{\"order\":\"2\"}}}").getBytes("UTF-8"));
		IndexView index = show(open(), IndexView.class);
		assertNull(index.getFacebookBtn());
		assertNotNull(index.getGoogleBtn());

		// This window ended a second ago. Every third-party button is hidden, and login and guest
		// play only show a toast without opening the login view.
		Files.write(config.toPath(), ("{\"switch\":{\"startTime\":\"" + (now - 60000) + "\",\"endTime\":\"" + (now - 1000) + "\",\"fb\":{\"order\":\"1\"},"
				+ "\"google\":{\"order\":\"2\"},\"twitter\":{\"order\":\"3\"},\"vk\":{\"order\":\"4\"}}}").getBytes("UTF-8"));
		// Without this reset the earlier instance's switch state would be used instead of the new
		// file.
		EfunLoginUtil.efunLoginUtil = null;
		PageContainer closed = open();
		index = show(closed, IndexView.class);
		assertNull(index.getFacebookBtn());
		assertNull(index.getGoogleBtn());
		assertNull(index.getTwitter());
		assertNull(index.getVK());
		assertEquals("此功能已关闭", toastAfter(index.getLoginBtn()));
		assertEquals("此功能已关闭", toastAfter(index.getPlayNow()));
		assertNull(find(closed.getWindow().getDecorView(), LoginView.class));

		// Google and VK with no configured order: each shown once, in the first free slots.
		Files.write(config.toPath(), ("{\"switch\":{\"startTime\":\"" + (now - 60000) + "\",\"endTime\":\"" + (now + 60000) + "\"}}").getBytes("UTF-8"));
		EfunLoginUtil.efunLoginUtil = null;
		index = show(open(), IndexView.class);
		ViewGroup row = (ViewGroup) index.getGoogleBtn().getParent();
		assertEquals(2, row.getChildCount());
		assertEquals(index.getVK(), row.getChildAt(1));
	}

	@Test
	public void agreementFollowsLanguage() throws Exception {
		RegisterView register = registerPage(open());
		// The agreement text on the register form opens the user agreement page in a web view.
		register.getTextView().performClick();
		UseragreementView agreement = show((PageContainer) register.getContext(), UseragreementView.class);
		assertEquals("http://127.0.0.1:8079/policy/all/en_US/efun.html", shadowOf(agreement.getWebView()).getLastLoadedUrl());

		// Assigning zh_CH changes only the language segment of the policy path.
		Controls.instance().setAssignLanguage("zh_CH");
		register = registerPage(open());
		register.getTextView().performClick();
		agreement = show((PageContainer) register.getContext(), UseragreementView.class);
		assertTrue(shadowOf(agreement.getWebView()).getLastLoadedUrl().endsWith("/policy/all/zh_CH/efun.html"));
	}
}
