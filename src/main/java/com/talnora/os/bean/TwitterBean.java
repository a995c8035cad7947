/*
 * Six independent string fields, each with its own setter and getter. The class neither parses nor
 * checks anything: the '|'-joined text goes in and comes out as given, and a field never set reads
 * as null.
 */
package com.talnora.os.bean;

/**
 * The switch config's Twitter entries (EfunLoginUtil): '|'-separated lists of the platforms,
 * package names and versions for which its login or register entry is hidden.
 */
public class TwitterBean {
	/**
	 * Login-side lists for the Twitter entry: platforms, package names and versions, one string
	 * apiece.
	 */
	private String twitterLoginAppplatfrom;
	private String twitterLoginPackageName;
	private String twitterLoginVersion;
	/**
	 * Register-side lists for the Twitter entry. They are kept separate from the login lists, so
	 * changing one group leaves the other as it was.
	 */
	private String twitterRegisterAppplatfrom;
	private String twitterRegisterPackageName;
	private String twitterRegisterVersion;

	/**
	 * Hands back the stored reference itself; callers get the raw joined text.
	 */
	public String getTwitterLoginAppplatfrom() {
		return twitterLoginAppplatfrom;
	}

	public void setTwitterLoginAppplatfrom(String twitterLoginAppplatfrom) {
		this.twitterLoginAppplatfrom = twitterLoginAppplatfrom;
	}

	public String getTwitterLoginPackageName() {
		return twitterLoginPackageName;
	}

	public void setTwitterLoginPackageName(String twitterLoginPackageName) {
		this.twitterLoginPackageName = twitterLoginPackageName;
	}

	public String getTwitterLoginVersion() {
		return twitterLoginVersion;
	}

	public void setTwitterLoginVersion(String twitterLoginVersion) {
		this.twitterLoginVersion = twitterLoginVersion;
	}

	public String getTwitterRegisterAppplatfrom() {
		return twitterRegisterAppplatfrom;
	}

	public void setTwitterRegisterAppplatfrom(String twitterRegisterAppplatfrom) {
		this.twitterRegisterAppplatfrom = twitterRegisterAppplatfrom;
	}

	public String getTwitterRegisterPackageName() {
		return twitterRegisterPackageName;
	}

	public void setTwitterRegisterPackageName(String twitterRegisterPackageName) {
		this.twitterRegisterPackageName = twitterRegisterPackageName;
	}

	public String getTwitterRegisterVersion() {
		return twitterRegisterVersion;
	}

	public void setTwitterRegisterVersion(String twitterRegisterVersion) {
		this.twitterRegisterVersion = twitterRegisterVersion;
	}
}
