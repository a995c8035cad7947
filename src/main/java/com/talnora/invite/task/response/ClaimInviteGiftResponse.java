package com.talnora.invite.task.response;

/** The answer to a claim of an invite reward. */
public class ClaimInviteGiftResponse extends BaseInviteResponse {
}
