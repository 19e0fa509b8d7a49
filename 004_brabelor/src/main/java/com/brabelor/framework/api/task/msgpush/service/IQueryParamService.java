package com.brabelor.framework.api.task.msgpush.service;

import com.brabelor.framework.api.task.msgpush.model.QueryParam;

/** Front-end query-param subscriptions, kept cluster-wide (one ZooKeeper node per subscription). */
public interface IQueryParamService {

	String addQueryParam(QueryParam queryParam);

	String deleteQueryParam(QueryParam queryParam);

	String deleteQueryParamByClientUuid(String uuid);
}
