package com.talnora.invite.widget.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.invite.activity.InviteActivity;
import com.talnora.invite.adapter.RewardListAdapter;
import com.talnora.invite.widget.fragment.base.BaseFragment;
import com.talnora.invite.widget.view.progress.LoadingView;

/**
 * The reward tab: the rewards and gifts still to claim, from the shared InviteActivity.fullFriends
 * that the other tabs fill.
 */
public class RewardFragment extends BaseFragment {

	private ListView rewardListView;
	private LoadingView loadingView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(EfunResourceUtil.findLayoutIdByName(getActivity(), "efun_layout_reward_fragment"), container, false);
		rewardListView = (ListView) view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "view_reward_fragment_rewardlistview"));
		loadingView = new LoadingView(getActivity(), view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "layout_loading")));
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		showRewards();
	}

	/** The adapter lists the rewards as they are when it is made, so each showing makes a new one. */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden && rewardListView != null) {
			showRewards();
		}
	}

	private void showRewards() {
		// Rows take the tab bar's size where the screen has measured it (landscape), else a sixth
		// of the window's height.
		LinearLayout.LayoutParams params = ((InviteActivity) getActivity()).getTagListParams();
		if (params == null || params.height == 0) {
			params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mHeight / 6);
		}
		rewardListView.setAdapter(new RewardListAdapter(getActivity(), InviteActivity.fullFriends, params, loadingView));
	}
}
