/*
 * Records one run of an automated process as a ProcessInstance row and keeps that row up to date.
 * beginLog builds the instance from the run's parameter map and the AutoProcess definition,
 * inserts it through the shared processInstanceService, and pushes process and instance status
 * messages. It takes the batch id from params or gets one from createBatchId, which finds or
 * creates one batch row per scheduler date under a distributed lock. endLog, failEndLog and
 * updateLog write a given instance back with update. All four public methods log exceptions and
 * never rethrow them, so beginLog can return a partly filled instance that was never inserted.
 */
package com.brabelor.fast.task.automatic.schedule.service;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.automatic.msgpush.handle.OriginMsgSendHelper;
import com.brabelor.fast.task.automatic.schedule.TaskStartUpCenter;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstanceBatch;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceBatchService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.distributed.serviceCenter.DistributedLockService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.enums.AppLock;

import java.util.List;
import java.util.Map;

/** 
* @Description: 用于记录ProcessInstance实例日志
*/
public class TaskStartUpLogService {
	private final static Logger LOGGER = LogManager.getLogger(TaskStartUpCenter.class);
	
	/**
	 * Created once when the class loads and shared by every static method for insert and update.
	 */
	private static IProcessInstanceService processInstanceService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
	/**
	 * 生成流程实例
	 * @param autoProcess
	 * @param params
	 * @param executeUser
	 * @return
	 */
	public static ProcessInstance beginLog(AutoProcess autoProcess, Map<String,List<String>> params, String executeUser){
		// Built before the try so the caller always gets an object back. If an absent parameter
		// throws partway through, fields after that point stay unset and no row is inserted.
		ProcessInstance processInstance = new ProcessInstance();
		try{
			//绑定数据
			processInstance.setC_BIND_DATA(AutomaticHepler.listToString(params.get(ParamConstants.Datas.toString()), null));
			//截止日期
			if(params.get(ParamConstants.InputEndDate.toString()) != null){
				// Input end time and business end time both take the first value of InputEndDate,
				// or else the scheduler date. For example, with no InputEndDate and
				// TaskSchedulerDate [X], both become X.
				processInstance.setC_INPUT_END_TIME(params.get(ParamConstants.InputEndDate.toString()).get(0));
				processInstance.setC_BIZ_END_TIME(params.get(ParamConstants.InputEndDate.toString()).get(0));
			}else{
				processInstance.setC_INPUT_END_TIME(params.get(ParamConstants.TaskSchedulerDate.toString()).get(0));
				processInstance.setC_BIZ_END_TIME(params.get(ParamConstants.TaskSchedulerDate.toString()).get(0));
			}
			//开始日期
			if(params.get(ParamConstants.InputBeginDate.toString()) != null){
				// Falls back to the scheduler date in the same way. The business start time set
				// below always uses the scheduler date, whatever InputBeginDate holds.
				processInstance.setC_INPUT_START_TIME(params.get(ParamConstants.InputBeginDate.toString()).get(0));
			}else{
				processInstance.setC_INPUT_START_TIME(params.get(ParamConstants.TaskSchedulerDate.toString()).get(0));
			}
			//流程实例名称
			if("1".equals(autoProcess.getSubProcFlag())){//子流程实例名称取自参数
				// Each params.get(...).get(0) needs the key present with a non-empty list.
				// Otherwise it throws, and the catch at the end of this method handles it.
				processInstance.setC_INSTANCE_NAME(params.get(ParamConstants.procInstName.toString()).get(0));
			}else {
				if(0 == autoProcess.getStartType() ){//不分割启动
					processInstance.setC_INSTANCE_NAME(autoProcess.getProcessName() + "实例");
				}else{//数据分割
					// For example, bind data D and process name P give the name "[D]P实例".
					processInstance.setC_INSTANCE_NAME("[" + processInstance.getC_BIND_DATA() + "]" + autoProcess.getProcessName() + "实例");
				}
			}
			// Only the presence of AUTO_SKIP counts, not its value. It runs after naming, so the
			// skip marker also wraps the bracketed split-start name.
			if(params.containsKey("AUTO_SKIP") && !"1".equals(autoProcess.getSubProcFlag())){
				processInstance.setC_INSTANCE_NAME("[跳过]" + processInstance.getC_INSTANCE_NAME());
			}
			processInstance.setC_BIZ_START_TIME(params.get(ParamConstants.TaskSchedulerDate.toString()).get(0));            
			processInstance.setC_EXEC_DATE(params.get(ParamConstants.Date.toString()).get(0));
			String c_EXEC_TYPE = params.get(ParamConstants.Exec_Type.toString()).get(0);
            // A null or empty exec type is stored as "msg".
            c_EXEC_TYPE = StringUtil.IsNullOrEmpty(c_EXEC_TYPE) ? "msg" : c_EXEC_TYPE;
            processInstance.setC_EXEC_TYPE(c_EXEC_TYPE);
            processInstance.setC_EXECUTE_CODE(" ");
            //流程实例ID =  流程执行时的ID
            processInstance.setC_INSTANCE_ID(params.get("AUTO_UUID").get(0));
            processInstance.setC_PROCESS_CODE(params.get(ParamConstants.ProcessCode.toString()).get(0));
            processInstance.setC_START_NODE(" ");
            processInstance.setC_START_TIME(DateUtil.getCurrent());
            // Status and result both start as EXECUTEING. endLog replaces them with STOP or
            // COMPLETED.
            processInstance.setC_STATUS("EXECUTEING");
            processInstance.setC_RESULT("EXECUTEING");
            // An ExecUser parameter, when the key exists, takes precedence over the executeUser
            // argument.
            if(params.containsKey(ParamConstants.ExecUser.toString()))
                processInstance.setC_USER_CODE(params.get(ParamConstants.ExecUser.toString()).get(0));
            else
                processInstance.setC_USER_CODE(executeUser);
            String batchId = null;
            // Without an explicit batch id, one is shared per scheduler date through
            // createBatchId. Its RuntimeException is caught by the handler below.
            if(!params.containsKey(ParamConstants.C_BATCH_ID.toString())){
            	batchId = createBatchId(params.get(ParamConstants.TaskSchedulerDate.toString()).get(0));
            }else{
            	batchId = params.get(ParamConstants.C_BATCH_ID.toString()).get(0);
            }
            
            processInstance.setC_BATCH_ID(batchId);
           
            String batchCount = null;
            if(!params.containsKey(ParamConstants.N_BATCH_COUNT.toString())){
            	// The batch count comes from the cached definition looked up by the ProcessCode
            	// parameter, not from the autoProcess argument. A non-split start gives 1. A split
            	// start gives the number of data dimensions (three entries give 3), or 1 when the
            	// map is null or empty.
            	AutoProcess objAutoProcess= (AutoProcess)(CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(params.get(ParamConstants.ProcessCode.toString()).get(0)));
            	if(0 == objAutoProcess.getStartType() ){//不分割启动
            		processInstance.setN_BATCH_COUNT(1);
            	}else{//数据分割
            		if(objAutoProcess.getDataDimensionMap() != null && !objAutoProcess.getDataDimensionMap().isEmpty() )//数据分割维度
            			processInstance.setN_BATCH_COUNT(objAutoProcess.getDataDimensionMap().size());
            		else
            			processInstance.setN_BATCH_COUNT(1);
            	}
            }else{
            	batchCount = params.get(ParamConstants.N_BATCH_COUNT.toString()).get(0);
            	// A non-numeric N_BATCH_COUNT throws NumberFormatException, which the outer catch
            	// logs, and the row is not inserted.
            	processInstance.setN_BATCH_COUNT(Integer.valueOf(batchCount));
            }
            // An empty data count means one execution.
            if(StringUtil.IsNullOrEmpty(autoProcess.getDataCount())){
            	 processInstance.setN_EXE_COUNT(1);
            }else{
            	processInstance.setN_EXE_COUNT(Integer.parseInt(autoProcess.getDataCount()));
            }
            
            processInstance.setC_PROCESS_CODE_NOVERSION(autoProcess.getC_PROCESS_CODE_NOVERSION());

	        //子流程相关信息
	        if("1".equals(autoProcess.getSubProcFlag())){
	            // Sub-process runs must supply parentTaskInstId, parentProcInstId and
	            // mainProcInstId.
	            processInstance.setC_PARENT_TASK_INST_ID(params.get(ParamConstants.parentTaskInstId.toString()).get(0)); //子流程上级任务
	            processInstance.setC_PARENT_PROC_INST_ID(params.get(ParamConstants.parentProcInstId.toString()).get(0)); //子流程上级流程
	            processInstance.setC_MAIN_PROC_INST_ID(params.get(ParamConstants.mainProcInstId.toString()).get(0)); //主流程实例ID
	        }
            // The insert comes before both status pushes, so no message goes out when the insert
            // throws.
            processInstanceService.insert(processInstance);
            //推送流程实例状态消息
            OriginMsgSendHelper.sendProcessStatus(processInstance.getC_PROCESS_CODE());
            OriginMsgSendHelper.sendInstanceStatus(processInstance.getC_INSTANCE_ID(), processInstance.getC_PROCESS_CODE(), processInstance.getC_BIND_DATA());
		}catch(Exception e){
			LOGGER.log("记录启动日志失败", e);
		}
		return processInstance;
	}
	
