/*
 * Collects the codes of every effective automated process whose message trigger flag is "3". It
 * sends them to the robot in one sendMonitorMsgToRobot call. Failures are logged together with
 * params and are not rethrown.
 */
package com.brabelor.fast.task.automatic.taskimp;

import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.fast.task.support.task.support.pojo.AutomaticBaseTask;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.api.I_Auto_Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 自动化任务，定时启动自动触发机器人监听；
 */
public class StartRobotMonitorTask extends AutomaticBaseTask implements I_Auto_Task {
    protected Logger logger = LogManager.getLogger(getClass());
    private static final long serialVersionUID = -8139592367196608633L;
    /**
     * Both services are created once, when the task object is constructed.
     */
    IAutomaticService automaticService = YssServiceFactory.getInstance()
            .createService(IAutomaticService.class);
    IAutomaticProcessService processService =
            YssServiceFactory.getInstance().createService(IAutomaticProcessService.class);

    @Override
    public void execute(HashMap<String, Object> params) throws Exception {
        try {
            List<AutoProcess> autoProcessList = processService.queryAllEffectProcess();
            List<String> processList = new ArrayList<String>();
            if (autoProcessList != null) {
                for (AutoProcess autoProcess : autoProcessList) {
                    // Only flag value "3" is collected; any other value, including null, is
                    // skipped.
                    if("3".equals(autoProcess.getMsgTriggerFlag())) {//开启有效
                        processList.add(autoProcess.getProcessCode());
                    }
                }
            }
            // If no process matches, no message is sent, so sendMonitorMsgToRobot never receives
            // an empty list.
            if (processList.size() > 0) {
                automaticService.sendMonitorMsgToRobot(processList, 0, null);
            }
        } catch (Exception e) {
            logger.log("启动机器人监听任务失败。", e);
            logger.log("启动机器人监听任务失败。参数：{}", params);
        }
    }

}
