/*
 * Serves function (module) records to IFunDataService callers by delegating to one FunDataAdmin
 * built in the constructor over the dbservice001 pool and a SysFunSqlBuilder. Most methods wrap
 * the admin call and turn any failure into ServiceException, and the QueryRes variants also attach
 * the menu id fun and the list header keys registered under fun. Key conversion maps come from the
 * SYSFUN cache group rather than the admin. The report methods post-process admin rows: one
 * regroups them under report catalogs fetched from the report service, the other fills URL paths
 * from a function.xml file. updateByTimestamp packages the whole function list as JSON for cache
 * refresh.
 */
package com.brabelor.fast.systemmanager.sysfun.service.impl;

import com.brabelor.fast.systemmanager.support.safedata.cache.SafeDataCache;
import com.brabelor.fast.systemmanager.sysfun.admin.FunDataAdmin;
import com.brabelor.fast.systemmanager.sysfun.cache.SysFunCache;
import com.brabelor.fast.systemmanager.sysfun.dao.SysFunSqlBuilder;
import com.brabelor.fast.cache.CacheManager;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.AuthOrgFilter;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.common.co.SafeData;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.dataservice.IFunDataService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.SAXReaderUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.util.YssUtil;
import com.brabelor.mvc.service.ServiceAssistance;
import com.brabelor.report.integrate.report.pojo.Report;
import com.brabelor.report.integrate.report.service.IReportDataService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;

public class FunDataService implements IFunDataService{
	/**
	 * Shared by every data method. It is set only in the constructor, so construction fails if
	 * getting the pool or building the admin throws.
	 */
	private FunDataAdmin funAdmin = null;
	public FunDataService() throws Exception
	{
		// Binds to the pool named dbservice001, while RelevancyFunService uses the default pool.
		funAdmin = new FunDataAdmin(DbPoolFactory.getInstance().getPool("dbservice001"), new SysFunSqlBuilder());
	}
	
