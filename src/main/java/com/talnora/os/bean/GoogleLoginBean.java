/*
 * Holds six strings, each written by its setter and read by its getter as stored. No validation
 * happens here, so an empty or malformed list passes straight through to the reader. Unset fields
 * stay null.
 */
package com.talnora.os.bean;

/**
 * The switch config's Google entries (EfunLoginUtil): '|'-separated lists of the platforms,
 * package names and versions for which its login or register entry is hidden.
 */
public class GoogleLoginBean {
	/**
	 * The three login-side lists: platform, package name and version, in that field order.
	 */
	private String googleLoginAppplatfrom;
	private String googleLoginPackageName;
	private String googleLoginVersion;
	/**
	 * The three register-side lists, mirroring the login fields one for one.
	 */
	private String googleRegisterAppplatfrom;
	private String googleRegisterPackageName;
	private String googleRegisterVersion;

	/**
	 * No parsing on read; the caller gets the raw '|'-joined text.
	 */
	public String getGoogleLoginAppplatfrom() {
		return googleLoginAppplatfrom;
	}

	public void setGoogleLoginAppplatfrom(String googleLoginAppplatfrom) {
		this.googleLoginAppplatfrom = googleLoginAppplatfrom;
	}

	public String getGoogleLoginPackageName() {
		return googleLoginPackageName;
	}

	public void setGoogleLoginPackageName(String googleLoginPackageName) {
		this.googleLoginPackageName = googleLoginPackageName;
	}

	public String getGoogleLoginVersion() {
		return googleLoginVersion;
	}

	public void setGoogleLoginVersion(String googleLoginVersion) {
		this.googleLoginVersion = googleLoginVersion;
	}

	public String getGoogleRegisterAppplatfrom() {
		return googleRegisterAppplatfrom;
	}

	public void setGoogleRegisterAppplatfrom(String googleRegisterAppplatfrom) {
		this.googleRegisterAppplatfrom = googleRegisterAppplatfrom;
	}

	public String getGoogleRegisterPackageName() {
		return googleRegisterPackageName;
	}

	public void setGoogleRegisterPackageName(String googleRegisterPackageName) {
		this.googleRegisterPackageName = googleRegisterPackageName;
	}

	public String getGoogleRegisterVersion() {
		return googleRegisterVersion;
	}

	public void setGoogleRegisterVersion(String googleRegisterVersion) {
		this.googleRegisterVersion = googleRegisterVersion;
	}
}
