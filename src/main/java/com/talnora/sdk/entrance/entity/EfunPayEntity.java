package com.talnora.sdk.entrance.entity;

import com.talnora.core.callback.EfunPayCallBack;
import com.talnora.sdk.entrance.constant.EfunPayType;

/**
 * What EfunSDK.efunPay takes: the role that pays, the product and its price, the pay type and the
 * callback that hears the billing answer.
 */
public class EfunPayEntity {

	private String serverCode;
	private String userId;
	private String creditId;
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String remark;
	private String productId;
	private String payMoney;
	private EfunPayType payType;
	private EfunPayCallBack efunCallBack;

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

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}

	public void setPayType(EfunPayType payType) {
		this.payType = payType;
	}

	public EfunPayCallBack getEfunCallBack() {
		return efunCallBack;
	}

	public void setEfunCallBack(EfunPayCallBack efunCallBack) {
		this.efunCallBack = efunCallBack;
	}
}
