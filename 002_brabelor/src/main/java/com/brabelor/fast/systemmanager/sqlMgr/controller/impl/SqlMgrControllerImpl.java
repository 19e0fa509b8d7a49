/*
 * Adapts the SQL management service for REST callers. The three execute overloads run SQL through
 * the service: unpaged from a parameter map, paged from a map plus page, or paged from a pojo plus
 * page. Each QueryRes is then converted into a RestfulQueryResult by the inherited queryResToT.
 * The remaining methods forward file save, listing, reading and deletion, plus list queries, to
 * the service and return its answer unchanged.
 */
package com.brabelor.fast.systemmanager.sqlMgr.controller.impl;

import com.brabelor.fast.systemmanager.support.sqlMgr.controller.ISqlMgrController;
import com.brabelor.fast.systemmanager.support.sqlMgr.pojo.SqlMgrPojo;
import com.brabelor.fast.systemmanager.support.sqlMgr.service.ISqlMgrService;
import com.brabelor.fast.systemmanager.support.sqlMgr.vo.ExecuteDetailPageVo;
import com.brabelor.fast.systemmanager.support.sqlMgr.vo.ExecutePageVo;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * sql管理控制器实现类
 **/
public class SqlMgrControllerImpl extends AbstractBaseServiceBusController<SqlMgrPojo, ISqlMgrService>
		implements ISqlMgrController {

	@Override
	public List<RestfulQueryResult<SqlMgrPojo>> execute(HashMap<String, Object> paraMap) {
		// A null or empty list from the service yields an empty list, never null. Each statement's
		// result keeps its position in the returned list.
		List<RestfulQueryResult<SqlMgrPojo>> result = new ArrayList<>();
		List<QueryRes> execute = getService().execute(paraMap);
		if (execute != null && !execute.isEmpty()) {
			for (QueryRes res : execute) {
				result.add(queryResToT(res));
			}
		}
		return result;
	}

	@Override
	public RestfulQueryResult<SqlMgrPojo> execute(ExecutePageVo vo) {
		// The page object travels with the map to the service, which returns one QueryRes for the
		// paged request.
		return queryResToT(getService().execute(vo.getParaMap(), vo.getPage()));
	}

	@Override
	public RestfulQueryResult<SqlMgrPojo> execute(ExecuteDetailPageVo vo) {
		// Same as the map-based overload, but the query input comes from the pojo inside the
		// request object.
		return queryResToT(getService().execute(vo.getPojo(), vo.getPage()));
	}

	@Override
	public List<String> queryList(HashMap<String, Object> paraMap) {
		return getService().queryList(paraMap);
	}

	@Override
	public String saveSql(String fileName, String sql) throws IOException {
		return getService().saveSql(fileName, sql);
	}

	@Override
	public List<String> getFileList(String folder) {
		return getService().getFileList(folder);
	}

	@Override
	public String getFileContent(String fullPath) throws IOException {
		return getService().getFileContent(fullPath);
	}

	@Override
	public String deleteFiles(List<String> fileList) {
		return getService().deleteFiles(fileList);
	}

}
