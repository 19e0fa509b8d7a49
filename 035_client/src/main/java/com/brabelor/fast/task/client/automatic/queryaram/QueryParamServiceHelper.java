/*
 * Holds the client's in-memory cache of query conditions and the registry path scheme used by
 * QueryParamService and QueryParamListener. The cache maps a function code to a map from client
 * UUID to condition, so each client holds at most one condition per function code. addQueryParam
 * fills the cache, while removeQueryParam and queryParamByUuid drain it.
 */
package com.brabelor.fast.task.client.automatic.queryaram;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.task.msgpush.model.QueryParam;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class QueryParamServiceHelper {

    private static Logger LOGGER = LogManager.getLogger(QueryParamService.class);

    public static String QUERY_PARAM_ROOT_PARAM = "/queryParam";

    private QueryParamServiceHelper() {
    }

    /**
     * The outer key is the function code and the inner key the client UUID; both levels are
     * concurrent maps, so listener threads and readers can use them at the same time.
     */
    public static ConcurrentHashMap<String, ConcurrentHashMap<String, QueryParam>> CLIENT_QUERY_PARAM = new ConcurrentHashMap<String, ConcurrentHashMap<String, QueryParam>>();

    public static String getPath(QueryParam queryParam) {
        // A unique key of k1 gives /yss/queryParam/k1, the same prefix QueryParamListener checks
        // for.
        StringBuffer str = new StringBuffer().append("/yss").append(QUERY_PARAM_ROOT_PARAM).append("/").append(queryParam.getUniqueKey());
        return str.toString();
    }

    public static Set<QueryParam> getQueryPramByFuncode(String funcode) {
        ConcurrentHashMap<String, QueryParam> obj = QueryParamServiceHelper.CLIENT_QUERY_PARAM.get(funcode);
        ConcurrentHashMap<String, QueryParam> obj2 = null;
        // automaticKJDP, matched ignoring case, also pulls in the conditions stored under the
        // exact key automaticKJDP2; other codes read only their own bucket.
        if ("automaticKJDP".equalsIgnoreCase(funcode)) {
            obj2 = QueryParamServiceHelper.CLIENT_QUERY_PARAM.get("automaticKJDP2");
        }
        if ((obj == null || obj.isEmpty()) && obj2 == null) {
            return new HashSet<QueryParam>();
        }
        Set<QueryParam> resSet = new HashSet<QueryParam>();
        if (null != obj && !obj.isEmpty()) {
            resSet.addAll(obj.values());
        }
        if (null != obj2 && !obj2.isEmpty()) {
            resSet.addAll(obj2.values());
        }
        return new HashSet<QueryParam>(resSet);
    }

    public static void removeQueryParam(QueryParam queryParam) {
        ConcurrentHashMap<String, QueryParam> queryParams = QueryParamServiceHelper.CLIENT_QUERY_PARAM.get(queryParam.getFunCode());
        if (queryParams == null || queryParams.isEmpty()) {
            return;
        }
        // The inner map stays in the outer cache even after its last entry is removed.
        queryParams.remove(queryParam.getClientUuid());
        if (queryParams == null || queryParams.isEmpty()) {
            return;
        }
    }

    /**
     * 查询条件新增处理，填充缓存
     * 
     * @param queryParam
     */
    public static void addQueryParam(QueryParam queryParam) {
        ConcurrentHashMap<String, QueryParam> queryParams = QueryParamServiceHelper.CLIENT_QUERY_PARAM.get(queryParam.getFunCode());
        if (queryParams == null) {
            // Calling putIfAbsent and then get makes concurrent first adds for one function code
            // share the same inner map; a second add for the same client UUID replaces the first.
            QueryParamServiceHelper.CLIENT_QUERY_PARAM.putIfAbsent(queryParam.getFunCode(), new ConcurrentHashMap<String, QueryParam>());
            queryParams = QueryParamServiceHelper.CLIENT_QUERY_PARAM.get(queryParam.getFunCode());
        }
        queryParams.put(queryParam.getClientUuid(), queryParam);
    }

    public static List<QueryParam> queryParamByUuid(String uuid) {
        List<QueryParam> lst = new ArrayList<QueryParam>();
        Iterator<Map.Entry<String, ConcurrentHashMap<String, QueryParam>>> iterator = CLIENT_QUERY_PARAM.entrySet().iterator();
        while (iterator.hasNext()) {
            ConcurrentHashMap<String, QueryParam> queryQarams = iterator.next().getValue();
            // Entries are removed while they are collected, so a second call for the same UUID
            // returns an empty list.
            QueryParam removed = queryQarams.remove(uuid);
            if (removed != null) {
                lst.add(removed);
            }
        }
        return lst;
    }

}
