/*
 * Part of the VK stand-in (see com.vk.sdk.VKData): a photo already on VK, named as
 * photo<owner>_<id>.
 */
package com.vk.sdk.api.model;

public class VKApiPhoto {
    public final String name;

    public VKApiPhoto(String name) {
        this.name = name;
    }
}
