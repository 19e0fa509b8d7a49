/*
 * Schedules overdue warnings for workflow task instances. doSendWarningTaskSync turns a node's
 * time-of-day warning setting into a delay from now and publishes it through the message producer,
 * while addEarlyWarningTask puts a wrapper carrying that delay on a shared 50 ms hashed wheel
 * timer. When the timer fires, EarlyWarningTask hands the wrapper to a pooled WarningThread, which
 * writes an EARLY_WARNING operation log only if the task instance is still running and this node
 * wins a per-instance distributed lock. getTaskNodeWarningConfig reads a node's warning settings
 * from the cached process definition, and the delete methods remove recorded warning logs.
 */
package com.brabelor.fast.task.automatic.workflow;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.automatic.OperLogType;
import com.brabelor.fast.task.automatic.mq.AutomaticTaskEarlyWarningProcductor;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.OperLogBean;
import com.brabelor.fast.task.support.automatic.pojo.message.AutomaticTaskEarlyWarningSyncMessage;
import com.brabelor.fast.task.support.automatic.pojo.message.EarlyWarningDataWrapper;
import com.brabelor.fast.task.support.automatic.service.IAutomaticOperLogService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.distributed.serviceCenter.DistributedLockService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.enums.AppLock;
import com.brabelor.framework.executor.LifecycleException;
import com.brabelor.framework.executor.StandardThreadExecutor;
import com.brabelor.framework.util.YSSThreadFactory;
import com.brabelor.uco.workflow.support.wf.designer.pojo.NodeDetails;
import com.brabelor.uco.workflow.support.wf.designer.pojo.NodeInfo;
import com.brabelor.uco.workflow.support.wf.designer.service.IProcDefService;

import io.netty.util.HashedWheelTimer;
import io.netty.util.Timeout;
import io.netty.util.TimerTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 任务超时预警检测工具类 
 */
public class AutomaticTaskEarlyWarningUtil {
	private static Logger logger = LogManager.getLogger(AutomaticTaskEarlyWarningUtil.class);
	/**
	 * Shared pool for the warning checks, so that timer callbacks only hand off work and the
	 * wheel's single tick thread is never held up by service calls or lock waits.
	 */
	private static StandardThreadExecutor doWarningThreadPool = null;
	static {
		doWarningThreadPool = new StandardThreadExecutor();
		// Up to 20 concurrent checks, with no idle threads kept alive between bursts.
		doWarningThreadPool.setMaxThreads(20);
		doWarningThreadPool.setMinSpareThreads(0);
		doWarningThreadPool.setNamePrefix("TaskClientExecuteThread");
		try {
			doWarningThreadPool.start();
		} catch (LifecycleException e) {
		}
		// The wheel ticks every 50 ms, so a warning can fire up to about one tick after its delay;
		// it is created here in the static block even though the field is declared further down.
		hashedWheelTimer = new HashedWheelTimer(new YSSThreadFactory("EarlyWarningScan"), 50, TimeUnit.MILLISECONDS);
	}

	/**
	 * Node detail key whose value "1" turns the warning on for that node.
	 */
	public static final String WARNINGKEY = "earlyWarning";

	/**
	 * Node detail key holding the warning time of day, parsed as HH:mm:ss against today's date.
	 */
	public static final String WARNINGTIMEKEY = "earlyWarningTime";

	private static HashedWheelTimer hashedWheelTimer;

