/*
 * Caches the function rights granted to posts, keyed by post code joined directly to function
 * code, together with two static function-right tables fetched from the authority service. update
 * is the entry point for refreshes and holds the write lock throughout. With an empty id list it
 * clears the maps and refills them from what the user post right service returns for the stored
 * timestamp. Otherwise it treats the ids as post codes and replaces only those posts' entries.
 * getCacheList reads under the read lock. The static tables are refreshed on each full reload, or
 * loaded lazily the first time their getter finds them null.
 */
package com.brabelor.fast.right.right.cache;

import com.brabelor.fast.right.support.post.pojo.PostRight;
import com.brabelor.fast.right.support.right.service.IFASTAuthorityService;
import com.brabelor.fast.right.support.right.service.IUserPostRightService;
import com.brabelor.framework.api.cache.CacheRefreshInfo;
import com.brabelor.framework.api.cache.assist.BaseCache;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.util.AssertUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class PostRightCache extends BaseCache<PostRight> {

    @Override
    public CacheGroup getCacheGroup() {
        return CacheGroup.POSTRIGHT;
    }

    @Override
    public List<String> bindServiceNames() {
        List<String> list = new ArrayList<>();
        list.add(IUserPostRightService.class.getSimpleName());
        return list;
    }

    /**
     * Static, so every instance of this cache shares it. It stays null until loadData or
     * getFunRightTable fills it.
     */
    private static Hashtable<String, List<String>> funRightTable = null;

    /**
     * Shared and filled in the same way as funRightTable. It is keyed by string, with a
     * string-to-string map as each value.
     */
    private static Hashtable<String, Map<String, String>> funRightDetailMap = null;

    @Override
    protected void loadData() {
        try {
            IUserPostRightService userPostRightService = YssServiceFactory.getInstance().getSingletonService(IUserPostRightService.class);
            // Stores the timestamp the service returns, so the next request starts from the new
            // value.
            CacheData data = userPostRightService.updateByTimestamp(getTimestamp());
            setTimestamp(data.getTimestamp());
            List<PostRight> postRights = cacheData2List(data.getDataList(), PostRight.class);
            // Both maps are cleared and refilled together so that keyMap always holds exactly the
            // keys in mapT.
            mapT.clear();
            keyMap.clear();
            for (PostRight postRight : postRights) {
                // The key joins post code and function code with no separator: post "P01" and
                // function "F02" give "P01F02". A later record with the same key overwrites an
                // earlier one.
                mapT.put(postRight.getC_POST_CODE() + postRight.getC_FUN_CODE(), postRight);
                keyMap.put(postRight.getC_POST_CODE() + postRight.getC_FUN_CODE(), postRight.getC_FUN_NAME());
            }

            // Runs only after the records have loaded. An exception above skips this step, and the
            // static tables keep their old values.
            IFASTAuthorityService fasAuthorityService = YssServiceFactory.getInstance().getSingletonService(IFASTAuthorityService.class);
            funRightTable = fasAuthorityService.queryFunRightTable();
            funRightDetailMap = fasAuthorityService.queryFunRightDetailMap();

        } catch (Exception e) {
            logger.error(e.getMessage());
        }
    }

    public Hashtable<String, Map<String, String>> getFunRightDetailMap() {
        // This lazy load takes no lock. It runs only while the field is null, which is before
        // loadData has set it or after a service call returned null.
        if (null == funRightDetailMap)
            funRightDetailMap = YssServiceFactory.getInstance().getSingletonService(IFASTAuthorityService.class).queryFunRightDetailMap();
        return funRightDetailMap;
    }


    public Hashtable<String, List<String>> getFunRightTable() {
        if (null == funRightTable)
            funRightTable = YssServiceFactory.getInstance().getSingletonService(IFASTAuthorityService.class).queryFunRightTable();
        return funRightTable;
    }

    @Override
    protected void loadDataByIds(String ids) {

    }

    /**
     * 根据指定职位编码 更新职位功能权限信息缓存表
     *
     * @param postCodeList
     */
    private void loadDataByPostCodes(List<String> postCodeList) {
        try {
            IUserPostRightService userPostRightService = YssServiceFactory.getInstance().getSingletonService(IUserPostRightService.class);
            // Post codes are joined with commas, so ["P01","P02"] is sent as "P01,P02", together
            // with the current timestamp.
            CacheData data = userPostRightService.updateByTimestamp(getTimestamp(), StringUtil.join(postCodeList, ","));
            setTimestamp(data.getTimestamp());
            List<PostRight> postRights = cacheData2List(data.getDataList(), PostRight.class);

            // Removes every cached entry of the listed posts before inserting the fresh ones. A
            // right that the service no longer returns for such a post therefore leaves the cache.
            // Posts not in the list keep their entries.
            List<PostRight> allPostRights = getCacheList();
            for (PostRight postRight : allPostRights) {
                if (postCodeList.contains(postRight.getC_POST_CODE())) {
                    mapT.remove(postRight.getC_POST_CODE() + postRight.getC_FUN_CODE());
                    keyMap.remove(postRight.getC_POST_CODE() + postRight.getC_FUN_CODE());
                }
            }

            // Inserts under the same post-plus-function key used by loadData, so partial and full
            // loads stay consistent.
            for (PostRight postRight : postRights) {
                mapT.put(postRight.getC_POST_CODE() + postRight.getC_FUN_CODE(), postRight);
                keyMap.put(postRight.getC_POST_CODE() + postRight.getC_FUN_CODE(), postRight.getC_FUN_NAME());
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
    public List<PostRight> getCacheList() {
        List<PostRight> list = new ArrayList<>();
        // The read lock keeps this from reading mapT while update is rewriting it. The empty list
        // created above is replaced by whatever getAllValues returns.
        this.rwl.readLock();
        try {
            list = mapT.getAllValues();
        } finally {
            this.rwl.readUnLock();
        }
        return list;
    }

    @Override
    public PostRight getCacheByKey(String key) {
        if (!StringUtil.IsNullOrEmpty(key)) {
            if (null != this.mapT) {
                if (this.mapT.containsKey(key)) {
                    return this.mapT.get(key);
                }
            }
        }
        return null;
    }


    @Override
    public void update(CacheRefreshInfo info) {
        // The write lock blocks getCacheList readers for the whole reload. The finally block
        // releases it even when loading fails.
        this.rwl.writeLock();
        try {
            // An empty id list means a full reload. Any other list is taken as post codes for a
            // partial refresh.
            if (AssertUtil.isEmpty(info.getIdList())) {
                loadData();
            } else {
                loadDataByPostCodes(info.getIdList());
            }
        } finally {
            this.rwl.writeUnLock();
        }
    }

}
