/*
 * Passes mail-policy lookups, validation and sending through to IAutoMailPolicyService, with the
 * base class typed on AutoMailPolicy. validateMailPolicys accepts a ValidateMailPolicysVo, an
 * AutoMailValiParam or a String named valiParamJson. sendAutomaticTaskMail accepts an
 * AutoMailSendParam or a String named sendParamJson. The caller therefore picks the input shape,
 * and the service does any parsing.
 */
package com.brabelor.fast.task.automatic.controller.impl;

import com.brabelor.fast.task.support.automatic.pojo.mail.AutoMailPolicy;
import com.brabelor.fast.task.support.automatic.restful.pojo.AutoMailSendParam;
import com.brabelor.fast.task.support.automatic.restful.pojo.AutoMailValiParam;
import com.brabelor.fast.task.support.automatic.service.IAutoMailPolicyService;
import com.brabelor.fast.task.support.automatic.service.controller.IAutoMailPolicyServiceController;
import com.brabelor.fast.task.support.automatic.vo.ValidateMailPolicysVo;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.task.xmlPojo.TaskDynamicData;

import java.util.HashMap;
import java.util.List;

public class AutoMailPolicyServiceControllerImpl extends AbstractBaseServiceBusController<AutoMailPolicy,IAutoMailPolicyService> implements IAutoMailPolicyServiceController {

    /**
     * Both strings reach the service unchanged, dynamicDataService first and taskType second.
     */
    @Override
    public List<TaskDynamicData> getDynamicDatasByImpSevice(String dynamicDataService, String taskType){
        return this.getService().getDynamicDatasByImpSevice(dynamicDataService,taskType);
    }

    public List<AutoMailPolicy> getAutoMailPolicys(){
        return this.getService().getAutoMailPolicys();
    }
    public HashMap<String, List<String>> validateMailPolicys(ValidateMailPolicysVo validateMailPolicysVo) {
        return this.getService().validateMailPolicys(validateMailPolicysVo.getMailPolicyCodes(),validateMailPolicysVo.getPortCodes(),validateMailPolicysVo.getExpInterfaceCodes());
    }




    @Override
    public List<TaskDynamicData> getAutoMailPolicysTree(String taskCode) {
        return this.getService().getAutoMailPolicysTree(taskCode);
    }

   @Override
    public HashMap<String, List<String>> validateMailPolicys(AutoMailValiParam valiParam) {
       return this.getService().validateMailPolicys(valiParam);


   }

    /**
     * This overload passes the AutoMailSendParam object as it is. The String overload below hands
     * the service sendParamJson instead and leaves any parsing to it.
     */
    @Override
    public String sendAutomaticTaskMail(AutoMailSendParam sendParam) {
       return this.getService().sendAutomaticTaskMail(sendParam);
    }

    @Override
    public String sendAutomaticTaskMail(String sendParamJson) {
       return this.getService().sendAutomaticTaskMail(sendParamJson);
    }

    @Override
    public HashMap<String, List<String>> validateMailPolicys(String valiParamJson) {
        return this.getService().validateMailPolicys(valiParamJson);
    }


}