	/**
	 * Computes the delay and stores it on the wrapper before sending, so the receiver can schedule
	 * with getWarningDelayMills without reparsing the time.
	 */
	public static void doSendWarningTaskSync(EarlyWarningDataWrapper warningDataWrapper) {
		String warningTime = warningDataWrapper.getEarlyWarningTime();
		if(StringUtil.IsNullOrEmptyT(warningTime)) {
			logger.error("设置了需要预警，但是没有设置预警时间，当前节点将不预警");
			return;
		}
		long warningDelayMills = Integer.MAX_VALUE;
		try {
			//得到需要预警的时间
			warningDelayMills = getWarningDelayTime(warningTime);
			// A time already past today gives a negative delay; clamping to 0 makes the warning
			// fire on the next timer tick instead of being lost.
			if(warningDelayMills < 0) {
				warningDelayMills = 0;
			}
		}catch (Exception e) {
			String errMsg = "计算预警时间出错，预警时间为："+warningTime+",当前节点将不预警，原因是："+e.getMessage();
			logger.error(errMsg, e);
			return;
		}
		warningDataWrapper.setWarningDelayMills(warningDelayMills);
		logger.log("准备发送任务预警同步消息，流程实例ID:{},节点代码：{},节点实例ID:{}",warningDataWrapper.getProcessInstId(), warningDataWrapper.getTaskCode(),warningDataWrapper.getTaskInstId());
		//初始化消息载体
		AutomaticTaskEarlyWarningSyncMessage syncMsg = new AutomaticTaskEarlyWarningSyncMessage();
		//装载预警数据主体
		syncMsg.setEarlyWarningDataWrapper(warningDataWrapper);
		//启动消息发送
		AutomaticTaskEarlyWarningProcductor msgProcductor = AutomaticTaskEarlyWarningProcductor.getInstance();
		msgProcductor.sendMessage(syncMsg);
		logger.log("发送任务预警同步消息完成，流程实例ID:{},节点代码：{},节点实例ID:{}",warningDataWrapper.getProcessInstId(), warningDataWrapper.getTaskCode(),warningDataWrapper.getTaskInstId());
	}

