/*
 * Carries one request's settings and result from the thread that runs execute() to the main
 * thread, where the callback reads getResponse(); subclasses fill the response in execute() and
 * leave it for the getter. The settings are plain fields with no checks, set before the command is
 * run.
 */
package com.talnora.core.task.command.abstracts;

import com.talnora.core.task.EfunCommandCallBack;

import java.io.Serializable;

/**
 * A request that a runner (EfunCommandAsyncTask) executes off the main thread; its callback then
 * reads getResponse() on the main thread. The settings are for the commands that post to the
 * account server.
 */
public abstract class EfunCommand implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Transient, so a deserialized command has no callback, and the runner skips the callback step
	 * until setCallback is called again.
	 */
	private transient EfunCommandCallBack callback;
	/**
	 * Read by the runner before execute(); a dialog shows only when the context is an activity
	 * that is not finishing, with commandMsg as its text.
	 */
	private boolean showProgress;
	private String commandMsg;
	private String preferredUrl;
	private String sparedUrl;
	private String language;
	private String gameCode;
	private String gameShortName;
	private String appPlatform;

	/**
	 * Runs off the main thread; if it throws, the runner logs the exception and the callback still
	 * gets the command.
	 */
	public abstract void execute() throws Exception;

	public abstract String getResponse();

	public EfunCommandCallBack getCallback() {
		return callback;
	}

	public void setCallback(EfunCommandCallBack callback) {
		this.callback = callback;
	}

	public boolean isShowProgress() {
		return showProgress;
	}

	public void setShowProgress(boolean showProgress) {
		this.showProgress = showProgress;
	}

	public String getCommandMsg() {
		return commandMsg;
	}

	public void setCommandMsg(String commandMsg) {
		this.commandMsg = commandMsg;
	}

	public String getPreferredUrl() {
		return preferredUrl;
	}

	public void setPreferredUrl(String preferredUrl) {
		this.preferredUrl = preferredUrl;
	}

	public String getSparedUrl() {
		return sparedUrl;
	}

	public void setSparedUrl(String sparedUrl) {
		this.sparedUrl = sparedUrl;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getGameCode() {
		return gameCode;
	}

	public void setGameCode(String gameCode) {
		this.gameCode = gameCode;
	}

	public String getGameShortName() {
		return gameShortName;
	}

	public void setGameShortName(String gameShortName) {
		this.gameShortName = gameShortName;
	}

	public String getAppPlatform() {
		return appPlatform;
	}

	public void setAppPlatform(String appPlatform) {
		this.appPlatform = appPlatform;
	}
}
