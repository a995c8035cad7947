/*
 * Hosts the login flow in one FrameLayout built in code. onCreate keeps any language already
 * assigned, else takes the configured one, then registers as an Observer and posts the
 * user/loginSwitch request asynchronously. When the answer arrives, it goes to EfunLoginUtil and
 * IndexFragment is added as the first page. Later pages replace the top one through startFragment,
 * each pushed on the back stack, and finishFragment pops one. update() closes the whole page.
 */
package com.talnora.os.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.os.control.Controls;
import com.talnora.os.control.EfunLoginUtil;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.fragment.IndexFragment;
import com.talnora.platform.login.comm.execute.EfunAccountCmd;

import java.util.Observable;
import java.util.Observer;

/**
 * The login page. It fetches the switch config from the account server, hands it to
 * EfunLoginUtil, then shows IndexFragment; the pages that startFragment opens stack over it
 * until finishFragment drops them. It closes once a login has succeeded (SdkManager's response).
 * The game hears the login through SdkManager.setEfunLoginListener.
 */
public class PageContainer extends FragmentActivity implements Observer {

	/**
	 * A fixed id for the container made in code, so that fragment transactions can target it
	 * without a layout resource.
	 */
	private static final int CONTAINER_ID = 0x0e0f0001;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only an empty language is filled in, so a language already assigned is kept;
		// BaseFragment later lowercases it.
		if (TextUtils.isEmpty(Controls.instance().getAssignLanguage())) {
			Controls.instance().setAssignLanguage(EfunResConfiguration.getLanguage(this));
		}
		FrameLayout container = new FrameLayout(this);
		container.setId(CONTAINER_ID);
		setContentView(container);
		// Observing SdkManager.Response is what lets update() close this page.
		new SdkManager.Response().addObserver(this);

		EfunAccountCmd switchCmd = new EfunAccountCmd("user/loginSwitch");
		UrlBean urls = EfunDynamicUrl.getUrlBean(this);
		// Without dynamic URLs the command keeps the URLs it already has, and EfunAccountCmd skips
		// any that are empty.
		if (urls != null) {
			switchCmd.setPreferredUrl(urls.getEfunLoginPreferredUrl());
			switchCmd.setSparedUrl(urls.getEfunLoginSpareUrl());
		}
		switchCmd.setGameCode(EfunResConfiguration.getGameCode(this));
		switchCmd.setLanguage(Controls.instance().getAssignLanguage());
		switchCmd.setAppPlatform(EfunResConfiguration.getAppPlatform(this));
		switchCmd.setCallback(new EfunCommandCallBack() {
			@Override
			public void cmdCallBack(EfunCommand command) {
				// The response may be "" when neither URL answered; it is still passed on with the
				// local time, and the first page is shown either way.
				EfunLoginUtil.getInstance().efunJsonForLoginParas(command.getResponse(), System.currentTimeMillis());
				// The request is asynchronous, so the page may be closing by now; then no fragment
				// is added. commitAllowingStateLoss avoids the exception a plain commit throws
				// after the state is saved.
				if (!isFinishing()) {
					getSupportFragmentManager().beginTransaction().add(CONTAINER_ID, new IndexFragment()).commitAllowingStateLoss();
				}
			}
		});
		EfunCommandExecute.getInstance().asynExecute(this, switchCmd);
	}

	public void startFragment(Fragment fragment, String tag) {
		// Replace, not add: the old page's view is removed, but the transaction stays on the back
		// stack under tag, so finishFragment can restore it.
		getSupportFragmentManager().beginTransaction().replace(CONTAINER_ID, fragment, tag).addToBackStack(tag).commit();
	}

	public void finishFragment() {
		// Undoes the last startFragment and brings back the page it replaced; on an empty back
		// stack it does nothing.
		getSupportFragmentManager().popBackStack();
	}

	/** A login has succeeded. */
	@Override
	public void update(Observable observable, Object data) {
		// Closes the activity whatever pages are stacked in it.
		finish();
	}
}
