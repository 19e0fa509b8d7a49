/*
 * Updates views for one app through a ViewDao, which also receives the map of view dependencies
 * and the relation id. In DbUpSQlStore's execute mode the DAO applies the view list; otherwise the
 * SQL from updateViewsNoExe is appended to the app's view list.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper.service.impl;

import com.brabelor.fast.db.upgrade.support.script.pojo.SQL;
import com.brabelor.fast.db.upgrade.support.struct.ViewInfo;
import com.brabelor.fast.db.upgrade.updatedb.DbUpSQlStore;
import com.brabelor.fast.db.upgrade.updatedb.structoper.dao.CommonSqlBuilder;
import com.brabelor.fast.db.upgrade.updatedb.structoper.dao.ViewDao;
import com.brabelor.fast.db.upgrade.updatedb.structoper.service.IViewService;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.List;
import java.util.Map;

public class ViewService extends CommonService implements IViewService {

	//视图dao
	private ViewDao dao = null;
	
	private String appCode; 
	
	/**
	 * 构造方法
	 */
	public ViewService(String appCode, Map<String,List<String>> dependenceViewMap, String relaID) {
		super(appCode);
		this.appCode = appCode;
		// getPool() is called without a pool name, unlike the other services here, which look up a
		// pool by name.
		this.dao = new ViewDao(DbPoolFactory.getInstance().getPool(),
				new CommonSqlBuilder(), appCode,relaID , dependenceViewMap );
	}
	
	@Override
	public void updateView(List<ViewInfo> infoList) {
		if(DbUpSQlStore.newInstance().isExeSQL()){
			this.dao.updateView(infoList);
		}else{
			List<SQL> list = dao.updateViewsNoExe(infoList);
			DbUpSQlStore.newInstance().getViewSqlListByApp(appCode).addAll(list);
		}
	}

}
