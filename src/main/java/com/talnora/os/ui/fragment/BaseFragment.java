package com.talnora.os.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.control.Controls;
import com.talnora.os.control.SdkManager;
import com.talnora.os.listeners.SDKAutoLoginListener;
import com.talnora.os.ui.PageContainer;

/**
 * A page of the login page (PageContainer). Its view is built once, by getContentView(),
 * initViews(), initDatas() and initListeners(), and kept while the page is stacked under
 * another; its clicks come to onClick. mManager serves its requests.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

	protected Context mContext;
	protected View mView;
	protected SdkManager mManager = new SDKAutoLoginListener();
	protected String appPlatform;
	protected String version;
	protected String packageName;
	/** The assigned language in lower case, such as en_us. */
	protected String language;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (mView == null) {
			mContext = getActivity();
			appPlatform = EfunResConfiguration.getAppPlatform(mContext);
			version = EfunLocalUtil.getVersionName(mContext);
			packageName = mContext.getPackageName();
			language = Controls.instance().getAssignLanguage().toLowerCase();
			mView = getContentView();
			initViews();
			initDatas();
			initListeners();
		} else if (mView.getParent() != null) {
			((ViewGroup) mView.getParent()).removeView(mView);
		}
		return mView;
	}

	protected abstract View getContentView();

	protected abstract void initViews();

	protected abstract void initDatas();

	protected abstract void initListeners();

	@Override
	public void onClick(View v) {
	}

	/** Opens a page over this one. */
	protected void startFragment(Fragment fragment, String tag) {
		((PageContainer) mContext).startFragment(fragment, tag);
	}

	/** Closes this page, back to the one under it. */
	protected void finishFragment() {
		((PageContainer) mContext).finishFragment();
	}

	/** Shows the string of that name. */
	protected void toast(String name) {
		Toast.makeText(mContext, EfunResourceUtil.findStringByName(mContext, name), Toast.LENGTH_SHORT).show();
	}
}
