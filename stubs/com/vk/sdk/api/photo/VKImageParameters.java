/*
 * Part of the VK stand-in (see com.vk.sdk.VKData): how an image is encoded for upload.
 */
package com.vk.sdk.api.photo;

import android.graphics.Bitmap;

public class VKImageParameters {
    public final Bitmap.CompressFormat format;

    private VKImageParameters(Bitmap.CompressFormat format) {
        this.format = format;
    }

    public static VKImageParameters pngImage() {
        return new VKImageParameters(Bitmap.CompressFormat.PNG);
    }
}
