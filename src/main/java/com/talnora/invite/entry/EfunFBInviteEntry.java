/*
 * Entry points that open the invite screens. startVKInvite asks the server whether the invite
 * activity is open, dismisses the caller's progress dialog and then branches. An empty reply leads
 * to startInvite, and any other reply opens EfunFansActivity. startInvite first registers a bind
 * listener on the FbBindCallback singleton, then starts InviteActivity with the user and role
 * values as extras. When a Facebook login succeeds, that listener runs an FbBindCmd and reports
 * the result to InviteActivity's handler as a message.
 */
package com.talnora.invite.entry;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.talnora.core.task.EfunCommandAsyncTask;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.invite.activity.EfunFansActivity;
import com.talnora.invite.activity.InviteActivity;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.listener.FbBindCallback;
import com.talnora.invite.task.TaskExcuter;
import com.talnora.invite.task.cmd.CheckActivityisOpenCmd;
import com.talnora.invite.task.cmd.FbBindCmd;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Facebook邀请入口类
 */
public class EfunFBInviteEntry {

	/**
	 * 开始邀请
	 */
	public static void startInvite(Context _context, String _uid,String _language, String _roleid, String _rolename, String _servercode){
		// The listener is registered before the activity starts so that it is in place when
		// InviteActivity reports a Facebook login; each call replaces the previous listener.
		initFbBind();
		
		// 开始邀请
		Intent it = new Intent(_context,InviteActivity.class);
		Bundle bundle = new Bundle();
		it.putExtras(bundle);
		// InviteActivity reads these string extras under the keys uid, language, roleid, rolename
		// and servercode.
		it.putExtra("uid", _uid);
		it.putExtra("language", _language);
		it.putExtra("roleid", _roleid);
		it.putExtra("rolename", _rolename);
		it.putExtra("servercode", _servercode);
		_context.startActivity(it);
	}
	
	private static void initFbBind(){
		FbBindCallback.getInstance().setListener(new FbBindCallback.FbBindCallbackListener(){
			@Override
			public void bindWhenFbLoginSuccessful(final Context _ctx, final Handler handler, String Fbid, FullFriends _fullFriend) {
				EfunLogUtil.logI("msj", "initFbBind:" + Fbid);
				// Runs when FbBindCmd finishes and turns its JSON reply into a single handler
				// message.
				EfunCommandCallBack mCallBack = new EfunCommandCallBack() {
					@Override
					public void cmdCallBack(EfunCommand cmd) {
						String response = ((FbBindCmd)cmd).getResponse();
						String code = "";
						JSONObject mJsonObject;
						try {
							// If the reply is not valid JSON, the exception is only printed and
							// code stays empty, which leads to the unsuccessful message.
							mJsonObject = new JSONObject(response);
							code = mJsonObject.optString("code");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						// Only codes 1000 and 1006 count as success and post BIND_HANDLER_SUCCESS to
						// the handler. Every other code, including an empty one, posts
						// BIND_HANDLER_BIND_UNSUCCESSFUL.
						EfunLogUtil.logI("responce", "fb bind: responce :" + response + " code:" + code);
						if(code.equals("1000") || code.equals("1006")){
							handler.obtainMessage(InviteActivity.BindHandler.BIND_HANDLER_SUCCESS).sendToTarget();
						}else{
							handler.obtainMessage(InviteActivity.BindHandler.BIND_HANDLER_BIND_UNSUCCESSFUL).sendToTarget();
						}
					}
				};
				// The bind command carries the FullFriends data and the Facebook id and runs
				// asynchronously through TaskExcuter.
				new TaskExcuter(_ctx, new FbBindCmd(_ctx, _fullFriend, mCallBack, Fbid)).asyncExcute();
			}
			
			
		});
		
	}
	
	/**
	 * 游戏里外部调用这个函数 , 会判断赠送邀请活动是否未开启 , 然后根据判断打开不同的界面
	 */
	public static void startVKInvite(final Context _context, final String _uid,final String _language, final String _roleid, final String _rolename, final String _servercode,
			final ProgressDialog progress){
		// 检查邀请活动是否开启
		CheckActivityisOpenCmd checkOpenCmd = new CheckActivityisOpenCmd(_context, _roleid);
		// progress may be null; when the dialog is given, the callback dismisses it only if it is
		// still showing.
		checkOpenCmd.setShowProgress(true);
		checkOpenCmd.setCallback(new EfunCommandCallBack() {
			
			@Override
			public void cmdCallBack(EfunCommand cmd) {
				if(progress != null && progress.isShowing()){
					progress.dismiss();
				}

				// The reply is treated as the activity URL. Null or empty means the normal invite
				// flow, and any other text opens EfunFansActivity without passing the URL on.
				String activityUrl = cmd.getResponse();
				if(TextUtils.isEmpty(activityUrl)) {
					// 开始邀请
					EfunFBInviteEntry.startInvite(_context, _uid, _language, _roleid, _rolename, _servercode);
					
				} else {
					// 打开EfunFansActivity
					Intent it = new Intent(_context,EfunFansActivity.class);
					_context.startActivity(it);
				}
			}
		});
		
		// The check runs asynchronously, so this method returns before either screen is opened.
		new EfunCommandAsyncTask(_context, checkOpenCmd).asyncExcute();
	}
}
