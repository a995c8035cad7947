package com.talnora.invite.task.response;

/** The answer to a bind of the VK id to the player's uid. */
public class FbBindResponse extends BaseInviteResponse {
}
