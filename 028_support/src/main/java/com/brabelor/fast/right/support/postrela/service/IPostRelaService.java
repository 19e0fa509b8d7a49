/*
 * Declares the post-relation service over REST. @NotControllerLink keeps queryPostRelaByKey off
 * the controller, leaving checkDataBeforeDel as the method that IPostRelaServiceController
 * exposes.
 */
package com.brabelor.fast.right.support.postrela.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.NotControllerLink;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.util.HashMap;

@RestfulSupported
public interface IPostRelaService extends IServiceBus{
    @NotControllerLink
    QueryRes queryPostRelaByKey(HashMap<String, Object> params);
    String checkDataBeforeDel(HashMap<String, Object> params);
}
