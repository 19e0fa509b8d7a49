/*
 * Holds the arguments of a file move as a plain mutable bean: a list of source file entries and
 * one destination path, each with its own getter and setter and no checks or defaults.
 */
package com.brabelor.fast.webplus.support.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.List;

/**
 * Arguments of IEnclosureService.move: the files to move and their new folder.
 */
@ControllerMixArgu
public class MoveVo {
    /**
     * Stored as given, so a null or empty list reaches the mover unchanged; no copy is taken.
     */
    private List<String> sourceFile;
    private String newPath;

    public List<String> getSourceFile() {
        return sourceFile;
    }

    public void setSourceFile(List<String> sourceFile) {
        this.sourceFile = sourceFile;
    }

    public String getNewPath() {
        return newPath;
    }

    public void setNewPath(String newPath) {
        this.newPath = newPath;
    }
}
