/*
 * Handles monitor index configurations: it reads them from the cache or the database, writes them
 * under a distributed lock, finds Index2Db rows by column value, builds cache refresh data from a
 * timestamp, and lists index VOs merged to one entry per code. The constructor makes indexDao the
 * inherited dao, so the inherited query method uses MonitorIndexSqlBuilder. The VO listing uses
 * indexVoDao instead. Saving parameter defaults writes to the database first and then refreshes
 * that index's cache entry.
 */
package com.brabelor.fast.monitor.service.crud.index;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.doctor.server.support.monitor.json.DoctorJsonUtil;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfigWrapper;
import com.brabelor.fast.doctor.server.support.monitor.pojo.todb.Index2Db;
import com.brabelor.fast.doctor.server.support.monitor.pojo.view.MonitorView;
import com.brabelor.fast.doctor.server.support.monitor.pojo.vo.IndexVo;
import com.brabelor.fast.doctor.server.support.monitor.service.crud.index.IMonitorIndexService;
import com.brabelor.fast.doctor.server.support.monitor.service.crud.linkage.IMonitorLinkageService;
import com.brabelor.fast.monitor.service.crud.index.dao.MonitorIndexDao;
import com.brabelor.fast.monitor.service.crud.index.dao.MonitorIndexSqlBuilder;
import com.brabelor.fast.monitor.service.crud.index.dao.MonitorIndexVoSqlBuilder;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.distributed.serviceCenter.DistributedLockService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.enums.AppLock;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MonitorIndexService extends ServiceBus<MonitorIndexService> implements IMonitorIndexService {
	/**
	 * Default dao for deletes, config reads, timestamp reads and saves, and the inherited query
	 * path once the constructor installs it.
	 */
	private final MonitorIndexDao indexDao = new MonitorIndexDao(DbPoolFactory.getInstance().getPool(), new MonitorIndexSqlBuilder());
	/** The VO query's own dao, so the shared dao keeps its builder while other queries run. */
	private final MonitorIndexDao indexVoDao = new MonitorIndexDao(DbPoolFactory.getInstance().getPool(), new MonitorIndexVoSqlBuilder());

	public MonitorIndexService() {
		// Hands indexDao to ServiceBus, so the query call in queryByConditionCustom runs against
		// it.
		dao = indexDao;
	}

	/**
	 * 刪除指标
	 * @param indexCode 指标编号
	 */
	@Override
	public void delMonitorIndexConfig(String indexCode){
		indexDao.delMonitorIndexConfig(indexCode, null);
	}

	/**
	 * 查询该指标绑定的大盘数量
	 * @param indexCode 指标编号
	 */
	@Override
	@SuppressWarnings("unchecked")
	public int getBindedDashboardCount(String indexCode) {
		IMonitorLinkageService service = YssServiceFactory.getInstance()
			.createService(IMonitorLinkageService.class);
		// The count is the size of the list the linkage service returns for this code.
		return service.getBindedDashboard(indexCode).size();
	}

	/**
	 * 从缓存中获取指标配置
	 * 
	 * @param indexCode 指标编号
	 * @return 指标配置
	 */
	@Override
	public MonitorIndexConfigWrapper getConfigFromCache(String indexCode) {
		// Returns the result of deepClone on the cached wrapper, not the cached instance itself.
		return ((MonitorIndexConfigWrapper) CacheManager.getInstance().getCache(CacheGroup.MONITORINDEX).getCacheByKey(indexCode)).deepClone();
	}

	@Override
	public MonitorIndexConfigWrapper getConfigFromDb(String indexCode) {
		return indexDao.getConfigByIndexCode(indexCode);
	}

	@Override
	public MonitorView getView(String indexCode) {
		return null;
	}

	/**
	 * 对指标配置信息加锁后初始化到数据库
	 * 
	 * @param cfg 指标配置
	 */
	@Override
	public void initMonitorIndexConfig(MonitorIndexConfigWrapper cfg) {
		// 获取分布式锁服务
		DistributedLockService lockService = YssServiceFactory.getInstance().createService(DistributedLockService.class);
		try {
			// Non-blocking attempt, keyed by index code under AppLock.FAST; if the lock is held
			// elsewhere, this call skips the database write and only logs.
			boolean hasLock = lockService.lockAndNoBlock(AppLock.FAST, cfg.getIndexCfg().getIndexCode());
			if (hasLock) {
				indexDao.initMonitorIndexConfig(cfg);
			} else {
				logger.log("指标" + cfg.getIndexCfg().getIndexCode() + "未获取到分布式锁，不进行数据库初始化操作");
			}
		} catch (Exception ex) {
			// Failures are logged and not rethrown, so the caller gets no signal that
			// initialization failed.
			logger.log("指标" + cfg.getIndexCfg().getIndexCode() + "初始化配置信息失败", ex);
		} finally {
			// 释放分布式锁
			try {
				// Runs in finally, so a release is attempted even when lockAndNoBlock returned
				// false or the write threw.
				lockService.release(AppLock.FAST, cfg.getIndexCfg().getIndexCode());
			} catch (Exception e) {
				logger.log("指标" + cfg.getIndexCfg().getIndexCode() + "释放分布式锁失败", e);
			}
		}
	}

	@Override
	public List<Index2Db> queryByConditionCustom(HashMap<String, Object> params) {
		// The inherited query returns BasePojo items, and each is cast to Index2Db.
		List<BasePojo> indexs = query(params, Index2Db.class);
		List<Index2Db> result = new ArrayList<>();
		for (BasePojo pojo : indexs) {
			result.add((Index2Db) pojo);
		}
		return result;
	}

	public <T extends BasePojo> List<T> queryByIds(String ids) {
		List<MonitorIndexConfigWrapper> dataRefresh=new ArrayList<>();
		return (List<T>) (List) dataRefresh;
	}

	@Override
	public Index2Db queryIndexDbObjByBundleCode(String bundleCode) {
		HashMap<String, Object> dbParams = new HashMap<String, Object>();
		dbParams.put("C_FILE_NAME", bundleCode);
		// Matches on C_FILE_NAME; only the first row is returned, and null when nothing matches.
		List<Index2Db> indexs = queryByConditionCustom(dbParams);
		if(null != indexs && !indexs.isEmpty()) {
			return indexs.get(0);
		}
		return null;
	}
	@Override
	public Index2Db queryIndexDbObjByCode(String indexCode) {
		HashMap<String, Object> dbParams = new HashMap<String, Object>();
		dbParams.put("C_INDEX_CODE", indexCode);
		// Same lookup keyed on C_INDEX_CODE.
		List<Index2Db> indexs = queryByConditionCustom(dbParams);
		if(null != indexs && !indexs.isEmpty()) {
			return indexs.get(0);
		}
		return null;
	}

	@Override
	public CacheData updateByTimestamp(String timestamp) {
		CacheData cacheData	=new CacheData();
		// The new stamp is taken before the database read and is returned to the caller with the
		// rows changed since the given timestamp.
		String timestamp_new=DateUtil.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
		List<MonitorIndexConfigWrapper> dataRefresh = indexDao.getDataByTimestamp(timestamp);
		// The rows are serialized to a JSON string, not stored as objects.
		cacheData.setDataList(DoctorJsonUtil.toString(dataRefresh));
		cacheData.setTimestamp(timestamp_new);
		return cacheData;
	}

	@Override
	public void refreshCache(List<String> indexCodes) {
		CacheManager.getInstance().refreshByIds(CacheGroup.MONITORINDEX.toString(), indexCodes);
	}

	@Override
	public QueryRes queryIndexVoByCondition(HashMap<String, Object> paraMap,PageInation page) {
		// The VO query runs on its own dao, as the inherited queryByCondition would on the shared one.
		QueryRes queryRes = new QueryRes();
		// Without a page, all matching rows are returned. With a page, one page is returned and
		// the total is filled in below.
		queryRes.setDataList(page == null ? indexVoDao.queryByCondition(paraMap, bindingClass(paraMap)) : indexVoDao.queryByConditionPage(paraMap, page, bindingClass(paraMap)));
		if (page != null) {
			page.setTotalNum(indexVoDao.queryByConditionCount(paraMap));
		}
		queryRes.setPage(page);
		queryRes.setMenuId(menuId);
		queryRes.setOperRes("Success");
		List<BasePojo> dataList = queryRes.getDataList();
		
		HashMap<String,IndexVo> indexParaMap = new HashMap<String,IndexVo>();
		
		/**
		 * 处理指标相同不同参数的数据(一个指标一条记录)
		 */
		for(int i=0;i<dataList.size();i++){
			IndexVo indexVo = (IndexVo)dataList.get(i);
			IndexVo iVo = indexParaMap.get(indexVo.getCode());
			if(iVo != null){
				if(null != indexVo.getAnalyzerParamDesc() && !"".equalsIgnoreCase(indexVo.getAnalyzerParamDesc())){
					if(null != iVo.getAnalyzerParamDesc() && !"".equalsIgnoreCase(iVo.getAnalyzerParamDesc())){
						iVo.setAnalyzerParamDesc(iVo.getAnalyzerParamDesc()+"<br>"+indexVo.getAnalyzerParamDesc());
					}
					else{
						iVo.setAnalyzerParamDesc(indexVo.getAnalyzerParamDesc());
					}
				}
				if(null != indexVo.getViewParamDesc() && !"".equalsIgnoreCase(indexVo.getViewParamDesc())){
					if(null != iVo.getViewParamDesc() && !"".equalsIgnoreCase(iVo.getViewParamDesc())){
						iVo.setViewParamDesc(iVo.getViewParamDesc()+"<br>"+indexVo.getViewParamDesc());
					}
					else{
						iVo.setViewParamDesc(indexVo.getViewParamDesc());
					}
				}
			}
			else{
				indexParaMap.put(indexVo.getCode(),indexVo);
				// The type is translated only on the first row seen for a code; merged rows keep
				// their raw type.
				if("TABLE".equalsIgnoreCase(indexVo.getType())){
					indexVo.setType("表格");
				}
				else if("CHART".equalsIgnoreCase(indexVo.getType())){
					indexVo.setType("图表");
				}
				else if("CUSTOM".equalsIgnoreCase(indexVo.getType())){
					indexVo.setType("自定义");
				}
			}
		}
		List<BasePojo> resDataList = new ArrayList<BasePojo>();
		// Results come out in HashMap order, not in the order the query returned them.
		for(Map.Entry<String, IndexVo> entry:indexParaMap.entrySet()){
			resDataList.add(entry.getValue());
		}
		queryRes.setDataList(resDataList);
		
		return queryRes;
	}

	@Override
	public void saveParamsDefValue(HashMap<String, Object> params) {
		// Requires an indexCode entry; if it is missing, toString throws NullPointerException.
		String indexCode = params.get("indexCode").toString();
		indexDao.saveParamsDefValue(indexCode,(List)params.get("viewParams"),(List)params.get("analyzerParams"));
		
		//更新缓存
		List<String> idsList=new ArrayList<>();
		idsList.add(indexCode);
		// The cache is refreshed only after the database save has returned.
		refreshCache(idsList);
	}
}
