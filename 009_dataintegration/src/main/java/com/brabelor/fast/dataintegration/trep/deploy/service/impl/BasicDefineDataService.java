/*
 * Serves report definition (BasicDefine) data, mostly by handing each call to one of three
 * data-access objects built in the constructor. serviceDao covers deploy, undeploy, queries and
 * updates; admin covers key-convert maps, the full list and lookup by code; formParamDao covers
 * per-page form parameters. Deploying a Readme also redeploys the template's document through a
 * DocumentDao made for that call. queryResDetailBasicDefine is the one method with its own logic:
 * when the right system is on, it limits the definitions to the export codes the login user may
 * use, then wraps them in a QueryRes.
 */
package com.brabelor.fast.dataintegration.trep.deploy.service.impl;

import com.brabelor.fast.dataintegration.trep.deploy.admin.BasicDefineAdmin;
import com.brabelor.fast.dataintegration.trep.deploy.dao.BasicDefineDao;
import com.brabelor.fast.dataintegration.trep.deploy.dao.BasicDefineFormParamDao;
import com.brabelor.fast.dataintegration.trep.deploy.dao.BasicDefineFormParamSqlBuilder;
import com.brabelor.fast.dataintegration.trep.deploy.dao.BasicDefineSqlBuilder;
import com.brabelor.fast.dataintegration.trep.document.dao.DocumentDao;
import com.brabelor.fast.dataintegration.trep.document.dao.DocumentSqlBuilder;
import com.brabelor.fast.right.support.right.service.IFASTDataAuthorityService;
import com.brabelor.fast.task.support.automatic.service.IAutoMailPolicyBasicDefineService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.right.constants.RightConstants;
import com.brabelor.uco.dataintegration.support.dataservice.service.IBasicDefineDataService;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.BasicDefine;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.BasicDefineFormParam;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.BasicDefineMap;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.deploy.Deploy;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.readme.Readme;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BasicDefineDataService extends ServiceBus<BasicDefineDataService> implements
		IBasicDefineDataService,IAutoMailPolicyBasicDefineService{

	/**
	 * Handles deploy, undeploy, query and update calls; the constructor also assigns it to the
	 * inherited dao field.
	 */
	BasicDefineDao serviceDao = null ;
	
	/**
	 * Serves the key-convert maps, the full data list and lookup by code.
	 */
	BasicDefineAdmin admin = null ;
	BasicDefineFormParamDao formParamDao = null;
	public BasicDefineDataService() {
		// All three objects get their pool from DbPoolFactory.getInstance().getPool(), and each
		// gets a new SQL builder of its own.
		serviceDao = new BasicDefineDao(DbPoolFactory.getInstance().getPool(),new BasicDefineSqlBuilder());
		admin = new BasicDefineAdmin(DbPoolFactory.getInstance().getPool(),new BasicDefineSqlBuilder());
		formParamDao = new BasicDefineFormParamDao(DbPoolFactory.getInstance().getPool(),new BasicDefineFormParamSqlBuilder());
		// Points the inherited dao field at the same object as serviceDao, so both refer to one
		// instance.
		dao = serviceDao;
	}
	@Override
	public HashMap<String, String> getKeyConvertMap() throws ServiceException {
		return admin.getKeyConvertMap();
	}

	@Override
	public HashMap<String, String> getKeyConvertMap(List<String> listKey)
			throws ServiceException {
		return admin.getKeyConvertMap(listKey);
	}

	@Override
	public <K extends BasePojo> List<K> getDataList() throws ServiceException {
		// The double cast through a raw List returns the admin list as whatever K the caller asks
		// for; elements are not checked here, so a wrong K only fails with ClassCastException when
		// the caller reads an element.
		return (List<K>) (List) admin.getDataList();
	}

	@Override
	public QueryRes getDataListRes() throws ServiceException {
		return null;
	}

	@Override
	public <K extends BasePojo> K getDataByCode(String dataCode)throws ServiceException {
		return admin.getDataByCode(dataCode);
	}
	@Override
	public void deploy(String dirFile, Deploy deploy) throws Exception{
		serviceDao.deploy(dirFile, deploy);
	}
	@Override
	public void deploy(String dirFile, Readme readme) throws Exception {
		serviceDao.deploy(dirFile, readme);
		// the template's document (T_S_M_DOCUMENT, which getDocument reads) in place of an earlier one
		DocumentDao documentDao = new DocumentDao(DbPoolFactory.getInstance().getPool(), new DocumentSqlBuilder());
		// Removal is keyed only by the template code from readme.getStandard(), with null as the
		// first argument, and runs before the deploy on the next line.
		documentDao.unDeploy(null, readme.getStandard().getC_TEMP_CODE());
		documentDao.deploy(dirFile, readme.getStandard(), readme);
	}
	@Override
	public BasicDefine queryBasicDefineByRepCode(String reportCode) {		
		return serviceDao.queryBasicDefineByRepCode(reportCode);
	}
	
	@Override
	public List<BasicDefine> getReportFilePathByCodes(List<String> codes) {
		// A null list throws NullPointerException at toArray before the dao is reached; an empty
		// list passes an empty array.
		return serviceDao.getReportFilePathByCodes(codes.toArray(new String[0]));
	}
	@Override
	public List<String> getDeployReport() {
		return serviceDao.getDeployReport();
	}
	@Override
	public String updateStatus(List<BasicDefine> pojoList) throws Exception{
		return serviceDao.updateStatus(pojoList);
	}
	@Override
	public List<BasicDefine> queryAllBasicDefine() {
		return serviceDao.queryAllBasicDefine();
	}
	@Override
	public List<BasicDefine> queryDetailBasicDefine(List<String> expCodes) {
		return serviceDao.queryDetailBasicDefine(expCodes);
	}	
	@Override
	public List<BasicDefine> queryDetailBasicDefine() {
		return serviceDao.queryDetailBasicDefine();
	}
	@Override
	public List<BasicDefine> queryDetailBasicDefineIgnoreStatus(List<String> expCodes) {
		return serviceDao.queryDetailBasicDefineIgnoreStatus(expCodes);
	}
	@Override
	public Map<String, String> queryRepCodeMap(List<String> array) {
		// Same list-to-array conversion as getReportFilePathByCodes; a null list fails here.
		return serviceDao.queryRepCodeMap(array.toArray(new String[0]));
	}
	@Override
	public void unDeploy(Readme readme, String reportCode, String delFlag) throws Exception {
		serviceDao.unDeploy(readme, reportCode, delFlag);
	}
	@Override
	public void unDeploy(Deploy deploy, String reportCode, String delFlag) throws Exception {
		serviceDao.unDeploy(deploy, reportCode, delFlag);
	}
	@Override
	public void delCustomCfgByReportCodes(List<String> reportCodeLists) {
		serviceDao.delCustomCfgByReportCodes(reportCodeLists);
	}
	
	@Override
	public String updateDesc(String reportCode,String desc){
		return serviceDao.updateDesc(reportCode,desc);
	}
	@Override
	public String updateExportRate(String reportCode,String exportRate){
		return serviceDao.updateExportRate(reportCode,exportRate);
	}
	@Override
	public void updateToUnuseable(BasicDefine basePojo) {
		serviceDao.updateToUnuseable(basePojo);
	}
	
	@Override
	public Map<String,BasicDefine> selectBasicDefineByReportCode(List<String> reportCodes) {
		
		return serviceDao.selectBasicDefineByReportCode(reportCodes);
	}
	
	@Override
	public BasicDefineMap findBasicDefineByReportCode(List<String> reportCodes) {
		Map<String, List<BasicDefine>> dataMap = serviceDao.findBasicDefineByReportCode(reportCodes);
		BasicDefineMap result = new BasicDefineMap();
		// Copies the dao's grouped result into the map returned by getDataList(); report codes
		// with no entry in dataMap are simply absent.
		result.getDataList().putAll(dataMap);
		return result;
	}

/**
 * 
 * 查询基本资料，启用数据权限时只查询当前登录用户有权限的导出接口
 * @return
 */
	@Override
	public QueryRes queryResDetailBasicDefine() {
		QueryRes queryRes = new QueryRes();
		List<BasePojo> dataList = new ArrayList<BasePojo>();	
		List<BasicDefine> basicDefineList = null ;
		// With RightConstants.isFastRight on, only definitions whose codes the login user holds
		// under "ExpCfg" are queried; otherwise every detail definition is.
		if(RightConstants.isFastRight) {
			try {
				// The authority service is looked up from YssServiceFactory on every call.
				List<String> expCodes = YssServiceFactory.getInstance().createService(IFASTDataAuthorityService.class).queryByLogin("ExpCfg");
				if(expCodes == null || expCodes.size() == 0 ){
					logger.debug("请在系统【导出接口配置】界面给导出接口赋权 ！");
					
					basicDefineList = new ArrayList<BasicDefine>();
				}
				basicDefineList = serviceDao.queryDetailBasicDefine(expCodes);
			} catch (DataAccessException e) {
				throw e;
			} catch (Exception e) {
				throw new DataAccessException("查询数据失败", e);
			}

		} else {
			basicDefineList = serviceDao.queryDetailBasicDefine();
		}
		// A null list leaves dataList empty, so the result still gets filled, with no rows.
		if(basicDefineList!=null)
		dataList.addAll(basicDefineList);	
		try {
			// The result is filled by the inherited fillResultObject, using the inherited menuId.
			fillResultObject(queryRes, dataList, 0,null,menuId);
			
			return queryRes;
		} catch (Exception ex) {
			// A ServiceException is rethrown as is; any other exception is logged and then wrapped
			// in a ServiceException.
			if(ex instanceof ServiceException)
			{
				throw (ServiceException)ex;
			}
			else
			{
			logger.log(ex.getMessage());
			throw new ServiceException(ex);
			}
		}

	}
	@Override
	public HashMap<String, String> getFileInfo(String c_catalog_code,
			String c_page_name, String c_report_code, List<String> portCodes) throws Exception{
		return serviceDao.getFileInfo(c_catalog_code, c_page_name, c_report_code, portCodes);
	}

	@Override
	public HashMap<String, String> isFileName(String c_catalog_code,
			String c_page_name, String c_report_code, String portCodes) throws Exception{
		return serviceDao.isFileName(c_catalog_code, c_page_name, c_report_code, portCodes);
	}
	@Override
	public List<BasicDefineFormParam> queryBasicDefineFormParamList(String pageName, String catalogCode,
			String reportCode) {
		return formParamDao.queryBasicDefineFormParamList(pageName,catalogCode,reportCode);
	}
	@Override
	public String saveBasicDefineFormParam(String pageName, String catalogCode, String reportCode,
			List<BasicDefineFormParam> paramList) {
	    formParamDao.saveBasicDefineFormParam(pageName, catalogCode, reportCode, paramList);
		// Returns the literal "SUCCESS"; a failed save reaches the caller only as an exception
		// from the dao.
		return "SUCCESS";
	}
	@Override
	public String getExpInterfaceDefineNameByReportCode(String code) {
		// Returns the empty string when no definition exists for the code.
		String name = "";
		BasicDefine basicDefine = queryBasicDefineByRepCode(code);
		if(null != basicDefine) {
			name = basicDefine.getReportName();
		}
		return name;
	}
}
