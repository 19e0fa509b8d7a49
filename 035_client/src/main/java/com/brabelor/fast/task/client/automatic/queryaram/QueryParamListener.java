/*
 * Keeps the local query-condition cache in step with registry child events under /yss/queryParam.
 * childChanged filters events by path and action type. Added and updated nodes are parsed from
 * their JSON payload and stored through QueryParamServiceHelper.addQueryParam. Removed nodes are
 * parsed the same way and dropped through removeQueryParam.
 */
package com.brabelor.fast.task.client.automatic.queryaram;

import com.brabelor.fast.servicecenter.support.registry.common.NODE_ACTION;
import com.brabelor.fast.servicecenter.support.remoting.zookeeper.ChildListener;
import com.brabelor.framework.api.distributed.registry.ChildEvent;
import com.brabelor.framework.api.task.msgpush.model.QueryParam;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;

/**
 * 查询条件节点监听器
 * 
 */
public class QueryParamListener implements ChildListener {
    @Override
    public void childChanged(ChildEvent event) {
        String parentPath = event.getPath();
        String type = event.getType();
        if (StringUtil.IsNullOrEmpty(parentPath)) {
            return;
        }
        String[] paths = parentPath.split("/");
        // A path such as /yss/queryParam/k1 splits into "", yss, queryParam, k1. Its four parts
        // pass the length test, the first segment is matched ignoring case and the second exactly.
        if (paths.length > 3 && "/yss".equalsIgnoreCase("/" + paths[1]) && QueryParamServiceHelper.QUERY_PARAM_ROOT_PARAM.equals("/" + paths[2])) {
            if (NODE_ACTION.NODE_ADDED.toString().equalsIgnoreCase(type)) {
                this.addAction(event);
            } else if (NODE_ACTION.NODE_REMOVED.toString().equalsIgnoreCase(type)) {
                this.removeAction(event);
            } else if (NODE_ACTION.NODE_UPDATED.toString().equalsIgnoreCase(type)) {
                // An update takes the same path as an add, since the cache put replaces the entry
                // held for the same client UUID.
                this.addAction(event);
            } else {
                return;
            }
        } else {
            return;
        }
    }

    /**
     * 查询条件移除
     */
    private void removeAction(ChildEvent event) {
        // Locking on the interned path string serializes handling of events for the same node
        // across threads; an empty payload is ignored.
        synchronized (event.getPath().intern()) {
            String data = event.getData();
            if (StringUtil.IsNullOrEmptyT(data)) {
                return;
            }
            QueryParam objQueryParam = JsonUtil.toBean(data, QueryParam.class);
            QueryParamServiceHelper.removeQueryParam(objQueryParam);
        }
    }

    /**
     * 查询条件新增或更新
     */
    private void addAction(ChildEvent event) {
        synchronized (event.getPath().intern()) {
            String data = event.getData();
            if (StringUtil.IsNullOrEmptyT(data)) {
                return;
            }
            QueryParam objQueryParam = JsonUtil.toBean(data, QueryParam.class);
            QueryParamServiceHelper.addQueryParam(objQueryParam);
        }
    }
}
