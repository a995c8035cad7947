/*
 * Builds a reward row in code: image, description and claim button side by side at weights 1, 3
 * and 2 out of 6. The image starts as the activity icon and stays that way unless setItemFbImage
 * gets a parsable VK answer. The description and the button get their text from callers through
 * the getters.
 */
package com.talnora.invite.widget.view.reward;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.invite.widget.view.leaderboard.SendGiftButtonView;
import com.talnora.vk.entity.VKUser;
import com.talnora.vk.util.VKDataUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

/** A reward row: the reward's or sender's image, its description and the claim button. */
public class RewardItemView extends LinearLayout {

	private ImageView itemImage;
	private TextView itemDescription;
	private SendGiftButtonView itemClaim;

	public RewardItemView(Context context) {
		this(context, null);
	}

	public RewardItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		itemImage = new ImageView(context);
		itemImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		itemImage.setImageResource(EfunResourceUtil.findDrawableIdByName(context, "com_talnora_invite_activity_icon"));
		addView(itemImage, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		itemDescription = new TextView(context);
		addView(itemDescription, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 3));
		itemClaim = new SendGiftButtonView(context);
		addView(itemClaim, new LayoutParams(0, LayoutParams.MATCH_PARENT, 2));
	}

	public ImageView getItemImage() {
		return itemImage;
	}

	public TextView getItemDescription() {
		return itemDescription;
	}

	public SendGiftButtonView getItemClaim() {
		return itemClaim;
	}

	/** Shows the VK user's photo, which VK gives by the user's id. */
	public void setItemFbImage(String fbid) {
		// Asks VK's users.get for this one id with the first_name and photo_50 fields. The request
		// runs asynchronously, so the listener fires after this method has returned.
		new VKRequest("users.get", VKParameters.from("user_ids", fbid, "fields", "first_name,photo_50")).executeWithListener(new VKRequest.VKRequestListener() {
			@Override
			public void onComplete(VKResponse response) {
				VKUser user = VKDataUtil.parseUserInfo(response.responseString);
				// A null parse keeps the image already shown. Only onComplete is overridden here.
				if (user != null) {
					// ImageLoader loads the photo URL and puts the result on this row's image
					// view.
					ImageLoader.getInstance().displayImage(user.getPhotoUrl(), itemImage);
				}
			}
		});
	}
}
