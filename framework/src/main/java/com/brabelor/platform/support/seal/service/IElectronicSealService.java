/*
 * Declares seal file upload, download and delete by file name, plus deletion of rows given as
 * BasePojo items.
 */
package com.brabelor.platform.support.seal.service;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import java.util.List;

/** The electronic seal service (implemented by the system manager bundle). */
public interface IElectronicSealService extends IServiceBus {

	/**
	 * The only method here that declares Exception.
	 */
	boolean uploadSeal(String folder, FileTrans file) throws Exception;

	FileTrans downLoadSeal(String sealFile_S);

	boolean deleteSeal(String sealFile_S);

	String deleteById(List<BasePojo> pojoList);
}
