/*
 * Checks FriendService and the invite commands, below the screens, against the GameServer and a
 * VKManager signed in before each test for uid 10001. The listener stores whatever it receives in
 * heard. So each test calls a service method, idles the main looper and casts heard to what it
 * expects: one friend, a list or an error string. Commands go through run, which hands them a
 * callback and pumps the main looper until that callback delivers the finished command.
 */
package com.talnora.invite.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.talnora.core.task.EfunCommandAsyncTask;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.invite.entity.FacebookFriend;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.entity.Reward;
import com.talnora.invite.entity.RewardList;
import com.talnora.invite.task.TaskExcuter;
import com.talnora.invite.task.cmd.CheckActivityisOpenCmd;
import com.talnora.invite.task.cmd.ClaimDefaultRewardCmd;
import com.talnora.invite.task.cmd.ClaimInviteRewardCmd;
import com.talnora.invite.task.cmd.ClaimReceivedGiftCmd;
import com.talnora.invite.task.cmd.FbBindCmd;
import com.talnora.invite.task.cmd.GetLeaderBoardCmd;
import com.talnora.invite.task.cmd.GetRewardListCmd;
import com.talnora.invite.task.cmd.SendGiftCmd;
import com.talnora.vk.util.VKManager;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import gameserver.GameServer;

