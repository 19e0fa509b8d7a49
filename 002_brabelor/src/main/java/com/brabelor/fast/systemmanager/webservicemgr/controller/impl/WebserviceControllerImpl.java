/*
 * Exposes webservice management operations by handing each call to the service from the inherited
 * getService(). The two list methods pass the service result through the inherited queryResToT to
 * build a RestfulQueryResult. The add, remove, update, test, edit, ping and lookup calls return
 * the service's result unchanged. The two list methods differ only in which service query they
 * call.
 */
package com.brabelor.fast.systemmanager.webservicemgr.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.webservice.controller.IWebserviceController;
import com.brabelor.framework.api.webservice.pojo.ServiceTestResult;
import com.brabelor.framework.api.webservice.pojo.WebService;
import com.brabelor.framework.api.webservice.service.IWebserviceService;
import com.brabelor.framework.api.webservice.vo.TestGetOrPostVo;

/**
 * webservice管理接口实现类
 */
public class WebserviceControllerImpl extends
		AbstractBaseServiceBusController<WebService, IWebserviceService>
		implements IWebserviceController {

    /**
     * 展示IWebService信息列表
     * @return 全部IWebService信息列表
     */
	public RestfulQueryResult<WebService> showIWebserviceInfos() {
		return queryResToT(getService().showIWebserviceInfos());
	}
	
	/**
	 * Same wrapping as showIWebserviceInfos, but the list comes from the service's audit query.
	 */
	public RestfulQueryResult<WebService> showIWebserviceInfosAudit() {
		return queryResToT(getService().showIWebserviceInfosAudit());
	}

	/**
	 * 添加iWebService
	 * @param webService
	 * @return
	 */
	public String addIWebService(WebService webService) {
		return getService().addIWebService(webService);
	}

	
	/**
	 * 通过id删除iWebService
	 * @param id
	 * @return
	 */
	public String removeIWebService(String id) {
		return this.getService().removeIWebService(id);
	}
	
	/**
	 * 修改iWebService
	 * @param webService
	 * @return
	 */
	public String updateIWebService(WebService webService) {
		return getService().updateIWebService(webService);
	}

	/**
	 * 测试iWebService
	 * @param webService
	 * @return
	 */
	public String testIWebService(WebService webService) {
		return getService().testIWebService(webService);
	}
	
	/**
	 * 通过id获取iWebService
	 * @param id
	 * @return
	 */
	public WebService getIWServiceById(String id) {
		return this.getService().getIWServiceById(id);
	}

	/**
	 * 编辑iWebService
	 * @param webService
	 * @return
	 */
	public String editIWebService(WebService webService) {
		return this.getService().editIWebService(webService);
	}
	
	/**
	 * 接口服务ping
	 * @param iwservice
	 * @return
	 */
	public ServiceTestResult testPing(WebService iwservice) {
		return this.getService().testPing(iwservice);
	}

	/**
	 * 接口服务get和post
	 * @param vo
	 * @return
	 */
	@Override
	public ServiceTestResult testGetOrPost(TestGetOrPostVo vo) {
		// Unpacks the request object into its webservice and type fields, because the service
		// takes them as two separate arguments; a null vo fails here with a NullPointerException
		// before the service is reached.
		return this.getService().testGetOrPost(vo.getIwservice(), vo.getType());
	}

}
