/*
 * Keeps the per-date scan/import status rows for source keys in step with the keys currently
 * configured for a dblink, and moves those rows through scan completion, import completion and
 * deletion. updateByDblinkAndDate reconciles the configured keys with the existing rows for the
 * business date. It returns the keys that still need scanning. completeScanByKeysAndDate then
 * marks scanned keys COMPLETE, and competeImpData records the import outcome and updates the
 * related import rows. The remaining methods pass straight through to the status DAO, except
 * deleteByIds, which runs its delete in its own transaction.
 */
package com.brabelor.fast.task.automatic.process.service.impl;

import com.brabelor.fast.task.automatic.process.dao.PortSourceKeyStatusDao;
import com.brabelor.fast.task.automatic.process.dao.PortSourceKeyStatusSqlBuilder;
import com.brabelor.fast.task.automatic.schedule.DepandOtherProcessTaskHandle;
import com.brabelor.fast.task.support.automatic.pojo.PortSourceKeyImp;
import com.brabelor.fast.task.support.automatic.pojo.PortSourceKeyStatus;
import com.brabelor.fast.task.support.automatic.service.IPortSourceKeyService;
import com.brabelor.fast.task.support.automatic.service.IPortSourceKeyStatusService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.util.DateUtil;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
* 自动化源数据扫描导入状态表 Service 实现类
*/
public class PortSourceKeyStatusService extends ServiceBus<PortSourceKeyStatusService> implements IPortSourceKeyStatusService{
	
	/**
	 * 自动化源数据扫描导入状态表 Dao
	 */
	private PortSourceKeyStatusDao portSourceKeyStatusDao = null;
	
	/**
	 * 构造方法，实例化自动化源数据扫描导入状态表 Dao
	 */
	public PortSourceKeyStatusService() {
		// One DAO instance serves both the typed field used for custom queries and the inherited
		// dao field used by the base-class insert, update and delete calls, so both refer to the
		// same object.
		this.portSourceKeyStatusDao = new PortSourceKeyStatusDao(DbPoolFactory.getInstance().getPool(),new PortSourceKeyStatusSqlBuilder());
		dao = portSourceKeyStatusDao; //非常重要的初始化过程,必须实例化dao
	}
	
	/**
	 * 扫描处理 自动化源数据扫描导入状态表中
	 * @param dblink 资源dblink
	 * @param objBizDate 业务日期
	 * @param processInstanceId 流程实例Id
	 * @param taskInstId 任务实例Id
	 */
	@Override
	public List<String> updateByDblinkAndDate(String dblink, Date objBizDate, String processInstanceId, String taskInstId) {
		// Passing a null start time means neither the scan nor the import business time is written
		// on updated or inserted rows.
		return updateByDblinkAndDate(dblink, objBizDate, processInstanceId, taskInstId, null);
	}
	
