/*
 * Seal-permission controller that passes permission queries to the service from getService(),
 * either by business type alone or by business type with entity, post code and seal names. It also
 * checks a seal password.
 */
package com.brabelor.fast.systemmanager.seal.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.platform.support.seal.controller.IElecSealRightController;
import com.brabelor.platform.support.seal.pojo.ElecSealRight;
import com.brabelor.platform.support.seal.service.IElecSealRightService;
import com.brabelor.platform.support.seal.vo.CheckSealPwdVo;

import java.util.List;

/**
 * @Description 电签印章权限控制器接口实现
 */
public class ElecSealRightControllerImpl
		extends AbstractBaseServiceBusController<ElecSealRight, IElecSealRightService>
		implements IElecSealRightController {

	@Override
	public List<ElecSealRight> queryElecSealRightByBussType(String bussType) {
		return getService().queryElecSealRightByBussType(bussType);
	}

	@Override
	public List<ElecSealRight> queryElecSealRightUserEnable(String bussType, String entity, String postCode, String sealNames) {
		return getService().queryElecSealRightUserEnable(bussType, entity, postCode, sealNames);
	}

	@Override
	public String checkSealPwd(CheckSealPwdVo vo) {
		// The request object carries both the permission bean and the password; they are split
		// here because the service takes them as separate arguments, so vo must not be null.
		ElecSealRight right = vo.getBean();
		return getService().checkSealPwd(right, vo.getPwd());
	}

}
