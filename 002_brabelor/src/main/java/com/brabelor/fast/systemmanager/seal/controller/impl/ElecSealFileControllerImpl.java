/*
 * Exposes seal-file image lookups by id, by code, or by code plus seal type. Each lookup hands its
 * arguments unchanged to the service from getService(), which the base controller supplies for
 * ElecSealFile, and returns the service's String as is.
 */
package com.brabelor.fast.systemmanager.seal.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.platform.support.seal.controller.IElecSealFileController;
import com.brabelor.platform.support.seal.pojo.ElecSealFile;
import com.brabelor.platform.support.seal.service.IElecSealFileService;

/**
 * @Description 电签印章文件档案控制器接口实现
 */
public class ElecSealFileControllerImpl extends
		AbstractBaseServiceBusController<ElecSealFile, IElecSealFileService>
		implements IElecSealFileController {

	@Override
	public String queryImgById(String id) {
		return getService().queryImgById(id);
	}

	@Override
	public String queryImgByCode(String code) {
		return getService().queryImgByCode(code);
	}

	@Override
	public String queryImgByCodeAndType(String code, String sealType) {
		return getService().queryImgByCodeAndType(code, sealType);
	}

}
