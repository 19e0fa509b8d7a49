/*
 * Lists the configured database links as dynamic options. It queries the DB-link service with
 * dataClass "DbLink", turns each returned record into a root-level node keyed by the link's
 * connection code, and returns an empty list when the query yields nothing.
 */
package com.brabelor.fast.task.automatic.taskimp;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.DbLink;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.task.api.IAutomaticTaskDynamicService;
import com.brabelor.framework.api.task.xmlPojo.TaskDynamicData;
import com.brabelor.platform.support.dblink.service.IDbLinkService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 链接数据类型动态加载类
 *
 */
public class CustomSqlQueryDblinkDynamicService implements IAutomaticTaskDynamicService{

	public List<TaskDynamicData> getParamDynamicData() {
		List<TaskDynamicData> lstTaskDynamicData = new ArrayList<TaskDynamicData>();
		IDbLinkService dblinkService = YssServiceFactory.getInstance().createService(IDbLinkService.class);
		QueryRes queryRes;
		HashMap<String, Object> paraMap = new HashMap<String, Object>();
		paraMap.put("dataClass", "DbLink");
		queryRes = dblinkService.queryByCondition(paraMap);
		if (queryRes != null && queryRes.getDataList() != null && !queryRes.getDataList().isEmpty()) {
			for (BasePojo basePojo : queryRes.getDataList()) {
				// Every element of the data list is cast to DbLink, so the query is expected to
				// return only link records.
				DbLink dblink = (DbLink) basePojo;
				TaskDynamicData objTaskDynamicData = new TaskDynamicData();
				objTaskDynamicData.setCode(dblink.getC_CONN_CODE());
				// The name joins the database name, IP and user with tab characters, so values A,
				// B and C become "A\tB\tC".
				objTaskDynamicData.setName(dblink.getC_DB_NAME() + "\t" + dblink.getC_IP() + "\t" + dblink.getC_USER());
				objTaskDynamicData.setParentCode("[root]");
				lstTaskDynamicData.add(objTaskDynamicData);
			}
		} else {
			return lstTaskDynamicData;
		}
		return lstTaskDynamicData;
	}
}
