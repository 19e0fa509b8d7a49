/*
 * Adds a save path to the platform's FileTrans; the path is a plain property, returned exactly as
 * it was set.
 */
package com.brabelor.fast.webplus.support.exp;

import com.brabelor.framework.resource.mgr.pojo.FileTrans;

/**
 * 导出的文件：文件名、内容和保存路径
 */
public class WebplusFileTrans extends FileTrans {

    private static final long serialVersionUID = 1L;

    private String savePath;

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }
}
