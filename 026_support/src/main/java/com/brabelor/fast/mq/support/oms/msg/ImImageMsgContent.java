/*
 * Image message content: the image, its file size, a detail thumbnail, and the thumbnail and file
 * names. fileSize is a boxed Long, so it stays null when unset rather than reading as zero.
 */
package com.brabelor.fast.mq.support.oms.msg;

public class ImImageMsgContent {
	private String image;
	private Long fileSize;
	private String DetailThumbImage;
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getDetailThumbImage() {
		return DetailThumbImage;
	}
	public void setDetailThumbImage(String detailThumbImage) {
		// The field name starts with an upper-case D, so no this qualifier is needed to assign it;
		// through its getter and setter the property is still named detailThumbImage.
		DetailThumbImage = detailThumbImage;
	}
	public Long getFileSize() {
		return fileSize;
	}
	public void setFileSize(Long fileSize) {
		this.fileSize = fileSize;
	}
	
	private String thumbFileName;
	private String fileName;
	public String getThumbFileName() {
		return thumbFileName;
	}
	public void setThumbFileName(String thumbFileName) {
		this.thumbFileName = thumbFileName;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
