/*
 * A serializable type with no fields beyond its serial version.
 */
package com.brabelor.fast.webplus.support.modle;

import java.io.Serializable;

/**
 * 菜单树节点
 */
public class MenuInfo implements Serializable {

    private static final long serialVersionUID = 1L;
}
