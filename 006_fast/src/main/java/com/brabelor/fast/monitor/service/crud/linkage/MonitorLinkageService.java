/*
 * Serves the links between monitor indexes and dashboards. Most calls pass straight to a
 * MonitorLinkageDao. The default-value, delete-by-id and update paths also ask
 * IMonitorIndexService to refresh its cache for the affected index codes, and they do so after the
 * DAO write. The same DAO is installed as the ServiceBus dao in the constructor, so the inherited
 * query that queryByConditionCustom and getBindedIndex rely on runs against it.
 */
package com.brabelor.fast.monitor.service.crud.linkage;

import com.brabelor.fast.doctor.server.support.monitor.pojo.todb.IndexDashboardLinkage2Db;
import com.brabelor.fast.doctor.server.support.monitor.pojo.vo.DashBoardVo;
import com.brabelor.fast.doctor.server.support.monitor.pojo.vo.IndexBoardLinkageSaveVo;
import com.brabelor.fast.doctor.server.support.monitor.pojo.vo.IndexBoardLinkageVo;
import com.brabelor.fast.doctor.server.support.monitor.pojo.vo.IndexVo;
import com.brabelor.fast.doctor.server.support.monitor.service.crud.index.IMonitorIndexService;
import com.brabelor.fast.doctor.server.support.monitor.service.crud.linkage.IMonitorLinkageService;
import com.brabelor.fast.monitor.service.crud.linkage.dao.MonitorLinkageDao;
import com.brabelor.fast.monitor.service.crud.linkage.dao.MonitorLinkageSqlBuilder;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MonitorLinkageService extends ServiceBus<MonitorLinkageService> implements IMonitorLinkageService {

    /**
     * Field initializers run before the constructor body, so this DAO, with the shared pool and
     * its own SQL builder, already exists when it is assigned to super.dao.
     */
    private MonitorLinkageDao linkageDao = new MonitorLinkageDao(DbPoolFactory.getInstance().getPool(), new MonitorLinkageSqlBuilder());

    public MonitorLinkageService() {
        super.dao = linkageDao;
    }

    @Override
    public List<IndexBoardLinkageVo> getBindedDashboard(String indexCode) {
        return linkageDao.getBindedDashboard(indexCode);
    }

    @Override
    public List<DashBoardVo> getUnbindDashboard(String indexCode) {
        return null;
    }

    @Override
    public void saveBind(List<IndexBoardLinkageSaveVo> datas) {
        linkageDao.saveLinkedIndex(datas);
    }

    @Override
    public List<IndexBoardLinkageVo> getBindedIndex(String dashboardCode) {
        // Filters on the single C_DASHBOARD_CODE key and copies each row into a view object,
        // exposing the stored alias as the index name. When nothing matches, the result is an
        // empty list, not null.
        List<IndexBoardLinkageVo> result = new ArrayList<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("C_DASHBOARD_CODE", dashboardCode);
        List<IndexDashboardLinkage2Db> linkageInDbs = queryByConditionCustom(params);
        for (IndexDashboardLinkage2Db linkageInDb : linkageInDbs) {
            IndexBoardLinkageVo linkageVo = new IndexBoardLinkageVo();
            linkageVo.setDashboardCode(linkageInDb.getC_DASHBOARD_CODE());
            linkageVo.setIndexCode(linkageInDb.getC_INDEX_CODE());
            linkageVo.setId(linkageInDb.getId());
            linkageVo.setIndexName(linkageInDb.getC_INDEX_ALIAS());
            result.add(linkageVo);
        }
        return result;
    }

    @Override
    public List<IndexVo> getUnbindIndex(String dashboardCode) {
        return null;
    }

    @Override
    public List<IndexDashboardLinkage2Db> queryByConditionCustom(HashMap<String, Object> params) {
        // Each element is cast to IndexDashboardLinkage2Db, so an element of any other type would
        // raise ClassCastException here.
        List<BasePojo> indexs = super.query(params, IndexDashboardLinkage2Db.class);
        List<IndexDashboardLinkage2Db> result = new ArrayList<>();
        for (BasePojo pojo : indexs) {
            result.add((IndexDashboardLinkage2Db) pojo);
        }
        return result;
    }

	@Override
	public void deleteLinkageByBoardCode(String dashBoardCode) {
		linkageDao.deleteLinkageByBoardCode(dashBoardCode);
	}

	@Override
	public void linkIndexData(String dashBoardCode, List<IndexBoardLinkageSaveVo> dataLists) {
		linkageDao.linkIndexData(dashBoardCode,dataLists);
	}

	@Override
	public List<IndexBoardLinkageVo> queryLinkedIndex(String dashBoardCode) {
		return linkageDao.queryLinkedIndex(dashBoardCode);
	}

	@Override
	public void linkBoardData(String indexCode, List<IndexBoardLinkageSaveVo> dataLists) {
		linkageDao.linkBoardData(indexCode,dataLists);
	}

	@Override
	public void saveLinkageParamsDefValue(HashMap<String, Object> params) {
		// The map must hold linkId, viewParams and indexCode, and a missing key makes toString
		// throw NullPointerException. Because indexCode is read only after the DAO call, a missing
		// indexCode fails after the values are already written. viewParams is passed on as a raw
		// List.
		String linkId = params.get("linkId").toString();
		linkageDao.saveLinkageParamsDefValue(linkId,(List)params.get("viewParams"));
		String indexCode = params.get("indexCode").toString();
		//清空对应缓存
		List<String> idsList = new ArrayList<>();
		idsList.add(indexCode);
		IMonitorIndexService indexService = YssServiceFactory.getInstance().createService(IMonitorIndexService.class);
		indexService.refreshCache(idsList);
	}

	@Override
	public void linkBoardData(List<IndexBoardLinkageSaveVo> dataLists) {
		linkageDao.linkBoardData(dataLists); 
	}

	@Override
	public void deleteLinkageByIds(List<String> linkIdLists,List<String> indexCodes) {
		// The cache refresh uses the indexCodes the caller passes, not codes read from the deleted
		// rows, so the caller supplies the codes that belonged to those links.
		linkageDao.deleteLinkageByIds(linkIdLists);
		IMonitorIndexService indexService = YssServiceFactory.getInstance().createService(IMonitorIndexService.class);
		indexService.refreshCache(indexCodes);
	}

	@Override
	public void updateLinkageInfo(List<IndexBoardLinkageSaveVo> dataLists) {
		linkageDao.updateLinkageInfo(dataLists);
		// The HashSet drops duplicate codes so each index is refreshed once. For example, rows
		// with codes A, A, B give a refresh list holding A and B in no fixed order.
		Set<String> indexCodes = new HashSet<>();
		for(IndexBoardLinkageSaveVo vo : dataLists) {
			indexCodes.add(vo.getIndexCode());
		}
		IMonitorIndexService indexService = YssServiceFactory.getInstance().createService(IMonitorIndexService.class);
		indexService.refreshCache(new ArrayList<>(indexCodes));
	}
	
	@Override
	public void linkBoardData(IndexBoardLinkageSaveVo data) {
		linkageDao.linkBoardData(data);
	}


}
