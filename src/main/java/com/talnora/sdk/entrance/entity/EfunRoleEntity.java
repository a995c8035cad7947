/*
 * Holds a game role's identifiers as strings for the entities that extend it. Only the role's name
 * and level can be read back; efunPlatformByStatu formats them into the floating button's text.
 */
package com.talnora.sdk.entrance.entity;

/**
 * The game role that an entity carries: its server, user, role and a remark.
 */
public class EfunRoleEntity {

	private String serverCode;
	private String userId;
	private String creditId;
	private String roleId;
	private String roleName;
	/**
	 * A string, so the level is shown exactly as given, e.g. "7" in "Knight Lv.7".
	 */
	private String roleLevel;
	private String remark;

	public void setServerCode(String serverCode) {
		this.serverCode = serverCode;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setCreditId(String creditId) {
		this.creditId = creditId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
