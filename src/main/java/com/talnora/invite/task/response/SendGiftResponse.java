package com.talnora.invite.task.response;

/** The answer to a gift sent to a friend. */
public class SendGiftResponse extends BaseInviteResponse {
}
