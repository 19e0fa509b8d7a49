/*
 * commons-fileupload calls update while it reads the request body. The volatile fields let another
 * thread polling the getters see the latest values. Each field is written on its own, so the three
 * getters do not form one snapshot.
 */
package com.brabelor.fast.webplus.support.resource.handle;

import org.apache.commons.fileupload.ProgressListener;

/**
 * 上传进度，放在session的uploadListener中
 */
public class UploadListener implements ProgressListener {

    private volatile long bytesRead;
    private volatile long contentLength;
    private volatile int items;

    @Override
    public void update(long bytesRead, long contentLength, int items) {
        this.bytesRead = bytesRead;
        this.contentLength = contentLength;
        this.items = items;
    }

    public long getBytesRead() {
        return bytesRead;
    }

    public long getContentLength() {
        return contentLength;
    }

    public int getItems() {
        return items;
    }
}
