/*
 * A plain holder of what the share dialog shows: text, picture, link title and link URL, plus an
 * uploaded-photos flag. Each has a getter and setter, with no checks.
 */
package com.talnora.vk.entity;

/** What VKManager.share puts in the share dialog. */
public class VKShareParam {

	private String content;
	private String picture;
	private String linkTitle;
	private String linkUrl;
	/**
	 * A boolean field, so it is false until set.
	 */
	private boolean uploadedPhotos;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getLinkTitle() {
		return linkTitle;
	}

	public void setLinkTitle(String linkTitle) {
		this.linkTitle = linkTitle;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public boolean isUploadedPhotos() {
		return uploadedPhotos;
	}

	public void setUploadedPhotos(boolean uploadedPhotos) {
		this.uploadedPhotos = uploadedPhotos;
	}
}
