/*
 * Part of the VK stand-in (see com.vk.sdk.VKData): photos already on VK.
 */
package com.vk.sdk.api.model;

import java.util.ArrayList;

public class VKPhotoArray extends ArrayList<VKApiPhoto> {
}
