package com.talnora.sdk.entrance.entity;

/** What EfunSDK.efunTrackingEvent takes: the event's name. */
public class EfunTrackingEventEntity {

	private String event;

	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}
}