	/**
	 * 扫描处理 自动化源数据扫描导入状态表中
	 * @param dblink 资源dblink
	 * @param objBizDate 业务日期
	 * @param processInstanceId 流程实例Id
	 * @param taskInstId 任务实例Id
	 * @param bizStartTime 扫描到的起始日期
	 */
	@Override
	public List<String>  updateByDblinkAndDate(String dblink, Date objBizDate, String processInstanceId, String taskInstId, String bizStartTime) {
		IPortSourceKeyService service = YssServiceFactory.getInstance().createService(IPortSourceKeyService.class);
		List<String> keys = service.queryKeyByDbLink(dblink);
		// The existing rows for the date are keyed by source key, so each configured key is
		// matched with a single containsKey lookup.
		Map<String, PortSourceKeyStatus> portSourceKeyStatusMap = portSourceKeyStatusDao.queryByKeysAndDateToMap(objBizDate);
		
		List<BasePojo> listInsert = new ArrayList<BasePojo>();
		List<BasePojo> listDelete = new ArrayList<BasePojo>();
		
		// A set keeps each key once in the result, and the returned list has no guaranteed order.
		// Example: keys [A,B,C] with rows A (status empty), B (COMPLETE) and D (status empty)
		// gives A updated, B untouched, C inserted and D deleted, returning {A,C}.
		Set<String> result = new HashSet<String>(); //扫描需要导入的sourcekey列表
		for (String key : keys) {
			PortSourceKeyStatus objPortSourceKeyStatus = new PortSourceKeyStatus();
			if (portSourceKeyStatusMap.containsKey(key)) {
				PortSourceKeyStatus existPortSourceKeyStatus = portSourceKeyStatusMap.get(key);
				// Only rows whose scan status is still empty are reopened, so rows that already
				// have a status are neither rescanned nor returned.
				if (StringUtil.IsNullOrEmptyT(existPortSourceKeyStatus.getC_SCAN_STATUS())) {
					result.add(key); // 针对未扫描完成的数据，则需要重新进行一次扫描
					// 更新当前数据的实例Id和任务实例Id为当前的流程实例ID和任务实例ID
					existPortSourceKeyStatus.setC_INSTANCE_ID(processInstanceId);
					existPortSourceKeyStatus.setC_TASK_INSTANCE_ID(taskInstId);
					// 存在扫描起始时间时，同时设置扫描和导入的业务时间
					if (!StringUtil.IsNullOrEmpty(bizStartTime)){
						existPortSourceKeyStatus.setC_SCAN_BIZ_TIME(bizStartTime);
						existPortSourceKeyStatus.setC_IMP_BIZ_TIME(bizStartTime);
					}
					// Reopened rows are saved one at a time inside the loop, while new rows are
					// collected and inserted together after it.
					update(existPortSourceKeyStatus);
				}
				// Removing every matched key leaves in the map only rows whose key is no longer
				// configured for this dblink, and the second loop works on those.
				portSourceKeyStatusMap.remove(key);
				continue;
			}
			objPortSourceKeyStatus.setD_DATE(objBizDate);
			objPortSourceKeyStatus.setC_SOURCE_KEY(key);
			// These two timestamps come from separate clock reads, formatted to the second.
			objPortSourceKeyStatus.setC_UPDATE_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
			objPortSourceKeyStatus.setC_UPDATE_BY(" ");
			objPortSourceKeyStatus.setC_SCAN_START_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
			objPortSourceKeyStatus.setC_INSTANCE_ID(processInstanceId);
			objPortSourceKeyStatus.setC_TASK_INSTANCE_ID(taskInstId);
			// 存在扫描起始时间时，同时设置扫描和导入的业务时间
			if (!StringUtil.IsNullOrEmpty(bizStartTime)){
				objPortSourceKeyStatus.setC_SCAN_BIZ_TIME(bizStartTime);
				objPortSourceKeyStatus.setC_IMP_BIZ_TIME(bizStartTime);
			}
			listInsert.add(objPortSourceKeyStatus);
			result.add(key);
		}
		
		for (Map.Entry<String, PortSourceKeyStatus> entry : portSourceKeyStatusMap.entrySet()) {
			// Rows for keys that are no longer configured are deleted only if their scan never
			// finished, so rows with a recorded status are kept.
			if (!keys.contains(entry.getKey()) && StringUtil.IsNullOrEmpty(entry.getValue().getC_SCAN_STATUS())) {
				listDelete.add(entry.getValue());
			} else if (StringUtil.IsNullOrEmpty(entry.getValue().getC_SCAN_STATUS())) {
				// 存在重复的情况，则需要导入前扫描处理
				result.add(entry.getKey());
			}
		}
		
		// The empty checks skip a batch call when there is nothing to insert or delete.
		if (!listInsert.isEmpty()) {
			insert(listInsert);
		}
		if (!listDelete.isEmpty()) {
			deleteById(listDelete);
		}
		return new ArrayList<String>(result);
	}

	/**
	 * 根据sourcekey列表查询自动化源数据扫描导入状态表
	 * @param sourceKeysList
	 * @param relaExeDate 业务日期
	 * @return list
	 */
	@Override
	public List<PortSourceKeyStatus> queryImpStatusByKeyAndDate(List<String> sourceKeysList, Date relaExeDate) {
		return portSourceKeyStatusDao.queryImpStatusByKeyAndDate(sourceKeysList, relaExeDate);
	}

	/**
	 * 根据业务日期查询自动化源数据扫描导入状态表的未完成扫描的sourcekey列表
	 * @param bizStartDate
	 * @return
	 */
	@Override
	public List<String> queryNotCompleteScanByDblinkAndDate(Date bizStartDate) {
		return portSourceKeyStatusDao.queryNotCompleteScanByDate(bizStartDate);
	}

