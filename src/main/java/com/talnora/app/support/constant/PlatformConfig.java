/*
 * Holds shared constants: a nested package version string and the Android res-auto attribute
 * namespace.
 */
package com.talnora.app.support.constant;

public class PlatformConfig {
	public static class Version{
		public static final String PACKAGE_VERSION = "2.6.4.2";
	}
	public static final String namespace = "http://schemas.android.com/apk/res-auto";
}
