package com.talnora.os.constant;

public class Constant {

	/**
	 * The login page's sizes. A *_HEIGHT is a share of the screen's height, a *_WIDTH a multiple
	 * of the height it goes with. Index 0 is portrait, 1 landscape (BaseFrameLayout.index).
	 */
	public static class ViewSize {
		public static final double[] INPUT_ITEM_HEIGHT = { 0.065, 0.11 };
		public static final double[] COMMON_BUTTON_HEIGHT = { 0.13, 0.22 };
		public static final double[] COMMON_BUTTON_LOGIN_WIDTH = { 5, 5 };
		public static final double[] OTHER_LOGIN_TITLE_HEIGHT = { 0.04, 0.07 };
		public static final double[] OTHER_LOGIN_TITLE_WIDTH = { 5, 5 };
		public static final double[] THIRD_LOGIN_BUTTON_HEIGHT = { 0.07, 0.12 };
		public static final double[] THIRD_LOGIN_BUTTON_FACEBOOK_WIDTH = { 1, 1 };
		public static final double[] TITLE_NAME_HEIGHT = { 0.05, 0.09 };
		public static final double[] TITLE_REGISTER_WIDTH = { 4, 4 };
		public static final double[] TITLE_BACK_HEIGHT = { 0.05, 0.09 };
		public static final double[] TITLE_SET_HEIGHT = { 0.05, 0.09 };
	}
}