	/**
	 * Joins today's date with the given time and subtracts now: at 09:00:00 a time of "10:30:00"
	 * gives 5,400,000 ms, and "08:00:00" gives -3,600,000 ms.
	 */
	private static long getWarningDelayTime(String earlyWarningTime) throws Exception {
		// A new formatter is built per call because SimpleDateFormat is not thread-safe and this
		// is reached from several threads.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		try {
			//计算当前时间到今天预警时间点相差的毫秒数
			Date currentTime = new Date();
			String ymd = formatter.format(currentTime);
			String hms = earlyWarningTime;
			String ymdhms = ymd + " " + hms;
			formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// Throws ParseException when the time is not in HH:mm:ss form, which callers use as
			// the validity check.
			Date warningTime = formatter.parse(ymdhms);
			return warningTime.getTime() - currentTime.getTime();
		} catch (Exception e) {
			throw e;
		}
	}


	/**
	 * Deletes the warning log row matched by process instance, node code and node instance,
	 * clearing the warning for one specific task instance.
	 */
	public void cleanTaskWarningStatus(String procInstId,String taskInstId,String taskCode) {
		IAutomaticOperLogService service = YssServiceFactory.getInstance().createService(IAutomaticOperLogService.class);
		OperLogBean operLogBean = new OperLogBean();
		String operType = OperLogType.EARLY_WARNING.toString();
		operLogBean.setC_PROC_INST_ID(procInstId);
		operLogBean.setC_TASK_ID(taskCode);
		operLogBean.setC_TASK_INST_ID(taskInstId);
		operLogBean.setC_OPER(operType);
		service.deleteOperLog(operLogBean);
	}

	/**
	 * 获取节点的预警设置
	 * @param processCode
	 * @param taskCode
	 */
	public static Map<String,String> getTaskNodeWarningConfig(String processCode,String taskCode){
		//先从缓存获取节点相关配置信息
		AutoProcess objAutoProcess = (AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
		// The process definition is expected in the AUTOPRPCESS cache under the process code; only
		// the node list falls back to the definition service when missing.
		List<NodeInfo> nodeList = objAutoProcess.getProcessInfo().getNodeInfoList();
		if (nodeList == null) {
			IProcDefService procDefService = YssServiceFactory.getInstance().createService(IProcDefService.class);
			nodeList = procDefService.queryNodeInfoByProcessCode(processCode);
		}
		NodeInfo expectedNodeInfo = null;
		//遍历节点信息获得当前任务预警信息
		for (NodeInfo nodeInfo : nodeList) {
			String taskId = nodeInfo.getC_NODE_CODE();
			// Takes the first node whose code matches; an unknown code yields an empty map.
			if (taskCode.equals(taskId)) {
				expectedNodeInfo = nodeInfo;
				break;
			}
		}
		if(expectedNodeInfo==null) {
			return Collections.emptyMap();
		}
		List<NodeDetails> nodeDetailsList = expectedNodeInfo.getNodeDetailsList();
		if(nodeDetailsList==null || nodeDetailsList.isEmpty()) {
			return Collections.emptyMap();
		}
		Map<String,String> map = new HashMap<String,String>();
		for(NodeDetails nodeDetail:nodeDetailsList) {
			String nodeKey = nodeDetail.getC_NODE_KEY();
			if(nodeKey.equals(WARNINGKEY)) {
				map.put(WARNINGKEY, nodeDetail.getC_NODE_VALUE());
				// Stops once both keys are found; a repeated key overwrites its earlier value
				// without growing the map, so the loop goes on.
				if(map.size()==2) {
					break;
				}
			}
			if(nodeKey.equals(WARNINGTIMEKEY)) {
				map.put(WARNINGTIMEKEY, nodeDetail.getC_NODE_VALUE());
				if(map.size()==2) {
					break;
				}
			}
		}
		if(map.isEmpty()) {
			return Collections.emptyMap();
		}
		if(map.containsKey(WARNINGKEY)) {
			String configFlag = map.get(WARNINGKEY);
			if(StringUtil.IsNullOrEmptyT(configFlag)) {
				// A present but empty flag returns null rather than an empty map, so callers must
				// handle both.
				return null;
			}
			// Only flag "1" with a time that parses returns the two-entry map; every other
			// combination returns an empty map.
			if("1".equals(configFlag)) {
				if(map.containsKey(WARNINGTIMEKEY)) {
					String time = map.get(WARNINGTIMEKEY);
					try {
						// Called only to validate the time; the delay itself is discarded here and
						// recomputed when the warning is sent.
						getWarningDelayTime(time);
						return map;
					}catch(Exception e) {
						//当时间有问题时，相当于当前流程节点没有设置预警
						return Collections.emptyMap();
					}
				}else {
					return Collections.emptyMap();
				}
			}else {
				return Collections.emptyMap();
			}
		}
		return Collections.emptyMap();
	}

	/**
	 * Unlike cleanTaskWarningStatus, matches by process instance and node code only, through
	 * deleteWarningOperLog.
	 */
	public static void deleteWarningFlag(String procInstId,String taskCode) {
		IAutomaticOperLogService service = YssServiceFactory.getInstance().createService(IAutomaticOperLogService.class);
		OperLogBean operLogBean = new OperLogBean();
		operLogBean.setC_PROC_INST_ID(procInstId);
		operLogBean.setC_TASK_ID(taskCode);
		operLogBean.setC_OPER(OperLogType.EARLY_WARNING.toString());
		service.deleteWarningOperLog(operLogBean);
	}

	/**
	 * 添加任务超时监控信息
	 * @param warningDataWrapper
	 */
	public static void addEarlyWarningTask(EarlyWarningDataWrapper warningDataWrapper) {
		logger.log("准备添加实例：{} 中任务节点：{}，节点实例ID:{}的超时预警监控任务,预警时间在：{}",warningDataWrapper.getProcessInstId(),warningDataWrapper.getTaskCode(),warningDataWrapper.getTaskInstId(),warningDataWrapper.getEarlyWarningTime());
		EarlyWarningTask warningTask = new EarlyWarningTask(warningDataWrapper);
		long warningDelayMills = warningDataWrapper.getWarningDelayMills();
		// The delay comes from the wrapper, as set by doSendWarningTaskSync; the returned Timeout
		// is not kept, so a scheduled warning cannot be cancelled from here.
		hashedWheelTimer.newTimeout(warningTask, warningDelayMills, TimeUnit.MILLISECONDS);
		logger.log("完成添加实例：{} 中任务节点：{}，节点实例ID:{}的超时预警监控任务,预警时间在：{}",warningDataWrapper.getProcessInstId(),warningDataWrapper.getTaskCode(),warningDataWrapper.getTaskInstId(),warningDataWrapper.getEarlyWarningTime());
	}

	/**
	 * Timer callback that runs on the wheel's tick thread and only forwards the wrapper to the
	 * pool.
	 */
	static class EarlyWarningTask implements TimerTask {
		EarlyWarningDataWrapper warningTaskDataWrapper;
		public EarlyWarningTask(EarlyWarningDataWrapper warningTaskDataWrapper) {
			this.warningTaskDataWrapper = warningTaskDataWrapper;
		}
		@Override
		public void run(Timeout timeout) throws Exception {
			//启动线程进行预警执行
			doWarningThreadPool.execute(new WarningThread(warningTaskDataWrapper));
		}
	}

	/**
	 * Performs the warning when its time comes: skip finished tasks, then insert one EARLY_WARNING
	 * log per task instance across the cluster.
	 */
	static class WarningThread implements Runnable{
		EarlyWarningDataWrapper warningTaskDataWrapper;
		public WarningThread(EarlyWarningDataWrapper warningTaskDataWrapper) {
			this.warningTaskDataWrapper = warningTaskDataWrapper;
		}
		@Override
		public void run() {
			String procInstId = warningTaskDataWrapper.getProcessInstId();
			String taskInstId = warningTaskDataWrapper.getTaskInstId();
			String taskCode = warningTaskDataWrapper.getTaskCode();
			String warningTime = warningTaskDataWrapper.getEarlyWarningTime();
			//检测当前任务实例是否还是执行中，如果不是执行中则不预警
			IProcessInstanceService processInstanceService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
			// An empty result means the task instance is no longer running, so no warning is
			// needed.
			String runingTaskInstId = processInstanceService.taskInstanceIsRunning(taskInstId);
			if(StringUtil.IsNullOrEmptyT(runingTaskInstId)) {
				logger.log("任务节点已经完成，无需做预警处理----->>任务节点：{} 到达预警时间：{}，开始做预警逻辑，当前流程实例ID:{},节点实例ID:{}",taskCode,warningTime,procInstId,taskInstId);
				return;
			}
			//保证单例启动该任务节点的预警数据插入
			String distributeLockStr = "webplus/fast/automatic/taskEarlyWarning/" + procInstId + "/" + taskInstId;
			// The lock path is unique per process instance and task instance, so each node that
			// fired the same warning competes for one lock.
			DistributedLockService distributedLockService = YssServiceFactory.getInstance().createService(DistributedLockService.class);
			try {
				// Non-blocking: a node that loses the lock logs and returns instead of waiting,
				// leaving the insert to the winner.
				if (distributedLockService.lockAndNoBlock(AppLock.FAST, distributeLockStr)) {
					logger.log("开始任务节点预警处理----->>任务节点：{} 到达预警时间：{}，开始做预警逻辑，当前流程实例ID:{},节点实例ID:{}",taskCode,warningTime,procInstId,taskInstId);
					IAutomaticOperLogService service = YssServiceFactory.getInstance().createService(IAutomaticOperLogService.class);
					OperLogBean operLogBean = new OperLogBean();
					String taskId = warningTaskDataWrapper.getTaskCode();
					String operType = OperLogType.EARLY_WARNING.toString();
					operLogBean.setC_PROC_INST_ID(procInstId);
					operLogBean.setC_TASK_ID(taskId);
					operLogBean.setC_TASK_INST_ID(taskInstId);
					operLogBean.setC_OPER(operType);
					// Records the moment the warning actually fired, not the configured warning
					// time.
					operLogBean.setC_UPDATE_TIME(YssFun.formatDate(new java.util.Date(), "yyyy-MM-dd HH:mm:ss"));
					List<OperLogBean> operLogBeanList = new ArrayList<OperLogBean>();
					operLogBeanList.add(operLogBean);
					// Inserted as a one-element list because the service takes a batch.
					service.insertOperLogAndHis(operLogBeanList);
					logger.log("完成任务节点预警处理----->>任务节点：{} 到达预警时间：{}，开始做预警逻辑，当前流程实例ID:{},节点实例ID:{}",taskCode,warningTime,procInstId,taskInstId);
				} else {
					logger.log("插入任务节点预警操作锁由其他节点获取，当前节点不做处理");
				}
			}catch(Exception e) {
				logger.log("插入任务节点预警操作时出错", e);
			} finally {
				try {
					// Release runs in finally so the lock is not held after an insert failure;
					// release errors are only logged.
					distributedLockService.release(AppLock.FAST, distributeLockStr);
				} catch (Exception e) {
					logger.log("释放'插入任务节点预警操'锁出错 :流程实例ID:{},节点实例ID {}", procInstId, taskInstId);
				}
			}
		}
	}
}
