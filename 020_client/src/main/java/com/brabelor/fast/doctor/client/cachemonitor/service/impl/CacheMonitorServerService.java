/*
 * Exposes the process-wide CacheManager to the monitor console. It reports per-group statistics,
 * with an optional filter by group name, and gives single-value lookup, refresh state, the list of
 * group names and a bulk refresh. Every call reads or acts on CacheManager.getInstance(); this
 * class keeps no state of its own.
 */
package com.brabelor.fast.doctor.client.cachemonitor.service.impl;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.doctor.support.cachemonitor.service.ICacheMonitorServerService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.cache.assist.CacheStatistic;
import com.brabelor.framework.api.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CacheMonitorServerService implements ICacheMonitorServerService {

    @Override
    public List<CacheStatistic> getCurrentCacheStatistic(String cacheGroups) throws Exception {
        List<CacheStatistic> result = new ArrayList<>();
        List<CacheGroup> caches = CacheManager.getInstance().getCacheGroups();
        List<String> cacheArr = null;
        if (!StringUtil.IsNullOrEmpty(cacheGroups)) {
            // The pipe is escaped because split takes a regex. For example "A|B" gives ["A","B"];
            // "A||B" adds an empty name that matches no group.
            String[] arr = cacheGroups.split("\\|");
            cacheArr = Arrays.asList(arr);
        }
        if (null != cacheArr) {
            for (CacheGroup cache : caches) {
                if (null != CacheManager.getInstance().getCache(cache).getStatistic()
                        && cacheArr.contains(cache.toString())) {
                    result.add(CacheManager.getInstance().getCache(cache).getStatistic());
                }
            }
        } else {
            for (CacheGroup cache : caches) {
                if (null == CacheManager.getInstance().getCache(cache).getStatistic()) {
                    continue;
                }
                result.add(CacheManager.getInstance().getCache(cache).getStatistic());
            }
        }
        return result;
    }

    @Override
    public String getCacheValueByKey(String cacheGroup, String key) throws Exception {
        // The group name goes through CacheGroup.valueOf, and the lookup is delegated to that
        // group's cache.
        return CacheManager.getInstance().getCache(CacheGroup.valueOf(cacheGroup)).getValueByKey(key);
    }

    @Override
    public String getRefreshAllState(String cacheGroup) {
        return CacheManager.getInstance().getCache(CacheGroup.valueOf(cacheGroup)).getRefreshAllState();
    }

    @Override
    public List<String> getAllCacheGroup() throws Exception {
        List<String> result = new ArrayList<>();
        List<CacheGroup> cacheGroups = CacheManager.getInstance().getCacheGroups();
        for(CacheGroup cacheGroup : cacheGroups){
            // These names use the same toString form that the filter in getCurrentCacheStatistic
            // compares against.
            result.add(cacheGroup.toString());
        }
        return result;
    }

    @Override
    public String refreshAll(List<String> groups) {
        CacheManager.getInstance().refreshAll(groups);
        // Always returns "1" once refreshAll returns; any exception it throws reaches the caller
        // instead.
        return "1";
    }
}
