/*
 * Exposes post table operations by forwarding each call to the IPostService returned by
 * getService(). The Post type argument binds the base controller's generic handling. Only
 * getUserRelaPost converts its result, and checkPostByUserCode unpacks a request object.
 */
package com.brabelor.fast.right.post.former.controller.impl;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.platform.support.resource.post.controller.IPostServiceController;
import com.brabelor.platform.support.resource.post.controller.vo.CheckPostVo;
import com.brabelor.platform.support.resource.post.service.IPostService;

import java.util.List;
import java.util.Map;

/**
 * 类功能说明: 岗位表数据服务实现类
 */
public class PostServiceControllerImpl extends
        AbstractBaseServiceBusController<Post,IPostService> implements
        IPostServiceController {
    @Override
    public RestfulQueryResult<BasePojo> getUserRelaPost() {
        // The relation query result is converted to a RestfulQueryResult of BasePojo elements.
        return queryResToT(getService().getUserRelaPost(),BasePojo.class);
    }

    @Override
    public List<Post> getUserAllPost(String userCode) {
        return getService().getUserAllPost(userCode);
    }

    @Override
    public String checkPostCheckState(String postCode) {
        return getService().checkPostCheckState(postCode);
    }

    @Override
    public Map<String, String> getValidPostCodes(List<String> postCodeList) {
        // The service builds the code-to-value map for the given codes.
        return getService().getValidPostCodes(postCodeList);
    }

    @Override
    public Map<String, String> checkPostByUserCode(CheckPostVo checkPostVo) {
        // The user code and post code list are read from the value object, so a null checkPostVo
        // throws NullPointerException before the service is called.
        return getService().checkPostByUserCode(checkPostVo.getUserCode(), checkPostVo.getPostCodeList());
    }

    @Override
    public String getCodeNum(String postCode) {
        // The post code passes straight through, and the service's string is returned unchanged.
        return getService().getCodeNum(postCode);
    }

}
