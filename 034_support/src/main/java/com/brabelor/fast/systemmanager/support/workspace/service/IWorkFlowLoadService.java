/*
 * Service-bus interface, marked @RestfulSupported, that returns workspace data as a String and
 * takes a list of BEN_WOKR_FLOW for an update.
 */
package com.brabelor.fast.systemmanager.support.workspace.service;

import com.brabelor.fast.systemmanager.support.workspace.pojo.BEN_WOKR_FLOW;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;

@RestfulSupported
public interface IWorkFlowLoadService extends IServiceBus{
    String getWorkSpaceData()  throws Exception;

     String upDateList(List<BEN_WOKR_FLOW> volist) throws Exception;

}
