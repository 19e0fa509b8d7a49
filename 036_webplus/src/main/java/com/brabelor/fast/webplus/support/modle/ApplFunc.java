/*
 * Serializable class that declares only its serial version id.
 */
package com.brabelor.fast.webplus.support.modle;

import java.io.Serializable;

/**
 * 应用功能菜单节点
 */
public class ApplFunc implements Serializable {

    private static final long serialVersionUID = 1L;
}