	/**
	 * Returns the batch id for a date. It checks first without the lock, then locks on
	 * "T_T_PROCESS_INST_BATCH/" plus the date and checks again. This keeps concurrent starts for
	 * the same date from inserting two batch rows.
	 */
	private static String createBatchId(String date){
		IProcessInstanceBatchService batchService = YssServiceFactory.getInstance().getSingletonService(IProcessInstanceBatchService.class);
		ProcessInstanceBatch objProcessInstanceBatch = batchService.getBatchByDate(date);
		if(objProcessInstanceBatch == null || StringUtil.IsNullOrEmpty(objProcessInstanceBatch.getId())){
			DistributedLockService lock= YssServiceFactory.getInstance().createService(DistributedLockService.class);
			try{
				lock.lock(AppLock.FAST, "T_T_PROCESS_INST_BATCH/" + date);
				// Re-read under the lock because another starter may have inserted the batch after
				// the first lookup.
				objProcessInstanceBatch = batchService.getBatchByDate(date);
				if(objProcessInstanceBatch == null || StringUtil.IsNullOrEmpty(objProcessInstanceBatch.getId())){//再判断一次数据库，看数据库是否存在
					objProcessInstanceBatch = new ProcessInstanceBatch();
					objProcessInstanceBatch.setC_DATE(date);
					String batchId = null;
					batchService.insert(objProcessInstanceBatch);
				}
			}catch(Exception e){
				LOGGER.log("生成批次号失败", e);
				// Rethrown so that beginLog's own catch sees the failure.
				throw new RuntimeException("生成批次号失败", e);
			}finally{
				try {
					// Released in finally on every path. A failure to release is only logged, so
					// it does not replace the original outcome.
					lock.release(AppLock.FAST, "T_T_PROCESS_INST_BATCH/" + date);
				} catch (Exception e) {
					LOGGER.log("释放锁失败。", e);
				}
			}
		}
		// When the first lookup already found a batch, this is reached without ever locking.
		return objProcessInstanceBatch.getId();
	}
	/**
	 * 更新流程实例
	 * @param processInstance
	 * @param params
	 */
	public static void endLog(ProcessInstance processInstance, Map<String,List<String>> params){
		// A null instance is skipped silently. The mere presence of completeStatus marks a forced
		// stop (STOP); otherwise the run is COMPLETED.
		try {
			if(processInstance != null){
			processInstance.setC_END_TIME(DateUtil.getCurrent());
			if(params.get(ParamConstants.completeStatus.toString()) != null){//有完成状态参数时视为强制结束
				processInstance.setC_STATUS("STOP");
				processInstance.setC_RESULT("STOP");
			}else{
				processInstance.setC_STATUS("COMPLETED");
				processInstance.setC_RESULT("COMPLETED");
			}
			processInstance.setC_REMARK(" ");
			processInstanceService.update(processInstance);
		}}catch (Exception e) {
			LOGGER.log("记录启动日志失败", e);
		}
	}
	/**
	 * 流程执行故障更新流程实例的状态
	 * @param processInstance
	 */
	public static void failEndLog(ProcessInstance processInstance){
		// Persists whatever fields are already set on the instance. Unlike endLog, it sets neither
		// end time nor status.
		try {
			if(processInstance != null){
				processInstanceService.update(processInstance);
			}
		}catch (Exception e) {
			LOGGER.log("记录日志失败", e);
		}
	}
	
	/**
	 * 更新日志
	 * @param processInstance
	 */
	public static void updateLog(ProcessInstance processInstance){
		// Same write as failEndLog, with a different log message on failure.
		try {
			if(processInstance != null){
				processInstanceService.update(processInstance);
			}
		}catch (Exception e) {
			LOGGER.log("更新日志失败", e);
		}
	}
    
}
