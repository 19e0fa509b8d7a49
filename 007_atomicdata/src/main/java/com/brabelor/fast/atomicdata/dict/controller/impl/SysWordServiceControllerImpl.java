package com.brabelor.fast.atomicdata.dict.controller.impl;

import com.brabelor.fast.atomicdata.support.dict.controller.ISysWordServiceController;
import com.brabelor.fast.atomicdata.support.dict.service.ISysWordService;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.platform.support.dataservice.pojo.dict.SysWord;

/**
 * 负责系统字典的修改
 *
 */
public class SysWordServiceControllerImpl  extends AbstractBaseServiceBusController<SysWord, ISysWordService> implements ISysWordServiceController {

}
