/*
 * Serves the stored webservice records as IWService objects. The constructor builds one
 * WebserviceMgrDao on the shared pool and also assigns it to the inherited dao field. Both query
 * methods read through that DAO and copy each WebService's C_ fields into a new IWService. The
 * listing method wraps the copies in a QueryRes with the inherited menuId and the header keys
 * found for that menu.
 */
package com.brabelor.fast.systemmanager.webservicemgr.service.impl;

import com.brabelor.fast.systemmanager.activator.SystemmanagerActivator;
import com.brabelor.fast.systemmanager.support.webservicemgr.service.IWebserviceMgrService;
import com.brabelor.fast.systemmanager.webservicemgr.dao.WebserviceMgrDao;
import com.brabelor.fast.systemmanager.webservicemgr.dao.WebserviceMgrSqlBuilder;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.webservice.inside.xml.IWService;
import com.brabelor.framework.api.webservice.pojo.WebService;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.pojo.sysinit.HeadKey;
import com.brabelor.mvc.service.ServiceAssistance;

import java.util.ArrayList;
import java.util.List;

public class WebserviceMgrService
		extends ServiceBus<WebserviceMgrService> implements IWebserviceMgrService {
	private WebserviceMgrDao serviceDao = null;

	public WebserviceMgrService() {
		serviceDao = new WebserviceMgrDao(DbPoolFactory.getInstance().getPool(), new WebserviceMgrSqlBuilder());

		// The inherited dao field and serviceDao now refer to one DAO object.
		this.dao = serviceDao;
	}



	@Override
	public QueryRes showIWebserviceInfos() {
		List<BasePojo> dataList = new ArrayList<BasePojo>();
		// The false argument selects the non-audit read; the audit listing in WebserviceService
		// passes true.
		List<WebService> wservicelist = serviceDao.readIWebservice(false);
		for (WebService webService : wservicelist) {
			IWService iWService = new IWService();
			iWService.setId(webService.getId());
			iWService.setHttp(webService.getC_HTTP());
			iWService.setIp(webService.getC_IP());
			iWService.setPort(webService.getC_PORT());
			iWService.setServer(webService.getC_SERVER());
			iWService.setTimeout(webService.getC_TIMEOUT());
			// C_ID is copied into wid while the row's own getId() value goes to id, so the two
			// identifiers stay separate.
			iWService.setWid(webService.getC_ID());
			iWService.setWsType(webService.getC_PROTOCOL());
			dataList.add(iWService);
		}
		QueryRes res = new QueryRes();
		res.setDataList(dataList);
		res.setMenuId(menuId);
		// Header keys are looked up by the same menuId that is set on the result, with
		// SystemmanagerActivator as the class argument.
		List<HeadKey> headKeyList = ServiceAssistance.getListHead(menuId, SystemmanagerActivator.class);
		res.setHeadKeyList(headKeyList);
		return res;
	}

	@Override
	public IWService getIWServiceById(String id) {
		WebService webService = serviceDao.getIWServiceById(id);
		IWService iWService = new IWService();
		iWService.setId(webService.getId());
		iWService.setHttp(webService.getC_HTTP());
		iWService.setIp(webService.getC_IP());
		iWService.setPort(webService.getC_PORT());
		iWService.setServer(webService.getC_SERVER());
		iWService.setTimeout(webService.getC_TIMEOUT());
		iWService.setWid(webService.getC_ID());
		iWService.setWsType(webService.getC_PROTOCOL());
		return iWService;
	}

}
