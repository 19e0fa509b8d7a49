/*
 * Declares the contract for an upload or file-listing result: a success flag, key-value details
 * and JSON output.
 */
package com.brabelor.fast.webplus.support.ueditor.define;

/**
 * 上传状态接口，主要用于资源文件上传文件的状态保存，列出图片文件状态保存
 */
public interface State {
    public boolean isSuccess();

    public void putInfo(String key, String val);

    public void putInfo(String key, long val);

    public String toJSONString();
}
