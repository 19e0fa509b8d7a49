/*
 * Implements ILicenseValidateController by delegating every method to the ILicenseValidateService
 * returned by the inherited getService, with no state or logic of its own. Unlike
 * LicenseControllerImpl, results come back as plain lists, maps, strings and byte arrays rather
 * than wrapped query results. Every method declares Exception, so failures in the service reach
 * the caller unchanged.
 */
package com.brabelor.fast.systemmanager.license.controller.impl;

import com.brabelor.framework.api.license.controller.ILicenseValidateController;
import com.brabelor.framework.api.license.pojo.UserLicPojo;
import com.brabelor.framework.api.license.service.ILicenseValidateService;
import com.brabelor.framework.api.license.vo.CreatContextVo;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LicenseValidateControllerImpl
extends AbstractBaseController<ILicenseValidateService>
implements ILicenseValidateController {

	/**
	 * 验证Client请求的合法性
	 * 
	 * @return 成功标识
	 */
	public boolean verify() throws Exception {
		return getService().verify();
	}

	public void createRequestContext(CreatContextVo vo) throws Exception {
		// The request and response are taken out of the value object, so a null vo throws
		// NullPointerException before the service is called.
		getService().createRequestContext(vo.getRequest(), vo.getResponse());
	}

	/**
	 * 授权信息入库
	 */
	public void updateLicToDb() throws Exception {
		// Returns nothing, so a failure shows up only as a thrown exception.
		getService().updateLicToDb();
	}

	/**
	 * 资源混合验证
	 * 
	 * @param type
	 * @param code
	 * @param usedCount
	 * @return 验证结果
	 */
	public HashMap<String, String> doResourceMixAuthenticate(String type,
			String code, int usedCount) throws Exception {
		// The service's result map is returned as is, without being copied or checked.
		return getService().doResourceMixAuthenticate(type, code,
				usedCount);
	}

	/**
	 * 资源验证
	 * 
	 * @param type
	 * @param code
	 * @return 验证结果
	 */
	public HashMap<String, String> doResourceAuthenticate(String type,
			String code) throws Exception {
		// Same as the mixed check but without a used count.
		return getService().doResourceAuthenticate(type, code);
	}

	/**
	 * 返回过期项列表
	 * 
	 * @return 过期资源代号列表
	 */
	public ArrayList<String> listExpiredLicItems() throws Exception {
		return getService().listExpiredLicItems();
	}

	/**
	 * 导出过期项
	 * 
	 * @param exportExpiredOnly
	 *            是否仅导出过期项
	 * @return 文件流数组
	 */
	public byte[] exportExpiredLicResource(String exportExpiredOnly) throws Exception {
		// The export is returned as a raw byte array rather than as a file stream object.
		return getService().exportExpiredLicResource(exportExpiredOnly);
	}

	/**
	 * 获取用户特定分类授权信息
	 * 
	 * @param type：授权分类标识
	 * @param disExpire：明细无效期是否不设限
	 * @return 结构化对象
	 */
	public List<UserLicPojo> getUserLicenseByType(String type, String disExpire)
			throws Exception {
		// The strings are forwarded unchanged; any meaning of disExpire is decided by the service.
		return getService().getUserLicenseByType(type, disExpire);
	}

	/**
	 * 获取升级项
	 * 
	 * @return 升级项列表
	 */
	public List<UserLicPojo> getUpdateDetail() throws Exception {
		return getService().getUpdateDetail();
	}

	

	/**
	 * 获取当前可授权的模块代号
	 * 
	 * @return 代号列表
	 */
	public List<String> getAllLicResModules() throws Exception {
		return getService().getAllLicResModules();
	}

	
	
	/**
	 * 获取指定节点或模块的过期项
	 * 
	 * @param funCode
	 *            节点或模块Code
	 * @return String
	 */
	public String getExpiredLicItemByFunCode(String funCode) throws Exception  {
		// The code is passed through and the service's string result is returned unchanged.
		return getService().getExpiredLicItemByFunCode(funCode);
	}
}
