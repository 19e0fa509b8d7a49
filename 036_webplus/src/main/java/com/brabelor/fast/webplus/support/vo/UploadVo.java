/*
 * Holds the arguments of an upload as a plain mutable bean: the transferred files and the target
 * folder, each exposed through a getter and setter with no checks or defaults.
 */
package com.brabelor.fast.webplus.support.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;

import java.util.List;

/**
 * Arguments of IEnclosureService.upload: the files and the target folder.
 */
@ControllerMixArgu
public class UploadVo {
    /**
     * Kept by reference, so a caller that changes the list after setting it also changes what the
     * upload sees.
     */
    private List<FileTrans> files;
    private String folder;

    public List<FileTrans> getFiles() {
        return files;
    }

    public void setFiles(List<FileTrans> files) {
        this.files = files;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }
}
