/*
 * Forwards the post-to-user relation lookup to the IPostRelaUserService from getService(). The
 * PostRelaUser generic argument ties in the base controller's own handling.
 */
package com.brabelor.fast.right.post.former.controller.impl;

import com.brabelor.fast.right.support.post.former.controller.IPostRelaUserServiceController;
import com.brabelor.fast.right.support.post.former.pojo.PostRelaUser;
import com.brabelor.fast.right.support.post.former.service.IPostRelaUserService;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.List;

/**
 * 类功能说明: 岗位关联用户服务服务实现类
 */
public class PostRelaUserServiceControllerImpl extends
        AbstractBaseServiceBusController<PostRelaUser, IPostRelaUserService> implements
        IPostRelaUserServiceController {
    @Override
    public List<PostRelaUser> getUserRelaPost() {
        // This returns the service's list as is, with no conversion.
        return getService().getUserRelaPost();
    }

}
