/*
 * Writes a value into a workflow global variable of one process instance as an automated step. The
 * name, value, instance id, task code and manual-edit flag each arrive as the first element of a
 * list in params. The value is written through IBPMService unless manual editing is allowed and an
 * operation log record already exists for that instance and task.
 */
package com.brabelor.fast.task.automatic.taskimp;

import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.OperLogBean;
import com.brabelor.fast.task.support.automatic.service.IAutomaticOperLogService;
import com.brabelor.fast.task.support.task.support.pojo.AutomaticBaseTask;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.api.I_Auto_Task;
import com.brabelor.uco.workflow.support.wf.bpm.service.IBPMService;

import java.util.HashMap;
import java.util.List;

public class SetGloabVarTask extends AutomaticBaseTask implements I_Auto_Task {
    private Logger logger = LogManager.getLogger(SetGloabVarTask.class);
    /**
     * Keys under which execute expects single-element string lists in params.
     */
    public final static String GLOAB_VARIABLE_VALUE = "gloabVariableValue";
    public final static String GLOAB_VARIABLE_NAME = "gloabVariableName";
    public final static String GLOAB_VARIABLE_Edit = "gloabVarManualEdit";

    @SuppressWarnings("unchecked")
    @Override
    public void execute(HashMap<String, Object> params) throws Exception {
        // Any failure, including a missing key, a non-list value or an empty list, is caught and
        // logged. So execute does not throw from this block, and the closing log line is always
        // written.
        try {
            logger.log("开始赋值任务。params = {}", params);
            String gloabVariableValue = ((List<String>) params.get(GLOAB_VARIABLE_VALUE)).get(0);
            String gloabVariableName = ((List<String>) params.get(GLOAB_VARIABLE_NAME)).get(0);
            Object processInstanceIds = params.get(ParamConstants.ProcessInstanceId.toString());
            String processInstanceId = ((List<String>) processInstanceIds).get(0);// 流程实例ID
            String gloabVarManualEdit = ((List<String>) params.get(GLOAB_VARIABLE_Edit)).get(0);
            String taskId = ((List<String>) params.get(ParamConstants.C_TASK_ID.toString())).get(0);// 任务编码
            IBPMService ibpmService = YssServiceFactory.getInstance().createService(IBPMService.class);
            // Only the text false, in any letter case, takes the direct path; any other value goes
            // through the operation log check.
            if ("false".equalsIgnoreCase(gloabVarManualEdit)) {// 不允许手工操作的全局变量，自动赋值
                ibpmService.setVariableByProcessId(processInstanceId, gloabVariableName, gloabVariableValue);
            } else {
                IAutomaticOperLogService operLogService = YssServiceFactory.getInstance().createService(IAutomaticOperLogService.class);
                // The record is looked up by process instance id and task code; if one is found,
                // nothing is written.
                OperLogBean operLogBean = operLogService.queryOperLogByInstIdAndTaskCode(processInstanceId, taskId);
                if (operLogBean == null) {// 无记录说明未操作，则自动赋值
                    ibpmService.setVariableByProcessId(processInstanceId, gloabVariableName, gloabVariableValue);
                }
            }
        } catch (Exception e) {
            logger.log("赋值失败", e);
        }
        logger.log("结束赋值任务。params = {}", params);
    }

    /**
     * Returns null rather than a list, so this task supplies no log entries.
     */
    @Override
    public List<BasePojo> queryLog(String processInstId, String taskInstId) {
        return null;
    }

}
