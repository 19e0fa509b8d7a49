/*
 * A right browsing service. Both methods take a parameter map and may throw any Exception: one
 * returns UserRight rows, the other returns RightBrows rows.
 */
package com.brabelor.fast.right.support.right.rightmanage.service;

import com.brabelor.fast.right.support.right.rightmanage.pojo.RightBrows;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.platform.support.dataservice.pojo.UserRight;

import java.util.HashMap;
import java.util.List;

/**
 * 权限浏览服务
 */
@RestfulSupported
public interface IRightRrowsService extends IServiceBus {

    List<UserRight> getRightRrowsRightInfoList(HashMap<String, Object> paraMap) throws Exception;

    List<RightBrows> getRightBrowsList(HashMap<String, Object> paraMap) throws Exception;
}
