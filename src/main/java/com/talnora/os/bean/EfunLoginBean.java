/*
 * A plain holder for six strings, filled through its setters and read back through its getters.
 * Nothing here parses, splits or checks the values, and a field whose setter never ran reads as
 * null.
 */
package com.talnora.os.bean;

/**
 * The switch config's efun account entries (EfunLoginUtil): '|'-separated lists of the platforms,
 * package names and versions for which its login or register entry is hidden.
 */
public class EfunLoginBean {
	/**
	 * The login-side trio. Each getter returns the string exactly as its setter stored it,
	 * separators included.
	 */
	private String efunLoginAppplatfrom;
	private String efunLoginPackageName;
	private String efunLoginVersion;
	/**
	 * The register-side trio, independent of the login trio: setting one of these changes none of
	 * the other fields.
	 */
	private String efunRegisterAppplatfrom;
	private String efunRegisterPackageName;
	private String efunRegisterVersion;

	/**
	 * Nothing is copied or trimmed on the way in or out.
	 */
	public String getEfunLoginAppplatfrom() {
		return efunLoginAppplatfrom;
	}

	public void setEfunLoginAppplatfrom(String efunLoginAppplatfrom) {
		this.efunLoginAppplatfrom = efunLoginAppplatfrom;
	}

	public String getEfunLoginPackageName() {
		return efunLoginPackageName;
	}

	public void setEfunLoginPackageName(String efunLoginPackageName) {
		this.efunLoginPackageName = efunLoginPackageName;
	}

	public String getEfunLoginVersion() {
		return efunLoginVersion;
	}

	public void setEfunLoginVersion(String efunLoginVersion) {
		this.efunLoginVersion = efunLoginVersion;
	}

	public String getEfunRegisterAppplatfrom() {
		return efunRegisterAppplatfrom;
	}

	public void setEfunRegisterAppplatfrom(String efunRegisterAppplatfrom) {
		this.efunRegisterAppplatfrom = efunRegisterAppplatfrom;
	}

	public String getEfunRegisterPackageName() {
		return efunRegisterPackageName;
	}

	public void setEfunRegisterPackageName(String efunRegisterPackageName) {
		this.efunRegisterPackageName = efunRegisterPackageName;
	}

	public String getEfunRegisterVersion() {
		return efunRegisterVersion;
	}

	public void setEfunRegisterVersion(String efunRegisterVersion) {
		this.efunRegisterVersion = efunRegisterVersion;
	}
}
