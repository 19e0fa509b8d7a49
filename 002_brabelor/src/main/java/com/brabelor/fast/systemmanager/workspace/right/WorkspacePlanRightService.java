/*
 * Supplies the rights framework with the workspace functions that can be granted. query() builds a
 * two-level function tree from enabled workspace plans and from workspace templates.
 * getFunRightTable() returns the function-to-operations table read by a dedicated DAO. The
 * constructor builds all DAOs once from the shared pool, including the inherited dao. Both methods
 * log and swallow database errors, so callers get a partial list or null instead of an exception.
 */
package com.brabelor.fast.systemmanager.workspace.right;

import com.brabelor.fast.systemmanager.support.workspace.pojo.WorkSpace;
import com.brabelor.fast.systemmanager.support.workspace.pojo.WorkSpacePlan;
import com.brabelor.fast.systemmanager.support.workspace.service.IWorkspacePlanRightService;
import com.brabelor.fast.systemmanager.workspace.dao.WorkSpaceDao;
import com.brabelor.fast.systemmanager.workspace.dao.WorkSpaceFunRightDao;
import com.brabelor.fast.systemmanager.workspace.dao.WorkSpacePlanDao;
import com.brabelor.fast.systemmanager.workspace.dao.WorkSpacePlanRightDao;
import com.brabelor.fast.systemmanager.workspace.dao.WorkSpacePlanRightSqlBuilder;
import com.brabelor.fast.systemmanager.workspace.dao.WorkSpacePlanSqlBuilder;
import com.brabelor.fast.systemmanager.workspace.dao.WorkSpaceSqlBuilder;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.right.service.FunRightProvider;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class WorkspacePlanRightService extends FunRightProvider<WorkspacePlanRightService> implements
		IWorkspacePlanRightService {

	/**
	 * 大盘计划数据访问
	 */
	private WorkSpacePlanDao planDao = null;
	
	//大盘模板
	private WorkSpaceDao workSpaceDao = null;
	
	//模块对应的权限
	private WorkSpaceFunRightDao funRightDao = null;

	/**
	 * Each DAO shares the pool's connections; the function-right DAO is given no SQL builder.
	 */
	public WorkspacePlanRightService() throws Exception {
		super();
		// 初始化
		planDao = new WorkSpacePlanDao(DbPoolFactory.getInstance().getPool(), 
				new WorkSpacePlanSqlBuilder());
		workSpaceDao = new WorkSpaceDao(DbPoolFactory.getInstance().getPool(), 
				new WorkSpaceSqlBuilder());
		funRightDao = new WorkSpaceFunRightDao(DbPoolFactory.getInstance().getPool(), null);
		// the generic face reads the service's pojo, the plans' rights, through their DAO
		dao = new WorkSpacePlanRightDao(DbPoolFactory.getInstance().getPool(), new WorkSpacePlanRightSqlBuilder());
	}
	
	@Override
	public List<SysFun> query() {
		@SuppressWarnings("unchecked")
		List<SysFun> list = new ArrayList<SysFun>();
		// The list grows in order: a folder entry, then its children. A later failure still
		// returns what was added before it.
		try {
			List<WorkSpacePlan> workSpacePlans = planDao.queryEnableWorkSpacePlanInfo();
			// The folder is added whenever the result is non-null, so an empty plan list still
			// yields an empty "workSpacePlanRoot" folder.
			if (null != workSpacePlans) {
				// 查询到启用的大盘计划
				// 设置2个文件夹进行分隔，第一个文件夹为系统大盘
				SysFun sysFunP = new SysFun();
				sysFunP.setC_FUN_CODE("workSpacePlanRoot");
				sysFunP.setC_FUN_NAME("系统大盘");
				sysFunP.setC_FUN_CODE_P("[root]");
				list.add(sysFunP);
				// 其它系统大盘作为sysFun的子功能添加
				for (WorkSpacePlan workSpacePlan : workSpacePlans) {
					SysFun sysFun = new SysFun();
					// The plan code becomes the function code, which is the key grants are stored
					// under.
					sysFun.setC_FUN_CODE(workSpacePlan.getC_WK_PLAN_CODE());
					sysFun.setC_FUN_NAME(workSpacePlan.getC_WK_PLAN_NAME());
					// Children point at their folder's code, and both folders point at "[root]",
					// giving a tree two levels deep below the root.
					sysFun.setC_FUN_CODE_P(sysFunP.getC_FUN_CODE());
					list.add(sysFun);
				}
			}
			// Templates are read from all workspace items, with no enabled filter as applied to
			// plans.
			List<WorkSpace> workSpaces = workSpaceDao.queryAllWorkSpaceItemList();
			if(null != workSpaces){
				// 查询到大盘模板
				// 设置2个文件夹进行分隔，第二个文件夹为大盘模板
				SysFun sysFunP = new SysFun();
				sysFunP.setC_FUN_CODE("workSpaceRoot");
				sysFunP.setC_FUN_NAME("大盘模板");
				sysFunP.setC_FUN_CODE_P("[root]");
				list.add(sysFunP);
				// 其它大盘模板作为sysFun的子功能添加
				for (WorkSpace workSpace : workSpaces) {
					SysFun sysFun = new SysFun();
					// The template code is the function code, so template and plan codes share one
					// code space in the tree.
					sysFun.setC_FUN_CODE(workSpace.getC_WK_CODE());
					sysFun.setC_FUN_NAME(workSpace.getC_WK_NAME());
					sysFun.setC_FUN_CODE_P(sysFunP.getC_FUN_CODE());
					list.add(sysFun);
				}
			}
		} catch (Exception e) {
			logger.log("获取大盘及模板异常：", e);
		}
		return list;
	}

	/**
	 * 从数据源获取大盘跟操作值的对应表
	 * @return 返回大盘跟操作对应的表
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Hashtable<String, List<String>> getFunRightTable() {
		// Stays null when the DAO throws, and the error is only logged.
		Hashtable<String, List<String>> resultTable = null;
		try {
			resultTable = funRightDao.qureyFunRightTable();
		} catch (Exception e) {
			logger.log("获取大盘对应的操作异常：", e);
		}
		return resultTable;
	}
}
