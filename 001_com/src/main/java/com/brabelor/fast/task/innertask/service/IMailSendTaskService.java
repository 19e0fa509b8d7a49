package com.brabelor.fast.task.innertask.service;

import com.brabelor.framework.api.busoperservice.IBaseOper;
import com.brabelor.framework.api.busoperservice.IBusiness;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

/**
 * 自动任务：邮件发送
 */
@RestfulSupported
public interface IMailSendTaskService extends IBaseOper, IBusiness {

}
