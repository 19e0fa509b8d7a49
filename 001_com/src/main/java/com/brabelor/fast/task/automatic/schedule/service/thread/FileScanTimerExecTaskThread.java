/*
 * Runs a file-scan task for the timer case. Its completion check always passes and
 * queryNotHandleInterface returns null. setParams does the real work under a distributed lock: it
 * loads the configured interfaces not yet handled and saves a match row plus a handled
 * instance-interface row for each. It then puts their codes and the process code into params.
 * updateInterfaceHandleResult marks the task result as finished with code 200000, whatever the
 * interfaces produced.
 */
package com.brabelor.fast.task.automatic.schedule.service.thread;

import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.schedule.TaskHolder;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoInstanceInterface;
import com.brabelor.fast.task.support.automatic.pojo.AutoMatchInterface;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskConfigParamService;
import com.brabelor.framework.api.distributed.serviceCenter.DistributedLockService;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.pojo.automatic.TaskExecuteResult;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.enums.AppLock;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @typename FileScanTimerExecTaskThread
 * @description 文件扫描-超时执行任务
 */
public class FileScanTimerExecTaskThread extends FileScanExecTaskThread implements Runnable {

    public FileScanTimerExecTaskThread(ProcessInstance processInstance, Map<String, List<String>> params,
            String taskId,String taskInstId) {
        super(processInstance, params,taskId,taskInstId);
    }

    /**
     * One static service instance, created when the class is initialised, is shared by all threads
     * of this type.
     */
    private static IAutomaticTaskConfigParamService paramService = YssServiceFactory
            .getInstance().createService(IAutomaticTaskConfigParamService.class);

    @Override
    protected List<AutoMatchInterface> queryNotHandleInterface() {
        return null;
    }

    @Override
    protected boolean checkTaskCompleted() {
        return true;
    }

    @Override
    protected boolean setParams(AutoProcessTask objAutoProcessTask,
            List<AutoMatchInterface> lstAutoMatchInterface) {
    	DistributedLockService distributedLockService = YssServiceFactory.getInstance()
    			.createService(DistributedLockService.class);
    	try{
    		// The lock key joins instance id, task instance id and exec date with no separator,
    		// then adds "Timer". The same key must be rebuilt in the finally block below.
    		distributedLockService.lock(AppLock.FAST,"automatic_setParams/"+processInstance.getC_INSTANCE_ID()
    		+taskInstId+processInstance.getC_EXEC_DATE() + "Timer");
    		List<AutoTaskConfigParam> lstAutoTaskConfigParam = paramService.queryNotHandleInterfaceContantInstId(processInstance.getC_PROCESS_CODE(),
        			taskId, YssFun.toDate(startDate, "yyyy-MM-dd"), "A",processInstance.getC_INSTANCE_ID(), taskInstId);
            // When nothing is left to handle, params stays unchanged and true is returned; the
            // finally block still releases the lock.
            if (lstAutoTaskConfigParam == null || lstAutoTaskConfigParam.isEmpty())
                return true;
            // Each entry adds one element to the caller's list and writes two rows.
            for (AutoTaskConfigParam autoTaskConfigParam : lstAutoTaskConfigParam) {
            	gainAutoMatchInterfaceAndInstanceInterface(lstAutoMatchInterface, autoTaskConfigParam);
            }
            List<String> interfaceList = AutomaticHepler.autoTaskConfigParamListToStringList(lstAutoTaskConfigParam);
            params.put(objAutoProcessTask.getTaskItem().getInterfaceCode(), interfaceList);
            // The process code is stored as a one-element list under ProcessCode.
            params.put(ParamConstants.ProcessCode.toString(),new ArrayList<String>(){{add(objAutoProcessTask.getProcessCode());}});
        } catch (Exception e) {
            // Errors are only logged here, and the method still returns true after them.
            LOGGER.log("设置执行参数出错。参数：SCHEDULED_ID={},processInstance={},taskId={},taskInstId={},param={} ",new Object[]{TaskHolder.SCHEDULED_ID, processInstance, taskId,taskInstId,params});
            LOGGER.log("设置执行参数出错。",e);
        }finally{
        	try{
				// The release runs in finally so that the lock is freed on every path. A failed
				// release is only logged.
				distributedLockService.release(AppLock.FAST,"automatic_setParams/"+processInstance.getC_INSTANCE_ID()
				+taskInstId+processInstance.getC_EXEC_DATE() + "Timer");
        	}catch(Exception e){
        		LOGGER.log("释放锁异常.",e);
        	}
        }
        return true;
    }

    /**
     * 获得自动导入配置接口的列表对象
     * @param lstAutoMatchInterface 接口列表
     * @param autoTaskConfigParam 自动任务触发时配置的导入接口
     */
    private void gainAutoMatchInterfaceAndInstanceInterface(List<AutoMatchInterface> lstAutoMatchInterface,
            AutoTaskConfigParam autoTaskConfigParam) {
        AutoMatchInterface objAutoMatchInterface = new AutoMatchInterface();
        // Interface and interface group both take the parameter value, and match type "2" marks
        // rows that were created here.
        objAutoMatchInterface.setC_INTERFACE(autoTaskConfigParam.getParamValue());
        objAutoMatchInterface.setC_INTERFACE_GROUP(autoTaskConfigParam.getParamValue());
        objAutoMatchInterface.setC_PROCESS_CODE(processInstance.getC_PROCESS_CODE());
        objAutoMatchInterface.setC_TASK_ID(taskId);
        objAutoMatchInterface.setC_TYPE("A");
        objAutoMatchInterface.setD_DATE(DateUtil.stringtoDate(startDate, "yyyy-MM-dd"));
        objAutoMatchInterface.setD_BIZ_DATA(DateUtil.stringtoDate(processInstance.getC_BIZ_START_TIME(), "yyyy-MM-dd"));
        objAutoMatchInterface.setC_MATCH_TYPE("2");
        objAutoMatchInterface.setC_UPDATE_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
        objAutoMatchInterface.setC_INSTANCE_ID(processInstance.getC_INSTANCE_ID());
        objAutoMatchInterface.setC_TASK_INSTANCE_ID(taskInstId);
        lstAutoMatchInterface.add(objAutoMatchInterface);
        AutoInstanceInterface objAutoInstanceInterface = new AutoInstanceInterface();
        objAutoInstanceInterface.setC_INSTANCE_ID(processInstance.getC_INSTANCE_ID());
        objAutoInstanceInterface.setN_IS_HANDLE(1);
        objAutoInstanceInterface.setC_TASK_INSTANCE_ID(taskInstId);
        // The match row is inserted before its id is read, so the instance-interface row can
        // reference it; keep this order.
        autoMatchInterfaceService.insert(objAutoMatchInterface);
        objAutoInstanceInterface.setC_INTERFACE_ID(objAutoMatchInterface.getId());
        automaticMatchInstanceInterfaceService.insert(objAutoInstanceInterface);
    }

	@Override
	protected void updateInterfaceHandleResult(List<AutoMatchInterface> lstAutoMatchInterface,
            TaskExecuteResult taskResult) {
// 超时任务直接做完成
    taskResult.setBusiExeResult("200000");
    // The interface list is not used, and any earlier result code on taskResult is overwritten.
    taskResult.setBusiExeMsg("超时完成任务");
	}
}
