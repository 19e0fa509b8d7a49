/*
 * Serves the database check menu by reading the list of check points from the checkpoint.xml
 * configuration and returning them as query rows; no database query runs in the shown code.
 * GetAllData builds the result from getXmlCfg, with a zero total and a default page, under the
 * fixed menu id dbCheck_A.
 */
package com.brabelor.fast.systemmanager.dbcheck.service.impl;

import com.brabelor.fast.systemmanager.dbcheck.dao.GetLeftDataDbDao;
import com.brabelor.fast.systemmanager.dbcheck.dao.GetLeftDataDbSqlBuilder;
import com.brabelor.fast.systemmanager.support.dbcheck.pojo.CheckPoint;
import com.brabelor.fast.systemmanager.support.dbcheck.pojo.CheckPoints;
import com.brabelor.fast.systemmanager.support.dbcheck.service.IGetLeftDataDbService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.JAXBProcessor;
import com.brabelor.framework.api.util.WebResourceLoader;
import com.brabelor.framework.db.DbPoolFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 数据库数据校验
 */
public class GetLeftDataDbService extends ServiceBus<GetLeftDataDbService> implements IGetLeftDataDbService {
	/**
	 * The DAO is built during field initialization, which runs before the constructor body, from
	 * the shared pool and the SQL builder.
	 */
	private GetLeftDataDbDao serviceDao = new GetLeftDataDbDao(DbPoolFactory.getInstance().getPool(), new GetLeftDataDbSqlBuilder());

	public GetLeftDataDbService() throws YssException {
		// Hands the DAO to the base class's dao field so the inherited service machinery uses it.
		dao = serviceDao;
	}

	@Override
	public QueryRes GetAllData(HashMap<String, Object> paraMap) throws Exception {
		QueryRes res = new QueryRes();

		List<BasePojo> dataList = getXmlCfg();

		PageInation page = new PageInation();

		int countAll = 0;
		// The total is always 0 and paraMap is never read, so every call returns the full
		// configured list.
		fillResultObject(res, dataList, countAll, page, "dbCheck_A");
		res.setMenuId("dbCheck_A");
		return res;
	}

	/**
	 * 读取xml配置
	 *
	 * @return List<BasePojo>
	 * @throws Exception
	 */
	private List<BasePojo> getXmlCfg() throws Exception {
		JAXBProcessor jaxbPro = new JAXBProcessor();
		CheckPoints checkPoints = new CheckPoints();
		// The path is resolved against the web resource root. Each call rereads and unmarshals the
		// file, so changes to it show up on the next call.
		File file = new File(WebResourceLoader.getResourcePath("../../WEB-INF/config/dbbase/dbcheck/checkpoint.xml"));
		checkPoints = (CheckPoints) jaxbPro.unMarshal(checkPoints, file);
		List<BasePojo> list = new ArrayList<BasePojo>();
		List<CheckPoint> lstPoint = checkPoints.getCheckPointList();
		// Copies into a List<BasePojo> because the check point list is typed as CheckPoint and the
		// result filler takes base pojos.
		for (CheckPoint checkPoint : lstPoint) {
			list.add(checkPoint);
		}
		return list;
	}

}
