package com.brabelor.fast.doctor.support.appserver.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

/**
 * 应用服务器诊断查询服务接口
 * 
 */
public interface IAppServerDiagQueryService extends IServiceBus {

	/**
	 * 查询服务器诊断信息
	 * 
	 * @return
	 */
	public QueryRes queryServerInfoDiagDataList();

	/**
	 * 获取监控套件的访问地址
	 * 
	 * @return
	 */
	public String getMelodyMonitorAccessUrl();
}
