/*
 * Serves IAutomaticRouteDictService by delegating to one RouteDictDao built in the constructor.
 * The full listing adds the business entity groups from IAutomaticBaseOrganService to the table's
 * own groups. If loading those fails, the failure is logged and only the table data is returned.
 */
package com.brabelor.fast.task.automatic.routedict.service.impl;

import com.brabelor.fast.task.automatic.routedict.dao.RouteDictDao;
import com.brabelor.fast.task.automatic.routedict.dao.RouteDictSqlBuilder;
import com.brabelor.fast.task.support.automatic.pojo.AutoRouteDict;
import com.brabelor.fast.task.support.automatic.service.IAutomaticBaseOrganService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticRouteDictService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AutomaticRouteDictService extends ServiceBus<AutomaticRouteDictService> implements IAutomaticRouteDictService{
	
	private RouteDictDao routeDao = null;
	
	public AutomaticRouteDictService() {
		routeDao = new RouteDictDao(DbPoolFactory.getInstance().getPool(), new RouteDictSqlBuilder());
		
		// routeDao keeps the concrete type for the table-specific queries, and the inherited dao
		// field holds the same object as its base type.
		dao = routeDao;
	}
	
	/**
	 * 根据类型查询字典
	 * @param baseBrokerCode 数据类型
	 * @return
	 */
	@Override
	public List<AutoRouteDict> queryRouteDictListByDataType(String baseBrokerCode) {
		return routeDao.queryRouteDictListByDataType(baseBrokerCode);
	}
	
	/**
	 * 查询所有的节点
	 * @return
	 */
	@Override
	public HashMap<String, List<AutoRouteDict>> queryAllRouteDictList() {
		
		HashMap<String, List<AutoRouteDict>> resultMap = routeDao.queryAllRouteDictList();

		//加上基本信息业务主体的代码
		HashMap<String, List<AutoRouteDict>> baseOrganMap = queryAllBaseOrganList();

		if (baseOrganMap != null) {
			// putAll replaces any table group whose data type equals a key in the base organ map,
			// so on a clash the base organ list wins: if both maps have key X, only the base organ
			// list stays under X.
			resultMap.putAll(baseOrganMap);
		}
		
		return resultMap;
	}
	/**
	 * 加载业务主体到字典中
	 * @return
	 */
	private HashMap<String, List<AutoRouteDict>> queryAllBaseOrganList() {
		try{
			//查询业务主体
			IAutomaticBaseOrganService baseOraganService = YssServiceFactory.getInstance().createService(IAutomaticBaseOrganService.class);
			return  baseOraganService.queryBaseOrganInfoAll();
		}catch(Exception e){
			this.logger.log("加载产品关联主体名称失败:"+e.getMessage());
		}
		// A null result after a logged failure makes queryAllRouteDictList return the table groups
		// unchanged.
		return null;
	}
	/**
	 * 根据清算主体类型大类删除数据
	 * @param arrayList
	 */
	@Override
	public void deleteByType(ArrayList<String> arrayList) {
		routeDao.deleteByType(arrayList);
	}
}
