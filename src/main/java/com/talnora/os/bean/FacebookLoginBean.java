/*
 * Six strings set one at a time and returned unchanged. The class holds no logic: splitting the
 * lists and comparing them with the running app happen in the code that reads them. Any field not
 * yet set is null.
 */
package com.talnora.os.bean;

/**
 * The switch config's Facebook entries (EfunLoginUtil): '|'-separated lists of the platforms,
 * package names and versions for which its login or register entry is hidden.
 */
public class FacebookLoginBean {
	/**
	 * The login entry's platforms, package names and versions, each kept as one '|'-joined string
	 * rather than as a list.
	 */
	private String facebookLoginAppplatfrom;
	private String facebookLoginPackageName;
	private String facebookLoginVersion;
	/**
	 * The register entry's three lists. They are stored separately from the login ones, so a value
	 * set here never affects the login fields.
	 */
	private String facebookRegisterAppplatfrom;
	private String facebookRegisterPackageName;
	private String facebookRegisterVersion;

	/**
	 * Returns the stored reference as it is, with no copy and no default for null.
	 */
	public String getFacebookLoginAppplatfrom() {
		return facebookLoginAppplatfrom;
	}

	public void setFacebookLoginAppplatfrom(String facebookLoginAppplatfrom) {
		this.facebookLoginAppplatfrom = facebookLoginAppplatfrom;
	}

	public String getFacebookLoginPackageName() {
		return facebookLoginPackageName;
	}

	public void setFacebookLoginPackageName(String facebookLoginPackageName) {
		this.facebookLoginPackageName = facebookLoginPackageName;
	}

	public String getFacebookLoginVersion() {
		return facebookLoginVersion;
	}

	public void setFacebookLoginVersion(String facebookLoginVersion) {
		this.facebookLoginVersion = facebookLoginVersion;
	}

	public String getFacebookRegisterAppplatfrom() {
		return facebookRegisterAppplatfrom;
	}

	public void setFacebookRegisterAppplatfrom(String facebookRegisterAppplatfrom) {
		this.facebookRegisterAppplatfrom = facebookRegisterAppplatfrom;
	}

	public String getFacebookRegisterPackageName() {
		return facebookRegisterPackageName;
	}

	public void setFacebookRegisterPackageName(String facebookRegisterPackageName) {
		this.facebookRegisterPackageName = facebookRegisterPackageName;
	}

	public String getFacebookRegisterVersion() {
		return facebookRegisterVersion;
	}

	public void setFacebookRegisterVersion(String facebookRegisterVersion) {
		this.facebookRegisterVersion = facebookRegisterVersion;
	}
}
