package com.talnora.sdk.entrance.entity;

import com.talnora.core.callback.EfunPayCallBack;
import com.talnora.sdk.entrance.constant.EfunPayType;

/**
 * What EfunSDK.efunPay takes: the role that pays, the product and its price, the pay type and the
 * callback that hears the billing answer.
 */
public class EfunPayEntity extends EfunRoleEntity {

	private String productId;
	private String payMoney;
	private EfunPayType payType;
	private EfunPayCallBack efunCallBack;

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
