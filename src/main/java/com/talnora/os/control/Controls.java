package com.talnora.os.control;

/** What the SDK was told to use: its language (such as en_US or zh_CH). */
public class Controls {

	private static final Controls controls = new Controls();

	private String assignLanguage;

	public static Controls instance() {
		return controls;
	}

	/** The language assigned; PageContainer assigns the game's efunLanguage when none is. */
	public String getAssignLanguage() {
		return assignLanguage;
	}

	public void setAssignLanguage(String assignLanguage) {
		this.assignLanguage = assignLanguage;
	}
}
