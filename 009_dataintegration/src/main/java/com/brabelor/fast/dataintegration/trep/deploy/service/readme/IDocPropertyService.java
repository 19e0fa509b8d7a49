/*
 * Service contract that returns the document properties for one template code as a QueryRes.
 */
package com.brabelor.fast.dataintegration.trep.deploy.service.readme;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

public interface IDocPropertyService extends IServiceBus {

	QueryRes getElement(String templateCode) throws Exception;
}
