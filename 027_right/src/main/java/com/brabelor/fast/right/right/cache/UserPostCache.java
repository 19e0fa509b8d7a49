/*
 * Caches user-to-post assignments keyed by user code joined directly to post code. update holds
 * the write lock and, with an empty or null id list, rebuilds the map from what the service
 * returns for the stored timestamp. Otherwise it first drops entries whose id is in the list from
 * mapT, idMap, keyMap and newIdMap. It then passes the ids as one comma-joined string to
 * loadDataByIds, which treats them as user codes: it removes those users' entries and inserts the
 * rows that updateCacheByUserIds returns. getUserCacheByKey collects one user's assignments by
 * scanning all values under the read lock.
 */
package com.brabelor.fast.right.right.cache;

import com.brabelor.fast.right.support.right.pojo.UserPost;
import com.brabelor.fast.right.support.right.service.IUserPostService;
import com.brabelor.framework.api.cache.CacheRefreshInfo;
import com.brabelor.framework.api.cache.assist.BaseCache;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserPostCache extends BaseCache<UserPost> {
    @Override
    public CacheGroup getCacheGroup() {
        return CacheGroup.USERPOST;
    }

    @Override
    public List<String> bindServiceNames() {
        List<String> list = new ArrayList<>();
        list.add(IUserPostService.class.getSimpleName());
        return list;
    }

    @Override
    protected void loadData() {
        try {
            IUserPostService userPostService = YssServiceFactory.getInstance().getSingletonService(IUserPostService.class);
            CacheData data = userPostService.updateByTimestamp(getTimestamp());
            setTimestamp(data.getTimestamp());
            List<UserPost> userPosts = cacheData2List(data.getDataList(), UserPost.class);
            mapT.clear();
            for(UserPost userPost:userPosts){
                // User "U1" with post "P01" is stored under "U1P01". Duplicate keys keep the last
                // row.
                mapT.put(userPost.getC_USER_CODE() + userPost.getC_POST_CODE(),userPost);
            }
        } catch (Exception e) {
            logger.error(e.getMessage());
        }
    }

    @Override
    protected void loadDataByIds(String ids) {
        // A null or empty id string returns without calling the service or touching the cache.
        if (StringUtil.IsNullOrEmpty(ids))
            return;
        // "U1,U2" becomes ["U1","U2"]. Arrays.asList gives a fixed-size list, which is only read
        // here.
        List<String> userIds = Arrays.asList(ids.split(","));
        try {
            IUserPostService userPostService = YssServiceFactory.getInstance().getSingletonService(IUserPostService.class);
            CacheData data = userPostService.updateCacheByUserIds(userIds);
            setTimestamp(data.getTimestamp());
            List<UserPost> userPosts = cacheData2List(data.getDataList(), UserPost.class);
            // Clears every cached assignment of the listed users first, so posts no longer
            // assigned to them do not remain after the refill.
            for (UserPost userPost : getCacheList()) {
                if (userIds.contains(userPost.getC_USER_CODE())) {
                    mapT.remove(userPost.getC_USER_CODE() + userPost.getC_POST_CODE());
                }
            }

            for (UserPost userPost : userPosts) {
                mapT.put(userPost.getC_USER_CODE() + userPost.getC_POST_CODE(),userPost);
            }
        } catch (Exception e) {
            logger.error(e.getMessage());
        }
    }

    @Override
    protected String getCacheDataCode(BasePojo pojo) {
        return null;
    }

    @Override
    public List<UserPost> getCacheList() {
        List<UserPost> list = new ArrayList<>();
        this.rwl.readLock();
        try {
            list = mapT.getAllValues();
        } finally {
            this.rwl.readUnLock();
        }
        return list;
    }

    @Override
    public void update(CacheRefreshInfo info) {
        this.rwl.writeLock();
        try {
            // A null or empty id list selects a full reload. Any other list refreshes only those
            // ids.
            if (null == info.getIdList() || info.getIdList().size() == 0) {
                loadData();
            } else {
                // Builds a comma-joined string and cuts the trailing comma: ["U1","U2"] gives
                // "U1,U2," and then "U1,U2". The list is non-empty on this branch, so length minus
                // one is never negative.
                StringBuffer buf = new StringBuffer();
                for (String loId : info.getIdList()) {
                    buf.append(loId).append(",");
                }
                String listString = buf.substring(0, buf.length() - 1);
                // Entries whose getId is in the list are removed from all four maps. idMap is
                // keyed by that id; the other three are keyed by the composite key.
                for(String t:mapT.getAllKeys()){
                    if (info.getIdList().contains(mapT.get(t).getId())) {
                        idMap.remove(mapT.get(t).getId());
                        mapT.remove(t);
                        keyMap.remove(t);
                        newIdMap.remove(t);
                    }
                }
                loadDataByIds(listString);
            }
        } finally {
            this.rwl.writeUnLock();
        }
    }

    @Override
    public UserPost getCacheByKey(String key) {
        return null;
    }

    /**
     * 根据用户获取职务
     * @param keyUserCode
     * @return
     */
    public List<UserPost> getUserCacheByKey(String keyUserCode){
        // Does a linear scan of every cached value, comparing each entry's user code with equals.
        // It returns an empty list when the user has no assignments.
        List<UserPost> list = new ArrayList<>();
        this.rwl.readLock();
        try {
            for(UserPost userPost:mapT.getAllValues()){
                if(userPost.getC_USER_CODE().equals(keyUserCode)){
                    list.add(userPost);
                }
            }
        } finally {
            this.rwl.readUnLock();
        }
        return list;
    }
}
