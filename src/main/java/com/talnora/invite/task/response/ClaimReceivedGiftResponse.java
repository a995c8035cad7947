package com.talnora.invite.task.response;

/** The answer to a claim of a gift or of a default reward; a default reward's carries its serial. */
public class ClaimReceivedGiftResponse extends BaseInviteResponse {

	private String serialCode;

	public String getSerialCode() {
		return serialCode;
	}

	public void setSerialCode(String serialCode) {
		this.serialCode = serialCode;
	}
}
