/*
 * Shows the left invitable friends of a shared FullFriends and edits its invite list in place:
 * each tap flips the friend's selected flag, adds the same object to getInviteList() or removes
 * it, then redraws the check. The list is fetched anew on each call, so changes to it show once
 * the grid is told its data changed. Rows are built in code and reused through a ViewHolder kept
 * in the view's tag.
 */
package com.talnora.invite.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.invite.entity.FacebookFriend;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.utils.DeviceUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The invite tab's grid: each friend still left to invite, with a check, photo and name. Tapping
 * one adds it to the chosen list, or takes it out again.
 */
public class InvitableFriendsAdapter extends BaseAdapter {

	private Context context;
	private FullFriends fullFriends;
	private LinearLayout.LayoutParams params;

	public InvitableFriendsAdapter(Context _context, FullFriends _fullFriends, LinearLayout.LayoutParams _params) {
		context = _context;
		fullFriends = _fullFriends;
		// Filled in place once the invite bar is measured, so it is read at each getView.
		params = _params;
	}

	private List<FacebookFriend> friends() {
		return fullFriends.getInvitableFriends().getLeftInvitableFriend();
	}

	@Override
	public int getCount() {
		return friends().size();
	}

	@Override
	public Object getItem(int position) {
		return friends().get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an id does not stay with a friend when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final FacebookFriend friend = friends().get(position);
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			LinearLayout item = new LinearLayout(context);
			item.setGravity(Gravity.CENTER_VERTICAL);
			// 24 dp for the check, turned into pixels; the photo gets twice that each way, 48 dp.
			int size = DeviceUtils.dip2px(context, 24);
			holder.check = new ImageView(context);
			item.addView(holder.check, new LinearLayout.LayoutParams(size, size));
			holder.photo = new ImageView(context);
			item.addView(holder.photo, new LinearLayout.LayoutParams(size * 2, size * 2));
			holder.name = new TextView(context);
			item.addView(holder.name);
			convertView = item;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Until the bar is measured the row takes the height it needs.
		convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				params.height > 0 ? params.height : AbsListView.LayoutParams.WRAP_CONTENT));
		holder.name.setText(friend.getName());
		ImageLoader.getInstance().displayImage(friend.getImageuri(), holder.photo);
		setCheck(holder, friend);
		// Set anew on every bind, so a reused row acts on the friend it shows now, not the one it
		// held before.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<FacebookFriend> inviteList = fullFriends.getInvitableFriends().getInviteList();
				friend.setSelected(!friend.isSelected());
				if (friend.isSelected()) {
					inviteList.add(friend);
				} else {
					// FacebookFriend does not override equals, so this removes the very object
					// that the earlier tap added.
					inviteList.remove(friend);
				}
				setCheck(holder, friend);
			}
		});
		return convertView;
	}

	private void setCheck(ViewHolder holder, FacebookFriend friend) {
		// A drawable name that is missing gives id 0.
		holder.check.setImageResource(EfunResourceUtil.findDrawableIdByName(context, friend.isSelected()
				? "com_talnora_invite_activity_main_fragment_invite_sendinvite_selectall_true"
				: "com_talnora_invite_activity_main_fragment_invite_sendinvite_selectall_false"));
	}

	private class ViewHolder {
		ImageView check;
		ImageView photo;
		TextView name;
	}
}
