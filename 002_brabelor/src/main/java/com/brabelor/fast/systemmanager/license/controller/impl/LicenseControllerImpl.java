/*
 * Exposes license queries and checks through ILicenseController by delegating each method to the
 * ILicenseService returned by the inherited getService. The three methods that return UserLic
 * queries pass the service result through the inherited queryResToT to produce a
 * RestfulQueryResult. The remaining methods hand back the service value unchanged. The class holds
 * no state, so calls can arrive in any order.
 */
package com.brabelor.fast.systemmanager.license.controller.impl;

import com.brabelor.fast.systemmanager.support.license.controller.ILicenseController;
import com.brabelor.fast.systemmanager.support.license.pojo.LicenceFile;
import com.brabelor.fast.systemmanager.support.license.pojo.UserLic;
import com.brabelor.fast.systemmanager.support.license.service.ILicenseService;
import com.brabelor.framework.api.license.License4Client;
import com.brabelor.framework.api.license.pojo.AuthenticateResult;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.runtime.pojo.fileupload.CommonFileStreamParam;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 授权适配器实现类
 */
@SuppressWarnings("unchecked")
public class LicenseControllerImpl extends
		AbstractBaseServiceBusController<UserLic, ILicenseService> implements
		ILicenseController {
	
	/**
	 * 获取用户授权信息
	 * */
	@Override
	public RestfulQueryResult<UserLic> getUserLicense() {
		// Passes through queryResToT rather than returning the service result directly.
		return queryResToT(getService().getUserLicense());
	}

	/**
	 * 获取用户特定分类授权信息
	 * 
	 * @param type：授权分类标识
	 * @param disExpire：明细无效期是否不设限
	 * @return 结构化对象
	 */
	@Override
	public RestfulQueryResult<UserLic> getUserLicenseByType(String type,
			String disExpire) {
		// Both strings are forwarded as received; nothing here checks or parses them.
		return queryResToT(getService().getUserLicenseByType(type, disExpire));
	}

	/**
	 * 获取升级项
	 * */
	@Override
	public RestfulQueryResult<UserLic> getUpdateDetail() {
		return queryResToT(getService().getUpdateDetail());
	}


	/**
	 * 获取当前可授权的模块代号
	 * 
	 * @return 代号列表
	 */
	@Override
	public List<String> getAllLicResModules() {
		return getService().getAllLicResModules();
	}

	/**
	 * 导出过期项
	 * 
	 * @param exportExpiredOnly
	 *            是否仅导出过期项
	 * @return 文件流对象
	 */
	@Override
	public CommonFileStreamParam exportExpiredLic(String exportExpiredOnly) {
		// The flag stays a String here and is interpreted only by the service.
		return getService().exportExpiredLic(exportExpiredOnly);
	}

	/**
	 * 获取授权文件信息
	 * */
	@Override
	public LicenceFile getLicenseFile() {
		return getService().getLicenseFile();
	}
	
	/**
	 * 获取指定节点或模块的过期项
	 * 
	 * @param funCode
	 *            节点或模块Code
	 * @return String
	 */
	@Override
	public String getExpiredLicItemByFunCode(String funCode) throws Exception  {
		// The function or module code is forwarded unchanged, and exceptions propagate.
		return getService().getExpiredLicItemByFunCode(funCode);
	}
	
	/**
	 * 返回过期项列表
	 * 
	 * @return 过期资源代号列表
	 */
	@Override
	public ArrayList<String> listExpiredLicItems() throws Exception {
		return getService().listExpiredLicItems();
	}
	
	/**
	 * 验证Client请求的合法性
	 * 
	 * @return 成功标识
	 */
	@Override
	public boolean verify() throws Exception {
		// Returns the service's boolean as is.
		return getService().verify();
	}
	
	/**
	 * 授权信息入库
	 */
	@Override
	public boolean updateLicInfoToDb() {
		// The success flag comes straight from the service.
		return getService().updateLicInfoToDb();
	}

	/**
	 * 资源混合验证
	 * 
	 * @param resourceType
	 * @param resourceCode
	 * @param usedCount
	 * @return 验证结果
	 */
	@Override
	public AuthenticateResult doResourceMixAuthenticate(String resourceType,
			String resourceCode, int usedCount) {
		// usedCount is forwarded unchanged together with the resource type and code.
		return getService().doResourceMixAuthenticate(resourceType, resourceCode,
				usedCount);
	}

	/**
	 * 资源验证
	 * 
	 * @param resourceType
	 * @param resourceCode
	 * @return 验证结果
	 */
	@Override
	public AuthenticateResult doResourceAuthenticate(String resourceType,
			String resourceCode) {
		return getService().doResourceAuthenticate(resourceType, resourceCode);
	}
	
	/**
     * 同步授权客户端对象
     * 
     * @return
     */
    @Override
    public License4Client getLicense() throws Exception {
        // The same call as BaseLicenseControllerImpl.getLicense, but made through ILicenseService.
        return getService().getLicense();
    }
}
