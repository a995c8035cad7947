package com.talnora.core.task;

import com.talnora.core.task.command.abstracts.EfunCommand;

/** Hears a command on the main thread once its execute() has returned or thrown. */
public interface EfunCommandCallBack {
	public void cmdCallBack(EfunCommand command);
}
