/*
 * Lists the saved account names, latest first, as tappable rows in a titled frame with a back
 * button. Each row carries its name as its tag. onClick copies the tapped name into the account
 * field of the LOGIN page underneath, if that page is found. It then pops back either way.
 */
package com.talnora.os.ui.fragment;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.os.constant.Constant;
import com.talnora.os.ui.view.LoginView;
import com.talnora.os.ui.view.base.BaseFrameLayout;
import com.talnora.os.util.EfunHelper;

import java.util.List;

/**
 * The accounts that have logged in here (EfunHelper.saveUserName); picking one returns to the
 * login form with it filled in.
 */
public class AccountManagerFragment extends BaseFragment {

	@Override
	protected View getContentView() {
		// The names are read once, when the view is built; BaseFragment keeps that view, so names
		// saved later appear only in a new fragment.
		final List<String> userNames = EfunHelper.getUserNames(mContext);
		return new BaseFrameLayout(mContext) {
			{
				// This instance initializer runs after BaseFrameLayout's constructor, so
				// backViewBtn and linearLayout already exist here.
				backViewBtn.setOnClickListener(AccountManagerFragment.this);
				// A row is as tall as a LoginView input row: the screen height times the portrait
				// or landscape share.
				int height = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
				for (String userName : userNames) {
					TextView row = new TextView(mContext);
					row.setText(userName);
					row.setTag(userName);
					row.setTextColor(Color.WHITE);
					row.setGravity(Gravity.CENTER_VERTICAL);
					row.setOnClickListener(AccountManagerFragment.this);
					linearLayout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
				}
			}

			@Override
			protected boolean getLayoutContent() {
				return true;
			}

			@Override
			protected boolean getBackBtn() {
				return true;
			}

			@Override
			public String getTitleName() {
				return "efun_account_manager";
			}
		};
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initDatas() {
	}

	@Override
	protected void initListeners() {
	}

	@Override
	public void onClick(View v) {
		Fragment login = getFragmentManager().findFragmentByTag("LOGIN");
		// The back button has no tag, so it only closes the page; a row's name goes into input 0,
		// which is the account field of LoginView.
		if (v.getTag() != null && login instanceof LoginFragment) {
			((LoginView) ((LoginFragment) login).mView).getInputLayoutView().getInputView(0).setText((String) v.getTag());
		}
		finishFragment();
	}
}
