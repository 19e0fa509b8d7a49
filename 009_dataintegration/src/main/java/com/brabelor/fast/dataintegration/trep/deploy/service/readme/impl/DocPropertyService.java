/*
 * Looks up document properties for a template code and packs them into a QueryRes for display. The
 * query and convert-assembly work go through DocPropertyDao on the default pool. The same DAO is
 * also stored in the inherited dao field.
 */
package com.brabelor.fast.dataintegration.trep.deploy.service.readme.impl;

import com.brabelor.fast.dataintegration.trep.deploy.dao.readme.DocPropertyDao;
import com.brabelor.fast.dataintegration.trep.deploy.dao.readme.DocPropertySqlBuilder;
import com.brabelor.fast.dataintegration.trep.deploy.service.readme.IDocPropertyService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.readme.DocProperty;

import java.util.HashMap;
import java.util.List;

public class DocPropertyService extends ServiceBus<DocPropertyService> implements IDocPropertyService {
	
	private DocPropertyDao serviceDao=null;
	

	public DocPropertyService() throws Exception {
		serviceDao=new DocPropertyDao(
				DbPoolFactory.getInstance().getPool(), new DocPropertySqlBuilder());

		this.dao=serviceDao;
		
	}

	@Override
	public QueryRes getElement(String templateCode) throws Exception {
		QueryRes res = new QueryRes();
		List<BasePojo> dataList;
		HashMap<String, Object> paraMap = new HashMap<String, Object>();
		// The template code is matched against the C_TEMP_CODE column through the condition map.
		paraMap.put("C_TEMP_CODE", templateCode);
		dataList = this.serviceDao.queryByCondition(paraMap, DocProperty.class);
		PageInation page = new PageInation();
		// The total count is fixed at zero and a fresh PageInation is passed, so the result
		// carries the rows found without real paging figures.
		int countAll = 0;
		this.fillResultObject(res, dataList, countAll, page,"DocProperty");
		// The menu id matches the name passed to fillResultObject.
		res.setMenuId("DocProperty");
		return res;
		
		
	}
	@Override
	protected void setShowConvertAssemble(QueryRes res) throws Exception {
		super.setShowConvertAssemble(res);
		// The DAO's extra conversions are added after the base-class ones, so they run on a result
		// the base has already prepared.
		serviceDao.buildOtherConvert(res);
	}
	
	

}
