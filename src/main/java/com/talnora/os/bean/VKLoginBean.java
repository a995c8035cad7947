/*
 * A holder for six strings, set and read one by one with nothing parsed or checked here. A field
 * whose setter hasn't run reads as null.
 */
package com.talnora.os.bean;

/**
 * The switch config's VK entries (EfunLoginUtil): '|'-separated lists of the platforms,
 * package names and versions for which its login or register entry is hidden.
 */
public class VKLoginBean {
	/**
	 * The login-side platforms, package names and versions, each one '|'-joined string. The
	 * accessors spell VK in capitals, while the fields start with lower-case vk.
	 */
	private String vkLoginAppplatfrom;
	private String vkLoginPackageName;
	private String vkLoginVersion;
	/**
	 * The register-side lists, matching the login fields one for one but stored apart from them.
	 */
	private String vkRegisterAppplatfrom;
	private String vkRegisterPackageName;
	private String vkRegisterVersion;

	/**
	 * Returns the string as stored, separators included.
	 */
	public String getVKLoginAppplatfrom() {
		return vkLoginAppplatfrom;
	}

	public void setVKLoginAppplatfrom(String vkLoginAppplatfrom) {
		this.vkLoginAppplatfrom = vkLoginAppplatfrom;
	}

	public String getVKLoginPackageName() {
		return vkLoginPackageName;
	}

	public void setVKLoginPackageName(String vkLoginPackageName) {
		this.vkLoginPackageName = vkLoginPackageName;
	}

	public String getVKLoginVersion() {
		return vkLoginVersion;
	}

	public void setVKLoginVersion(String vkLoginVersion) {
		this.vkLoginVersion = vkLoginVersion;
	}

	public String getVKRegisterAppplatfrom() {
		return vkRegisterAppplatfrom;
	}

	public void setVKRegisterAppplatfrom(String vkRegisterAppplatfrom) {
		this.vkRegisterAppplatfrom = vkRegisterAppplatfrom;
	}

	public String getVKRegisterPackageName() {
		return vkRegisterPackageName;
	}

	public void setVKRegisterPackageName(String vkRegisterPackageName) {
		this.vkRegisterPackageName = vkRegisterPackageName;
	}

	public String getVKRegisterVersion() {
		return vkRegisterVersion;
	}

	public void setVKRegisterVersion(String vkRegisterVersion) {
		this.vkRegisterVersion = vkRegisterVersion;
	}
}
