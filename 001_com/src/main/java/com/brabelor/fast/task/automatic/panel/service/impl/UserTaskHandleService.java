/*
 * Serves the task panel. It lists a user's tasks and roles straight from the DAO, and builds the
 * task detail list for the logged-in user. For the detail list it puts the session user code and
 * that user's followed processes into the caller's parameter map. It then picks the not-started or
 * the regular DAO query by STATUS. Last, it names each row's port from a key-to-name map that is
 * loaded lazily and shared by the whole class.
 */
package com.brabelor.fast.task.automatic.panel.service.impl;

import com.brabelor.fast.right.support.automatic.pojo.AutoProcessRole;
import com.brabelor.fast.task.automatic.panel.dao.UserTaskHandleServiceDao;
import com.brabelor.fast.task.support.automatic.panel.pojo.UserTaskDetail;
import com.brabelor.fast.task.support.automatic.panel.pojo.UserTaskPojo;
import com.brabelor.fast.task.support.automatic.panel.service.IUserTaskHandleService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessFollowService;
import com.brabelor.framework.api.commonInfo.service.IFastPortService;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserTaskHandleService extends  ServiceBus<UserTaskHandleService> implements IUserTaskHandleService
{

	private UserTaskHandleServiceDao userTaskHandleServiceDao = null;
	
	
	public UserTaskHandleService()
	 {
		  // The DAO gets the shared pool and no SQL builder. Storing it in the inherited dao field
		  // as well lets ServiceBus code reach the same instance.
		  userTaskHandleServiceDao = new UserTaskHandleServiceDao(DbPoolFactory.getInstance().getPool(), null);
		  this.dao = userTaskHandleServiceDao;
	 }
	
	
	/**
	 * 查询当前登录人的任务列表
	 * @param userCode
	 * @param role
	 * @return
	 */
	@Override
	public List<UserTaskPojo> queryUserTask(String userCode,String role) {
		return userTaskHandleServiceDao.queryUserTask(userCode,role);
	}

	/**
	 * This field is static, so one port service is created on first use and shared by every
	 * instance of this class.
	 */
	private static IFastPortService portDataService = null;
	
	/**
	 * 查询指定任务明细列表
	 * STATUS 为 notstart 时查询未启动的任务
	 * @param params
	 * @return
	 */
	@Override
	public List<UserTaskDetail> queryMainData(HashMap<String,String> params) {
		
		AppContext context = (AppContext) ContextFactory.getContext();
		LoggingInfo uinfo = context.getLogInfo();
		// The session user wins over any C_USER_CODE the caller passed. With no login info the
		// caller's value is kept, and it may be absent.
		if(uinfo != null && !StringUtil.IsNullOrEmpty(uinfo.getLoggingUserCode())){
			params.put("C_USER_CODE" , uinfo.getLoggingUserCode());
		}
		List<UserTaskDetail> returnList = new ArrayList<>();
		
		//获取当前人关注的任务列表
		IAutomaticProcessFollowService followService = YssServiceFactory.getInstance().createService(IAutomaticProcessFollowService.class);
		
		String hasFollowProcess = followService.queryHasFollowProcessByUser(params.get("C_USER_CODE"));
		
		// The caller's map is changed in place, so both C_USER_CODE and hasFollowProcess stay in
		// it after the call.
		params.put("hasFollowProcess", hasFollowProcess);
		
		if(params.containsKey("STATUS")){
			String status = params.get("STATUS");
			// Only "notstart", in any case, takes the not-started query. Any other STATUS, or
			// none, runs the same regular query.
			if("notstart".equalsIgnoreCase(status)){
				returnList = userTaskHandleServiceDao.queryNotStartMainData(params);
			}else{
				returnList = userTaskHandleServiceDao.queryMainData(params);
			}
		}else{
			returnList = userTaskHandleServiceDao.queryMainData(params);
		}
		
		//组合名称
		if(portDataService == null){
			portDataService = YssServiceFactory.getInstance().createService(IFastPortService.class);
		}
		
		HashMap<String, String> portMap = portDataService.getKeyConvertMap();
		
		if(returnList != null && returnList.size() > 0){
			for(UserTaskDetail info : returnList){
				// Rows whose bind data has no entry in the port map keep the port name they
				// already had. For example, a row bound to a key missing from the map is returned
				// without a port name.
				if(portMap != null && portMap.containsKey(info.getBindData())){
					info.setC_PORT_NAME(portMap.get(info.getBindData()));
				}
			}
		}
		
		return returnList;
	}


	/**
	 * 查询用户所有的角色信息
	 * @param userCode
	 * @return
	 * @throws Exception
	 */
	@Override
	public List<AutoProcessRole> queryRolesByUserCode(String userCode) throws Exception{
		return userTaskHandleServiceDao.queryRolesByUserCode(userCode);
	}
}
