/*
 * Plain holder with a getter and setter for each field and no checks: strings start null, numbers
 * 0 and selected false until set. InvitableFriendsAdapter flips selected on each tap and adds this
 * object to the invite list or removes it. With no equals or hashCode defined, lists match a
 * friend by identity, so two objects for the same person count as different friends.
 */
package com.talnora.invite.entity;

/**
 * A VK user as the invite screen knows them: the profile from VK, and the role, scores, rank and
 * gift states that the invite server gives for the leaderboard.
 */
public class FacebookFriend {

	private String fbid;
	private String efunuid;
	private String name;
	private String imageuri;
	private String roleid;
	private String rolename;
	private String rolelevel;
	private String serverid;
	private String serverName;
	private String gamecode;
	private String serial;
	private int score;
	private int score1;
	private int score2;
	private int score3;
	private int score4;
	private int rank;
	private int drawStatus;
	private int presenterStatus;
	/**
	 * Read by the adapter to choose the check drawable, and flipped on each tap.
	 */
	private boolean selected;

	public String getFbid() {
		return fbid;
	}

	public void setFbid(String fbid) {
		this.fbid = fbid;
	}

	public String getEfunuid() {
		return efunuid;
	}

	public void setEfunuid(String efunuid) {
		this.efunuid = efunuid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImageuri() {
		return imageuri;
	}

	public void setImageuri(String imageuri) {
		this.imageuri = imageuri;
	}

	public String getRoleid() {
		return roleid;
	}

	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}

	public String getRolename() {
		return rolename;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public String getRolelevel() {
		return rolelevel;
	}

	public void setRolelevel(String rolelevel) {
		this.rolelevel = rolelevel;
	}

	public String getServerid() {
		return serverid;
	}

	public void setServerid(String serverid) {
		this.serverid = serverid;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getGamecode() {
		return gamecode;
	}

	public void setGamecode(String gamecode) {
		this.gamecode = gamecode;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getScore1() {
		return score1;
	}

	public void setScore1(int score1) {
		this.score1 = score1;
	}

	public int getScore2() {
		return score2;
	}

	public void setScore2(int score2) {
		this.score2 = score2;
	}

	public int getScore3() {
		return score3;
	}

	public void setScore3(int score3) {
		this.score3 = score3;
	}

	public int getScore4() {
		return score4;
	}

	public void setScore4(int score4) {
		this.score4 = score4;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public int getDrawStatus() {
		return drawStatus;
	}

	public void setDrawStatus(int drawStatus) {
		this.drawStatus = drawStatus;
	}

	public int getPresenterStatus() {
		return presenterStatus;
	}

	public void setPresenterStatus(int presenterStatus) {
		this.presenterStatus = presenterStatus;
	}

	public boolean isSelected() {
		return selected;
	}

	/**
	 * Setting this alone leaves the invite list as it is; the adapter's tap handler updates both
	 * together.
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public String toString() {
		// Shows only fbid, efunuid, name, score and rank; a field that was never set prints as
		// "null".
		return "FacebookFriend[fbid=" + fbid + ", efunuid=" + efunuid + ", name=" + name + ", score=" + score + ", rank=" + rank + "]";
	}
}
