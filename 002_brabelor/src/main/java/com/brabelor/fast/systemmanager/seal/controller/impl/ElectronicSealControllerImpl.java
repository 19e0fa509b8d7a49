/*
 * Manages stored seal files by passing upload, download and delete to the service from
 * getService(). Upload and download declare Exception, so service failures reach the caller
 * unchanged, while delete returns the service's boolean.
 */
package com.brabelor.fast.systemmanager.seal.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import com.brabelor.platform.support.seal.controller.IElectronicSealController;
import com.brabelor.platform.support.seal.pojo.ElectronicSeal;
import com.brabelor.platform.support.seal.service.IElectronicSealService;
import com.brabelor.platform.support.seal.vo.UploadSealVo;

/**
 * @Description 电子文档印章控制器接口实现
 */
public class ElectronicSealControllerImpl
		extends AbstractBaseServiceBusController<ElectronicSeal, IElectronicSealService>
		implements IElectronicSealController {

	@Override
	public boolean uploadSeal(UploadSealVo vo) throws Exception {
		// The upload request is unpacked into its target folder and file before the service call.
		return getService().uploadSeal(vo.getFolder(), vo.getFile());
	}

	@Override
	public FileTrans downLoadSeal(String fileName) throws Exception {
		return getService().downLoadSeal(fileName);
	}

	@Override
	public boolean deleteSeal(String fileName) {
		return getService().deleteSeal(fileName);
	}

}
