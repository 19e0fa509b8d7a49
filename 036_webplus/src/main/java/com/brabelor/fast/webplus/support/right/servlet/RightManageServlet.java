/*
 * Servlet bound to function code "right". It supplies no IBaseService, because getService returns
 * null, and it gives an empty bundle path, so its behaviour is whatever BaseServlet does with
 * these three values.
 */
package com.brabelor.fast.webplus.support.right.servlet;

import com.brabelor.fast.webplus.support.service.IBaseService;
import com.brabelor.fast.webplus.support.servlet.BaseServlet;

/**
 * @Description :api权限管理
 **/
public class RightManageServlet extends BaseServlet {
    private static final long serialVersionUID = 1L;


    @Override
    public IBaseService getService() {
        return null;
    }

    @Override
    public String getBundlePath() {
        return "";
    }

    @Override
    public String getFuncCode() {
        return "right";
    }
}
