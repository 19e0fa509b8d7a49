/*
 * Scheduled job that mails the collected automation messages and then removes them. It takes the
 * process code and message policy from the task's unique code and decides from the first trigger
 * whether the schedule counts as daily. It then asks the service for one HTML body per address,
 * sends each one, and deletes the sent data using the same timestamp as the query.
 */
package com.brabelor.fast.task.automatic.msgpolicy.service.impl;

import com.brabelor.fast.task.automatic.msgpolicy.MailPolicyUtils;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.TaskObject;
import com.brabelor.fast.task.support.automatic.service.IAutoMsgTimerSendService;
import com.brabelor.fast.task.support.task.support.pojo.AutomaticBaseTask;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.api.I_Auto_Task;
import com.brabelor.framework.api.task.pojo.trigger.TriggerDesc;
import com.brabelor.framework.api.task.pojo.trigger.TriggerType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 定时发送消息内容的定时任务
 *
 */
public class AutoMsgTimerSendTask extends AutomaticBaseTask implements I_Auto_Task{

    private static final long serialVersionUID = -8738694243682216548L;

    private Logger LOGGER = LogManager.getLogger(AutoMsgTimerSendTask.class);

	/**
     * 汇总待发送的消息并按邮箱发送，发送后删除已发送的数据
     */
    @Override
    public void execute(HashMap<String, Object> param) throws Exception {
        LOGGER.log("定时消息发送任务开始。参数：{}", new Object[]{param});

        IAutoMsgTimerSendService msgService = YssServiceFactory.getInstance().createService(IAutoMsgTimerSendService.class);
        TaskObject taskObject = (TaskObject) param.get(ParamConstants.TaskObject.toString());
        String msgPolicy = "1";
        // The segment after the first underscore is the process code; a unique code without an
        // underscore throws here, before the try block, so the exception leaves execute.
        String processCode = taskObject.getUniqueCode().split("\\_")[1];
        // The process code global selects policy 0, and any other code keeps policy 1.
        if ("global".equalsIgnoreCase(processCode)){
            msgPolicy = "0";
        }
		try {
            boolean isDailyFalg = false;//是否为日常更新数据标识
            List<TriggerDesc> triggerDescs = taskObject.getTriggerDescs();//获取触发器
            // Only the first trigger is inspected, and with no triggers the flag stays false.
            if (null != triggerDescs && triggerDescs.size() > 0){
                TriggerDesc triggerDesc = triggerDescs.get(0);
                TriggerType type = triggerDesc.getType();
                int repeatEvery = triggerDesc.getRepeatEvery();
                //触发器按天且间隔为1天，或按小时、分钟、秒触发
                if ((TriggerType.DAILY == type && 1 == repeatEvery)
                        || TriggerType.DayHour == type
                        || TriggerType.Minute == type
                        || TriggerType.Second == type){
                    // For example, a DAILY trigger every 1 day or any hourly, minute or second
                    // trigger sets it, while a DAILY trigger every 2 days leaves it false.
                    isDailyFalg = true;
                }

            }
            // Captured once and reused for deleteData, so the query and the delete use the same
            // cut-off.
            String currentTime = getCurrent();
			/*
			 * 调用service层的查询方法，返回邮箱地址与邮件内容
			 */
			Map<String,String> emailMap = msgService.queryData(currentTime,msgPolicy,processCode,isDailyFalg);
			if(emailMap!=null&&emailMap.size()>0) {

				// The subject starts with the hour and minute, e.g. 09:30 自动化流程消息汇总.
				String title = getCurrentTime()+" 自动化流程消息汇总";
				for (Map.Entry<String, String> entry : emailMap.entrySet()){
					String emailAddr = entry.getKey();
					String content = entry.getValue();
					// If a send throws, control jumps to the catch and the delete is skipped, so
					// the stored messages remain.
					MailPolicyUtils.getInstance().sendMail(emailAddr, title, content);
				}
				/*
				 * 邮件全部发送完成后，一次性删除数据
				 */
				msgService.deleteData(currentTime,msgPolicy,processCode);
			}
		} catch (Exception e) {
			// Errors are logged and not rethrown, so the end-of-task log line still runs.
			LOGGER.error("邮件定时发送出错" + e.getMessage(), e);
		}
        LOGGER.log("定时消息发送任务结束。参数：{}", new Object[]{param});

    }

	// 获取年月日时分秒
	private String getCurrent() {
		String temp_str = "";
		Date dt = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		temp_str = sdf.format(dt);
		return temp_str;
	}

	// 获取时分
	private String getCurrentTime() {
		String temp_str = "";
		Date dt = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		temp_str = sdf.format(dt);
		return temp_str;
	}
}
