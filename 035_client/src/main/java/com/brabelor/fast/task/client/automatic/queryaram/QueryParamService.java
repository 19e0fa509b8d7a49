/*
 * Writes and deletes query-condition nodes in the registry at paths built by
 * QueryParamServiceHelper.getPath, storing each condition as JSON. Every method returns an empty
 * string.
 */
package com.brabelor.fast.task.client.automatic.queryaram;

import com.brabelor.fast.servicecenter.support.registry.zookeeper.ZookeeperRegistry;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.task.msgpush.model.QueryParam;
import com.brabelor.framework.api.task.msgpush.service.IQueryParamService;
import com.brabelor.framework.api.util.JsonUtil;

import java.util.List;

public class QueryParamService implements IQueryParamService {

	private Logger logger = LogManager.getLogger(QueryParamService.class);

	public String addQueryParam(QueryParam queryParam) {
		String data = null;
		try {
			String path = QueryParamServiceHelper.getPath(queryParam);
			try {
				// A failed read is ignored and leaves data null, so the write below still happens.
				data = ZookeeperRegistry.getInstance().getZkClient().getData(path, "UTF-8");
			} catch (Exception e) {
			}
			String newData = JsonUtil.toString(queryParam);
			// Writing only when the JSON differs skips the update entirely when an identical
			// condition is added again.
			if (!newData.equals(data)) {
				if (ZookeeperRegistry.getInstance().getZkClient().isExists(path)) {
					ZookeeperRegistry.getInstance().getZkClient().update(path, JsonUtil.toString(queryParam));
				} else {
					ZookeeperRegistry.getInstance().getZkClient().create(path, JsonUtil.toString(queryParam), true);
				}
			}
		} catch (Exception e) {
			logger.log("增加查询条件失败", e);
			logger.log("增加查询条件失败，参数：{}", JsonUtil.toString(queryParam));
		}
		return "";
	}

	public String deleteQueryParam(QueryParam queryParam) {
		ZookeeperRegistry.getInstance().getZkClient().delete(QueryParamServiceHelper.getPath(queryParam));
		return "";
	}

	@Override
	public String deleteQueryParamByClientUuid(String uuid) {
		// This lookup also removes the matching entries from the local cache before their nodes
		// are deleted; with no match it returns at once.
		List<QueryParam> queryParams = QueryParamServiceHelper.queryParamByUuid(uuid);
		if (queryParams == null || queryParams.isEmpty()) {
			return "";
		}
		for (QueryParam queryParam : queryParams) {
			this.deleteQueryParam(queryParam);
		}
		return "";
	}

}
