/*
 * Declares one query that returns a QueryRes filtered by execution date, port code, process code
 * and state.
 */
package com.brabelor.fast.task.support.automatic.panel.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

@RestfulSupported
public interface IProcessAssistantWorkSpaceService extends IServiceBus{

	QueryRes queryProcessAssistantData(String exeDate, String portCode, String processCode, String state);

}
