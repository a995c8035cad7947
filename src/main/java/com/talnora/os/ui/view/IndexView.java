/*
 * Builds the main login screen: a logo, a quick-play button, a login button, a divider row with a
 * title for other login methods, and a row of third-party login buttons. init sizes everything
 * from the inherited mHeight, index, marginSize and orientation flags. It calls initButtonViews to
 * create the buttons and fill map, then adds the views to mContainerLayout in display order and
 * passes map to addThirdLogin. initButtonViews reads and writes the per-provider order fields on
 * the EfunLoginUtil singleton, so slot choices made by one instance carry over to later ones.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.constant.Constant;
import com.talnora.os.control.EfunLoginUtil;
import com.talnora.os.ui.view.base.BaseButtonView;
import com.talnora.os.ui.view.base.BaseFrameLayout;
import com.talnora.os.ui.view.base.BaseInputView;
import com.talnora.os.util.res.drawable.DashedLineView;

import java.util.LinkedHashMap;
import java.util.Map;

public class IndexView extends BaseFrameLayout {
	private RelativeLayout.LayoutParams layoutParams;
	private BaseInputView mInputLayoutView;
	private BaseButtonView mLoginBtn, playnow;
	private BaseButtonView mFacebookBtn;
	private BaseButtonView mFreeBtn,otherBtn;
	private UnLineTextView retriveIV;
	private UnLineTextView registerIV;

	private BaseButtonView googleBtn;
	private BaseButtonView mTwitter;
	private BaseButtonView mVKBtn;
	private BaseButtonView bahaBtn;
	/**
	 * When buttons split into two rows on a phone in portrait, this caps the first row; the sixth
	 * button onward goes to the second row.
	 */
	private static final int LINE_ITEM_TOTAL_SUM=5;//五个布局一行
	/**
	 * Keys run 1, 2, 3… in the order initButtonViews added the buttons, and LinkedHashMap keeps
	 * that order when addThirdLogin iterates.
	 */
	private Map<Integer, BaseButtonView> map;//三方登录按钮集合

	public IndexView(Context context) {
		super(context);
		init();
	}

	public IndexView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {

		// One input-item height is the unit for the logo and the main buttons; in landscape the
		// logo is 5 units wide and about 2.22 tall, and each button is 8 units wide and 1 tall.
		int logoViewHeight=(int) (mHeight* Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
		efunlogo=new BaseButtonView(mContext);
		efunlogo.setContentName("efun_ui_logo");
		efunlogo.setImagetoNull("efun");
		efunlogo.invalidateView();
		
		// Portrait stretches the logo to full width with an even margin; landscape fixes its size,
		// centres it and leaves no bottom margin.
		if (isPortrait) {
			params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(logoViewHeight*2.5));
			params.setMargins(marginSize, marginSize, marginSize, marginSize );
		}else{
			params = new LinearLayout.LayoutParams(logoViewHeight*5, (int)(logoViewHeight*2.222222222));
			params.gravity=Gravity.CENTER_HORIZONTAL;
			params.setMargins(marginSize*3, marginSize*3, marginSize*3, 0);

		}

		mContainerLayout.addView(efunlogo, params);
		//创建按钮
		initButtonViews();

		//快速注册
		if (isPortrait) {
			// A fresh LayoutParams is built for each child because the previous object now belongs
			// to the view it was added with; editing it in place would also resize that view.
			params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, logoViewHeight);
			params.setMargins(0, marginSize, 0, 0);
		}else{
			params = new LinearLayout.LayoutParams(logoViewHeight*8, logoViewHeight);
			params.gravity=Gravity.CENTER_HORIZONTAL;
		}
		// playnow exists only after initButtonViews has run, so that call must stay above this
		// addView, which cannot take a null child.
		mContainerLayout.addView(playnow, params);
		//登录
		if (isPortrait) {
			params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, logoViewHeight);
			params.setMargins(0, marginSize, 0, marginSize);
		}else{
			params = new LinearLayout.LayoutParams(logoViewHeight*8, logoViewHeight);
			params.gravity=Gravity.CENTER_HORIZONTAL;
			params.setMargins(0, marginSize, 0, marginSize);
		}
		mContainerLayout.addView(mLoginBtn, params);
		//其他方式登录
		int loginTitleHeight=(int)(mHeight*Constant.ViewSize.OTHER_LOGIN_TITLE_HEIGHT[index]);
		int loginTitleWidth=(int)(loginTitleHeight*Constant.ViewSize.OTHER_LOGIN_TITLE_WIDTH[index]);
		//top view
		RelativeLayout relativeLayout=new RelativeLayout(mContext);
		// This row holds both the dashed line and the title; a RelativeLayout lets the two
		// children overlap in the same space.
		layoutParams=new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, loginTitleHeight);
		mContainerLayout.addView(relativeLayout,layoutParams);
		
		//虚线
		layoutParams=new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, loginTitleHeight);
		// Pushes the line view down by half the row height, so it starts at the row's midpoint.
		layoutParams.setMargins(0, loginTitleHeight/2, 0, 0);
		DashedLineView dashed_line_view=new DashedLineView(mContext);
		relativeLayout.addView(dashed_line_view, layoutParams);
		
		otherBtn=new BaseButtonView(mContext);
		otherBtn.setContentName("efun_other_login");
		otherBtn.setBackgroundResource(createDrawable("efun_ui_mobile_top_title"));
		otherBtn.invalidateView();
		layoutParams=new RelativeLayout.LayoutParams(loginTitleHeight*5, loginTitleHeight);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		// Added after the line, so RelativeLayout draws the title on top of it, centred both ways.
		relativeLayout.addView(otherBtn, layoutParams);

		LinearLayout third_login_Layout = new LinearLayout(mContext);
		// map must already be filled by initButtonViews; if it is empty, this layout stays
		// childless but is still added below.
		addThirdLogin(third_login_Layout, map);
		params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// This top margin is a raw pixel count, not scaled from marginSize like the other margins.
		params.topMargin = 5;
		mContainerLayout.addView(third_login_Layout, params);
	}

	/**
	 * 添加三方登录按钮
	 * 手机竖屏且超过五个时分两行显示，否则一行显示
	 */
	private void addThirdLogin(LinearLayout itemGroup, Map<Integer, BaseButtonView> buttonMap) {
		if (buttonMap == null || buttonMap.isEmpty()) {
			return;
		}
		// Every button is a square with this side; all children share the single itemParams
		// object, so changing it later would affect every button.
		int height = (int) (mHeight * Constant.ViewSize.THIRD_LOGIN_BUTTON_HEIGHT[index]);
		itemGroup.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(height, height);


		// Phones get a wider left gap (half a margin) than other devices (a fifth); the right gap
		// is a tenth in both cases.
		if (isPhone) {
			itemParams.setMargins(marginSize/2, 0, marginSize/10, 0);
		} else {
			itemParams.setMargins(marginSize / 5, 0, marginSize / 10, 0);
		}
		if(isPhone&&isPortrait){
			// The size check counts map entries, while the split below counts only non-null
			// buttons. For example, 7 buttons give 5 in row one and 2 in row two, but exactly 5
			// stay in one horizontal row.
			if (buttonMap.size() > LINE_ITEM_TOTAL_SUM) {
				itemGroup.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams lineItemParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,1);
				LinearLayout itemLineOne = new LinearLayout(mContext);
				LinearLayout itemLineTwo = new LinearLayout(mContext);
				itemLineOne.setOrientation(LinearLayout.HORIZONTAL);
				itemLineTwo.setOrientation(LinearLayout.HORIZONTAL);
				// Counts only the buttons actually placed, so a skipped null entry does not use up
				// a first-row position.
				int mItemSum = 0;
				for (Map.Entry<Integer, BaseButtonView> entity : buttonMap.entrySet()) {
					if (entity.getValue() == null) {
						continue;
					}
					if (mItemSum < LINE_ITEM_TOTAL_SUM) {

						itemLineOne.addView(entity.getValue(), itemParams);

					} else {

						itemLineTwo.addView(entity.getValue(), itemParams);

					}
					mItemSum++;
				}
				itemGroup.addView(itemLineOne,lineItemParams);
				// The second row gets its own params so that its top gap does not shift the first
				// row.
				lineItemParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,1);
				lineItemParams.setMargins(0,marginSize/2,0,marginSize/10);
				itemGroup.addView(itemLineTwo,lineItemParams);

			} else {
				itemGroup.setOrientation(LinearLayout.HORIZONTAL);
				for (Map.Entry<Integer, BaseButtonView> entity : buttonMap.entrySet()) {
					if (entity.getValue() == null) {
						continue;
					}
					itemGroup.addView(entity.getValue(), itemParams);
				}
			}
		}else {
			// Non-phone devices, and phones in landscape, keep a single horizontal row whatever
			// the count.
			for (Map.Entry<Integer, BaseButtonView> entity : buttonMap.entrySet()) {
				if (entity.getValue() == null) {
					continue;
				}
				itemGroup.addView(entity.getValue(), itemParams);
			}
		}

	}

	private void initButtonViews() {

		// Half of a button height based on 85% of mHeight; for example, mHeight 1000 with a ratio
		// of 0.1 gives (int)(850*0.1) = 85, which integer division halves to 42.
		int mainLoginBtnHeight = (int) ((int) (mHeight*0.85) * Constant.ViewSize.COMMON_BUTTON_HEIGHT[index]) / 2;
		int mainLoginBtnWidth = (int) (mainLoginBtnHeight * Constant.ViewSize.COMMON_BUTTON_LOGIN_WIDTH[index]);
		//登录按钮
		mLoginBtn = new BaseButtonView(mContext);

		mLoginBtn.setContentName("button_login_btn");
		mLoginBtn.setBackgroundResource(createDrawable("efun_ui_mobile_btn_selecter"));
		mLoginBtn.invalidateView();
		//快速登录按钮
		playnow = new BaseButtonView(mContext);
		playnow.setContentName("button_mac");
		playnow.setBackgroundResource(createDrawable("efun_ui_mobile_btn_selecter"));
		playnow.invalidateView();

		int otherLoginButtonHeight = mainLoginBtnHeight;
		int otherLoginButtonWidth;
		// Filled in slot order; mSum is both the running count and the key for the next button.
		map = new LinkedHashMap<Integer, BaseButtonView>();
		int mSum = 0;
		version = EfunLocalUtil.getVersionName(mContext);
		appPlatform = EfunResConfiguration.getAppPlatform(mContext);
		packageName = mContext.getPackageName();
		// Slots 1 to 5 are tried in turn. In each slot the providers are checked in a fixed
		// sequence (Facebook, Google, Twitter, VK), and the first one that matches or claims the
		// slot takes it; continue skips the rest for that slot. Every provider also needs
		// getIsLoginOpen() to be true.
		for (int order = 1; order < 6; order++) {
			if (EfunLoginUtil.getInstance().isFbLoginOpen(appPlatform, version, packageName) && EfunLoginUtil.getInstance().getIsLoginOpen()) {
				if (EfunLoginUtil.getInstance().fbOrder != null) {
					// fbOrder is unboxed for this comparison, so the null check above must come
					// first.
					if (order==EfunLoginUtil.getInstance().fbOrder) {
						mSum++;
						otherLoginButtonWidth = (int) (otherLoginButtonHeight * Constant.ViewSize.THIRD_LOGIN_BUTTON_FACEBOOK_WIDTH[index]);
						//facebook登录
						mFacebookBtn = new BaseButtonView(mContext);
						mFacebookBtn.setImagetoNull("efun");
						mFacebookBtn.setContentName("efun_ui_fb_btn");
						mFacebookBtn.invalidateView();
						map.put(mSum, mFacebookBtn);
						continue;
					}
				} else {
					// With no order set, the button is shown only if this string resource is
					// non-empty. Order 1 is then written back to EfunLoginUtil.getInstance(), so
					// later slots take the branch above.
					String fbid = EfunResourceUtil.findStringByName(mContext, "efunFBApplicationId");
					if (!TextUtils.isEmpty(fbid)) {
						mSum++;
						EfunLoginUtil.getInstance().fbOrder=1;
						otherLoginButtonWidth = (int) (otherLoginButtonHeight * Constant.ViewSize.THIRD_LOGIN_BUTTON_FACEBOOK_WIDTH[index]);
						//facebook登录
						mFacebookBtn = new BaseButtonView(mContext);
						mFacebookBtn.setImagetoNull("efun");
						mFacebookBtn.setContentName("efun_ui_fb_btn");
						mFacebookBtn.invalidateView();
						map.put(mSum, mFacebookBtn);
						continue;
					}
				}
			}
			if (EfunLoginUtil.getInstance().isGoogleLogin(appPlatform, version, packageName) && EfunLoginUtil.getInstance().getIsLoginOpen()) {
				// Google needs no resource. With no order set yet, it claims the current slot and
				// stores it as googleOrder; for example, if Facebook took slot 1, Google claims
				// slot 2, and later builds place it only at slot 2.
				if (EfunLoginUtil.getInstance().googleOrder == null) {
					mSum++;
					EfunLoginUtil.getInstance().googleOrder=order;
					otherLoginButtonWidth = (int) (otherLoginButtonHeight * Constant.ViewSize.THIRD_LOGIN_BUTTON_FACEBOOK_WIDTH[index]);
					googleBtn = new BaseButtonView(mContext);
					googleBtn.setImagetoNull("efun");
					googleBtn.setContentName("efun_ui_google_btn");
					googleBtn.invalidateView();
					map.put(mSum, googleBtn);
					continue;
				} else if (order==EfunLoginUtil.getInstance().googleOrder) {
					mSum++;
					otherLoginButtonWidth = (int) (otherLoginButtonHeight * Constant.ViewSize.THIRD_LOGIN_BUTTON_FACEBOOK_WIDTH[index]);
					googleBtn = new BaseButtonView(mContext);
					googleBtn.setImagetoNull("efun");
					googleBtn.setContentName("efun_ui_google_btn");
					googleBtn.invalidateView();
					map.put(mSum, googleBtn);
					continue;
				}
			}

			if (EfunLoginUtil.getInstance().isTwitterLogin(appPlatform, version, packageName) && EfunLoginUtil.getInstance().getIsLoginOpen()) {
				if (EfunLoginUtil.getInstance().twitterOrder != null) {
					if (order==EfunLoginUtil.getInstance().twitterOrder) {
						mSum++;
						otherLoginButtonWidth = (int) (otherLoginButtonHeight * Constant.ViewSize.THIRD_LOGIN_BUTTON_FACEBOOK_WIDTH[index]);
						mTwitter = new BaseButtonView(mContext);
						mTwitter.setImagetoNull("efun");
						mTwitter.setContentName("efun_ui_twitter_btn");
						mTwitter.invalidateView();
						map.put(mSum, mTwitter);
						continue;
					}
				} else {
					// Twitter follows the same rule with its own resource; the slot it is added in becomes its order.
					String twitterId = EfunResourceUtil.findStringByName(mContext, "twitterId");
					if (!TextUtils.isEmpty(twitterId)) {
						mSum++;
						EfunLoginUtil.getInstance().twitterOrder=order;
						otherLoginButtonWidth = (int) (otherLoginButtonHeight * Constant.ViewSize.THIRD_LOGIN_BUTTON_FACEBOOK_WIDTH[index]);
						mTwitter = new BaseButtonView(mContext);
						mTwitter.setImagetoNull("efun");
						mTwitter.setContentName("efun_ui_twitter_btn");
						mTwitter.invalidateView();
						map.put(mSum, mTwitter);
						continue;
					}
				}
			}
			
			
			if (EfunLoginUtil.getInstance().isVKLogin(appPlatform, version, packageName) && EfunLoginUtil.getInstance().getIsLoginOpen()) {
				if (EfunLoginUtil.getInstance().vkOrder != null) {
					if (order==EfunLoginUtil.getInstance().vkOrder) {
						mSum++;
						otherLoginButtonWidth = (int) (otherLoginButtonHeight * Constant.ViewSize.THIRD_LOGIN_BUTTON_FACEBOOK_WIDTH[index]);
						mVKBtn = new BaseButtonView(mContext);
						mVKBtn.setImagetoNull("efun");
						mVKBtn.setContentName("efun_ui_mobile_vk_login_icon");
						mVKBtn.invalidateView();
						// No continue is needed here, because VK is the last provider checked in a
						// slot.
						map.put(mSum, mVKBtn);
					}
				} else {
					// VK follows the same rule with its own resource; the slot it is added in becomes its order.
					String efun_vk_app_id = EfunResourceUtil.findStringByName(mContext, "efun_vk_app_id");
					if (!TextUtils.isEmpty(efun_vk_app_id)) {
						mSum++;
						EfunLoginUtil.getInstance().vkOrder=order;
						otherLoginButtonWidth = (int) (otherLoginButtonHeight * Constant.ViewSize.THIRD_LOGIN_BUTTON_FACEBOOK_WIDTH[index]);
						mVKBtn = new BaseButtonView(mContext);
						mVKBtn.setImagetoNull("efun");
						mVKBtn.setContentName("efun_ui_mobile_vk_login_icon");
						mVKBtn.invalidateView();
						map.put(mSum, mVKBtn);
					}
				}
			}
		}
		// mSum ends as the number of buttons in map, at most four, since each provider fills at
		// most one slot.
		EfunLogUtil.logD("显示的第三方登录按钮： " + mSum);
	}

	public BaseInputView getInputLayoutView() {
		return mInputLayoutView;
	}

	public BaseButtonView getPlayNow() {
		return playnow;
	}
	public BaseButtonView getLoginBtn() {
		return mLoginBtn;
	}

	/**
	 * Null when initButtonViews gave Facebook no slot; the same holds for the Google, Twitter and
	 * VK getters below.
	 */
	public BaseButtonView getFacebookBtn() {
		return mFacebookBtn;
	}

	public BaseButtonView getFreeBtn() {
		return mFreeBtn;
	}

	public View getRetriveIV() {
		return retriveIV;
	}

	public View getRegisterIV() {
		return registerIV;
	}

	public BaseButtonView getGoogleBtn() {
		return googleBtn;
	}

	public BaseButtonView getTwitter() {
		return mTwitter;
	}

	public BaseButtonView getVK() {
		return mVKBtn;
	}

	@Override
	protected boolean getLayoutContent() {
		// Returns false here, whereas RegisterView returns true for the same base-class setting.
		return false;
	}

	@Override
	protected boolean getBackBtn() {
		return true;
	}

	@Override
	public String getTitleName() {
		return "";
	}

}
