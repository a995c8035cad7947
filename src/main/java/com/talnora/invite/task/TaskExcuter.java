package com.talnora.invite.task;

import android.content.Context;

import com.talnora.core.task.EfunCommandAsyncTask;
import com.talnora.core.task.command.abstracts.EfunCommand;

/** Runs an invite command off the main thread and hands it to its callback (asyncExcute). */
public class TaskExcuter extends EfunCommandAsyncTask {

	public TaskExcuter(Context context, EfunCommand command) {
		super(context, command);
	}
}
