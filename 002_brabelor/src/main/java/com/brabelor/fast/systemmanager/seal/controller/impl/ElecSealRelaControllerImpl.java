package com.brabelor.fast.systemmanager.seal.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.platform.support.seal.controller.IElecSealRelaController;
import com.brabelor.platform.support.seal.pojo.BaseSealRelaInfo;
import com.brabelor.platform.support.seal.service.IElecSealRelaService;

/**
 * @Description 电签印章关联控制器接口实现
 */
public class ElecSealRelaControllerImpl
		extends AbstractBaseServiceBusController<BaseSealRelaInfo, IElecSealRelaService>
		implements IElecSealRelaController {

}
