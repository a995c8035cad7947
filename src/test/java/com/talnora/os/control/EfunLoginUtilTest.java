package com.talnora.os.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The switch config's rules: each channel's lists, and the time window. */
@RunWith(RobolectricTestRunner.class)
public class EfunLoginUtilTest {

	private EfunLoginUtil util;

	@Before
	public void setUp() {
		EfunLoginUtil.efunLoginUtil = null;
		util = EfunLoginUtil.getInstance();
	}

	private static String lists(String platforms, String packages, String versions) {
		return "{\"appPlatform\":\"" + platforms + "\",\"packageName\":\"" + packages + "\",\"version\":\"" + versions + "\"}";
	}

	@Test
	public void eachListHidesItsChannel() {
		util.efunJsonForLoginParas("{\"startTime\":\"1\",\"endTime\":\"3\""
				+ ",\"vk\":{\"login\":" + lists("ios", "com.game|com.brabevio.unity", "") + ",\"register\":" + lists("ios", "com.brabevio.unity", "2.0") + "}"
				+ ",\"google\":{\"register\":" + lists("android", "", "") + "}"
				+ ",\"fb\":{\"login\":" + lists("", "", "1.0|1.7.9") + "}"
				+ ",\"mac\":{\"login\":" + lists("android", "", "") + "}"
				+ ",\"efun\":{\"register\":" + lists("", "com.brabevio.unity", "") + "}"
				+ ",\"twitter\":{\"login\":" + lists("", "", "1.7") + "}}", 2);

		assertFalse(util.isVKLogin("android", "1.7.9", "com.brabevio.unity"));
		assertTrue(util.isVKLogin("android", "1.7.9", "com.other"));
		// VK's register entry follows its own lists, not Google's.
		assertFalse(util.isVKRegister("android", "1.7.9", "com.brabevio.unity"));
		assertFalse(util.isVKRegister("android", "2.0", "com.other"));
		assertTrue(util.isVKRegister("android", "1.7.9", "com.other"));
		assertFalse(util.isFbLoginOpen("android", "1.7.9", "com.other"));
		assertFalse(util.isMacLogin("android", "2.0", "com.other"));
		assertFalse(util.isRegisterOpen("android", "2.0", "com.brabevio.unity"));
		assertTrue(util.isLoginOpen("android", "2.0", "com.brabevio.unity"));
		// Whole items only: "1.7" does not match version "1.7.9"; a channel without lists is open.
		assertTrue(util.isTwitterLogin("android", "1.7.9", "com.brabevio.unity"));
		assertTrue(util.isGoogleLogin("android", "1.7.9", "com.brabevio.unity"));
	}

	@Test
	public void loginIsOpenFromStartUntilEnd() {
		// A config without a start or end time sets no window; the rest of it is still read.
		util.efunJsonForLoginParas("{\"fb\":{\"order\":\"2\"}}", 150);
		assertTrue(util.getIsLoginOpen());
		assertEquals(Integer.valueOf(2), util.fbOrder);
		String window = "{\"startTime\":\"100\",\"endTime\":\"200\"}";
		util.efunJsonForLoginParas(window, 100);
		assertTrue(util.getIsLoginOpen());
		util.efunJsonForLoginParas(window, 200);
		assertFalse(util.getIsLoginOpen());
		util.efunJsonForLoginParas(window, 199);
		assertTrue(util.getIsLoginOpen());
		util.efunJsonForLoginParas("{\"startTime\":\"0\",\"endTime\":\"200\"}", 150);
		assertFalse(util.getIsLoginOpen());
		// No config keeps what the last one said.
		util.efunJsonForLoginParas("", 150);
		assertFalse(util.getIsLoginOpen());
	}
}
