package com.brabelor.fast.right.right.controller.impl;

import com.brabelor.fast.right.support.right.controller.IRightDataRightProviderCPController;
import com.brabelor.fast.right.support.right.service.IRightDataRightProviderCP;
import com.brabelor.framework.api.restful.base.AbstractBaseDataRightProviderController;

/**
 * @desc 权限服务相关restful服务实现
 */
public class RightDataRightProviderCPControllerImpl extends AbstractBaseDataRightProviderController<IRightDataRightProviderCP> implements IRightDataRightProviderCPController {

}
