/*
 * Lists processing outcomes for editor actions; only an unknown-error constant exists.
 */
package com.brabelor.fast.webplus.support.ueditor.define;

/**
 * 处理状态
 */
public enum ActionState {
    UNKNOW_ERROR
    ;
}
