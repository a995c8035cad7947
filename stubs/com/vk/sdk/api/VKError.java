/*
 * Part of the VK stand-in (see com.vk.sdk.VKData): an error, with VK's error code.
 */
package com.vk.sdk.api;

public class VKError {
    public static final int AUTHORIZATION_FAILED = 5;
    public static final int PARAM_MISSING = 100;
    public static final int UNKNOWN_METHOD = 3;

    public final int errorCode;
    public final String errorReason;
    public final String errorMessage;

    public VKError(int errorCode, String errorReason, String errorMessage) {
        this.errorCode = errorCode;
        this.errorReason = errorReason;
        this.errorMessage = errorMessage;
    }
}
