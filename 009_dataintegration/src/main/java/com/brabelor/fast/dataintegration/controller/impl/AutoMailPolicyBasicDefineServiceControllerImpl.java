/*
 * Handles the mail-policy controller contract by passing a report code to the service from the
 * inherited getService() and returning the export interface definition name it yields. No logic or
 * state of its own sits here.
 */
package com.brabelor.fast.dataintegration.controller.impl;

import com.brabelor.fast.task.support.automatic.controller.IAutoMailPolicyBasicDefineServiceController;
import com.brabelor.fast.task.support.automatic.service.IAutoMailPolicyBasicDefineService;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

public class AutoMailPolicyBasicDefineServiceControllerImpl extends AbstractBaseController<IAutoMailPolicyBasicDefineService> implements
        IAutoMailPolicyBasicDefineServiceController {

    /**
     * 功能说明： 根据报表代码得到对应的导出接口定义名称
     *
     * @param code 报表代码
     * @return 返回 导出接口定义名称
     */
    @Override
    public String getExpInterfaceDefineNameByReportCode(String code) {
        return this.getService().getExpInterfaceDefineNameByReportCode(code);
    }
}
