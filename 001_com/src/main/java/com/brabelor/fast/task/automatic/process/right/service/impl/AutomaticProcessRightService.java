/*
 * Saves and loads process rights through a DAO built on the SQL builder. It works out which user
 * codes run a process from the process's executor type and list, and filters ports down to those a
 * user may execute a process on. When the configured list yields nobody, user lookup falls back to
 * the global executor user from IAutoGloabParamValService. Saving rights refreshes the process
 * cache afterwards. Other services are fetched from YssServiceFactory on each call that needs
 * them.
 */
package com.brabelor.fast.task.automatic.process.right.service.impl;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.right.support.automatic.service.IAutoProcessRoleMgrService;
import com.brabelor.fast.task.activator.TaskActivator;
import com.brabelor.fast.task.automatic.process.right.dao.AutomaticProcessRightDao;
import com.brabelor.fast.task.automatic.process.right.dao.AutomaticProcessRightSqlBuilder;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.ProcessRightVo;
import com.brabelor.fast.task.support.automatic.service.IAutoGloabParamValService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessFollowService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessRightService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.commonInfo.service.IFastPortService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.service.ServiceAssistance;
import com.brabelor.right.pojo.DataRight;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class AutomaticProcessRightService extends ServiceBus<AutomaticProcessRightService> implements IAutomaticProcessRightService
{
    private AutomaticProcessRightDao rightDao = null;
    
    public AutomaticProcessRightService()
    {
        super();
        // The DAO takes the shared database pool and this module's SQL builder. Assigning it to
        // the inherited dao field lets ServiceBus methods work on the same DAO instance.
        rightDao = new AutomaticProcessRightDao(DbPoolFactory.getInstance().getPool(), new AutomaticProcessRightSqlBuilder());
        this.dao = rightDao;
    }
    
    /**
     * 
     * @param paraMap 条件数据
     * @Description: 根据条件加载流程权限界面数据
     * @return
     */
    public QueryRes queryByCondition(HashMap<String, Object> paraMap){
        QueryRes queryRes = new QueryRes();
    
        try
        {
            // The same menu id keys both the column header lookup and the returned result.
            String menuId = "autoProcessTmpRight";
            List<BasePojo> basePojos = rightDao.queryProcessRightGridData(paraMap);
            queryRes.setDataList(basePojos);
            queryRes.setHeadKeyList(ServiceAssistance.getListHead(menuId, TaskActivator.class));
            queryRes.setOperRes("Success");
            queryRes.setMenuId(menuId);
        }
        catch (Exception ex)
        {
        	 // On failure only the message is logged and the result is marked Fault. A data list
        	 // set before the failing step stays in the result.
        	 logger.error(ex.getMessage());
            queryRes.setOperRes("Fault");
        }
        
        return queryRes;
    }
    
    
    /* (non-Javadoc)
     * @see com.brabelor.fast.task.support.automatic.service.IAutomaticProcessRightService#saveProcessRights(java.util.List)
     */
    @Override
    public String saveProcessRights(List<ProcessRightVo> datas) throws Exception
    {
       String result = rightDao.saveProcessRights(datas);
       // After the save, the whole AUTOPRPCESS cache group is refreshed with id "all". If the save
       // throws, no refresh happens.
       CacheManager.getInstance().refreshByIds(CacheGroup.AUTOPRPCESS.toString(), Arrays.asList("all"));
       return result;
    }


    /* (non-Javadoc)
     * @see com.brabelor.fast.task.support.automatic.service.IAutomaticProcessRightService
     * #getFirstExeUserCodeByProcessRight(com.brabelor.fast.task.support.automatic.pojo.AutoProcess)
     */
    @Override
    public String getFirstExeUserCodeByProcessRight(AutoProcess autoProcess) throws Exception{
    	if(autoProcess==null) return "";
    	// Executor type '0' holds pipe-separated user codes and the first entry wins, so 'u1|u2'
    	// gives 'u1'. Types '1' and '2' hold role or post codes, which are resolved to users with
    	// no port filter. Type '3' asks the follow service, using the versionless process code.
    	if("0".equalsIgnoreCase(autoProcess.getExeUserType())&&!StringUtil.IsNullOrEmpty( autoProcess.getExeUserListStr())){
    		String[] userList =  autoProcess.getExeUserListStr().split("\\|");
    		return userList[0];
    	}else if("1".equalsIgnoreCase(autoProcess.getExeUserType())&&!StringUtil.IsNullOrEmpty( autoProcess.getExeUserListStr())){
    		IAutoProcessRoleMgrService   roleMgrService =  YssServiceFactory.getInstance().createService(IAutoProcessRoleMgrService.class);
    		List<String> roleList = AutomaticHepler.listStringToList(autoProcess.getExeUserListStr(), null);
    		List<String> userList =roleMgrService.queryUserLIstByRoleListAndPortCode(roleList, null);
    		if(userList!=null&&userList.size()>0){
        		return userList.get(0);
    		}
    		
    	}else if("2".equalsIgnoreCase(autoProcess.getExeUserType())&&!StringUtil.IsNullOrEmpty( autoProcess.getExeUserListStr())){
           IAutoProcessRoleMgrService   roleMgrService =   YssServiceFactory.getInstance().createService(IAutoProcessRoleMgrService.class);
    	   List<String> roleList = AutomaticHepler.listStringToList(autoProcess.getExeUserListStr(), null);
           List<String> userList =roleMgrService.queryUserListByPostListAndPortCode(roleList, null);
           if(userList!=null&&userList.size()>0){
           		return userList.get(0);
           } 
    	}else if("3".equalsIgnoreCase(autoProcess.getExeUserType())){
    		IAutomaticProcessFollowService followService =YssServiceFactory.getInstance().createService(IAutomaticProcessFollowService.class);
    		List<String> userList =followService.queryUserByProcessNoVersionCode(autoProcess.getC_PROCESS_CODE_NOVERSION(),null);
    		if(userList!=null&&userList.size()>0){
    			return userList.get(0);
    		}
    	
    	}
    	// Reached when the type matches no branch, the list is empty or the lookup finds nobody. A
    	// blank global user comes back as a single space, whereas a null process gives an empty
    	// string.
    	IAutoGloabParamValService  service	= YssServiceFactory.getInstance().createService(IAutoGloabParamValService.class);
    	String userCode = service.queryGloabalExeUser();
    	if(StringUtil.IsNullOrEmpty(userCode)) return " ";
    		return userCode;
    }


	@Override
	public String getAutoExeUserCodeByProcessRight(AutoProcess autoProcess)
			throws Exception {
		if(autoProcess==null) return "";
		// Only type '0' with a nonempty list yields a user; any other automatic-executor setting
		// gives an empty string.
		if("0".equals(autoProcess.getAutoExeUserType())&&!StringUtil.IsNullOrEmpty( autoProcess.getAutoExeUserListStr())){
    		String[] userList =  autoProcess.getAutoExeUserListStr().split("\\|");
    		return userList[0];
    	}
		return "";
	}


	@Override
	public List<String> getUserCodeListByProcessRight(AutoProcess autoProcess)
			throws Exception {
		List<String> userCodeList = new ArrayList<String>();
		    	if(autoProcess==null) return userCodeList;
		    	if("0".equalsIgnoreCase(autoProcess.getExeUserType())&&!StringUtil.IsNullOrEmpty( autoProcess.getExeUserListStr())){
		    		String[] userList =  autoProcess.getExeUserListStr().split("\\|");
		    		// Arrays.asList returns a fixed-size list backed by the split array, so
		    		// elements cannot be added to it.
		    		return Arrays.asList(userList);
		    	}else if("1".equalsIgnoreCase(autoProcess.getExeUserType())&&!StringUtil.IsNullOrEmpty( autoProcess.getExeUserListStr())){
		    		IAutoProcessRoleMgrService   roleMgrService =  YssServiceFactory.getInstance().createService(IAutoProcessRoleMgrService.class);
		    		List<String> roleList = AutomaticHepler.listStringToList(autoProcess.getExeUserListStr(), null);
		    		userCodeList = roleMgrService.queryUserLIstByRoleListAndPortCode(roleList, null);
		    		if(userCodeList!=null&&userCodeList.size()>0){
		        		return userCodeList;
		    		}
		    		// The role service result may be null or empty, so a fresh list replaces it
		    		// before the global user is added. Types '2' and '3' are not resolved here and
		    		// go straight to the global user.
		    		userCodeList = new ArrayList<String>();
		    	}
		    	IAutoGloabParamValService  service	= YssServiceFactory.getInstance().createService(IAutoGloabParamValService.class);
		    	// The global user is added as returned, so on this path the list holds exactly one
		    	// entry.
		    	userCodeList.add( service.queryGloabalExeUser());
		    	return userCodeList;
	}
      
	
	/*===============================================数据权限控制===============================================*/
	
	/*
	 * 查询流程所绑定的托管单元性
	 */
	@Override
	public List<DataRight> queryDataByProcessRight(String processCode) throws Exception{
	  
	        List<DataRight> returnList = new ArrayList<DataRight>();

         // 判断用户，角色，岗位，是否拥有流程对应托管单元权限的sql        
	         List<String> portList =  this.rightDao.queryDataByProcessRight(processCode);
	         // With no granted codes, the method returns before looking up the port service.
	         if(portList==null||portList.size()==0) return returnList;
	         IFastPortService portService =  YssServiceFactory.getInstance().createService(IFastPortService.class);
		       if (portService == null)
		       {
		           logger.warn("没有找到相关服务，不再处理");
		           return returnList;
		       }
		       List<Port> datas = portService.doPortFilter("true", "", "", "");
		      for(Port port:datas){
		        // A port is kept if its code was granted, and any entry whose data type is not
		        // PORT_TYPE is kept regardless. For example, granted ['P1'] keeps port P1, drops
		        // port P2 and keeps a non-port node.
		        if(portList.contains(port.getC_PORT_CODE())||!"PORT_TYPE".equalsIgnoreCase(port.getdATA_TYPE())){
     	          DataRight dataRight = new DataRight();
	              dataRight.setC_DATA_CODE(port.getC_PORT_CODE());
	              dataRight.setC_DATA_NAME(port.getC_PORT_NAME());
	              // When the name is empty, the display name falls back from the full name to the
	              // short name, then to the English name.
	              if (dataRight.getC_DATA_NAME() == null || dataRight.getC_DATA_NAME().equals(""))
	                  dataRight.setC_DATA_NAME(port.getC_PORT_NAME_ST());
	              if (dataRight.getC_DATA_NAME() == null || dataRight.getC_DATA_NAME().equals(""))
	                  dataRight.setC_DATA_NAME(port.getC_PORT_NAME_EN());
	              // Each kept entry is returned as data type '1' with audit state 1 and keeps its
	              // parent port code.
	              dataRight.setC_DATA_TYPE("1"); 
	              dataRight.setAuditState(1);
	              dataRight.setC_DATA_CODE_P(port.getC_PORT_CODE_P());
	              returnList.add(dataRight); 
			         }
		         }
	   return returnList;
	 }

	@Override
	public String isContainDataByProcessRight(String processCode, String dataCode)
			throws Exception {
		// The answer string comes straight from the DAO, which runs the builder's single-code
		// check.
		return this.rightDao.isContainDataByProcessRight(processCode, dataCode);
	}
}
