package com.talnora.invite.task.response;

/** The invite server's answer: its code ("1000" is success) and message. */
public class BaseInviteResponse {

	private String code = "";
	private String message = "";

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
