/*
 * Serializable holder pairing two strings, original and diff, with plain getters and setters and
 * no logic; both stay null until set.
 */
package com.brabelor.fast.webplus.support.modle;

import java.io.Serializable;

/**
 * 处理比较文件后返回的实体类
 */
public class DiffResult implements Serializable{

	private static final long serialVersionUID = 1L;
	private String original;
    private String diff;

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getDiff() {
        return diff;
    }

    public void setDiff(String diff) {
        this.diff = diff;
    }
}
