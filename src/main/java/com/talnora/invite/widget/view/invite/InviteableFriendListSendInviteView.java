/*
 * Builds the bar in code as two halves side by side: the select-all group on the left and the send
 * button on the right. Nothing here sets a listener, the button's text or the check image. Callers
 * reach those views through the getters and set them there.
 */
package com.talnora.invite.widget.view.invite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.invite.utils.DeviceUtils;
import com.talnora.invite.widget.view.ButtonView;

/** The invite tab's bar: select all (its check image and word) and the send button. */
public class InviteableFriendListSendInviteView extends LinearLayout {

	private LinearLayout selectAllContainer;
	private ImageView selectAll;
	private ButtonView sendInviteContainer;

	public InviteableFriendListSendInviteView(Context context) {
		this(context, null);
	}

	public InviteableFriendListSendInviteView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		selectAllContainer = new LinearLayout(context);
		selectAllContainer.setGravity(Gravity.CENTER);
		selectAll = new ImageView(context);
		// Converts 24dp to pixels for this screen. For example, density 2.0 gives 24 × 2 + 0.5 =
		// 48.5, which truncates to a 48 px square.
		int size = DeviceUtils.dip2px(context, 24);
		selectAllContainer.addView(selectAll, new LayoutParams(size, size));
		TextView label = new TextView(context);
		label.setText(EfunResourceUtil.findStringByName(context, "com_talnora_invite_invite_selectall"));
		selectAllContainer.addView(label);
		// Width 0 with weight 1 on both children splits the bar's width evenly between the two
		// halves.
		addView(selectAllContainer, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		sendInviteContainer = new ButtonView(context);
		addView(sendInviteContainer, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
	}

	public LinearLayout getSelectAllContainer() {
		return selectAllContainer;
	}

	public ImageView getSelectAll() {
		return selectAll;
	}

	public ButtonView getSendInviteContainer() {
		return sendInviteContainer;
	}
}
