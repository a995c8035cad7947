/*
 * Stores seven strings through setters and hands the six list fields back through getters
 * unchanged. Nothing here splits, trims or validates them, and any field never set is null.
 */
package com.talnora.os.bean;

/**
 * The switch config's guest (MAC) entries (EfunLoginUtil): '|'-separated lists of the platforms,
 * package names and versions for which its login or register entry is hidden, and its order.
 */
public class MacLoginBean {
	/**
	 * The guest login entry's three lists: platforms, package names and versions, each one
	 * '|'-joined string.
	 */
	private String macLoginAppplatfrom;
	private String macLoginPackageName;
	private String macLoginVersion;
	/**
	 * The guest register entry's three lists, set and read on their own, apart from the login
	 * ones.
	 */
	private String macRegisterAppplatfrom;
	private String macRegisterPackageName;
	private String macRegisterVersion;
	private String macOrder;

	/**
	 * Returns exactly what the matching setter stored, with no copy and no default.
	 */
	public String getMacLoginAppplatfrom() {
		return macLoginAppplatfrom;
	}

	public void setMacLoginAppplatfrom(String macLoginAppplatfrom) {
		this.macLoginAppplatfrom = macLoginAppplatfrom;
	}

	public String getMacLoginPackageName() {
		return macLoginPackageName;
	}

	public void setMacLoginPackageName(String macLoginPackageName) {
		this.macLoginPackageName = macLoginPackageName;
	}

	public String getMacLoginVersion() {
		return macLoginVersion;
	}

	public void setMacLoginVersion(String macLoginVersion) {
		this.macLoginVersion = macLoginVersion;
	}

	public String getMacRegisterAppplatfrom() {
		return macRegisterAppplatfrom;
	}

	public void setMacRegisterAppplatfrom(String macRegisterAppplatfrom) {
		this.macRegisterAppplatfrom = macRegisterAppplatfrom;
	}

	public String getMacRegisterPackageName() {
		return macRegisterPackageName;
	}

	public void setMacRegisterPackageName(String macRegisterPackageName) {
		this.macRegisterPackageName = macRegisterPackageName;
	}

	public String getMacRegisterVersion() {
		return macRegisterVersion;
	}

	public void setMacRegisterVersion(String macRegisterVersion) {
		this.macRegisterVersion = macRegisterVersion;
	}

	public void setMacOrder(String macOrder) {
		this.macOrder = macOrder;
	}
}