	@Override
	public <K extends BasePojo> List<K> getDataList() throws ServiceException {
		try {
			return funAdmin.getAllDataList();
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}
	
	
	@Override
	public QueryRes getDataListRes() throws ServiceException {
		QueryRes res = new QueryRes();
		try {
			List<BasePojo> pojoList = funAdmin.getAllDataList();
			res.setDataList(pojoList);
			// The menu id and the header key lookup both use fun, so the returned rows and their
			// column headers stay paired.
			res.setMenuId("fun");
			res.setHeadKeyList(ServiceAssistance.getListHead("fun"));
			return res; 
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public <K extends BasePojo> K getDataByCode(String dataCode) throws ServiceException{
		try {
 
			return funAdmin.getDataByCode(dataCode);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}
 
	@Override
	public <K extends BasePojo> List<K> getDataListByTypes(String[] types) throws ServiceException {
		try {
			return funAdmin.getDataListByTypes(types);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}
	
	 
	@Override
	public QueryRes getQueryResByTypes(String[] types) throws ServiceException {
		QueryRes res = new QueryRes();
		try {
			List<BasePojo> pojoList =  funAdmin.getDataListByTypes(types);
			res.setDataList(pojoList);
			res.setMenuId("fun");
			res.setHeadKeyList(ServiceAssistance.getListHead("fun"));
			return res; 
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}
	
	@Override
	public HashMap<String, String> getKeyConvertMap() throws ServiceException {
		try {
			// The cast fails with ClassCastException, rethrown as ServiceException, if the SYSFUN
			// group holds some other cache type.
			SysFunCache  sysFunCache=(SysFunCache)CacheManager.getInstance().getCache(CacheGroup.SYSFUN);
			return sysFunCache.getKeyConvertMap();
		} catch (Exception e) {
			throw new ServiceException(e);
		} 
	}

	@Override
	public QueryRes getFunListRightManageRes() throws Exception {
		QueryRes res = new QueryRes();
		try {
			List<BasePojo> pojoList =  funAdmin.getFunListRightManageList();
			res.setDataList(pojoList);
			res.setMenuId("fun");
			res.setHeadKeyList(ServiceAssistance.getListHead("fun"));
			return res; 
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public <K extends BasePojo> List<K> getDataListByKeys(String[] keys)
			throws ServiceException {
		try {
			return funAdmin.getDataListByKeys(keys);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public QueryRes getQueryResByKeys(String[] keys) throws ServiceException {
		QueryRes res = new QueryRes();
		try {
			List<BasePojo> pojoList =  funAdmin.getDataListByKeys(keys);
			res.setDataList(pojoList);
			res.setMenuId("fun");
			res.setHeadKeyList( ServiceAssistance.getListHead("fun"));
			return res; 
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}
	
	

	/**
	 * Takes the admin's report rows and regroups them under the report catalogs defined for system
	 * YSSUCO, adding one node per catalog that gained at least one row.
	 */
	@Override
	public <K extends BasePojo> List<K> getReportListByUserAndPost() throws ServiceException {
		List<SysFun> dataList = new ArrayList<SysFun>();

		IReportDataService baseService = null; 
		List<Report> reports = null;
		
		try {
			baseService = YssServiceFactory.getInstance().createService(
					IReportDataService.class);			
			reports = baseService.getAllReportBySystemCode("YSSUCO");
			
			
			dataList =  funAdmin.getReportListByUserAndPost();
 
			
			
			// With no reports, the admin rows are returned unchanged.
			if(null!=reports&&reports.size()>0)
			{

				for(Report report:reports)
				{
					List<Report> children = report.getChildren();
					
					if(null!=children&&children.size()>0)
					{
						// Records whether any child of this catalog matched a row, so a catalog
						// node is added only when it will have members.
						boolean  flag=false;

						for(Report rp:children)
						{
							
							for(BasePojo basePojo:dataList)
							{
								SysFun sysFun =(SysFun)basePojo;
								// Codes are compared case-insensitively. For example, row RPT01
								// and child rpt01 of catalog C1 become a row with parent C1 that
								// takes the child's report name.
								if(sysFun.getC_FUN_CODE().equalsIgnoreCase(rp.getReportCode()))
								{
									sysFun.setC_FUN_CODE_P(report.getCatalogId());
									sysFun.setC_FUN_NAME(rp.getReportName());
									flag =true;
									// Stops at the first matching row, so if two rows share a code
									// only the first is re-parented.
									break;
								} 
							}
						}

						if(flag)
						{
							// Adds the catalog itself under [root] with state ENAB so the
							// re-parented rows have a parent in the tree. This happens once per
							// catalog, however many children matched.
							SysFun sysFun = new SysFun();
							sysFun.setC_FUN_CODE(report.getCatalogId());
							sysFun.setC_FUN_NAME(report.getCatalogName());
							sysFun.setC_FUN_CODE_P("[root]");
							sysFun.setC_DV_STATE("ENAB");
							dataList.add(sysFun);
						}
						
						
					}
				}
				
			}
			
			return (List<K>)dataList;

		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public <K extends BasePojo> List<K> getReportListByUserAndPosts(String userCode, String postCode)
			throws ServiceException
	{
		List<SysFun> dataList = new ArrayList<SysFun>();
		
		
		File xmlFile = null;
		Document doc = null;
		SAXReaderUtil saxUtil = new SAXReaderUtil();
		// Looks up function.xml under the platform storage path. The name is appended directly, so
		// getFilePath must end with a separator.
		FileStorePathUtil fileUtil = new FileStorePathUtil("platform");
 
		try {
			String fileName = fileUtil.getFilePath() + "function.xml";
			xmlFile = saxUtil.getFile(fileName);
			// If the file is missing, the admin is never queried and an empty list is returned.
			if (xmlFile.exists())
			{
				doc = saxUtil.readDocument(xmlFile);
				
				dataList =  funAdmin.getReportListByUserAndPosts(userCode,postCode);
				
				for(BasePojo basePojo:dataList)
				{
					// Selects the function element whose code attribute equals the row's code. For
					// example, code F01 gives //functions/function[@code='F01'].
					String xpathStr = "//functions/function[@code='"+((SysFun)basePojo).getC_FUN_CODE()+"']";
					Element funElement = (Element) doc.selectSingleNode(xpathStr);
					// Rows with no matching element keep whatever URL path they already had.
					if(funElement != null)
					{
						((SysFun)basePojo).setC_URLPATH( funElement.attributeValue("url"));
					}
				}
				
			}
			
			return (List<K>)dataList;

		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public <K extends BasePojo> List<K> getReportFromView() throws ServiceException {
		 
		 
		
		try {
 
			return funAdmin.getReportFromView();
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	 
		
	}

	/**
	 * Separate from the menu id the QueryRes methods set, which is always the literal fun.
	 */
	private String menuId ="";
	public String getMenuId() {
		return menuId;
	}

	public void setMenuId(String menuId) {
		this.menuId = menuId;
		
	}

	@Override
	public <T extends BasePojo> List<T> getFunListRightManage() throws Exception {
		return null;
	}

	@Override
	public HashMap<String, String> getKeyConvertMap(List<String> listKey) throws ServiceException 
	{
		try
		{
			SysFunCache  sysFunCache=(SysFunCache)CacheManager.getInstance().getCache(CacheGroup.SYSFUN);
			return sysFunCache.getKeyConvertMap(listKey);
		} catch (Exception e)
		{
			throw new ServiceException(e);
		}
		
	}

	/**
	 * Unlike getDataByCode, a failure is logged and null is returned, so callers must check for
	 * null rather than catch ServiceException.
	 */
	@Override
	public <K extends BasePojo> K getPojoByCode(String key) throws ServiceException {
		try {
			return funAdmin.getDataByCode(key);
		} catch (Exception e) {
			Logger logger = LogManager.getLogger(this.getClass());
			logger.log(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * No throws clause is declared, so ServiceException must be unchecked for this to compile. The
	 * list is the same unfiltered one getDataList returns.
	 */
	@Override
	public List<SysFun> getAllStartedFun(){
		try {
			return funAdmin.getAllDataList();
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public List<SysFun> getAllStartedFun(HashMap<String,Object> paraMap){
		try {

			// The filter starts from the session organisation code, and an authOrgCode entry in
			// paraMap overrides it. For example, {authOrgCode=1001} sets code 1001 while N_AUTHORG
			// still comes from the cache. A null paraMap fails here and is rethrown as
			// ServiceException.
			AuthOrgFilter filter = this.getAuthOrgFilter("fun");
			if(paraMap.containsKey("authOrgCode")) {
				// String.valueOf turns a key that is present with a null value into the text null.
				String authOrgCode = String.valueOf(paraMap.get("authOrgCode"));
				filter.setAuthOrgCode(authOrgCode);
			}
			return funAdmin.getAllDataList(paraMap,filter);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}


	/**
	 * Combines the session organisation code with the N_AUTHORG level stored for funCode in the
	 * SAFEDATA cache. N_AUTHORG stays 0 when that cache or its entry is absent.
	 */
	private AuthOrgFilter getAuthOrgFilter(String funCode) {
		String authOrgCode = YssUtil.getSessionAuthOrgCode();
		//取数据权益
		SafeDataCache cache = (SafeDataCache) (Object) CacheManager.getInstance().getCache(CacheGroup.SAFEDATA);
		int N_AUTHORG = 0;
		if (cache != null) {
			SafeData safeData = cache.getCacheByKey(funCode);
			if (null != safeData) {
				N_AUTHORG = safeData.getN_AUTHORG();
			}
		}
		AuthOrgFilter filter = new AuthOrgFilter();
		filter.setAuthOrgCode(authOrgCode);
		filter.setFunCode(funCode);
		filter.setN_AUTHORG(N_AUTHORG);
		return filter;
	}

	@Override
	public List<SysFun> getDataListByCodes(String[] codes) throws Exception {
		// Exceptions here propagate as thrown, not wrapped in ServiceException.
		return funAdmin.getDataListByCodes(codes);
	}

	/**
	 * Returns all functions as JSON stamped with the current time when any exist. An empty or null
	 * list echoes back the caller's timestamp instead. On failure it logs and returns a CacheData
	 * with neither field set here.
	 */
	@Override
	public CacheData updateByTimestamp(String timestamp) {
		Date d = new Date(System.currentTimeMillis());
		// A new formatter is created on each call. The pattern yyyy-MM-dd HH:mm:ss gives second
		// precision.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String t = df.format(d);
		CacheData data=new CacheData();
		try {
			List<SysFun> sysFuns=funAdmin.getAllDataList();
			data.setDataList(JsonUtil.toString(sysFuns));
			if(sysFuns!=null&&sysFuns.size()>0) {
				data.setTimestamp(t);
			}else {
				data.setTimestamp(timestamp);
			}
		} catch (Exception e) {
			Logger logger = LogManager.getLogger(this.getClass());
			logger.log(e.getMessage(), e);
		}
		return data;
	}

	@Override
	public <T extends BasePojo> List<T> queryByIds(String ids) {
		return null;
	}

}
