/*
 * Opens InviteActivity from the intent that EfunFBInviteEntry.startVKInvite starts, against the
 * GameServer started before each test. The tests drive it through its tabs, buttons and list rows
 * while the server's answers come back on worker threads. until, settle and toast pump the main
 * looper in 10 ms steps so those answers reach the views. data rewrites the server's invite.json
 * into a temporary folder and points stubs.dir at it, and stop clears that property again. Most
 * tests call open first, then read views by their resource names through v.
 */
package com.talnora.invite.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.ClipboardManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.entry.EfunFBInviteEntry;
import com.talnora.invite.task.TaskExcuter;
import com.talnora.invite.task.cmd.FbBindCmd;
import com.talnora.invite.utils.DataUtils;
import com.talnora.invite.widget.view.invite.InviteableFriendListSendInviteView;
import com.talnora.invite.widget.view.leaderboard.FriendTagView;
import com.talnora.invite.widget.view.leaderboard.RankView;
import com.talnora.invite.widget.view.reward.RewardItemView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import gameserver.GameServer;

/** Jobs 22-27: the invite screen opened as the entry opens it and driven through its views, on the VK and game server stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class InviteScreenTest {

	/**
	 * Holds the rewritten data folder; JUnit deletes it after each test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Activity game;
	private ActivityController<InviteActivity> controller;
	private InviteActivity screen;

	@Before
	public void start() throws Exception {
		game = Robolectric.buildActivity(Activity.class).setup().get();
		GameServer.start(game);
	}

	@After
	public void stop() {
		GameServer.stop();
		// Cleared so that an invite.json rewritten by one test's data call is not served to the
		// next test.
		System.clearProperty("stubs.dir");
	}

	/** Runs the main thread while the server's calls answer, until done holds. */
	private static void until(BooleanSupplier done) throws Exception {
		// Runs at most 500 rounds of 10 ms, about five seconds. The sleep lets worker threads
		// answer, and the idle runs what they post back. The final assert fails the test if done
		// still does not hold.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
		}
		assertTrue(done.getAsBoolean());
	}

	private static void settle() throws Exception {
		// Runs a fixed 30 rounds, about 300 ms, with no condition. It is for checks that something
		// did not happen, such as no toast after a second gift.
		for (int i = 0; i < 30; i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
		}
	}

	private static void toast(String text) throws Exception {
		until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		// Reset so a later check waits for a new toast rather than matching this one, and so
		// getTextOfLatestToast stays null until another toast is shown.
		ShadowToast.reset();
	}

	private Intent startVKInvite() throws Exception {
		EfunFBInviteEntry.startVKInvite(game, "10001", "en_US", "r1", "IvanTheBold", "s1", null);
		// The entry picks the screen from the server's answer, so this waits for the started
		// intent. getNextStartedActivity then removes it from the queue, so a second call sees
		// only the next start.
		until(() -> shadowOf(game).peekNextStartedActivity() != null);
		return shadowOf(game).getNextStartedActivity();
	}

	/** Opens the invite screen as the entry does, and waits for its invite tab and rewards. */
	private void open() throws Exception {
		controller = Robolectric.buildActivity(InviteActivity.class, startVKInvite()).setup();
		screen = controller.get();
		// grid() can be null before the invite tab is built, hence the null check before getCount.
		until(() -> grid() != null && grid().getCount() > 0 && text("com_talnora_invite_activity_head_btn_invited_countText").length() > 0);
	}

	private View v(String name) {
		return screen.findViewById(EfunResourceUtil.findViewIdByName(screen, name));
	}

	private String text(String name) {
		return ((TextView) v(name)).getText().toString();
	}

	private GridView grid() {
		return (GridView) v("view_invite_fragment_invitable_friendlist");
	}

	private ListView list() {
		return (ListView) v("view_friendfragment_friendlistview");
	}

	private ListView rewards() {
		return (ListView) v("view_reward_fragment_rewardlistview");
	}

	private InviteableFriendListSendInviteView inviteBar() {
		return (InviteableFriendListSendInviteView) v("view_invite_fragment_invite_btn_container");
	}

	private RewardItemView row(int n) {
		// The reward rows are fixed views named by their position. For example, row(2) finds
		// com_talnora_invite_fragment_reward_hasinvite2_reward_view.
		return (RewardItemView) v("com_talnora_invite_fragment_reward_hasinvite" + n + "_reward_view");
	}

	/** Serves stubs/data's files through stubs.dir, with from replaced by to in the invite server's. */
	private void data(String from, String to) throws Exception {
		// newFolder throws if "data" already exists in tmp, so data can be called only once per
		// test.
		File data = tmp.newFolder("data");
		// vk.json is copied unchanged. invite.json is edited with a plain text replace, which
		// leaves the file as it was if from is not found.
		Files.copy(new File("stubs/data/vk.json").toPath(), new File(data, "vk.json").toPath());
		Files.write(new File(data, "invite.json").toPath(), new String(Files.readAllBytes(new File("stubs/data/invite.json").toPath()), "UTF-8")
				.replace(from, to).getBytes("UTF-8"));
		// stubs.dir names the parent of data, in the same layout as the stubs folder the files
		// were copied from.
		System.setProperty("stubs.dir", tmp.getRoot().getPath());
	}

	/** Chooses all friends left and invites them. */
	private void inviteAll() throws Exception {
		// Select-all chooses every friend still in the grid, so after earlier invites it covers
		// only the ones left.
		inviteBar().getSelectAllContainer().performClick();
		inviteBar().getSendInviteContainer().performClick();
		toast("Invites sent");
	}

	@Test
	public void entryOpensTheInviteScreenOrTheFansPageByTheServer() throws Exception {
		Intent it = startVKInvite();
		// With the unedited data, where "open" is false, the entry starts InviteActivity and
		// carries the uid as an extra.
		assertEquals(InviteActivity.class.getName(), it.getComponent().getClassName());
		assertEquals("10001", it.getStringExtra("uid"));

		// Once the activity is switched on, the entry starts EfunFansActivity instead. Its content
		// view holds a WebView as its first child, which loads the server's fans page.
		data("\"open\": false", "\"open\": true");
		it = startVKInvite();
		assertEquals(EfunFansActivity.class.getName(), it.getComponent().getClassName());
		Activity fans = Robolectric.buildActivity(EfunFansActivity.class, it).setup().get();
		WebView page = (WebView) ((ViewGroup) fans.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://127.0.0.1:8079/fans.html", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void screenSignsInToVKBindsAndShowsTheInviteTab() throws Exception {
		open();
		// fullFriends is static on InviteActivity, so tests read the signed-in user and the invite
		// list from it rather than from the views.
		assertEquals("79001", InviteActivity.fullFriends.getMe().getFbid());
		assertTrue(grid().isShown());
		assertEquals(3, grid().getCount());
		assertEquals("Invited: 0", text("com_talnora_invite_activity_head_btn_invited_countText"));
		assertEquals("Silver chest", row(2).getItemDescription().getText().toString());
		assertEquals("Claim", row(2).getItemClaim().getBtnView().getText().toString());
		// The VK user is bound to the uid: another VK user can't take it.
		FbBindCmd other = bind("79009");
		assertEquals("1001", other.mFbBindResponse.getCode());
	}

	private FbBindCmd bind(String fbid) throws Exception {
		FbBindCmd[] got = new FbBindCmd[1];
		// A one-element array carries the command out of the callback lambda, which can only
		// assign through an effectively final holder.
		new TaskExcuter(game, new FbBindCmd(game, new FullFriends(game, "10001"), cmd -> got[0] = (FbBindCmd) cmd, fbid)).asyncExcute();
		until(() -> got[0] != null);
		return got[0];
	}

	@Test
	public void aUidBoundToAnotherVKUserClosesTheScreen() throws Exception {
		// Binding 79009 first leaves uid 10001 held by another VK user. The screen, which signs in
		// as 79001, then finishes instead of showing the invite tab.
		bind("79009");
		screen = Robolectric.buildActivity(InviteActivity.class, startVKInvite()).setup().get();
		until(() -> screen.isFinishing());
	}

	@Test
	public void leaderboardRanksFriendsByScoreAndSendsAGiftOnce() throws Exception {
		open();
		v("com_talnora_invite_activity_main_taglist_leaderboard").performClick();
		// The leaderboard tab takes the grid's place. The wait is for three rows, so the list's
		// children exist before they are read.
		until(() -> list() != null && list().getChildCount() == 3);
		ListView list = list();
		assertFalse(grid().isShown());
		FriendTagView olga = (FriendTagView) list.getChildAt(0);
		assertEquals("1", olga.rankView.getText().toString());
		assertEquals("8100", olga.power.getText().toString());
		assertEquals("6400", ((FriendTagView) list.getChildAt(1)).power.getText().toString());
		FriendTagView me = (FriendTagView) v("view_friendfragment_me");
		assertEquals("3", me.rankView.getText().toString());
		assertEquals("5200", me.power.getText().toString());
		assertFalse(((FriendTagView) list.getChildAt(2)).sendgift.isClickable());

		assertEquals("Send gift", olga.sendgift.getBtnView().getText().toString());
		// The toast wait gives the server's answer time to arrive. After the server accepts the
		// gift, the button reads Sent.
		olga.sendgift.performClick();
		toast("gift sent");
		assertEquals("Sent", olga.sendgift.getBtnView().getText().toString());
		// A second send would hear "gift already sent".
		olga.sendgift.performClick();
		settle();
		// The toast was reset after "gift sent", so a null here after settling shows that the
		// second click produced no toast at all.
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aTopRowReusedForALowerRankShowsItPlain() throws Exception {
		// Inserting Anna at the front of the server's leaderboard array gives four rows. Her 900
		// is the lowest score, so she is ranked 4.
		data("\"leaderboard\": [", "\"leaderboard\": [{\"fbid\": \"79004\", \"efunuid\": \"10004\", \"name\": \"Anna\", \"score\": 900},");
		open();
		v("com_talnora_invite_activity_main_taglist_leaderboard").performClick();
		until(() -> list() != null && list().getAdapter() != null && list().getAdapter().getCount() == 4 && list().getChildCount() > 0);
		FriendTagView row = (FriendTagView) list().getChildAt(0);
		// Passing row 0's view as the convert view makes that top row show position 3, as the
		// ListView does when it recycles rows while scrolling.
		list().getAdapter().getView(3, row, list());
		assertEquals("4", row.rankView.getText().toString());
		RankView plain = new RankView(screen);
		// Size and colour are compared with a freshly made RankView, so any styling set for the
		// top rank must be undone when the view is reused.
		assertEquals(plain.getTextSize(), row.rankView.getTextSize(), 0);
		assertEquals(plain.getCurrentTextColor(), row.rankView.getCurrentTextColor());
	}

	@Test
	public void friendsAreChosenAndInvitedByVKMessage() throws Exception {
		open();
		// Sending with nobody chosen only toasts; nothing is sent.
		inviteBar().getSendInviteContainer().performClick();
		toast("Choose the friends to invite first");
		View olga = grid().getChildAt(0);
		// Each click on a grid cell toggles that friend in the invite list: one entry, then empty,
		// then chosen again for the send.
		olga.performClick();
		assertEquals(1, InviteActivity.fullFriends.getInvitableFriends().getInviteList().size());
		olga.performClick();
		assertTrue(InviteActivity.fullFriends.getInvitableFriends().getInviteList().isEmpty());
		olga.performClick();
		inviteBar().getSendInviteContainer().performClick();
		toast("Invites sent");
		ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
		// The sent friend leaves the grid, so 3 becomes 2. The friend is also written to the local
		// invite list as JSON keyed by uid 10001, which shows that grid cell 0 was 79002.
		assertEquals(2, grid().getCount());
		assertTrue(DataUtils.getInviteListJsonToLocalFriendList(screen).matches("\\{\"10001\":\\[\\{\"fbid\":\"79002\".*"));

		inviteAll();
		// inviteAll takes the remaining two, so the grid is empty and the file holds all three
		// ids.
		assertEquals(0, grid().getCount());
		String file = DataUtils.getInviteListJsonToLocalFriendList(screen);
		assertTrue(file.contains("79002") && file.contains("79003") && file.contains("79004"));
	}

	@Test
	public void invitesTheServerDidNotTakeAreNeitherShownSentNorKept() throws Exception {
		open();
		// Stopping the server after open makes the submit fail. The screen then shows the network
		// error and keeps the friend out of the local list.
		GameServer.stop();
		grid().getChildAt(0).performClick();
		inviteBar().getSendInviteContainer().performClick();
		toast("Network error, please try again");
		assertFalse(DataUtils.getInviteListJsonToLocalFriendList(screen).contains("79002"));
	}

	@Test
	public void rewardsAreClaimedInTheRewardTabAndTheDefaultRows() throws Exception {
		open();
		// Row 1 needs one invite and none has been sent yet, so the claim is refused and the
		// button stays clickable.
		row(1).getItemClaim().performClick();
		toast("Invite 1 friend to claim");
		assertTrue(row(1).getItemClaim().isClickable());
		inviteAll();

		// The leaderboard lists Olga's gift, and its rewards answer, with the three invites, replaces
		// that of the invite tab.
		v("com_talnora_invite_activity_main_taglist_leaderboard").performClick();
		until(() -> list() != null && list().getChildCount() == 3 && text("com_talnora_invite_activity_head_btn_invited_countText").equals("Invited: 3"));
		// After three invites, rows 1 and 2 can be claimed, and a claimed row's button stops being
		// clickable.
		row(1).getItemClaim().performClick();
		toast("reward claimed");
		row(2).getItemClaim().performClick();
		toast("reward claimed");
		assertFalse(row(2).getItemClaim().isClickable());

		v("com_talnora_invite_activity_main_taglist_reward").performClick();
		// Here the reward tab lists two rows: the received gift first, then the invite reward.
		until(() -> rewards() != null && rewards().getChildCount() == 2);
		ListView rewards = rewards();
		RewardItemView gift = (RewardItemView) rewards.getChildAt(0);
		assertEquals("Gift from OlgaStorm ", gift.getItemDescription().getText().toString());
		gift.getItemClaim().getBtnView().performClick();
		// Scrolled before the answer, the gift's row shows the invite, which stays unclaimed; scrolled
		// back, it shows the gift claimed.
		rewards.getAdapter().getView(1, gift, rewards);
		toast("gift claimed");
		// The view may read Claimed only when its description is the gift. So the answer must mark
		// the gift's row, not whatever position the clicked view shows by then.
		assertEquals(gift.getItemDescription().getText().toString().startsWith("Gift"), gift.getItemClaim().getBtnView().getText().toString().equals("Claimed"));
		rewards.getAdapter().getView(0, gift, rewards);
		assertEquals("Claimed", gift.getItemClaim().getBtnView().getText().toString());
		assertFalse(gift.getItemClaim().getBtnView().isClickable());
		gift.getItemClaim().getBtnView().performClick();
		toast("already claimed");
		RewardItemView invite = (RewardItemView) rewards.getChildAt(1);
		assertEquals("SergeiFrost accepted your invite", invite.getItemDescription().getText().toString());
		invite.getItemClaim().getBtnView().performClick();
		toast("invite reward claimed");
	}

	@Test
	public void answersThatComeAfterTheScreenIsClosedAreDropped() throws Exception {
		open();
		List<Runnable> held = new ArrayList<Runnable>();
		// From here on, AsyncTasks go into held instead of running, so the test decides when each
		// answer arrives.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		grid().getChildAt(0).performClick();
		inviteBar().getSendInviteContainer().performClick();
		// The send queues one task.
		until(() -> held.size() == 1);
		// The leaderboard answers; the invites' submit and the leaderboard's rewards are still on
		// their way when the player closes the screen.
		v("com_talnora_invite_activity_main_taglist_leaderboard").performClick();
		// Opening the leaderboard queues two more, making three.
		until(() -> held.size() == 3);
		held.remove(2).run();
		// Running the two newest, index 2 and then 1, lets the leaderboard answer. That queues one
		// more task, so held returns to two once the list has its adapter.
		held.remove(1).run();
		until(() -> list().getAdapter() != null && held.size() == 2);
		// The screen is destroyed before the two remaining answers run. settle gives any work they
		// post time to run, and the test passes only if none of it throws.
		controller.pause().stop().destroy();
		held.forEach(Runnable::run);
		settle();
	}

	/** The serial mode: the rank activity code reads SerialFbRank. */
	@Implements(EfunResourceUtil.class)
	public static class SerialMode {
		@Implementation
		public static String findStringByName(Context context, String name) {
			// Only the rank activity code changes. Every other name resolves as a string resource,
			// with "" when no resource has that name.
			if (name.equals("efun_invite_cmd_rank_activitycode")) {
				return "SerialFbRank";
			}
			int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
			return id == 0 ? "" : context.getString(id);
		}
	}

	@Test
	@Config(instrumentedPackages = "com.talnora.core.tools", shadows = SerialMode.class)
	public void inTheSerialModeADefaultRowsSerialIsCopied() throws Exception {
		open();
		inviteAll();
		v("com_talnora_invite_activity_main_taglist_leaderboard").performClick();
		until(() -> text("com_talnora_invite_activity_head_btn_invited_countText").equals("Invited: 3"));
		// Row 1 needs one invite; with three sent, its claim goes through and the server answers
		// with a serial code.
		row(1).getItemClaim().performClick();
		// The claim's progress dialog comes first, then the serial's.
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("G79-BRONZE-7Q2K", ((ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
	}

	@Test
	public void infoShareFansPageAndClose() throws Exception {
		open();
		v("com_talnora_invite_activity_main_taglist_info").performClick();
		ViewGroup tabs = (ViewGroup) v("com_talnora_invite_activity_main_fragment_container");
		// The info tab is added to the fragment container as a second child. Its text is found
		// through findStringByName, so the check follows the resource's wording.
		until(() -> tabs.getChildCount() == 2 && tabs.getChildAt(1).isShown());
		ArrayList<View> info = new ArrayList<View>();
		tabs.getChildAt(1).findViewsWithText(info, EfunResourceUtil.findStringByName(screen, "com_talnora_invite_information"), View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, info.size());

		v("com_talnora_invite_activity_head_btn_share").performClick();
		toast("Shared on VK");
		v("com_talnora_invite_activity_head_btn_compliment").performClick();
		// The compliment button opens the fans page as a separate activity, which is read from the
		// screen's started-activity queue.
		assertEquals(EfunFansActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		v("com_talnora_invite_activity_main_title_close").performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	@Config(qualifiers = "port")
	public void inPortraitTheRewardTabSizesItsOwnRows() throws Exception {
		open();
		// The method's @Config overrides the class's landscape qualifier. In portrait the screen
		// keeps no tag list params.
		assertNull(screen.getTagListParams());
		v("com_talnora_invite_activity_main_taglist_reward").performClick();
		until(() -> rewards() != null && rewards().getChildCount() == 1);
		ListView rewards = rewards();
		// The expected row height is a sixth of the screen height times 1.2, truncated at each
		// step. For example, a 480-pixel-high screen gives 80, then 96.
		int height = screen.getResources().getDisplayMetrics().heightPixels / 6;
		assertEquals((int) (height * 1.2), rewards.getChildAt(0).getLayoutParams().height);
	}
}
