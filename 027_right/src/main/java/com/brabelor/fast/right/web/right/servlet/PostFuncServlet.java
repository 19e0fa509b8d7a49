/*
 * Routes post-management requests for the "right" module to PostFuncService by the request's
 * operate name. BaseServlet is configured through the four getters: service, bundle path, module
 * code and function code "PostManager". It is expected to call doCustomMethod for custom
 * operations. doCustomMethod compares the operate name case-insensitively against eleven fixed
 * names and hands the whole Parameter to the matching service method. An unknown name falls
 * through to an empty ResultDto.
 */
package com.brabelor.fast.right.web.right.servlet;

import com.brabelor.fast.right.web.right.service.PostFuncService;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.IBaseService;
import com.brabelor.fast.webplus.support.servlet.BaseServlet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PostFuncServlet extends BaseServlet {

    private static final long serialVersionUID = 1L;

    @Override
    public IBaseService getService() {
        // A new service object is built on every call, so each dispatch in doCustomMethod uses its
        // own instance and no service state carries over between calls.
        return new PostFuncService();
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
        return "PostManager";
    }

    @Override
    protected ResultDto doCustomMethod(HttpServletRequest request, HttpServletResponse response,
                                       Parameter parameter) {
        // Matching uses equalsIgnoreCase, so "GETPOSTLIST" and "getPostList" take the same branch.
        // A null operate matches no branch, because equalsIgnoreCase returns false for null.
        String method = parameter.getOperate();
        // This empty result is what the caller gets when no name matches.
        ResultDto result = new ResultDto();
        if ("queryPostRightByPostCode".equalsIgnoreCase(method)) {
            // The cast always holds because getService returns a PostFuncService.
            result = ((PostFuncService) getService()).queryPostRightByPostCode(parameter);
        } else if ("updatePostAndRigths".equalsIgnoreCase(method)) {
            // The operate string must be spelled exactly as "updatePostAndRigths", ignoring case,
            // for this branch to run.
            result = ((PostFuncService) getService()).updatePostAndRigths(parameter);
        } else if ("queryFunRightMetasVoc".equalsIgnoreCase(method)) {
            result = ((PostFuncService) getService()).queryFunRightMetasVoc(parameter);
        } else if ("addAndUpdatePost".equalsIgnoreCase(method)) {
        	result = ((PostFuncService) getService()).addAndUpdatePost(parameter);
        } else if ("getPostList".equalsIgnoreCase(method)) {
        	result = ((PostFuncService) getService()).getPostList(parameter); // 根据登录用户获取岗位树
        } else if ("querySysFunByPostCode".equalsIgnoreCase(method)) {
        	result = ((PostFuncService) getService()).querySysFunByPostCode(parameter); // 获取系统功能配置岗位功能项树
        } else if ("queryOperValuesByFunCodes".equalsIgnoreCase(method)) {
        	result = ((PostFuncService) getService()).queryOperValuesByFunCodes(parameter);
        } else if ("addPostFunRight".equalsIgnoreCase(method)) {
        	result = ((PostFuncService) getService()).addPostFunRight(parameter);
        } else if ("checkPost".equalsIgnoreCase(method)) {
        	result = ((PostFuncService) getService()).checkPost(parameter);// 岗位审核
        } else if ("uncheckPost".equalsIgnoreCase(method)) {
        	result = ((PostFuncService) getService()).uncheckPost(parameter);// 反审核岗位
        } else if ("delPost".equalsIgnoreCase(method)) {
        	// The last branch. Anything else leaves result as the empty default.
        	result = ((PostFuncService) getService()).delPost(parameter);// 归档岗位
        }
        return result;
    }
}
