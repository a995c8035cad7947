package com.talnora.invite.widget.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.invite.widget.fragment.base.BaseFragment;

/** The info tab: the invite activity's rules, a string resource that its layout shows. */
public class InformFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(EfunResourceUtil.findLayoutIdByName(getActivity(), "efun_layout_inform_fragment"), container, false);
	}
}
