package com.talnora.invite.widget.fragment.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * A tab of the invite screen, which sizes its rows by the window's height and lays them out by
 * its orientation.
 */
public class BaseFragment extends Fragment {

	protected int mOrientation;
	protected int mHeight;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mOrientation = getResources().getConfiguration().orientation;
		mHeight = getResources().getDisplayMetrics().heightPixels;
	}
}
