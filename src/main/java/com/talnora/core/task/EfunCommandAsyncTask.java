package com.talnora.core.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;

/**
 * Runs a command's execute() off the main thread, with a progress dialog showing the command's
 * message while it runs when its progress switch is on, then hands the command to its callback
 * on the main thread, also when execute() threw.
 */
public class EfunCommandAsyncTask extends AsyncTask<Void, Void, EfunCommand> {

	private final Context context;
	private final EfunCommand command;
	private ProgressDialog progress;

	public EfunCommandAsyncTask(Context context, EfunCommand command) {
		this.context = context;
		this.command = command;
	}

	public void asyncExcute() {
		executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	protected void onPreExecute() {
		// A dialog needs a window, so only an activity's context gets one.
		if (command.isShowProgress() && context instanceof Activity && !((Activity) context).isFinishing()) {
			progress = ProgressDialog.show(context, null, command.getCommandMsg());
		}
	}

	@Override
	protected EfunCommand doInBackground(Void... params) {
		try {
			command.execute();
		} catch (Exception e) {
			EfunLogUtil.logI("EfunCommandAsyncTask", command.getClass().getSimpleName() + " failed: " + e);
		}
		return command;
	}

	@Override
	protected void onPostExecute(EfunCommand result) {
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}
		if (result.getCallback() != null) {
			result.getCallback().cmdCallBack(result);
		}
	}
}
