/*
 * Builds the batch-handling task lists shown to a user by pairing task records from the DAO with
 * the portfolio tree that the port service returns for that user. Both queryByCondition overloads
 * delegate to the eight-argument version; in global-variable mode it first reads a variable name
 * and value from the task's config params. queryByParam instead uses a per-user cached parameter
 * set to choose its columns and process codes. Service dependencies are created on first use and
 * kept in fields, and failures are logged and reported as "Fault" rather than thrown.
 */
package com.brabelor.fast.task.automatic.batchtask.service.impl;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.activator.TaskActivator;
import com.brabelor.fast.task.automatic.batchtask.dao.AutomaticBatchHanderTaskDao;
import com.brabelor.fast.task.automatic.batchtask.dao.AutomaticBatchHanderTaskSqlBuilder;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpColumn;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpParam;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessFollow;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.pojo.BatchHanderTask;
import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;
import com.brabelor.fast.task.support.automatic.service.IAutomaticBatchHanderTaskService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessFollowService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.commonInfo.service.IFastPortService;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.log.annotations.OperLog;
import com.brabelor.mvc.pojo.sysinit.HeadKey;
import com.brabelor.mvc.service.ServiceAssistance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class AutomaticBatchHanderTaskService extends ServiceBus<AutomaticBatchHanderTaskService> implements IAutomaticBatchHanderTaskService
{
	private Logger logger = LogManager.getLogger(this.getClass());
	
	/**
	 * Bound to the DbPoolFactory pool once, in the constructor; the three service fields below
	 * start null and are created on first use.
	 */
	private AutomaticBatchHanderTaskDao			handerTaskDao			= null;
	private IFastPortService					portDataService			= null;
	private IAutomaticProcessFollowService		processFollowService	= null;
	private IAutomaticService					automaticService		= null;
	
	/**
	 * Matched against each config param code of the task, so that the value of the matching param
	 * becomes the global variable name or value.
	 */
	public final static String GLOAB_VARIABLE_VALUE = "gloabVariableValue";
	public final static String GLOAB_VARIABLE_NAME = "gloabVariableName";
	
	public AutomaticBatchHanderTaskService()
	{
		this.handerTaskDao = new AutomaticBatchHanderTaskDao(DbPoolFactory.getInstance().getPool(), new AutomaticBatchHanderTaskSqlBuilder());
	}
	@Override
	public QueryRes queryByCondition(String processCode, String taskid, String fullTaskPrex,InstanceManager mainInstance, String assetType, String isUseFollowInst)
	{
		// A null taskStatus with taskOperStatus "setGloabVar" selects the global-variable branch
		// of the full query.
		return queryByCondition(processCode, taskid, fullTaskPrex, null, "setGloabVar", mainInstance, assetType, isUseFollowInst);
	}

	@Override
	public QueryRes queryByCondition(String processCode, String taskid, String fullTaskPrex, String taskStatus, String taskOperStatus, InstanceManager mainInstance)
	{
		// A null assetType makes the full query use the user's own show type, and "false" turns
		// off follow-based port filtering.
		return queryByCondition(processCode, taskid, fullTaskPrex, taskStatus, taskOperStatus, mainInstance, null, "false");
	}

	@Override
	public QueryRes queryByCondition(String processCode, String taskid, String fullTaskPrex, String taskStatus, String taskOperStatus, InstanceManager mainInstance, String assetType, String isUseFollowInst)
	{
		QueryRes queryRes = new QueryRes();
		List<BasePojo> returnList = new ArrayList<BasePojo>();
		// Chooses only the column headings; the menu id set on the result is reset to
		// "automaticBatchHandleTask" in both modes.
		String menuId = "automaticBatchHandleTask";
		if ("setGloabVar".equalsIgnoreCase(taskOperStatus))
		{
			menuId = "automaticBatchHandleGlobalTask";
		}
		try
		{
			// The list is attached before it is filled, so rows added later appear in the result,
			// and early returns still give "Success" with no data.
			queryRes.setDataList(returnList);
			queryRes.setHeadKeyList(new ArrayList<HeadKey>(ServiceAssistance.getListHead(menuId, TaskActivator.class)));
			queryRes.setOperRes("Success");
			menuId = "automaticBatchHandleTask";
			queryRes.setMenuId(menuId);
			HashMap<String, BatchHanderTask> batchHanderTaskMap = null;
			if ("setGloabVar".equalsIgnoreCase(taskOperStatus))
			{
				if(automaticService == null)
				{
					automaticService = YssServiceFactory.getInstance().createService(IAutomaticService.class);
				}
				// Both stay empty if no param matches; if a code occurs twice, the later param
				// wins.
				String varName = "";
				String varValue = "";
				// A null task or param access throws here, which the catch below turns into
				// "Fault".
				AutoProcessTask currentTask = automaticService.queryTaskWithoutItemConfigByTaskIdAndProcessCode(taskid, processCode);
				if(currentTask.getParamList() != null && !currentTask.getParamList().isEmpty())
				{
					for (AutoTaskConfigParam param : currentTask.getParamList()) 
					{
						if(GLOAB_VARIABLE_NAME.equals(param.getParamCode()))
						{
							varName = param.getParamValue();
						}
						if(GLOAB_VARIABLE_VALUE.equals(param.getParamCode()))
						{
							varValue = param.getParamValue();
						}
					}
				}	
				// The returned map is keyed by portfolio code, as the loop below looks tasks up by
				// info.getC_PORT_CODE().
				batchHanderTaskMap = handerTaskDao.queryBatchTask(processCode, taskid, fullTaskPrex, mainInstance,varName,varValue);
			}
			else
			{
				batchHanderTaskMap = handerTaskDao.queryBatchTask(processCode, taskid, fullTaskPrex, taskStatus, taskOperStatus, mainInstance);
			}
			if (batchHanderTaskMap == null || batchHanderTaskMap.isEmpty())
			{
				return queryRes;
			}
			if (portDataService == null)
			{
				portDataService = YssServiceFactory.getInstance().createService(IFastPortService.class);
			}
			HashMap<String, String> req = new HashMap<String, String>();

			req.put("C_USER_CODE", YssContextFactory.getInstance().getUserCode());
			req.put("C_FUN_CODE", "autoProcessInsMgr");
			String treeType = portDataService.getShowType(req);
			// A non-null assetType overrides the user's show type; "ASS" is then sent to
			// doPortFilter as an empty string and any other value is sent unchanged.
			if (null != assetType)
			{
				treeType = assetType;
			}
			List<Port> data = portDataService.doPortFilter("true", "", "", "ASS".equalsIgnoreCase(treeType) ? "" : treeType);
			if (data == null || data.isEmpty())
			{
				return queryRes;
			}
			// Null means no follow filter. The list is created only inside the loop, so a user
			// with follows but no follow records still sees every port. If every record has an
			// empty port code, the list is empty and all port rows are dropped.
			List<String> processFollowPortCode = null;
			if (processFollowService == null)
			{
				processFollowService = YssServiceFactory.getInstance().createService(IAutomaticProcessFollowService.class);
			}
			if ("true".equalsIgnoreCase(isUseFollowInst))
			{
				String hasFollowProcessByUser = processFollowService.queryHasFollowProcessByUser(YssContextFactory.getInstance().getUserCode());
				if ("true".equalsIgnoreCase(hasFollowProcessByUser))
				{
					// mainInstance must be non-null on this path, or the call throws and the
					// result becomes "Fault".
					List<AutoProcessFollow> processFollowList = processFollowService.queryFollowProcessByProcessNoVersionCode(mainInstance.getC_PROCESS_CODE_NOVERSION(), null);
					for (AutoProcessFollow autoProcessFollow : processFollowList)
					{
						if (processFollowPortCode == null)
						{
							processFollowPortCode = new ArrayList<String>();
						}
						if (!StringUtil.IsNullOrEmpty(autoProcessFollow.getPortCode()))
						{
							processFollowPortCode.add(autoProcessFollow.getPortCode());
						}
					}
				}
			}
			// Group nodes are always emitted, while port leaves appear only when they have a task.
			// For example, with data [group G, port P1, port P2] and tasks for P1 only, the rows
			// are G then P1.
			for (Port info : data)
			{
				if ("PORT_TYPE".equalsIgnoreCase(info.getdATA_TYPE()))
				{
					if (batchHanderTaskMap.containsKey(info.getC_PORT_CODE()))
					{
						if (processFollowPortCode != null)
						{
							if (processFollowPortCode.contains(info.getC_PORT_CODE()))
							{
								// The DAO's object is updated in place with the name and parent
								// from the tree before it is added.
								BatchHanderTask objBatchHanderTask = batchHanderTaskMap.get(info.getC_PORT_CODE());
								objBatchHanderTask.setC_PORT_NAME(info.getC_PORT_NAME_ST());
								objBatchHanderTask.setC_PORT_CODE_P(info.getC_PORT_CODE_P());
								objBatchHanderTask.setPortType("PORT");
								returnList.add(objBatchHanderTask);
							}
						}
						else
						{
							BatchHanderTask objBatchHanderTask = batchHanderTaskMap.get(info.getC_PORT_CODE());
							objBatchHanderTask.setC_PORT_NAME(info.getC_PORT_NAME_ST());
							objBatchHanderTask.setC_PORT_CODE_P(info.getC_PORT_CODE_P());
							objBatchHanderTask.setPortType("PORT");
							returnList.add(objBatchHanderTask);
						}
					}
				}
				else
				{
					// A tree node with no task behind it: the node code serves as both the tree
					// and the port code, and its parent is "[root]".
					BatchHanderTask objBatchHanderTask = new BatchHanderTask();
					objBatchHanderTask.setC_TREE_CODE(info.getC_PORT_CODE());
					objBatchHanderTask.setC_PORT_CODE(info.getC_PORT_CODE());
					objBatchHanderTask.setC_PORT_NAME(info.getC_PORT_NAME_ST());
					objBatchHanderTask.setPortType(info.getdATA_TYPE());
					objBatchHanderTask.setC_PORT_CODE_P("[root]");
					
					returnList.add(objBatchHanderTask);
				}
			}
		}
		catch (Exception ex)
		{
			// Rows added before the failure stay in the list, but the status becomes "Fault".
			logger.error(ex.getMessage(), ex);
			queryRes.setOperRes("Fault");
		}
		return queryRes;
	}
	@Override
	@OperLog(Ignore = true)
	public QueryRes queryByParam(HashMap<String, String> paraMap, String assetType)
	{
		QueryRes queryRes = new QueryRes();
		List<BasePojo> returnList = new ArrayList<BasePojo>();
		String menuId = "automaticBatchHandleTask";
		// Stays "1" unless N_START_TYPE is exactly "0" (case-insensitive).
		String startType = "1";
		try
		{
			queryRes.setDataList(returnList);
			
			ArrayList<HeadKey> headKeyList = new ArrayList<HeadKey>(ServiceAssistance.getListHead("automaticBatchHandleTask_kjdp", TaskActivator.class));
			// Start type 0 rows come from the "ALL_SINGLE" group, not from a portfolio, so the
			// portfolio code and name columns are removed.
			if(paraMap.containsKey("N_START_TYPE") && "0".equalsIgnoreCase(paraMap.get("N_START_TYPE")))
			{
				startType = "0";
				//可操作投资组合对象列移除
				Iterator<HeadKey> it = headKeyList.iterator();
				while(it.hasNext())
				{
					HeadKey headKey = it.next();
					if("C_PORT_CODE".equalsIgnoreCase(headKey.getKey()) || "C_PORT_NAME".equalsIgnoreCase(headKey.getKey()))
					{
						it.remove();
						continue;
					}
				}
			}
			queryRes.setHeadKeyList(headKeyList);
			queryRes.setOperRes("Success");
			queryRes.setMenuId(menuId);
			
			// Start type 1 needs PORT_CODES; without it the result is an empty "Success".
			if(!paraMap.containsKey("PORT_CODES") && "1".equalsIgnoreCase(startType))
			{
				return queryRes;
			}
			
			//获取动态配制参数
			AutoKjdpParam objAutoKjdpParam = getAutoKjdpParam(paraMap.get("PARAM_SOURCE"));
			// No cached parameter set for this user and PARAM_SOURCE means nothing can be
			// selected, so the result is empty.
			if(objAutoKjdpParam == null)
			{
				return queryRes;
			}
			//根据不同起始声明获取不同的列集合
			List<AutoKjdpColumn> colSetList = null;
			// Port progress columns drive the portfolio view; data import columns drive the
			// start-type-0 view.
			if("1".equalsIgnoreCase(startType))
			{
				colSetList = objAutoKjdpParam.getPortProgressColSetList();
			}
			else
			{
				colSetList = objAutoKjdpParam.getDataImportColSetList();
			}
			//业务组件列信息集合为空，则直接返回空值
			if(colSetList == null || colSetList.isEmpty())
			{
				return queryRes;
			}
			//取业务组件流程代码
			String processCodes = "";
			// Start type 1 always derives codes from the columns. Start type 0 prefers
			// PROCESS_CODES, so "A|B" becomes "|A|B|".
			if(!"0".equalsIgnoreCase(startType))
			{
				processCodes = getProcessCodes(colSetList);
			}
			else
			{
				if(paraMap.containsKey("PROCESS_CODES"))
				{
					processCodes = "|" + paraMap.get("PROCESS_CODES") + "|";
				}
				else
				{
					processCodes = getProcessCodes(colSetList);
				}
			}
			//查询业务组件类自动化运行计划
			HashMap<String, List<BatchHanderTask>> batchHanderTaskMap = handerTaskDao.queryByParam(paraMap, processCodes);
			if (batchHanderTaskMap == null || batchHanderTaskMap.isEmpty())
			{
				return queryRes;
			}
			// This is the same tree merge as queryByCondition, except that one port can carry
			// several tasks and all of them are added.
			if(!"0".equalsIgnoreCase(startType))
			{
				if (portDataService == null)
				{
					portDataService = YssServiceFactory.getInstance().createService(IFastPortService.class);
				}
				HashMap<String, String> req = new HashMap<String, String>();
				req.put("C_USER_CODE", YssContextFactory.getInstance().getUserCode());
				req.put("C_FUN_CODE", "autoProcessInsMgr");
				String treeType = portDataService.getShowType(req);
				if (null != assetType)
				{
					treeType = assetType;
				}
				List<Port> data = portDataService.doPortFilter("true", "", "", "ASS".equalsIgnoreCase(treeType) ? "" : treeType);
				if (data == null || data.isEmpty())
				{
					return queryRes;
				}
				for (Port info : data)
				{
					if ("PORT_TYPE".equalsIgnoreCase(info.getdATA_TYPE()))
					{
						if (batchHanderTaskMap.containsKey(info.getC_PORT_CODE()))
						{
							List<BatchHanderTask> lstBatchHanderTask = batchHanderTaskMap.get(info.getC_PORT_CODE());
							for (BatchHanderTask objBatchHanderTask : lstBatchHanderTask)
							{
								objBatchHanderTask.setC_PORT_NAME(info.getC_PORT_NAME_ST());
								objBatchHanderTask.setC_PORT_CODE_P(info.getC_PORT_CODE_P());
								objBatchHanderTask.setPortType("PORT");
								returnList.add(objBatchHanderTask);
							}
						}
					}
					else
					{
						BatchHanderTask objBatchHanderTask = new BatchHanderTask();
						objBatchHanderTask.setC_TREE_CODE(info.getC_PORT_CODE());
						objBatchHanderTask.setC_PORT_CODE(info.getC_PORT_CODE());
						objBatchHanderTask.setC_PORT_NAME(info.getC_PORT_NAME_ST());
						objBatchHanderTask.setPortType(info.getdATA_TYPE());
						objBatchHanderTask.setC_PORT_CODE_P("[root]");
						
						returnList.add(objBatchHanderTask);
					}
				}
			}
			else
			{
				// If "ALL_SINGLE" is absent, get returns null, addAll throws, and the result
				// becomes "Fault".
				returnList.addAll(batchHanderTaskMap.get("ALL_SINGLE"));
			}
		}
		catch (Exception ex)
		{
			logger.error(ex.getMessage(), ex);
			queryRes.setOperRes("Fault");
		}
		return queryRes;
	}
	/**
	 * 返回多个流程代码  ||  分割
	 * */
	private String getProcessCodes(List<AutoKjdpColumn> portProgressColSetList)
	{
		// Keeps first-seen order and drops repeats across all columns.
		List<String> processCodes = new ArrayList<String>();
		for (AutoKjdpColumn autoKjdpColumn : portProgressColSetList)
		{
			for (String code : autoKjdpColumn.getTaskTypes().keySet())
			{
				// Takes the second "_" segment of each task type key, so "X_P01_Y" gives "P01"; a
				// key with no "_" throws, and the caller turns that into "Fault".
				String processCode = code.split("_")[1];
				if(!processCodes.contains(processCode))
				{
					processCodes.add(processCode);
				}
			}
		}
		// Leading and trailing pipes give the same bracketed form as the PROCESS_CODES branch of
		// queryByParam.
		StringBuffer result = new StringBuffer("|").append(AutomaticHepler.listToString(processCodes,"|")).append("|");
		return result.toString();
	}
	/**
	 * 获取量化配置动态参数
	 * */
	private AutoKjdpParam getAutoKjdpParam(String funCode)
	{
		String userCode = YssContextFactory.getInstance().getUserCode();
		// The key is per user: user "u1" with fun code "F" gives "u1@@##F", and a null fun code
		// concatenates as "null".
		String key = userCode + "@@##";
		key = key + funCode;
		// The cast requires the cached entry to be an AutoKjdpParam; a missing key passes whatever
		// getCacheByKey returns back to the caller's null check.
		return (AutoKjdpParam) CacheManager.getInstance().getCache(CacheGroup.DPParamCache).getCacheByKey(key);
	}
}
