/*
 * Checks that EfunCommandAsyncTask runs a command's execute off the main thread and delivers its
 * callback on the main thread. When asked for, a ProgressDialog shows in between. WaitingCmd
 * blocks on its latch, so a test can inspect the dialog while execute is still running. The test
 * then opens the latch and pumps the main looper until the callback has written into heard.
 */
package com.talnora.core.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Looper;

import com.talnora.core.task.command.abstracts.EfunCommand;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EfunCommandAsyncTaskTest {

	/** Runs off the main thread; throws when told to, after the latch opens. */
	static class WaitingCmd extends EfunCommand {
		final CountDownLatch go = new CountDownLatch(1);
		final boolean fail;
		Thread ranOn;
		String response = "";

		WaitingCmd(boolean fail) {
			this.fail = fail;
		}

		@Override
		public void execute() throws Exception {
			ranOn = Thread.currentThread();
			// The test opens the latch with countDown. If it never does, await gives up after five
			// seconds and execute goes on anyway.
			go.await(5, TimeUnit.SECONDS);
			if (fail) {
				throw new Exception("server down");
			}
			response = "done";
		}

		@Override
		public String getResponse() {
			return response;
		}
	}

	/**
	 * The callback appends "response@onMainThread", for example "done@true". runUntilHeard stops
	 * as soon as anything is in it.
	 */
	private final StringBuilder heard = new StringBuilder();

	private void runUntilHeard() throws InterruptedException {
		// Runs up to 500 rounds of 10 ms, about five seconds. The sleep lets the worker thread
		// finish, and the idle runs the callback it posted to the main looper.
		for (int i = 0; i < 500 && heard.length() == 0; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private WaitingCmd command(boolean fail, boolean progress) {
		WaitingCmd cmd = new WaitingCmd(fail);
		cmd.setShowProgress(progress);
		cmd.setCommandMsg("Loading");
		// Every test uses this one callback, so each assertion on heard checks both the response
		// and the thread it arrived on.
		cmd.setCallback(command -> heard.append(command.getResponse()).append('@').append(Thread.currentThread() == Looper.getMainLooper().getThread()));
		return cmd;
	}

	@Test
	public void progressShowsWhileTheCommandRunsAndTheCallbackFollowsOnTheMainThread() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		WaitingCmd cmd = command(false, true);
		EfunCommandExecute.getInstance().asynExecute(activity, cmd);
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		// The latch is still closed here, so the dialog has to be up while execute waits.
		assertTrue(dialog.isShowing());
		assertEquals("Loading", shadowOf(dialog).getMessage().toString());
		cmd.go.countDown();
		runUntilHeard();
		assertEquals("done@true", heard.toString());
		// ranOn is set inside execute, so this proves execute did not run on the main thread even
		// though the callback did.
		assertNotSame(Looper.getMainLooper().getThread(), cmd.ranOn);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aThrowingCommandStillReachesItsCallback() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		WaitingCmd cmd = command(true, false);
		new EfunCommandAsyncTask(activity, cmd).asyncExcute();
		// Progress is off for this command, so no dialog is created at all.
		assertEquals(null, ShadowDialog.getLatestDialog());
		cmd.go.countDown();
		runUntilHeard();
		// The exception is thrown before response is set, so the callback still runs but gets the
		// empty response: "@true".
		assertEquals("@true", heard.toString());
	}
}
