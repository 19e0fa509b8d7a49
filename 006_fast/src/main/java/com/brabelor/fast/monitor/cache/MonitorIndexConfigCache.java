/*
 * Caches monitor index configuration wrappers keyed by index code, holding the wrapper in mapT and
 * the index name in keyMap. Bulk loads ask IMonitorIndexService for data from the stored timestamp
 * and then keep the timestamp it returns, while id-based loads reread single codes from the
 * database. update runs either kind of load under the write lock of rwl, and reads take the read
 * lock. A miss in getCacheByKey falls back to the database and asks CacheManager to refresh that
 * code in the MONITORINDEX group.
 */
package com.brabelor.fast.monitor.cache;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.doctor.server.support.monitor.json.DoctorJsonUtil;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfigWrapper;
import com.brabelor.fast.doctor.server.support.monitor.service.crud.index.IMonitorIndexService;
import com.brabelor.fast.doctor.server.support.monitor.service.crud.linkage.IMonitorLinkageService;
import com.brabelor.fast.doctor.server.support.monitor.service.crud.param.IMonitorIndexParamService;
import com.brabelor.framework.api.cache.CacheRefreshInfo;
import com.brabelor.framework.api.cache.assist.BaseCache;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.monitor.DoctorConfig;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 指标配置缓存
 */
public class MonitorIndexConfigCache extends BaseCache<MonitorIndexConfigWrapper> {

  public MonitorIndexConfigCache() {

  }

  @Override
  public CacheGroup getCacheGroup() {
    return CacheGroup.MONITORINDEX;
  }

  @Override
  public List<String> bindServiceNames() {
    // Returns the simple names of the linkage and index-parameter service interfaces as the
    // services bound to this cache; the list is an anonymous subclass filled in an instance
    // initializer, which is why it declares a serialVersionUID, and a new list is built on every
    // call.
    return new ArrayList<String>() {
      private static final long serialVersionUID = 1L;
      {
        this.add(IMonitorLinkageService.class.getSimpleName());
        this.add(IMonitorIndexParamService.class.getSimpleName());
      }
    };
  }

  @Override
  protected <T extends BasePojo> List<T> cacheData2List(String data, Class<T> clazz) {
    List<T> list = new ArrayList<>();
    // Null or empty data gives an empty list without calling the JSON parser, so loadData can loop
    // over the result without a null check.
    if (data != null && !data.equalsIgnoreCase("")) {
      list = DoctorJsonUtil.toList(data, clazz);
    }
    return list;
  }

  /**
   * 装载数据
   */
  @Override
  protected void loadData() {
    // With the doctor monitor disabled nothing is loaded and the stored timestamp stays as it was.
    if (!DoctorConfig.getInstance().isEnable()) {
      return;
    }
    IMonitorIndexService indexSvr = YssServiceFactory.getInstance()
        .createService(IMonitorIndexService.class);
    // The stored timestamp is sent in, and the one that comes back replaces it, so the next load
    // starts from the new point.
    CacheData indexCacheData = indexSvr.updateByTimestamp(getTimestamp());
    this.setTimestamp(indexCacheData.getTimestamp());
    List<MonitorIndexConfigWrapper> dataT = cacheData2List(indexCacheData.getDataList(),
        MonitorIndexConfigWrapper.class);
    for (MonitorIndexConfigWrapper data : dataT) {
      // A wrapper without an index config has no index code to key on, so it is left out of both
      // maps.
      if (data.getIndexCfg() == null) {
        continue;
      }
      this.keyMap.put(data.getIndexCfg().getIndexCode(), data.getIndexCfg().getIndexName());
      this.mapT.put(data.getIndexCfg().getIndexCode(), data);
    }
  }

  /**
   * 缓存更新
   */
  @Override
  public void update(CacheRefreshInfo info) {
    if (null == info) {
      return;
    }
    // Holding the write lock blocks getCacheList and getCacheByKey until the reload finishes, so
    // readers never see a reload partway through.
    this.rwl.writeLock();
    try {
      List<String> needUpdateIds = info.getIdList();
      logger.log(getCacheGroup() + "->开始进行缓存更新.....：" + (needUpdateIds != null && !needUpdateIds.isEmpty()
          ? "，需要更新的数据为" + needUpdateIds.toString() : "根据时间戳更新，时间戳为" + this.getTimestamp()));
      // A non-empty id list reloads only those codes: for example ["A01","B02"] is joined to
      // "A01,B02" and split again in loadDataByIds. A null or empty list falls back to the
      // timestamp load.
      if (needUpdateIds != null && !needUpdateIds.isEmpty()) {
        loadDataByIds(StringUtil.join(needUpdateIds, ","));
      } else {
        loadData();
      }
      logger.log(getCacheGroup() + "->缓存更新完成");
    } catch (Exception ex) {
      logger.log(getCacheGroup() + "->缓存更新出错", ex);
    } finally {
      this.rwl.writeUnLock();
    }
  }

  /**
   * 查询返回缓存数据列表
   */
  @Override
  public List<MonitorIndexConfigWrapper> getCacheList() {
    List<MonitorIndexConfigWrapper> list = new ArrayList<>();
    this.rwl.readLock();
    try {
      // The empty list made above is replaced by whatever mapT.getAllValues returns under the read
      // lock.
      list = this.mapT.getAllValues();
    } finally {
      this.rwl.readUnLock();
    }
    return list;
  }

  @Override
  public MonitorIndexConfigWrapper getCacheByKey(String key) {
    MonitorIndexConfigWrapper result = null;
    this.rwl.readLock();
    try {
      result = this.mapT.get(key);
      // On a miss the configuration is read straight from the database and returned to the caller.
      // If it exists, a refresh of just this code is requested so later lookups hit the cache; if
      // the database has nothing, null is returned and no refresh is requested.
      if (null == result) {
        IMonitorIndexService indexSvr = YssServiceFactory.getInstance().createService(IMonitorIndexService.class);
        result = indexSvr.getConfigFromDb(key);
        if (null != result) {
          List<String> ids = Collections.singletonList(key);
          CacheManager.getInstance().refreshByIds(CacheGroup.MONITORINDEX.toString(), ids);
        }
      }
    } finally {
      this.rwl.readUnLock();
    }
    return result;
  }

  @Override
  protected void loadDataByIds(String ids) {
    if (null != ids) {
      // For each code, both entries are removed before the database read, so a code that no longer
      // exists in the database drops out of the cache. For "A01,B02", A01 and then B02 are each
      // removed and reloaded.
      String[] idsArray = ids.split(",");
      if (idsArray != null) {
        MonitorIndexConfigWrapper result = null;
        for (String id : idsArray) {
          logger.log("指标缓存开始刷新操作，刷新的code为:{}", id);
          keyMap.remove(id);
          mapT.remove(id);
          IMonitorIndexService indexSvr = YssServiceFactory.getInstance().createService(IMonitorIndexService.class);
          result = indexSvr.getConfigFromDb(id);
          if (null != result) {
            // The entries are keyed by the index code of the loaded config, not by the id string
            // that was requested.
            this.keyMap.put(result.getIndexCfg().getIndexCode(),result.getIndexCfg().getIndexName());
            this.mapT.put(result.getIndexCfg().getIndexCode(),result);
          }
        }
      }
    }
  }

  @Override
  protected String getCacheDataCode(BasePojo pojo) {
    // The pojo is cast to MonitorIndexConfigWrapper, so only wrappers may be passed; their index
    // code serves as the cache data code.
    return ((MonitorIndexConfigWrapper) pojo).getIndexCfg().getIndexCode();
  }
}
