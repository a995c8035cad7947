/*
 * Part of the VK stand-in (see com.vk.sdk.VKData): a request's answer, the JSON text of VK's
 * {"response": ...}.
 */
package com.vk.sdk.api;

public class VKResponse {
    public final String responseString;

    VKResponse(String responseString) {
        this.responseString = responseString;
    }
}
