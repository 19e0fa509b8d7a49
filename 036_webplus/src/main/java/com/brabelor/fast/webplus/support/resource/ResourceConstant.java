/*
 * Session attribute keys under which UploadServlet stores upload state and its listener.
 */
package com.brabelor.fast.webplus.support.resource;

public interface ResourceConstant {
	
	public static final String UPLOAD_STATE = "uploadState";
	
	public static final String UPLOAD_LISTENER = "uploadListener";
}
