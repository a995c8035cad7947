package com.talnora.os.ui.view.base;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.constant.Constant;

/**
 * A login page's frame: a scrolling column (mContainerLayout) on a dark ground. A page with
 * getLayoutContent() gets a title bar (getTitleView(), its back button backViewBtn) and under
 * it the column linearLayout for its content.
 */
public abstract class BaseFrameLayout extends FrameLayout {

	protected Context mContext;
	/** The screen's height in pixels, which the sizes in Constant.ViewSize share out. */
	protected int mHeight;
	/** The index into Constant.ViewSize: 0 portrait, 1 landscape. */
	protected int index;
	protected int marginSize;
	protected boolean isPortrait;
	protected boolean isPhone;
	protected LinearLayout.LayoutParams params;
	protected LinearLayout mContainerLayout;
	protected LinearLayout linearLayout;
	protected BaseButtonView efunlogo;
	protected BaseButtonView backViewBtn;
	protected String version;
	protected String appPlatform;
	protected String packageName;

	public BaseFrameLayout(Context context) {
		super(context);
		initFrame(context);
	}

	public BaseFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFrame(context);
	}

	private void initFrame(Context context) {
		mContext = context;
		Configuration config = getResources().getConfiguration();
		mHeight = getResources().getDisplayMetrics().heightPixels;
		isPortrait = config.orientation != Configuration.ORIENTATION_LANDSCAPE;
		isPhone = (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_LARGE;
		index = isPortrait ? 0 : 1;
		marginSize = mHeight / 40;
		setBackgroundColor(Color.rgb(0x1b, 0x22, 0x2c));

		ScrollView scrollView = new ScrollView(context);
		addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		mContainerLayout = new LinearLayout(context);
		mContainerLayout.setOrientation(LinearLayout.VERTICAL);
		mContainerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		mContainerLayout.setPadding(marginSize, marginSize, marginSize, marginSize);
		scrollView.addView(mContainerLayout, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		if (getLayoutContent()) {
			BaseTitleView titleView = getTitleView();
			mContainerLayout.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			backViewBtn = titleView.getBackBtn();
			backViewBtn.setVisibility(getBackBtn() ? View.VISIBLE : View.INVISIBLE);
			linearLayout = new LinearLayout(context);
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			mContainerLayout.addView(linearLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}

	/** The title bar: getTitleName() with its back button. */
	public BaseTitleView getTitleView() {
		return new BaseTitleView(mContext) {
			@Override
			public String titleName() {
				return getTitleName();
			}

			@Override
			public int[] getTitleSize() {
				return new int[] { ViewGroup.LayoutParams.WRAP_CONTENT, (int) (mHeight * Constant.ViewSize.TITLE_NAME_HEIGHT[index]) };
			}

			@Override
			public int[] getBackSize() {
				int side = (int) (mHeight * Constant.ViewSize.TITLE_BACK_HEIGHT[index]);
				return new int[] { side, side };
			}

			@Override
			public int[] getSetSize() {
				return getBackSize();
			}

			@Override
			public boolean hasSetButton() {
				return false;
			}
		};
	}

	/** Whether the page has a title bar and content column. */
	protected abstract boolean getLayoutContent();

	/** Whether the title bar shows its back button. */
	protected abstract boolean getBackBtn();

	/** The name of the title's string. */
	public abstract String getTitleName();

	protected int createDrawable(String name) {
		return EfunResourceUtil.findDrawableIdByName(mContext, name);
	}

	protected String createString(String name) {
		return EfunResourceUtil.findStringByName(mContext, name);
	}
}
