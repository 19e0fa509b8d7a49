/*
 * Serves the multi-port KJDP view: rows are read through AutomaticKJDPPMutiDao, and column
 * settings come from IAutomaticParamForKJDPService. Rows returned by queryData and by the
 * single-port queryMutiDataByPort both pass through handleKjdpCurrentTask. That method sends all
 * their current instance ids in one call to the process instance service and writes each row's
 * current task id and name from the reply.
 */
package com.brabelor.fast.task.automatic.kjdp.service;

import com.brabelor.fast.task.automatic.kjdp.dao.AutomaticKJDPMutiSqlBuilder;
import com.brabelor.fast.task.automatic.kjdp.dao.AutomaticKJDPPMutiDao;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpColData;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpColumn;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutomaticKJDPMutiPojo;
import com.brabelor.fast.task.support.automatic.kjdp.service.IAutomaticKJDPMutiService;
import com.brabelor.fast.task.support.automatic.kjdp.service.IAutomaticParamForKJDPService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AutomaticKJDPMutiService extends ServiceBus<AutomaticKJDPMutiService> implements IAutomaticKJDPMutiService {

    private AutomaticKJDPPMutiDao automaticKJDPPMutiDao = null;

    /**
     * The DAO is built on the pool from DbPoolFactory and is also assigned to the inherited dao
     * field, so ServiceBus code and this class share one instance.
     */
    public AutomaticKJDPMutiService() {
        this.automaticKJDPPMutiDao = new AutomaticKJDPPMutiDao(DbPoolFactory.getInstance().getPool(), new AutomaticKJDPMutiSqlBuilder());
        this.dao = automaticKJDPPMutiDao;
    }

    /**
     * 查询业务驾驶舱数据
     *
     * @param paraMap
     * @return
     */
    @Override
    public List<AutomaticKJDPMutiPojo> queryData(HashMap<String, Object> paraMap) {
        List<AutomaticKJDPMutiPojo> results = new ArrayList<>();
        try {
            // On failure only the message is logged. The list is empty if the DAO threw, and holds
            // the raw DAO rows if the current-task step threw.
            results = automaticKJDPPMutiDao.queryData(paraMap);
            // 设置对应主流程的当前任务
            results = handleKjdpCurrentTask(results);
        } catch (Exception ex) {
            logger.error(ex.getMessage());
        }
        return results;
    }

    @Override
    @Deprecated
    public List<AutoKjdpColumn> queryMutiAutoKjdpColumn(String user) {
        IAutomaticParamForKJDPService paramService = YssServiceFactory.getInstance().
                createService(IAutomaticParamForKJDPService.class);
        AutoKjdpColumn autoKjdpColumn = new AutoKjdpColumn();
        autoKjdpColumn.setC_USER_CODE(user);
        autoKjdpColumn.setC_TYPE("1");
        return paramService.queryAutoKjdpColumnByUserCodeAndType(autoKjdpColumn);
    }

    @Override
    public List<AutoKjdpColumn> queryMutiAutoKjdpColumn(String user, String funCode) {
        IAutomaticParamForKJDPService paramService = YssServiceFactory.getInstance().
                createService(IAutomaticParamForKJDPService.class);
        AutoKjdpColumn autoKjdpColumn = new AutoKjdpColumn();
        autoKjdpColumn.setC_USER_CODE(user);
		// The menu code ITTechnologyWorkSpace, in any letter case, selects column type "11"; any
		// other function code, including null, selects type "1".
		if (!"ITTechnologyWorkSpace".equalsIgnoreCase(funCode)){
			autoKjdpColumn.setC_TYPE("1");
		} else {
			autoKjdpColumn.setC_TYPE("11");
		}
        autoKjdpColumn.setC_MENU_CODE(funCode);
        return paramService.queryAutoKjdpColumnByUserCodeAndType(autoKjdpColumn);
    }

    /**
     * 查询组合代码
     * @param paramMap
     * @return
     */
    @Override
    public List<String> queryAutoPortCodes(HashMap<String, Object> paramMap) {
        List<String> results = new ArrayList<>();
        try {
            // Unlike queryData, a DAO failure here is logged and rethrown wrapped in a
            // RuntimeException.
            results = automaticKJDPPMutiDao.queryAutoPortCodes(paramMap);
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            throw new RuntimeException(ex);
        }
        return results;
    }

    @Override
    @Deprecated
    public List<AutomaticKJDPMutiPojo> queryMutiDataByPort(ArrayList<String> portList, HashMap<String, String> objParamMap) {
        return null;
    }

    @Override
    @Deprecated
    public List<AutoKjdpColData> queryAutoKjdpColData(List<String> columnIds) {
        IAutomaticParamForKJDPService paramService = YssServiceFactory.getInstance().
                createService(IAutomaticParamForKJDPService.class);
        return paramService.queryAutoKjdpColData(columnIds);
    }

    @Override
    public List<AutoKjdpColData> queryAutoKjdpColData(List<String> columnIds, String funCode) {
        IAutomaticParamForKJDPService paramService = YssServiceFactory.getInstance().
                createService(IAutomaticParamForKJDPService.class);
        return paramService.queryAutoKjdpColData(columnIds, funCode);
    }

    /**
     * 根据组合获取对应数据
     *
     * @param prot
     * @param objParamMap
     * @return
     */
    @Override
    public AutomaticKJDPMutiPojo queryMutiDataByPort(String prot, HashMap<String, String> objParamMap) {
        // A null row is returned unchanged. Otherwise the row is wrapped in a one-element list so
        // the batch current-task handling can be reused, and the same object is read back out.
        AutomaticKJDPMutiPojo queryMutiDataByPort = automaticKJDPPMutiDao.queryMutiDataByPort(prot, objParamMap);
        if (null != queryMutiDataByPort) {
			List<AutomaticKJDPMutiPojo> wrapList = new ArrayList<AutomaticKJDPMutiPojo>();
            wrapList.add(queryMutiDataByPort);
			wrapList = handleKjdpCurrentTask(wrapList);
			queryMutiDataByPort = wrapList.get(0);
        }
        return queryMutiDataByPort;
    }

	/**
	 * 处理业务驾驶舱当前任务 调用流程通用查询接口，设置对应主流程的当前任务
	 * @param originDataList
	 * @return
	 */
	private List<AutomaticKJDPMutiPojo> handleKjdpCurrentTask(List<AutomaticKJDPMutiPojo> originDataList) {
		// Only non-blank current instance ids are collected; rows without one keep their current
		// task fields as they were.
		List<String> mainInstanceIds = new ArrayList<>();
		for (AutomaticKJDPMutiPojo automaticKJDPMutiPojo : originDataList) {
			System.out.println(JsonUtil.toString(automaticKJDPMutiPojo));
            if (!StringUtil.IsNullOrEmpty(automaticKJDPMutiPojo.getC_CURRENT_INSTANCE_ID())) {
				mainInstanceIds.add(automaticKJDPMutiPojo.getC_CURRENT_INSTANCE_ID());
			}
		}
		IProcessInstanceService processInstService = YssServiceFactory.getInstance()
				.createService(IProcessInstanceService.class);
		// One call resolves all the ids. The map is keyed by main instance id, and each value
		// holds a task id and a task name separated by "$$".
		HashMap<String, String> currentTaskMap = processInstService.queryCurrentTaskByMainProcInstId(mainInstanceIds);
		// 设置对应主流程的当前任务
		if (currentTaskMap != null && !currentTaskMap.isEmpty()) {
			for (AutomaticKJDPMutiPojo automaticKJDPMutiPojo : originDataList) {
                String currentMainInstanceId = automaticKJDPMutiPojo.getC_CURRENT_INSTANCE_ID();
                // Rows with no id, no entry in the map, or a blank value are skipped.
                if (StringUtil.IsNullOrEmpty(currentMainInstanceId)
                        || !currentTaskMap.containsKey(currentMainInstanceId)) {
                    System.out.println(JsonUtil.toString(automaticKJDPMutiPojo));
                    continue;
                }
                String taskInfo = currentTaskMap.get(currentMainInstanceId);
                System.out.println(automaticKJDPMutiPojo.getC_PORT_CODE() + "======" + currentMainInstanceId + "==" + JsonUtil.toString(taskInfo));
                if (StringUtil.IsNullOrEmpty(taskInfo)) {
                    System.out.println(JsonUtil.toString(automaticKJDPMutiPojo));
                    continue;
                }
                // For example, the value "T1$$Review" sets the task id to T1 and the task name to
                // Review.
                automaticKJDPMutiPojo.setC_CURRENT_TASK_ID(taskInfo.split("\\$\\$")[0]);
                automaticKJDPMutiPojo.setC_CURRENT_TASK_NAME(taskInfo.split("\\$\\$")[1]);
			}
		} else {
			System.out.println(JsonUtil.toString(JsonUtil.toString(originDataList)));
		}
		return originDataList;
	}
}
