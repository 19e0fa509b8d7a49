/*
 * Service contract with one call, unDeploy, which takes a Readme and a tempCode;
 * DocumentUnDeployVo bundles the same two values.
 */
package com.brabelor.uco.dataintegration.support.trep.document.dataservice;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.readme.Readme;

@RestfulSupported
public interface IDocumentDataService extends IServiceBus {

	void unDeploy(Readme readme, String tempCode) throws Exception;
}
