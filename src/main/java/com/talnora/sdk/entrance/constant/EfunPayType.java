package com.talnora.sdk.entrance.constant;

/** How a payment is made: the store's billing. */
public enum EfunPayType {
	PAY_GOOGLE
}