	/**
	 * 根据keys和date完成扫描，简历完成状态的自动化源数据扫描导入状态表
	 * @param completeSourceKeyList 完成状态的sourcekeys 
	 * @param date 业务日期
	 */
	@Override
	public void completeScanByKeysAndDate(List<String> completeSourceKeyList, Date date) {
		// 先从资源表中获得所有sourcekeys
		List<PortSourceKeyStatus> allSourceKeys = portSourceKeyStatusDao.querySourceKeyByDate(date);
		List<BasePojo> updateList = new ArrayList<BasePojo>();
		for (PortSourceKeyStatus portSourceKeyStatus : allSourceKeys) {
			// The key must be in the completed list and the row must not already be COMPLETE,
			// compared case-insensitively. A null status never equals COMPLETE, so rows with a
			// null status are updated too.
			if (completeSourceKeyList.contains(portSourceKeyStatus.getC_SOURCE_KEY()) && !PortSourceKeyStatus.COMPLETE.equalsIgnoreCase((portSourceKeyStatus.getC_SCAN_STATUS()))) {
				portSourceKeyStatus.setC_SCAN_STATUS(PortSourceKeyStatus.COMPLETE);
				portSourceKeyStatus.setC_SCAN_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
				portSourceKeyStatus.setC_UPDATE_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
				portSourceKeyStatus.setC_UPDATE_BY(" ");
				updateList.add(portSourceKeyStatus);
			}
		}
		if (updateList != null && !updateList.isEmpty()) {
			// All changed rows are written in one updateById call, and nothing is written when
			// none changed.
			updateById(updateList);
		}
	}

	/**
	 * 根据日期查询业务日期下所有sourceke
	 * @param date
	 * @return
	 */
	@Override
	public List<PortSourceKeyStatus> querySourceKeyByDate(Date date) {
		return portSourceKeyStatusDao.querySourceKeyByDate(date);
	}

	/**
	 * 根据id批量删除自动化源数据扫描导入状态表
	 * @param ids
	 */
	@Override
	public String deleteByIds(List<String> ids) {
		// Each delete target carries only its id.
		List<PortSourceKeyStatus> pojoIds = new ArrayList<PortSourceKeyStatus>();
		for (String idString : ids) {
			PortSourceKeyStatus portSourceKeyStatus = new PortSourceKeyStatus();
			portSourceKeyStatus.setId(idString);
			pojoIds.add(portSourceKeyStatus);
		}
		Connection conn = null;
		try {
			conn = portSourceKeyStatusDao.loadNewConnection();
			// With auto-commit off, all the deletes commit or fail together on this private
			// connection.
			conn.setAutoCommit(false);
			portSourceKeyStatusDao.deleteByIds(pojoIds,conn);
			conn.commit();
			// Auto-commit is restored before the finally block hands the connection back.
			conn.setAutoCommit(true);
		} catch (Exception e) {
			// On any failure the connection and true go to DbFun.endTransFinal, and the error is
			// then rethrown as a DataAccessException with its message appended. "success" is
			// returned only when no exception occurred.
			DbFun.endTransFinal(conn, true);
			throw new DataAccessException("删除失败：" + e.getMessage(), e);
		} finally {
			DbFun.releaseConnection(conn);
		}
		return "success";
	}

	/**
	 * 根据日期查询扫描完成且未导入完成的数据
	 * @param date 业务日期
	 * @return sourcekey列表 
	 */
	@Override
	public List<PortSourceKeyStatus> queryScanCompleteAndNotCompleteImpByDate(Date date) {
		return portSourceKeyStatusDao.queryScanCompleteAndNotCompleteImpByDate(date);
	}

	/**
	 * 导入校验完成处理 完成 PortSourceKeyStatus 和 PortSourceKeyImp
	 * @param portSourceKeyStatus 自动化源数据扫描导入状态表
	 * @param impDoneList 自动化源数据导入执行表 List
	 * @param isSuccess 是否成功导入
	 */
	@Override
	public void competeImpData(PortSourceKeyStatus portSourceKeyStatus, List<PortSourceKeyImp> impDoneList, boolean isSuccess) {
		if (isSuccess) {
			// The status row is saved and the dependency trigger runs only on success. The save
			// comes first, so the trigger handler runs after the new status is written.
			update(portSourceKeyStatus);
			// 触发依赖其他流程的任务
			DepandOtherProcessTaskHandle handler = new DepandOtherProcessTaskHandle();
			handler.handleDBResKeyRelaTrigger();
		}
		// 更新相关的导入执行表
		new PortSourceKeyImpService().updateImpsByPortSourceKeyStatus(portSourceKeyStatus, impDoneList);
	}

	/**
	 * 根据业务日期查询未导入完成的数据
	 * @param objBizDate 业务日期
	 * @return PortSourceKeyStatus 自动化源数据扫描导入状态表List
	 */
	@Override
	public List<PortSourceKeyStatus> queryNotCompleteImpByDate(Date objBizDate) {
		return portSourceKeyStatusDao.queryNotCompleteImpByDate(objBizDate);
	}
	
	/**
	 * 根据日期删除未启动扫描的sourcekey
	 * @param bizDate 业务日期
	 */
	@Override
	public void deleteNotStartScanSourceKeyByDate(Date bizDate) {
		portSourceKeyStatusDao.deleteNotStartScanSourceKeyByDate(bizDate);
	}
}
