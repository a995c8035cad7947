/*
 * Part of the VK stand-in (see com.vk.sdk.VKData): the dialog that posts to the signed-in user's
 * wall. Shown, it shows the post (text, link, attachment count) and makes it at once: the
 * listener hears the new post's id, or a cancel when no one is signed in.
 */
package com.vk.sdk.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;

import com.vk.sdk.VKSdk;
import com.vk.sdk.api.model.VKPhotoArray;
import com.vk.sdk.api.photo.VKUploadImage;

import java.util.concurrent.atomic.AtomicInteger;

public class VKShareDialog extends DialogFragment {
    private static final AtomicInteger lastPostId = new AtomicInteger();

    private String text = "";
    private String linkTitle = "";
    private String linkUrl = "";
    private VKUploadImage[] images = new VKUploadImage[0];
    private VKPhotoArray photos = new VKPhotoArray();
    private VKShareDialogListener listener;
    private boolean posted;

    public void setText(String text) {
        this.text = text;
    }

    public void setAttachmentImages(VKUploadImage[] images) {
        this.images = images;
    }

    public void setAttachmentLink(String title, String url) {
        linkTitle = title;
        linkUrl = url;
    }

    public void setUploadedPhotos(VKPhotoArray photos) {
        this.photos = photos;
    }

    public void setShareDialogListener(VKShareDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("VK")
                .setMessage(text + "\n" + linkTitle + " " + linkUrl + "\n" + (images.length + photos.size()) + " photo(s)")
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (posted) {
            return;
        }
        posted = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null && VKSdk.isLoggedIn()) {
                listener.onVkShareComplete(lastPostId.incrementAndGet());
            } else if (listener != null) {
                listener.onVkShareCancel();
            }
            dismiss();
        });
    }

    public interface VKShareDialogListener {
        void onVkShareComplete(int postId);

        void onVkShareCancel();
    }
}
