package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.mail.AutoMailPolicy;
import com.brabelor.fast.task.support.automatic.restful.pojo.AutoMailSendParam;
import com.brabelor.fast.task.support.automatic.restful.pojo.AutoMailValiParam;
import com.brabelor.framework.api.task.xmlPojo.TaskDynamicData;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import java.util.HashMap;
import java.util.List;

/** The mail policies of automation processes: their data, checks and sending. */
public interface IAutoMailPolicyService extends IServiceBus {

	List<TaskDynamicData> getDynamicDatasByImpSevice(String dynamicDataService, String taskType);

	List<AutoMailPolicy> getAutoMailPolicys();

	HashMap<String, List<String>> validateMailPolicys(List<String> mailPolicyCodes, List<String> portCodes, List<String> expInterfaceCodes);

	List<TaskDynamicData> getAutoMailPolicysTree(String taskCode);

	HashMap<String, List<String>> validateMailPolicys(AutoMailValiParam valiParam);

	String sendAutomaticTaskMail(AutoMailSendParam sendParam);

	String sendAutomaticTaskMail(String sendParamJson);

	HashMap<String, List<String>> validateMailPolicys(String valiParamJson);
}
