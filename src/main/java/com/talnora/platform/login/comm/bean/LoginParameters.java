package com.talnora.platform.login.comm.bean;

import java.io.Serializable;

/**
 * The account server's answer to a login or register: the result code ("1000" logged in, "1006"
 * a new third-party account, others an error told by the message), the user id, and the
 * timestamp and sign that the game server checks.
 */
public class LoginParameters implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String message;
	private Long userId;
	private Long timestamp;
	private String sign;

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

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
