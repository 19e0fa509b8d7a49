/*
 * Dispatches user-rights requests for the "right" module to UserFuncService under function code
 * "UserRightsAssignment". doCustomMethod matches the operate name case-insensitively against four
 * names and passes the Parameter unchanged to the matching service method. It returns an empty
 * ResultDto when nothing matches.
 */
package com.brabelor.fast.right.web.right.servlet;

import com.brabelor.fast.right.web.right.service.UserFuncService;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.IBaseService;
import com.brabelor.fast.webplus.support.servlet.BaseServlet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class UserFuncServlet extends BaseServlet {

    private static final long serialVersionUID = 1L;

    @Override
    public IBaseService getService() {
        // A fresh UserFuncService is created per call, so the cast in each branch always succeeds
        // and no instance is reused.
        return new UserFuncService();
    }

    @Override
    public String getBundlePath() {
        return "/right/";
    }

    @Override
    public String getModuleCode() {
        return "right";
    }

    @Override
    public String getFuncCode() {
        return "UserRightsAssignment";
    }

    @Override
    protected ResultDto doCustomMethod(HttpServletRequest request, HttpServletResponse response,
                                       Parameter parameter) {
        // A null or unknown operate matches no branch, because equalsIgnoreCase returns false for
        // null and for any other text.
        String method = parameter.getOperate();
        ResultDto result = new ResultDto();
        if ("queryCheckedPostRightsTree".equalsIgnoreCase(method)) {
            result = ((UserFuncService) getService()).queryCheckedPostRightsTree(parameter);
        } else if ("updateUserPostRights".equalsIgnoreCase(method)) {
            result = ((UserFuncService) getService()).updateUserPostRights(parameter);
        } else if ("copyRights".equalsIgnoreCase(method)) {
            result = ((UserFuncService) getService()).copyRights(parameter);
        } else if ("addUserPostsBatch".equalsIgnoreCase(method)) {
            result = ((UserFuncService) getService()).addUserPostsBatch(parameter);
        }
        return result;
    }

}
