/*
 * Declares the application operations behind IAppSupportController, one method per endpoint with
 * the same name, parameters and result; it extends IServiceBus.
 */
package com.brabelor.platform.support.application.mgr.service;

import com.brabelor.framework.api.common.co.AppLink;
import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.mvc.biz.BusinessException;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import java.util.List;

/** The app support service (implemented by the system manager bundle). */
public interface IAppSupportService extends IServiceBus {

	/**
	 * Callers must handle BusinessException here and ServiceException from startAll; start and
	 * stop declare any Exception.
	 */
	List<Application> getApplicationList() throws BusinessException;

	String saveApplication(Application application);

	String startApplication(Application application) throws Exception;

	int stopApplication(Application application) throws Exception;

	AppLink getDataIntegrationHttpLink();

	int startAll() throws ServiceException;

	AppLink getReportCenterHttpLink();

	AppLink getXBRLHttpLink();

	/**
	 * Takes an application's code as text and answers its state as text.
	 */
	String getAppCurrentState(String appCode);

	Application getApplicationByCode(String appCode);

	String hiddenAppManageButton() throws Exception;

	List<Application> getAllApplication();

	Application getApplicationByFunCode(String funCode);
}
