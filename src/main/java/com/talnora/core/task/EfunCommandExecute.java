package com.talnora.core.task;

import android.app.Activity;

import com.talnora.core.task.command.abstracts.EfunCommand;

/** The single entry that runs a command for an activity, through EfunCommandAsyncTask. */
public class EfunCommandExecute {

	private static final EfunCommandExecute instance = new EfunCommandExecute();

	public static EfunCommandExecute getInstance() {
		return instance;
	}

	public void asynExecute(Activity activity, EfunCommand command) {
		new EfunCommandAsyncTask(activity, command).asyncExcute();
	}
}