/** Jobs 22-27 below the screens: FriendService and the invite commands on the VK and game server stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class FriendServiceTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Activity activity;
	/**
	 * One service is used for every call in a test. The server's answers depend on earlier calls,
	 * such as binds, sent gifts and claims, and the repeated calls below rely on that.
	 */
	private FriendService service = new FriendService();
	private FullFriends full;
	private Object heard;

	private final FriendService.FBServiceListener listener = new FriendService.FBServiceListener() {
		public void onComplete(FacebookFriend friend) {
			heard = friend;
		}

		public void onComplete(List<FacebookFriend> friends) {
			heard = friends;
		}

		public void onComplete(String str) {
			heard = str;
		}
	};

	@Before
	public void start() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		GameServer.start(activity);
		VKManager.getInstance().init(activity);
		VKManager.getInstance().login(userId -> { });
		// Idling lets the VK login callback run before FullFriends is created.
		idle();
		full = new FullFriends(activity, "10001");
	}

	@After
	public void stop() {
		GameServer.stop();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static <T extends EfunCommand> T run(Consumer<EfunCommandCallBack> call) throws Exception {
		final EfunCommand[] got = new EfunCommand[1];
		call.accept(cmd -> got[0] = cmd);
		// Runs up to 1000 rounds of 10 ms, about ten seconds. If no callback comes, run returns
		// null. The cast to T is unchecked, so a caller asking for the wrong command type fails at
		// its own assignment.
		for (int i = 0; i < 1000 && got[0] == null; i++) {
			Thread.sleep(10);
			idle();
		}
		return (T) got[0];
	}

	/** Signs in as the entry and the invite screen do, binding the VK id to the uid. */
	private void signInAndBind() throws Exception {
		service.findMe(activity, listener);
		idle();
		FacebookFriend me = (FacebookFriend) heard;
		// findMe gives only the VK profile. Uid, server and role are set here, with the same
		// values the entry is given, before the bind uses me.
		me.setEfunuid("10001");
		me.setServerid("s1");
		me.setRoleid("r1");
		full.setMe(me);
		FbBindCmd bind = run(cb -> new TaskExcuter(activity, new FbBindCmd(activity, full, cb, me.getFbid())).asyncExcute());
		// Code 1000 marks success in these server answers.
		assertEquals("1000", bind.mFbBindResponse.getCode());
	}

	@Test
	public void profileFriendsAndInvitesComeFromVK() throws Exception {
		signInAndBind();
		assertEquals("79001", full.getMe().getFbid());
		assertEquals("Ivan", full.getMe().getName());
		service.findFriends(activity, full, listener);
		idle();
		List<FacebookFriend> friends = (List<FacebookFriend>) heard;
		assertEquals("[79002, 79003, 79004]", ids(friends));
		assertEquals("Olga", friends.get(0).getName());
		service.findInvitableFriends(activity, full, listener);
		idle();
		assertEquals(3, ((List<?>) heard).size());
		List<FacebookFriend> chosen = friends.subList(0, 2);
		service.inviteFriends(activity, chosen, listener);
		idle();
		// inviteFriends reports back the very list it was given.
		assertSame(chosen, heard);

		VKManager.getInstance().logout();
		service.findInvitableFriends(activity, full, listener);
		idle();
		// After logout the VK call fails, and the listener receives the error message as a string.
		assertTrue(((String) heard).startsWith("User authorization failed"));
	}

	@Test
	public void bindAndActivityCheckFollowTheServer() throws Exception {
		signInAndBind();
		FbBindCmd again = run(cb -> new TaskExcuter(activity, new FbBindCmd(activity, full, cb, "79001")).asyncExcute());
		// Binding the same VK id again gets 1006. Binding another VK id to the bound uid gets
		// 1001.
		assertEquals("1006", again.mFbBindResponse.getCode());
		FbBindCmd other = run(cb -> new TaskExcuter(activity, new FbBindCmd(activity, full, cb, "79009")).asyncExcute());
		assertEquals("1001", other.mFbBindResponse.getCode());

		// While the activity is off, the check has no response. With "open" set to true in the
		// copied invite.json, it returns the fans page URL.
		assertNull(check().getResponse());
		File data = tmp.newFolder("data");
		Files.write(new File(data, "invite.json").toPath(), new String(Files.readAllBytes(new File("stubs/data/invite.json").toPath()), "UTF-8")
				.replace("\"open\": false", "\"open\": true").getBytes("UTF-8"));
		System.setProperty("stubs.dir", tmp.getRoot().getPath());
		try {
			assertEquals("http://127.0.0.1:8079/fans.html", check().getResponse());
		} finally {
			// Cleared in finally because this class's @After does not clear stubs.dir.
			System.clearProperty("stubs.dir");
		}
	}

	private CheckActivityisOpenCmd check() throws Exception {
		return run(cb -> {
			CheckActivityisOpenCmd cmd = new CheckActivityisOpenCmd(activity, "r1");
			cmd.setCallback(cb);
			new EfunCommandAsyncTask(activity, cmd).asyncExcute();
		});
	}

	@Test
	public void leaderboardIsSortedWithRanksAndAGiftIsSentOnce() throws Exception {
		signInAndBind();
		service.findFriends(activity, full, listener);
		idle();
		full.setFbFriends((List<FacebookFriend>) heard);
		full.getIncreasedFriendList().addAll(full.getFbFriends().getFriendlist());
		EfunCommand submitted = run(cb -> service.submitFriendList(activity, full, cb));
		// The friends and the increased list are filled before the submit, which answers with a
		// count of 3.
		assertTrue(submitted.getResponse().contains("\"count\":3"));

		GetLeaderBoardCmd board = run(cb -> service.getLeaderBoard(activity, full, cb));
		assertEquals("1000", board.getResponseObj().getCode());
		full.setLeaderBoardFriends(board.getResponseObj().getLeaderboardList());
		// sort takes me so the signed-in user is ranked among the friends: 8100 first, me third.
		full.getLeaderBoardFriends().sort(full.getMe());
		List<FacebookFriend> sorted = full.getLeaderBoardFriends().getSortList();
		assertEquals("[79002, 79003, 79001]", ids(sorted));
		assertEquals(2, sorted.get(1).getRank());
		assertEquals(3, full.getMe().getRank());
		assertEquals(3, sorted.get(0).getDrawStatus());
		assertEquals(8100, FriendService.findFacebookFriendByFbid(full, "79002").getScore());
		// 79004 is among the VK friends but not on the leaderboard set above, and gets null.
		assertNull(FriendService.findFacebookFriendByFbid(full, "79004"));

		full.setGiftToFriend(sorted.get(1));
		SendGiftCmd gift = run(cb -> service.sendGift(activity, full, cb));
		assertEquals("1000", gift.sgResponse.getCode());
		gift = run(cb -> service.sendGift(activity, full, cb));
		// A second gift to the same friend is refused with 1002. The refreshed board then shows
		// entry 2 with presenter status 2.
		assertEquals("1002", gift.sgResponse.getCode());
		assertEquals("gift already sent", gift.sgResponse.getMessage());
		board = run(cb -> service.getLeaderBoard(activity, full, cb));
		assertEquals(2, board.getResponseObj().getLeaderboardList().get(2).getPresenterStatus());
	}

	@Test
	public void invitesCountTowardsRewardsThatAreClaimedOnce() throws Exception {
		signInAndBind();
		FacebookFriend olga = new FacebookFriend();
		olga.setFbid("79002");
		full.getInvitableFriends().getSubmitList().add(olga);
		run(cb -> service.submitInviteFriendList(activity, full, cb));

		GetRewardListCmd list = run(cb -> service.getRewardList(activity, full, cb));
		RewardList rewards = list.getResponseObj().getRewardList();
		assertEquals(1, rewards.getInviteCount());
		assertEquals("79002", rewards.getInviteFbIds());
		// Reversing the list first means that the sort, not the server's order, puts R1 at the
		// front.
		java.util.Collections.reverse(rewards.getDefaultRewardlist());
		rewards.sortDefaultRewardlist();
		assertEquals("R1", rewards.getDefaultRewardlist().get(0).getRewardCode());
		assertEquals(3, rewards.getDefaultRewardlist().get(2).getRewardCount());
		Reward invite = rewards.getInviteRewardlist().get(0);
		assertEquals("79003", invite.getFromFriend().getFbid());

		full.setDefaultReward(rewards.getDefaultRewardlist().get(0));
		ClaimDefaultRewardCmd claim = run(cb -> service.claimDefaultReward(activity, full, cb));
		assertEquals("1000", claim.giftResponse.getCode());
		assertEquals("G79-BRONZE-7Q2K", claim.giftResponse.getSerialCode());
		full.setDefaultReward(rewards.getDefaultRewardlist().get(1));
		claim = run(cb -> service.claimDefaultReward(activity, full, cb));
		// Default row 1 needs more invites than the one submitted, so it is refused with 1002 and
		// a message.
		assertEquals("1002", claim.giftResponse.getCode());
		assertEquals("Invite 2 friends to claim", claim.giftResponse.getMessage());

		full.setInviteReward(invite);
		ClaimInviteRewardCmd claimInvite = run(cb -> service.claimInviteReward(activity, full, cb));
		assertEquals("1000", claimInvite.claimInviteGiftResponse.getCode());
		claimInvite = run(cb -> service.claimInviteReward(activity, full, cb));
		// A second claim of the same invite reward gets 1003.
		assertEquals("1003", claimInvite.claimInviteGiftResponse.getCode());

		Reward gift = new Reward();
		gift.setFromFriend(olga);
		olga.setEfunuid("10002");
		full.setReceivedReward(gift);
		ClaimReceivedGiftCmd claimGift = run(cb -> service.claimReceivedReward(activity, full, cb));
		assertEquals("1000", claimGift.claimReceivedGiftResponse.getCode());
		// The received gift is claimed with its sender's uid. It succeeds with 10002 and is
		// refused with 1004 after the uid is changed to 10003.
		olga.setEfunuid("10003");
		claimGift = run(cb -> service.claimReceivedReward(activity, full, cb));
		assertEquals("1004", claimGift.claimReceivedGiftResponse.getCode());

		list = run(cb -> service.getRewardList(activity, full, cb));
		rewards = list.getResponseObj().getRewardList();
		// The refreshed list marks both claimed rewards as received.
		assertTrue(rewards.getDefaultRewardlist().get(0).isReceiveState());
		assertTrue(rewards.getInviteRewardlist().get(0).isReceiveState());
	}

	private static String ids(List<FacebookFriend> friends) {
		StringBuilder s = new StringBuilder();
		for (FacebookFriend f : friends) {
			// Joins the ids the way List.toString would, for example "[79002, 79003, 79004]", so a
			// whole list compares as one string.
			s.append(s.length() == 0 ? "" : ", ").append(f.getFbid());
		}
		return "[" + s + "]";
	}
}
