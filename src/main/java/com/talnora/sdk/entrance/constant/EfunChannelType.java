package com.talnora.sdk.entrance.constant;

/** The store channel that the game is published on (EfunSDK.efunChannelType). */
public enum EfunChannelType {
	CHANNEL_GOOGLE
}
